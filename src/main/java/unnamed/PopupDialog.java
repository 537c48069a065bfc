package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window around a content view: the builder's popup is filled in (contentView, width,
 * height), then create() makes the PopupWindow, which closes on a touch outside it.
 */
public final class PopupDialog {
    public final Context context;
    public View contentView;
    public int width;
    public int height;
    public PopupWindow popupWindow;

    PopupDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final class Builder {
        public final PopupDialog popup;

        public Builder(Context context) {
            popup = new PopupDialog(context);
        }

        public PopupDialog create() {
            PopupWindow window = new PopupWindow(popup.contentView, popup.width, popup.height, true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
            popup.popupWindow = window;
            return popup;
        }
    }
}
