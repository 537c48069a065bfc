package unnamed

import android.os.RemoteException
import com.fenvaro.equalizer10.EQActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renames the preset at position: in the preset database, in the list and, when it is the preset
 * on screen, on the screen and in the service; the dialog is told whether the save worked.
 */
class PresetRenameListener(private val activity: EQActivity, private val presets: List<*>, private val position: Int) {
    fun onNameEntered(dialog: PresetNameDialog, name: String) {
        val preset = presets[position] as EqPreset
        CoroutineScope(Dispatchers.IO).launch {
            val saved = activity.decorViewHelper?.renamePreset(preset.id, name) == true
            withContext(Dispatchers.Main) {
                if (saved) {
                    if (activity.presetName == preset.name) {
                        activity.presetText?.text = name
                        activity.presetName = name
                        try {
                            activity.eqService?.setPresetName(name)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                    preset.name = name
                }
                TypedHolder(5, dialog).onSaveResult(saved)
            }
        }
    }
}
