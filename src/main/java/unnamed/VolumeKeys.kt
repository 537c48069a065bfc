package unnamed

import android.media.AudioManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.R

/** The volume keys on the main screen step the music volume and show it on the screen's volume panel. */
suspend fun raiseVolume(audioManager: AudioManager, activity: EQActivity) {
    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
    VolumeReader(audioManager, activity).read()
}

suspend fun lowerVolume(audioManager: AudioManager, activity: EQActivity) {
    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
    VolumeReader(audioManager, activity).read()
}

/** Shows the music volume on the main screen's volume panel, which is made on first use. */
fun applyVolume(activity: EQActivity, volume: Int) {
    val root = activity.rootLayout ?: return
    var panel = root.findViewById<BoostVolumeView>(R.id.boost_volume_panel)
    if (panel == null) {
        panel = BoostVolumeView(activity)
        panel.id = R.id.boost_volume_panel
        root.addView(panel, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        panel.bind(activity)
    }
    panel.setVolumeLevel(volume)
}
