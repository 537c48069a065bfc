package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;
import com.fenvaro.equalizer10.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment that shows a preview image for one theme, scaled to the screen. onAttach stores the
 * Context and onDetach clears it. onCreate uses the stored Context to read the screen size and
 * derive the preview size. onCreateView inflates the layout, reads the theme number from the
 * arguments, and has Glide load that theme's preview resource at the computed size. So onCreate
 * must run after onAttach, and onCreateView depends on the sizes onCreate already set.
 */
public class ThemeSelectFragment extends Fragment {

    /**
     * Set only between onAttach and onDetach; null at all other times.
     */
    public Context context;
    public int themeNumber;
    public int previewHeight;
    public int previewWidth;
    public ImageView previewImage;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.context;
        // onAttach runs before onCreate, so the Context is set here; the check throws if it is
        // not.
        Intrinsics.checkNotNullParameter(context, "context");
        int screenWidth;
        // On API 30 and later the width is taken as the right edge of the current window bounds;
        // on older versions it is the real display width. Whenever no WindowManager is available,
        // the width falls back to 0.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                screenWidth = 0;
            } else {
                WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getCurrentWindowMetrics(...)");
                Rect bounds = currentWindowMetrics.getBounds();
                Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
                screenWidth = bounds.right;
            }
        } else {
            screenWidth = 0;
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    screenWidth = point.x;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                screenWidth = 0;
            }
        }

        // For example, a width of 1080 gives 1080 × 0.554 × 1.2 = 717.98, which is truncated to
        // 717.
        previewWidth = (int) (screenWidth * 0.554f * 1.2f);

        Context context2 = this.context;
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            // Unlike the width path, a null Context here gives a null WindowManager, and so a
            // height of 0, instead of an exception.
            WindowManager windowManager = (WindowManager) (context2 == null ? null : context2.getSystemService(Context.WINDOW_SERVICE));
            if (windowManager == null) {
                screenHeight = 0;
            } else {
                WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getCurrentWindowMetrics(...)");
                Rect bounds = currentWindowMetrics.getBounds();
                Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
                screenHeight = bounds.bottom;
            }
        } else {
            try {
                WindowManager windowManager = (WindowManager) (context2 == null ? null : context2.getSystemService(Context.WINDOW_SERVICE));
                if (windowManager != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    screenHeight = point.y;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // For example, a height of 2400 gives 2400 × 0.57357 × 1.2 = 1651.88, which is truncated
        // to 1651.
        previewHeight = (int) (screenHeight * 0.57357f * 1.2f);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_theme_select, container, false);
        int ftsPreviewIv = R.id.fts_preview_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflatedView, ftsPreviewIv);
        // Inflation fails fast if the layout has no preview ImageView, and the error names the
        // missing resource.
        if (imageView == null) {
            String resourceName = inflatedView.getResources().getResourceName(ftsPreviewIv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) inflatedView;
        previewImage = imageView;
        if (getArguments() != null) {
            // If the key is absent, getInt returns 0, so the first theme's preview is used.
            themeNumber = getArguments().getInt("theme_select_number");
            Context context = this.context;
            Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.with(context);
            // themeNumber indexes PREVIEWS directly; a number outside the array's range throws
            // ArrayIndexOutOfBoundsException.
            Integer preview = ThemeColors.PREVIEWS[themeNumber];
            // Loading a resource id keys the cache by the app version code and the night-mode bits
            requestManager.load(preview).override(previewWidth, previewHeight).into(previewImage);
        }
        return root;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold the Context after detaching; onCreate and
        // onCreateView need it to be set again by onAttach.
        context = null;
    }
}
