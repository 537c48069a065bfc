/*
 * Holds seven untyped slots whose meaning depends on which constructor filled them. In the
 * seven-argument form it acts as a provider: get casts every slot to a53 and builds a ys3 from
 * their values, while j combines qa5 and jf6 slots into a gm5. The Context form prepares a tooltip
 * by inflating its layout, finding the message view, and creating window layout parameters plus a
 * Rect and two int pairs as scratch space. The six-provider form stores its inputs and fills g
 * first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public final class r64 implements y21, kf6 {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public r64(final Object a, final Object b, final Object c, final Object d, final Object e, final Object f, final Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override public Object get() {
        // Each call builds a new ys3 from fresh slot values; any slot that is not an a53 throws
        // ClassCastException.
        return new ys3((dq3) ((a53) this.a).get(), (xp3) ((a53) this.b).get(), (tp3) ((a53) this.c).get(), (i54) ((a53) this.d).get(), (eh0) ((a53) this.e).get(), (x03) ((a53) this.f).get(), (sb0) ((a53) this.g).get());
    }

    @Override public Object j() {
        final Application application = (Application) ((qa5) this.a).b;
        final bd5 bd = (bd5) ((jf6) this.b).j();
        return new gm5(application, (ao5) ((jf6) this.c).j(), (hk5) ((jf6) this.d).j(), (qn5) ((qa5) this.e).b, (nv3) this.f, (wp5) ((jf6) this.g).j());
    }

    public r64(final Context context) {
        this.d = new WindowManager.LayoutParams();
        this.e = new Rect();
        this.f = new int[2];
        this.g = new int[2];
        this.a = context;
        this.b = LayoutInflater.from(context).inflate(a93.abc_tooltip, null);
        this.c = ((TextView) ((View) this.b).findViewById(c83.message));
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.d;
        params.setTitle(r64.class.getSimpleName());
        params.packageName = context.getPackageName();
        // 1002 is the sub-panel window type, -2 is WRAP_CONTENT for both sizes, -3 is the
        // translucent pixel format, and 24 combines not-focusable (8) and not-touchable (16).
        params.type = 1002;
        params.width = -2;
        params.height = -2;
        params.format = -3;
        params.windowAnimations = ba3.Animation_AppCompat_Tooltip;
        params.flags = 24;
    }

    public r64(final nf1 sourceProvider, final nf1 videoEnabledProvider, final nf1 contextProvider, final nf1 activityHolderProvider, final ax0 headlessSdkConfig, final ax0 experimentationConfigHeadless) {
        // g is filled first, from ml5.s with 150 and an nq2 that wraps this instance; the
        // remaining slots hold the providers and configs as given.
        this.g = ml5.s(150, new nq2(12, this));
        this.a = sourceProvider;
        this.b = videoEnabledProvider;
        this.c = contextProvider;
        this.d = activityHolderProvider;
        this.e = headlessSdkConfig;
        this.f = experimentationConfigHeadless;
    }
}
