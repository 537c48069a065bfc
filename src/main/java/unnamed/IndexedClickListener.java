package unnamed;

import android.content.DialogInterface;

/** A dialog button that goes on with the action it was given; kind 2: the edge-lighting tip's cancel. */
public final class IndexedClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final IndexedAction action;

    public IndexedClickListener(int kind, IndexedAction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.proceed();
    }
}
