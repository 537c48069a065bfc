package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.fenvaro.eqlibrary.view.MyEditText;

/**
 * Asks for a preset's new name, in the colours of DialogColors; OK hands the name to the listener,
 * which reports the save back through TypedHolder.onSaveResult.
 */
public final class PresetNameDialog extends NameDialogBase {
    public String oldName;
    public PresetDialogBinding binding;

    public PresetNameDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = new PresetDialogBinding(getLayoutInflater());
        setContentView(binding.root);
        binding.root.setBackgroundColor(DialogColors.backgroundColor);
        binding.titleView.setTextColor(DialogColors.titleColor);
        binding.okButton.setTextColor(DialogColors.buttonColor);
        binding.cancelButton.setTextColor(DialogColors.buttonColor);
        ((MyEditText) binding.inputView).setBackgroundTintList(ColorStateList.valueOf(DialogColors.accentColor));
        ((MyEditText) binding.inputView).setHighlightColor(DialogColors.accentTranslucentColor);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(DialogColors.backgroundColor));
        }
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.okButton.setOnClickListener(v -> {
            String name = ((MyEditText) binding.inputView).getText().toString().trim();
            if (!TextUtils.isEmpty(name) && listener != null) {
                listener.onNameEntered(this, name);
            }
        });
    }

    /** Fills in the old name, selected, and brings up the keyboard. */
    public void fillInput() {
        if (binding == null) {
            return;
        }
        MyEditText input = (MyEditText) binding.inputView;
        input.setText(oldName);
        input.selectAll();
        input.requestFocus();
        if (getWindow() != null) {
            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        input.setClearIconVisible(!TextUtils.isEmpty(oldName));
        input.setVisibility(View.VISIBLE);
    }
}
