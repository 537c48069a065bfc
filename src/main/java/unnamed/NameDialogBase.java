package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** A dialog that asks for a name and hands it to its listener. */
public abstract class NameDialogBase extends Dialog {
    public PresetRenameListener listener;

    protected NameDialogBase(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }
}
