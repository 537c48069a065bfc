package unnamed

import unnamed.BoostVolumeView.Companion.toPercentText

/** Shows the saved boost level on the panel and starts its auto-hide again. */
class FragmentProgressSyncTask(private val view: BoostVolumeView) {
    fun execute() {
        view.loudSeekBar?.let { view.boostValueText?.text = it.progress.toPercentText() }
        view.autoHideTask?.let {
            view.hideHandler?.removeCallbacks(it)
            view.hideHandler?.postDelayed(it, view.hideDelayMillis.toLong())
        }
    }
}
