/*
 * Keeps the volume panel's labels, icon and system volume in step with its two bars. Kind 0 only
 * updates its percent text while the bar moves, and when the drag ends it hands the bar to
 * SeekBarSyncCoroutine on the main thread. Kind 1 writes the level to the view and to the system
 * on each user move, and again on release. Touch start removes the view's pending auto-hide task,
 * and the kind 1 release reposts it with hideDelayMillis.
 */
package unnamed

import android.widget.SeekBar
import com.fenvaro.equalizer10.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BoostVolumeView.Companion.toPercentText

/**
 * The panel's bars: kind 0 the loudness boost (applied when the drag ends), kind 1 the music
 * volume (applied while dragging). A drag holds the auto-hide; its end starts it again.
 */
class BoostSeekBarListener(private val view: BoostVolumeView, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 0) {
            view.boostValueText?.text = progress.toPercentText()
        } else {
            view.volumeValueText?.text = String.format("%1\$d", progress)
            // fromUser filters out setProgress calls from code, so only drags change the stored
            // and system volume, while the text follows every change.
            if (fromUser) {
                view.currentVolume = progress
                view.volumeIcon?.setImageResource(if (progress == 0) R.drawable.home_more_volume_none else R.drawable.home_more_volume)
                view.setSystemVolume(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        view.autoHideTask?.let { view.hideHandler?.removeCallbacks(it) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (kind == 0) {
            CoroutineScope(Dispatchers.Main).launch {
                SeekBarSyncCoroutine(view, seekBar).run()
            }
        } else {
            view.currentVolume = seekBar.progress
            view.setSystemVolume(view.currentVolume)
            view.autoHideTask?.let {
                view.hideHandler?.removeCallbacks(it)
                view.hideHandler?.postDelayed(it, view.hideDelayMillis.toLong())
            }
        }
    }
}
