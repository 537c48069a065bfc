package unnamed

import com.fenvaro.equalizer10.EQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EQActivity.loadPresets() {
    val presets = decorViewHelper?.loadEqualizerPresets()
    checkNotNull(presets)
    presetBands = presets
    // presetLoadWork runs on the main thread, after presetBands has been assigned.
    withContext(Dispatchers.Main) {
        presetLoadWork(this@loadPresets)
    }
}

/**
 * With the presets loaded, the screen names the preset its bands match. After the ten-band switch
 * the sliders are rebuilt for the new band count first.
 */
fun presetLoadWork(activity: EQActivity) {
    AppSettings.ensureLoaded()
    if (activity.bandViews?.size != if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5) {
        activity.createBandViews()
    }
    activity.syncPresetFromService()
}
