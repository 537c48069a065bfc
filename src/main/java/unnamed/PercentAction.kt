package unnamed

import com.fenvaro.equalizer10.EQActivity

/** The virtualizer knob (kind 11) of the main screen: its percent is the strength in tenths. */
class PercentAction(val kind: Int, activity: EQActivity) : KnobListener(activity) {
    override fun onChange(percent: Int) {
        val host = activity ?: return
        host.virtualizerLevel = percent
        withService { it.setVirtualizerStrength(percent * 10) }
    }
}
