/*
 * Routes each text change to one of two targets, chosen by the mode given at construction. Mode 0
 * forwards the change to FeedbackActivity.onInputTextChanged. Any other mode shows or hides the
 * clear icon of a MyEditText. The target is cast on every change, so its real type must match the
 * mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.fenvaro.eqlibrary.view.MyEditText;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class FeedbackTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    /**
     * The callback must be a FeedbackActivity when i is 0 and a MyEditText for any other value;
     * otherwise the first text change throws ClassCastException.
     */
    public FeedbackTextWatcher(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    // No-op text callbacks, one pair per watcher mode.
    private final void ignoreAfterTextChanged(Editable editable) {}

    private final void skipAfterTextChanged(Editable editable) {}

    private final void ignoreBeforeTextChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void skipBeforeTextChanged(int i, int i1, int i2, CharSequence sequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        int currentMode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int currentMode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        switch (this.mode) {
            case 0:
                FeedbackActivity.onInputTextChanged((FeedbackActivity) this.target);
                return;
            default:

                // The icon shows for any non-empty text. For example, typing one character gives
                // length 1 and shows it, while clearing the field gives length 0 and hides it.
                if (charSequence.length() > 0)
                    ((MyEditText) this.target).setClearIconVisible(true);
                else
                    ((MyEditText) this.target).setClearIconVisible(false);

                return;
        }
    }
}
