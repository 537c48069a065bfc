package unnamed

import com.squareup.moshi.Json as JsonKey

/**
 * Kotlin defaults: the video starts muted, and click-to-expand and custom controls are off.
 */
data class VideoOptionsSignal (@field:JsonKey("startMuted") var startMuted:Boolean = true,
                                    @field:JsonKey("clickToExpandRequested") var clickToExpandRequested:Boolean = false,
                                    @field:JsonKey("customControlsRequested") var customControlsRequested:Boolean = false)
