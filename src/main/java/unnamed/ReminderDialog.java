package unnamed;

import android.app.Dialog;

/** The reminder dialog on screen, if any; the main screen lets go of it when it closes. */
public final class ReminderDialog {
    public static Dialog current;
}
