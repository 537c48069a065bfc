/*
 * Moshi-mapped video options whose field annotations set the JSON keys. By default playback starts
 * muted, and neither expansion nor custom controls are requested.
 */
package unnamed

import com.squareup.moshi.Json

data class VideoOptionsSignal (@field:Json("startMuted") var startMuted:Boolean = true,
                                    @field:Json("clickToExpandRequested") var clickToExpandRequested:Boolean = false,
                                    @field:Json("customControlsRequested") var customControlsRequested:Boolean = false)
