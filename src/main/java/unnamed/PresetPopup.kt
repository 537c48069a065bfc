package unnamed

import android.graphics.drawable.ColorDrawable
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preset list under the main screen's preset name: a tap applies a preset to every band and
 * names it, a long press renames it (PresetLongClickListener); closing folds the preset line.
 */
suspend fun showPresetPopup(activity: EQActivity) {
    if (activity.presetBands == null) {
        withContext(Dispatchers.IO) { activity.loadPresets() }
    }
    val presets = activity.presetBands ?: return
    val anchor = activity.presetLayout ?: return
    if (activity.isFinishing) return
    val list = ListView(activity)
    list.adapter = ArrayAdapter(activity, R.layout.item_preset, presets.map { it.name })
    list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        activity.presetPopup?.dismiss()
        applyPreset(activity, presets[position])
    }
    list.onItemLongClickListener = PresetLongClickListener(activity, presets)
    val popup = PopupWindow(list, anchor.width.coerceAtLeast(1), ViewGroup.LayoutParams.WRAP_CONTENT, true)
    popup.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.preset_popup_background)))
    popup.setOnDismissListener(PopupDismissAnimator(activity))
    activity.presetPopup = popup
    activity.presetLine?.visibility = View.VISIBLE
    popup.showAsDropDown(anchor)
}

/** Sets every band to the preset's level, here and in the service, and shows its name. */
fun applyPreset(activity: EQActivity, preset: EqPreset) {
    AppSettings.ensureLoaded()
    val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
    for (band in 0 until bandCount) {
        activity.bandViews?.get(band)?.setInitDbValue(preset.bandValues[band])
    }
    activity.presetText?.text = preset.name
    activity.presetName = preset.name
    activity.isCustomPreset = false
    val service = activity.eqService ?: return
    CoroutineScope(Dispatchers.IO).launch {
        try {
            for (band in 0 until bandCount) {
                service.setBandLevel(band, preset.bandValues[band])
            }
            service.setPresetName(preset.name)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}
