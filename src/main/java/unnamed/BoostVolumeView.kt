/*
 * A LinearLayout panel with two sliders: one sets the system music stream volume and one shows a
 * loudness factor, alongside a loud-enable checkbox, icons and value labels. The constructor only
 * inflates the layout; bind then finds the child views, wires listeners, reads the volume from
 * AudioManager, the loud state from the host's service and the factor from shared preferences, and
 * finally calls applyTheme. Until bind runs, the views, audioManager and hideHandler are null, so
 * the other methods mostly do nothing. setVolumeLevel, onClick and onCheckedChanged push changes
 * to AudioManager or to the service. Each of them also restarts a 3000 ms countdown to
 * autoHideTask, and detaching from the window cancels that countdown.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import com.fenvaro.equalizer10.R
import com.fenvaro.equalizer10.EQActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view is its own click and checked-change listener; onClick tells the volume icon and the
 * loud icon apart by view id.
 */
class BoostVolumeView(context: Context) : LinearLayout(context, null, 0),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @JvmField var volumeSeekBar: SeekBar? = null
    @JvmField var audioManager: AudioManager? = null
    /**
     * This is the last volume set by bind or setVolumeLevel; muting through onClick leaves it
     * unchanged, so the next click on the volume icon can restore it.
     */
    @JvmField var currentVolume = 0
    @JvmField var maxVolume = 0

    @JvmField var hideHandler: Handler? = null
    /**
     * This is the delay before autoHideTask runs. Every interaction removes the pending task and
     * posts it again, so the countdown always restarts from the last interaction.
     */
    @JvmField val hideDelayMillis = 3000
    @JvmField var autoHideTask: AutoHideTask? = null

    @JvmField var loudSeekBar: SeekBar? = null
    @JvmField var volumeValueText: TextView? = null
    @JvmField var boostValueText: TextView? = null

    @JvmField var volumeIcon: ImageView? = null
    @JvmField var loudIcon: ImageView? = null
    @JvmField var loudCheckBox: AppCompatCheckBox? = null

    @JvmField var host: EqualizerHost? = null
    @JvmField var rootCard: CardView? = null

    @JvmField var homeVolumeText: TextView? = null
    @JvmField var homeLoudText: TextView? = null

    @JvmField var theme: BoostTheme? = null

    /**
     * The same listener class is used with 0 for the loud bar and with 1 for the volume bar; bind
     * wires them that way.
     */
    @JvmField val loudListener = BoostSeekBarListener(this, 0)

    @JvmField val volumeListener = BoostSeekBarListener(this, 1)

    /**
     * Inflating into this makes the layout's views children of the panel; they are only looked up
     * later, in bind.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost, this)
    }

    @JvmField val viewContext: Context = context

    /**
     * Recolours layer 1 of the loud bar's progress drawable and enables or disables the bar, so
     * the user cannot drag it while boost is off. The progress drawable must be a LayerDrawable
     * with at least two layers.
     */
    private fun setSbHomeMoreLoud(enable: Boolean) {
        loudSeekBar?.let { seekBar ->
            val progressDrawable: Drawable = seekBar.progressDrawable
            val layerDrawable = progressDrawable as LayerDrawable
            val progressThumbLayer = layerDrawable.getDrawable(1)
            if (theme != null) {
                progressThumbLayer.setColorFilter(
                    if (enable) theme!!.accentColor else theme!!.unselectColor,
                    PorterDuff.Mode.SRC
                )
            } else {
                // These resource colours are used while theme is still null, which is the case
                // until applyTheme has run with a host.
                val color = if (enable)
                    resources.getColor(R.color.lib_floating_seek_bar_color)
                else
                    resources.getColor(R.color.lib_seekbar_bg_disable_color)
                progressThumbLayer.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC
                )
            }
            // The bar is invalidated so that the new colour filter is redrawn.
            seekBar.invalidate()
            seekBar.isEnabled = enable
        }
    }

    /**
     * Must run once after construction and before the other methods do anything. It fills every
     * view field, reads the audio, service and preference state, and ends by applying the theme.
     */
    fun bind(host: EqualizerHost) {
        this.host = host

        rootCard = findViewById(R.id.cv_boost_root)

        volumeIcon = findViewById(R.id.iv_home_more_volume)
        volumeIcon?.setOnClickListener(this)

        volumeSeekBar = findViewById<View>(R.id.seek_bar) as SeekBar
        volumeSeekBar?.setOnSeekBarChangeListener(volumeListener)

        loudIcon = findViewById(R.id.img_home_more_loud)
        loudIcon?.setOnClickListener(this)

        loudSeekBar = findViewById(R.id.sb_home_more_loud)
        loudSeekBar?.setOnSeekBarChangeListener(loudListener)

        volumeValueText = findViewById(R.id.tv_volume_value)
        boostValueText = findViewById(R.id.tv_boost_value)

        loudCheckBox = findViewById(R.id.cb_home_enable_loud)
        loudCheckBox?.setOnCheckedChangeListener(this)

        // With a host, the checkbox is hidden and both the checkbox and the loud icon are
        // disabled, so clicks on them are not delivered. The loud state is then shown only by the
        // icon, the bar colour and the text.
        if (this.host != null) {
            loudCheckBox?.visibility = View.GONE
            loudCheckBox?.isEnabled = false
            loudIcon?.isEnabled = false
        }

        homeVolumeText = findViewById(R.id.tv_home_more_volume)
        homeLoudText = findViewById(R.id.tv_home_more_loud)

        val viTop = findViewById<View>(R.id.vi_top)
        val viBottom = findViewById<View>(R.id.vi_bottom)
        // The top and bottom areas share one touch listener class, told apart by 0 and 1.
        viTop.setOnTouchListener(TouchListener(this, 0))
        viBottom.setOnTouchListener(TouchListener(this, 1))

        audioManager = viewContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0

        volumeSeekBar?.max = maxVolume
        volumeSeekBar?.progress = currentVolume
        // The volume label shows the raw stream index, for example "7", not a percentage.
        volumeValueText?.text = String.format("%1\$d", currentVolume)

        if (currentVolume == 0)
            volumeIcon?.setImageResource(R.drawable.home_more_volume_none)
        else
            volumeIcon?.setImageResource(R.drawable.home_more_volume)

        // On the first bind, theme is still null because applyTheme runs at the end, so this tint
        // only takes effect when bind is called again.
        theme?.let { t ->
            val volumeColor = t.textColor
            volumeIcon?.let { icon ->
                val drawable = icon.drawable
                if (drawable != null) DrawableCompat.setTint(drawable, volumeColor)
                icon.setImageDrawable(drawable)
            }
        }

        // Boost counts as off when there is no host, no service, or when the remote call throws
        // RemoteException.
        var isVolumeBoost = false
        this.host?.let {
            val service = (it as EQActivity).eqService
            isVolumeBoost = if (service != null) {
                try {
                    service.isLoudEnabled()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        // At bind the checkbox is only ever cleared here, never checked.
        loudCheckBox?.let { if (!isVolumeBoost) loudCheckBox?.isChecked = false }

        // The factor is read from preferences under a key supplied by PackageActions and defaults
        // to 1000; without a host it stays 0. On the 10000 scale, 1000 is shown as "10%".
        var loudFactor = 0
        if (this.host != null) {
            val ctx: Context? = context
            loudFactor = if (ctx != null)
                ctx.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
                    .getInt(PackageActions.getInstance(ctx).volumeLevelKey(), 1000)
            else
                1000
        }
        loudSeekBar?.let { sb ->
            sb.max = 10000
            sb.progress = loudFactor
            setSbHomeMoreLoud(isVolumeBoost)
            boostValueText?.text = loudFactor.toPercentText()
        }

        loudIcon?.let { icon ->
            icon.setImageResource(if (isVolumeBoost) R.drawable.home_more_boost else R.drawable.home_more_boost_none)
            theme?.let { t ->
                val boostIconColor = t.textColor
                val boostDrawable = icon.drawable
                if (boostDrawable != null) DrawableCompat.setTint(boostDrawable, boostIconColor)
                icon.setImageDrawable(boostDrawable)
            }
        }

        // The no-argument Handler binds to the looper of the calling thread, so bind has to run on
        // a looper thread, normally the main thread.
        hideHandler = Handler()
        autoHideTask = AutoHideTask(this)

        // This runs last so the theme recolours all the views configured above, including the loud
        // bar's enabled state.
        applyTheme()
    }

    /**
     * Flags 0 changes the stream volume without showing the system volume UI. setStreamVolume can
     * throw SecurityException; it is logged and the volume is left as it was.
     */
    fun setSystemVolume(volume: Int) {
        try {
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing without a host. Otherwise it builds a fresh BoostTheme from colour resources on
     * every call, stores it in theme, and recolours the card, both bars, the checkbox, the labels
     * and the icons.
     */
    fun applyTheme() {
        host?.let {
            val activity = it as EQActivity
            val newTheme = BoostTheme()
            newTheme.backgroundColor = ContextCompat.getColor(activity, R.color.boost_background)
            newTheme.accentColor = SkinResources.getColor(activity, R.color.colorAccent)
            newTheme.unselectColor = ContextCompat.getColor(activity, R.color.boost_unselect_color)
            newTheme.defaultColor = ContextCompat.getColor(activity, R.color.boost_default_color)
            newTheme.textColor = ContextCompat.getColor(activity, R.color.boost_txt_color)
            theme = newTheme
            // The minus sign matches the unchecked state. ColorStateList takes the first matching
            // state set, so unchecked maps to color0 and checked to color1.
            val normal = intArrayOf(-android.R.attr.state_checked)
            val checked = intArrayOf(android.R.attr.state_checked)
            theme?.let { t ->
                rootCard?.setCardBackgroundColor(t.backgroundColor)

                volumeSeekBar?.let { sb ->
                    val progressDrawable: Drawable? = sb.progressDrawable
                    val layerDrawable = progressDrawable as LayerDrawable
                    layerDrawable.getDrawable(1).setColorFilter(t.accentColor, PorterDuff.Mode.SRC)
                    // Layer 1 is tinted with the accent colour and layer 0, the track background,
                    // with the default colour.
                    layerDrawable.getDrawable(0).setColorFilter(t.defaultColor, PorterDuff.Mode.SRC)
                    sb.invalidate()
                }

                loudSeekBar?.let { sb ->
                    val progressDrawable: Drawable? = sb.progressDrawable
                    val layerDrawable = progressDrawable as LayerDrawable
                    val progressThumbLayer = layerDrawable.getDrawable(1)
                    // The colour follows isEnabled, which setSbHomeMoreLoud sets, so re-theming
                    // keeps the disabled look while boost is off.
                    val progressThumbLayerColor = if (sb.isEnabled) t.accentColor else t.unselectColor
                    progressThumbLayer.setColorFilter(progressThumbLayerColor, PorterDuff.Mode.SRC)
                    layerDrawable.getDrawable(0).setColorFilter(t.defaultColor, PorterDuff.Mode.SRC)
                    sb.invalidate()
                }

                val color0 = t.unselectColor
                val color1 = t.accentColor
                loudCheckBox?.let { c ->
                    val colorStateList = ColorStateList(arrayOf(normal, checked), intArrayOf(color0, color1))
                    CompoundButtonCompat.setButtonTintList(c, colorStateList)
                }

                val color = t.textColor
                volumeValueText?.setTextColor(color)
                boostValueText?.setTextColor(color)

                homeVolumeText?.setTextColor(color)
                homeLoudText?.setTextColor(color)

                volumeIcon?.let { i ->
                    val drawable = i.drawable
                    if (drawable != null) DrawableCompat.setTint(drawable, color)
                    i.setImageDrawable(drawable)
                }

                loudIcon?.let { i ->
                    val drawable = i.drawable
                    if (drawable != null) DrawableCompat.setTint(drawable, color)
                    i.setImageDrawable(drawable)
                }
            }
        }
    }

    /**
     * Only acts after bind, because audioManager must be set. It shows the panel, sets the system
     * volume, syncs the volume bar, refreshes the loud state from the service and preferences,
     * re-themes the views and restarts the hide countdown.
     */
    fun setVolumeLevel(currentVolume: Int) {
        this.currentVolume = currentVolume

        if (currentVolume == 0)
            volumeIcon?.setImageResource(R.drawable.home_more_volume_none)
        else
            volumeIcon?.setImageResource(R.drawable.home_more_volume)

        audioManager?.let { _ ->
            visibility = View.VISIBLE
            setSystemVolume(this.currentVolume)
            volumeSeekBar?.progress = this.currentVolume

            var isVolumeBoost = false
            host?.let {
                val service = (it as EQActivity).eqService
                isVolumeBoost = if (service != null) {
                    try {
                        service.isLoudEnabled()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            }
            // Unlike bind, this sets the checkbox both ways to match the service.
            loudCheckBox?.isChecked = isVolumeBoost

            var loudFactor = 0
            if (host != null) {
                val ctx: Context? = context
                loudFactor = if (ctx != null)
                    ctx.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
                        .getInt(PackageActions.getInstance(ctx).volumeLevelKey(), 1000)
                else
                    1000
            }
            loudSeekBar?.let { sb ->
                sb.progress = loudFactor
                setSbHomeMoreLoud(isVolumeBoost)
                boostValueText?.text = loudFactor.toPercentText()
            }

            loudIcon?.setImageResource(if (isVolumeBoost) R.drawable.home_more_boost else R.drawable.home_more_boost_none)

            applyTheme()

            // Removing before posting keeps at most one pending autoHideTask, so the 3000 ms
            // countdown restarts instead of stacking.
            hideHandler?.let { h ->
                autoHideTask?.let { task ->
                    h.removeCallbacks(task)
                    h.postDelayed(task, hideDelayMillis.toLong())
                }
            }
        }
    }

    /**
     * Reacts only to toggles made while the box is pressed by a touch. The programmatic isChecked
     * changes in bind and setVolumeLevel therefore never reach the service. The performClick from
     * onClick normally does not leave the box pressed, which is why onClick does the same work
     * itself.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger2.log("buttonView.isPressed()=${buttonView.isPressed}")
        if (buttonView.isPressed) {
            setSbHomeMoreLoud(isChecked)
            loudIcon?.let { icon ->
                icon.setImageResource(if (isChecked) R.drawable.home_more_boost else R.drawable.home_more_boost_none)
                theme?.let { t ->
                    val boostIconColor = t.textColor
                    val boostDrawable = icon.drawable
                    if (boostDrawable != null) DrawableCompat.setTint(boostDrawable, boostIconColor)
                    icon.setImageDrawable(boostDrawable)
                }
            }

            // The remote call runs on a new IO coroutine so the UI thread does not wait. The UI
            // has already changed and is not reverted if the call fails.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    (host as EQActivity?)?.eqService?.setLoudEnabled(isChecked)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            hideHandler?.let { h ->
                autoHideTask?.let { task ->
                    h.removeCallbacks(task)
                    h.postDelayed(task, hideDelayMillis.toLong())
                }
            }
        }
    }

    /**
     * The volume icon toggles mute. A nonzero stream, or a missing audioManager, leads to muting;
     * a zero stream is restored to currentVolume if that is nonzero. For example, with
     * currentVolume 7 one click gives 0 and the next gives 7 again.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_home_more_volume) {
            val volumeWhenPressed = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (volumeWhenPressed == null || volumeWhenPressed != 0) {
                volumeIcon?.setImageResource(R.drawable.home_more_volume_none)
                setSystemVolume(0)
                volumeSeekBar?.progress = 0
            } else if (currentVolume != 0) {
                volumeIcon?.setImageResource(R.drawable.home_more_volume)
                setSystemVolume(currentVolume)
                volumeSeekBar?.progress = currentVolume
            }

            theme?.let { t ->
                val volumeColor = t.textColor
                volumeIcon?.let { icon ->
                    val drawable = icon.drawable
                    if (drawable != null) DrawableCompat.setTint(drawable, volumeColor)
                    icon.setImageDrawable(drawable)
                }
            }

            hideHandler?.let { h ->
                autoHideTask?.let { task ->
                    h.removeCallbacks(task)
                    h.postDelayed(task, hideDelayMillis.toLong())
                }
            }
        } else if (v.id == R.id.img_home_more_loud) {
            // performClick toggles the checkbox first, so isChecked below is already the new state
            // that gets sent to the service.
            loudCheckBox?.let { checkBox ->
                checkBox.performClick()
                val isChecked = checkBox.isChecked
                setSbHomeMoreLoud(isChecked)
                loudIcon?.let { icon ->
                    icon.setImageResource(if (isChecked) R.drawable.home_more_boost else R.drawable.home_more_boost_none)
                    theme?.let { t ->
                        val boostIconColor = t.textColor
                        val boostDrawable = icon.drawable
                        if (boostDrawable != null) DrawableCompat.setTint(boostDrawable, boostIconColor)
                        icon.setImageDrawable(boostDrawable)
                    }
                }

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        (host as EQActivity?)?.eqService?.setLoudEnabled(isChecked)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }

            hideHandler?.let { h ->
                autoHideTask?.let { task ->
                    h.removeCallbacks(task)
                    h.postDelayed(task, hideDelayMillis.toLong())
                }
            }
        }
    }

    /**
     * Clears every pending callback, including autoHideTask, so it cannot run after the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideHandler?.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        fun Int.toPercentText(): String {
            val percentValue = (this * 1f / (10000f * 1f) * 100).toInt()
            return try {
                java.lang.String.format("%1\$d%%", percentValue)
            } catch (e: Exception) {
                e.printStackTrace()
                "0%"
            }
        }
    }
}
