package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.equalizer10.R;

/** The views of the preset name dialog (layout dialog_preset_name). */
public final class PresetDialogBinding {
    public final View root;
    public final TextView titleView;
    public final Object inputView;
    public final TextView okButton;
    public final TextView cancelButton;

    public PresetDialogBinding(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.dialog_preset_name, null);
        titleView = root.findViewById(R.id.preset_dialog_title);
        inputView = root.findViewById(R.id.preset_dialog_input);
        okButton = root.findViewById(R.id.preset_dialog_ok);
        cancelButton = root.findViewById(R.id.preset_dialog_cancel);
    }
}
