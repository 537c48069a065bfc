/*
 * Builds the dialog's own layout in onCreate from the fields set beforehand. With a title, a
 * styled TextView and the caller's contentView go into a DialogShell that becomes the shown view;
 * without one, contentView is shown directly. contentView must be set before onCreate, which
 * dereferences it every time, and the flag fields are read only there. Clicks dismiss the dialog,
 * as does a touch-down on the window container that holds the content, unless the screen is
 * low-dpi. The title is also added to window-state accessibility events.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

public final class CustomDialog extends Dialog implements View.OnTouchListener, View.OnClickListener {
    public boolean dismissOnTouchOutside;
    public boolean fullscreen;
    public CharSequence title;
    public boolean hasTitle;
    public View contentView;

    public int backgroundColor;
    public boolean hasAction;

    public CustomDialog(final Context context, final int i) {
        super(context, i);
    }

    public static void applyTypeface(final ViewGroup viewGroup) {
        // The loop starts at getChildCount(), one past the last index, where getChildAt returns
        // null and fails both instanceof checks. It then walks back to 0, recursing so TextViews
        // in nested groups get the typeface too.
        for (int childCount = viewGroup.getChildCount(); childCount >= 0; --childCount) {
            final View child = viewGroup.getChildAt(childCount);
            if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child);
            }
            else if (child instanceof TextView) {
                ((TextView) child).setTypeface(DrawConstants.typeface);
            }
        }
    }

    /**
     * Resource id 0 means no title: the text becomes empty and hasTitle is false whatever b is;
     * for any other id, b decides whether the title view is built.
     */
    public final void setTitleFromResource(final int n, final boolean b) {
        CharSequence text;
        if (n == 0) {
            text = "";
        }
        else {
            text = this.getContext().getText(n);
        }
        this.title = text;
        this.hasTitle = (n != 0 && b);
        super.setTitle(this.title);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED; the title text is added and the
        // event is reported as handled without the default population.
        if (accessibilityEvent.getEventType() == 32) {
            accessibilityEvent.getText().add(this.title);
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public void onClick(final View view) {
        this.dismiss();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getWindow() != null) {
            // getWindow() may be null, hence the check.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        final Context context = this.getContext();
        // The shell is built on every call but is used only when hasTitle is true.
        final DialogShell dialogShell = new DialogShell(this.getContext(), null, 0);
        if (this.hasTitle) {
            final TextView textView = new TextView(context);
            textView.setText(this.title);
            textView.setId(1);
            textView.setTypeface(DrawConstants.typeface);
            textView.setTextSize(0, DrawConstants.dialogTitleTextSize);
            // With an action, the bottom padding grows by DrawConstants.dialogTitleBorderSize, the
            // same amount passed to BorderDrawable.
            final int hasAction = this.hasAction ? DrawConstants.dialogTitleBorderSize : 0;
            // Top, left and right padding use dialogPadding alone; e.g. padding 16 and border 2
            // with an action give a bottom padding of 18.
            final int i = DrawConstants.dialogPadding;
            textView.setBackgroundDrawable(new BorderDrawable(DrawConstants.dialogBorderColor, DrawConstants.dialogTitleColor, 0, hasAction));
            textView.setPadding(i, i, i, hasAction + i);
            dialogShell.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final boolean hasTitle = this.hasTitle;
        // The content gets a transparent background except when the dialog is fullscreen and has
        // no title.
        if (!this.fullscreen || hasTitle) {
            this.contentView.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The typeface reaches the content only when both flags are set; a TextView is styled
        // directly and a ViewGroup through the recursive walk.
        if (this.dismissOnTouchOutside && DrawConstants.useTypefaceForContent) {
            if (this.contentView instanceof TextView) {
                ((TextView) this.contentView).setTypeface(DrawConstants.typeface);
            }
            else if (this.contentView instanceof ViewGroup) {
                applyTypeface((ViewGroup) this.contentView);
            }
        }
        // Index 1 places the content after the title at index 0. Reassigning contentView makes the
        // remaining steps act on the shell.
        if (hasTitle) {
            dialogShell.addView(this.contentView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialogShell.setFlexChild(this.contentView);
            dialogShell.setOpaque(true);
            this.contentView = dialogShell;
        }
        // A clickable content view consumes its own touches, so presses inside it do not reach the
        // parent's dismiss-on-down listener.
        this.contentView.setClickable(true);
        this.contentView.setLongClickable(true);
        this.setContentView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // After setContentView the parent is the window container holding the content; on low-dpi
        // screens it gets neither the touch listener nor the shadow.
        final ViewParent parent = this.contentView.getParent();
        if (!DrawConstants.lowDpiScreen && parent instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)parent;
            viewGroup.setOnTouchListener(this);
            viewGroup.setBackgroundDrawable(new ShadowDrawable(context, this.backgroundColor));
        }
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // ACTION_DOWN (0) dismisses and falls through to return true; UP, MOVE and CANCEL (1 to 3)
        // are consumed; any other action is left unhandled.
        switch (motionEvent.getAction()) {
            default: {
                return false;
            }
            case 0: {
                this.dismiss();
            }
            case 1:
            case 2:
            case 3: {
                return true;
            }
        }
    }

    @Override
    public final void setTitle(final int n) {
        this.setTitleFromResource(n, true);
    }

    @Override
    public final void setTitle(final CharSequence charSequence) {
        // A null title is shown as empty, and only a non-null, non-empty title sets hasTitle,
        // which decides whether onCreate builds the title view.
        CharSequence title;
        if (charSequence == null) {
            title = "";
        }
        else {
            title = charSequence;
        }
        this.title = title;
        this.hasTitle = (charSequence != null && charSequence.length() != 0);
        super.setTitle(this.title);
    }
}
