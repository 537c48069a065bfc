/*
 * Handles a long press on an equalizer preset row. Built-in presets are refused with a toast.
 * Otherwise it vibrates briefly, closes any open preset popup and copies theme colors into the
 * static DialogColors fields. It then shows a PresetNameDialog holding the preset's current name
 * in oldName. The dialog is kept as activity.secondaryDialog and gets a PresetRenameListener bound
 * to the list and position, which handles the rename result.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PresetLongClickListener implements AdapterView.OnItemLongClickListener {
   public final List presets;
   public final EQActivity activity;

   public PresetLongClickListener(EQActivity activity, List presets) {
      this.presets = presets;
      this.activity = activity;
   }

   @Override
   public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
      int sdkInt = Build.VERSION.SDK_INT;
      List presets = this.presets;
      EQActivity activity = this.activity;
      // Built-in presets can be neither edited nor deleted
      checks: {
         if (sdkInt >= 28) {
            Object lock = SettingsLock.lock;
            if (DeviceSettings.getInstance().enabled) {
               // On API 28+ with DeviceSettings enabled, built-ins are the last entries, one per
               // name in R.array.equalizer_new_eq_name. For example, with 15 presets and 5 names,
               // positions 10 to 14 are refused. break checks then skips the id test below
               // entirely.
               if (position >= presets.size() - activity.getResources().getStringArray(R.array.equalizer_new_eq_name).length) {
                  Toast.makeText(activity, activity.getResources().getString(R.string.equalizer2_preset_no_edited_no_deleted), Toast.LENGTH_SHORT)
                        .show();
                  return true;
               }
               break checks;
            }
         }
         int presetId = ((EqPreset) presets.get(position)).id;
         int insertBegin = PreferenceManager.getDefaultSharedPreferences(activity).getInt("insert_begin_index", 11);
         // Otherwise built-ins are found by id: 1 to 10, or the twelve ids from insert_begin_index
         // (default 11) through that value plus 11, so 11 to 22 by default.
         if (presetId >= 1 && presetId <= 10 || presetId >= insertBegin && presetId <= insertBegin + 11) {
            Toast.makeText(activity, activity.getResources().getString(R.string.equalizer2_preset_no_edited_no_deleted), Toast.LENGTH_SHORT).show();
            return true;
         }
      }

      if (activity.vibrationEnabled) {
         Vibrator vibrator = activity.vibrator;
         if (vibrator != null) {
            // The pattern waits 0 ms and then vibrates for 30 ms; repeat index -1 plays it once.
            vibrator.vibrate(new long[]{0L, 30L}, -1);
         }
      }

      try {
         PopupWindow popup = activity.presetPopup;
         if (popup != null && popup.isShowing() && !activity.isFinishing()) {
            PopupWindow current = activity.presetPopup;
            if (current != null) {
               current.dismiss();
            }
         }
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
      }

      int accent = ThemeResources.resolveColor(activity, R.attr.colorAccent);
      int red = Color.red(accent);
      int green = Color.green(accent);
      int blue = Color.blue(accent);
      DialogColors.backgroundColor = ThemeResources.resolveColor(activity, R.attr.dialog_bg);
      DialogColors.buttonColor = accent;
      DialogColors.titleColor = ThemeResources.resolveColor(activity, R.attr.dialog_title);
      DialogColors.accentColor = accent;
      // An alpha of 112 out of 255 gives the accent color at about 44 percent opacity.
      DialogColors.accentTranslucentColor = Color.argb(112, red, green, blue);
      String oldName = ((EqPreset) presets.get(position)).name;
      Intrinsics.checkNotNullParameter(oldName, "oldName");
      PresetNameDialog dialog = new PresetNameDialog(activity);
      dialog.oldName = oldName;
      activity.secondaryDialog = dialog;
      dialog.show();
      Looper mainLooper = Looper.getMainLooper();
      // Posted on the main thread 300 ms after show, so it runs once the dialog is already
      // displayed.
      new Handler(mainLooper).postDelayed(new DeferredRunnable(8, dialog), 300L);
      NameDialogBase current = activity.secondaryDialog;
      if (current != null) {
         // The listener is attached through secondaryDialog, which holds the dialog stored just
         // above.
         current.listener = new PresetRenameListener(activity, presets, position);
      }
      // Returning false reports this long click as not consumed, unlike the refusal paths, which
      // return true.
      return false;
   }
}
