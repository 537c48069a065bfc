/*
 * A floating panel with two sliders: one for the music stream volume and one for a "loud" boost
 * level that a checkbox turns on and off. A host supplies boost state and storage through
 * BoostListener. bind must run first: it sets the listener, looks up the child views, syncs them
 * from AudioManager and the listener, then applies the host theme. refreshState also creates the
 * Handler and HideRunnable that hide the panel 3000 ms after the last interaction. Until then
 * every hide-scheduling call does nothing. Persistence calls run on Dispatchers.IO coroutines,
 * while view updates stay on the calling thread.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Acts as the click listener for both icons and the checked-change listener for the loud checkbox;
 * initViews registers these.
 */
class VolumeBoostView : LinearLayout, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object
    /**
     * getTheme and the state getters are called on the caller's thread, but onBoostProgress,
     * onLoudChanged, saveLoud and saveVolume are also called from Dispatchers.IO coroutines, so
     * implementations must tolerate a background thread.
     */
    interface BoostListener {
        fun onBoostProgress(progress: Int)
        fun isLoudAvailable(): Boolean
        fun isLoudEnabled(context: Context): Boolean
        fun getMaxBoost(): Int
        fun getBoostLevel(context: Context): Int

        fun onLoudChanged(enabled: Boolean)
        fun saveVolume(context: Context, volume: Int)
        fun saveLoud(context: Context, enabled: Boolean)

        fun getTheme(): BoostTheme?
    }

    private val tag = "BoostView"

    private var boostCard: CardView? = null
    private var audioManager: AudioManager? = null
    private var volumeIcon: ImageView? = null
    private var volumeSeekBar: SeekBar? = null
    private var volumeValueText: TextView? = null
    private var volumeLabel: TextView? = null
    private var loudIcon: ImageView? = null
    private var loudSeekBar: SeekBar? = null
    private var boostValueText: TextView? = null
    private var loudLabel: TextView? = null
    private var loudCheckBox: AppCompatCheckBox? = null
    /**
     * Last known music volume; a mute tap on the volume icon leaves it unchanged, so the next tap
     * can restore it.
     */
    private var currentVolume = 0
    private var maxVolume = 0
    private var listener: BoostListener? = null
    private var theme: BoostTheme? = null
    /**
     * Stays null until refreshState, so posting or removing hideTask before bind is skipped.
     */
    private var handler: Handler? = null
    // Delay in milliseconds before the view hides itself
    private val hideDelay = 3000
    private var hideTask: HideRunnable? = null

    /**
     * Holds the panel weakly, so a posted but not yet run hide does not keep a discarded view
     * alive; on run it hides the panel and drops any other pending copy of itself.
     */
    class HideRunnable(parent: VolumeBoostView) : Runnable {
        val parentRef = WeakReference(parent)
        override fun run() {
            val view = parentRef.get() ?: return
            view.visibility = View.GONE
            view.hideTask?.let { view.handler?.removeCallbacks(it) }
        }
    }

    private val alphaEnabled = 0.7f
    private val alphaDisabled = 0.7f

    private val hostContext: Context
    constructor(context: Context) : this(context, null)
    /**
     * Only inflates the layout into this view; child lookups and listeners wait for bind.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(LayoutIds.view_boost, this)
        hostContext = context
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every pending callback, including hideTask, so nothing fires on a detached view.
        handler?.removeCallbacksAndMessages(null)
    }
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.i("buttonView.isPressed()=${buttonView.isPressed}")
        // Runs only when the user pressed the checkbox itself; the isChecked assignments in
        // refreshState and updateVolume are ignored here, and the loud-icon branch of onClick does
        // the same updates itself.
        if (buttonView.isPressed) {
            setSbHomeMoreLoud(isChecked)
            loudIcon?.setImageResource(if (isChecked) DrawableIds.home_more_boost else DrawableIds.home_more_boost_none)
            theme?.let { t -> loudIcon?.let { v -> v.setImageDrawable(DrawableTinter.tint(v.drawable, t.textColor())) } }
            CoroutineScope(Dispatchers.IO).launch {
                listener?.onLoudChanged(isChecked)
                listener?.saveLoud(context, isChecked)
            }
            // Restarts the auto-hide countdown, giving the user another full hideDelay.
            hideTask?.let { handler?.removeCallbacks(it); handler?.postDelayed(it, hideDelay.toLong()) }
        }
    }
    /**
     * Stops the pending hide; the panel stays visible until something schedules hideTask again.
     */
    fun cancelHide() {
        hideTask?.let { handler?.removeCallbacks(it) }
    }
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_home_more_volume -> {
                // Toggles mute by reading the real stream level. Example: at volume 7, a tap sets
                // the stream to 0 but currentVolume stays 7, so the next tap restores 7. If
                // currentVolume is itself 0, nothing happens. setProgress here is not fromUser, so
                // volumeSeekListener only updates the text.
                if (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    if (currentVolume != 0) {
                        volumeIcon?.setImageResource(DrawableIds.home_more_volume)
                        setVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
                        volumeSeekBar?.setProgress(currentVolume)
                    }
                } else {
                    volumeIcon?.setImageResource(DrawableIds.home_more_volume_none)
                    setVolume(AudioManager.STREAM_MUSIC, 0, 0)
                    volumeSeekBar?.setProgress(0)
                }
                theme?.let { t -> volumeIcon?.let { v -> v.setImageDrawable(DrawableTinter.tint(v.drawable, t.textColor())) } }
                hideTask?.let {
                    handler?.removeCallbacks(it)
                    handler?.postDelayed(it, hideDelay.toLong())
                }
            }
            ViewIds.img_home_more_loud -> {
                if (loudCheckBox != null) {
                    // Toggles the checkbox as if tapped, then reads the new state back, so the
                    // slider, icon and host follow the checkbox.
                    loudCheckBox?.performClick()
                    val checked = loudCheckBox?.isChecked ?: false
                    setSbHomeMoreLoud(checked)
                    loudIcon?.setImageResource(if (checked) DrawableIds.home_more_boost else DrawableIds.home_more_boost_none)
                    theme?.let { t -> loudIcon?.let { v -> v.setImageDrawable(DrawableTinter.tint(v.drawable, t.textColor())) } }
                    val enabled = checked
                    CoroutineScope(Dispatchers.IO).launch {
                        listener?.onLoudChanged(enabled)
                        listener?.saveLoud(context, enabled)
                    }
                }
                hideTask?.let {
                    handler?.removeCallbacks(it)
                    handler?.postDelayed(it, hideDelay.toLong())
                }
            }
        }
    }

    /**
     * Called from outside with a new volume. It shows the panel, applies the volume and resyncs
     * the boost controls from the listener. Apart from the icon, it does nothing until
     * refreshState has set audioManager.
     */
    fun updateVolume(volume: Int) {
        currentVolume = volume
        volumeIcon?.setImageResource(if (volume == 0) DrawableIds.home_more_volume_none else DrawableIds.home_more_volume)

        audioManager?.let {
            visibility = View.VISIBLE
            setVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
            volumeSeekBar?.progress = currentVolume
            val lb = listener?.isLoudEnabled(context) == true
            loudCheckBox?.isChecked = lb
            val bboost = listener?.getBoostLevel(context) ?: 0
            loudSeekBar?.let { sb ->
                sb.progress = bboost
                setSbHomeMoreLoud(lb)
                boostValueText?.text = formatPercent(bboost, listener?.getMaxBoost() ?: 10000)
            }
            loudIcon?.setImageResource(if (lb) DrawableIds.home_more_boost else DrawableIds.home_more_boost_none)
            applyTheme()
            handler?.let { h ->
                hideTask?.let {
                    h.removeCallbacks(it)
                    h.postDelayed(it, hideDelay.toLong())
                }
            }
        }
    }

    /**
     * Truncates the ratio to a whole percent. Example: 2500 of 10000 gives 0.25 × 100 = 25, so
     * "25%". Any exception while formatting yields "0%".
     */
    fun formatPercent(volume: Int, maxBoost: Int): String = try{String.format("%1\$d%%", (volume * 1f / (maxBoost * 1f) * 100).toInt())}catch (e: Exception){
        e.printStackTrace()
        "0%"
    }

    /**
     * Pulls fresh state from the system AudioManager and the listener into both sliders and icons.
     * It finishes by creating the Handler, which binds to the current thread's Looper, so it must
     * be called on a Looper thread such as the main thread.
     */
    fun refreshState() {
        audioManager = hostContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?:0
        currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?:0

        volumeSeekBar?.max = maxVolume
        volumeSeekBar?.progress = currentVolume
        volumeValueText?.text = VolumeFormatter.format(currentVolume)

        volumeIcon?.setImageResource( if (currentVolume == 0) DrawableIds.home_more_volume_none else DrawableIds.home_more_volume)
        theme?.let { t -> volumeIcon?.let { v -> v.setImageDrawable(DrawableTinter.tint(v.drawable, t.textColor())) } }

        val ble = listener?.isLoudEnabled(context)?:false
        loudCheckBox?.isChecked = ble

        val currentBoost = listener?.getBoostLevel(context)?:0
        loudSeekBar?.let { sb->
            sb.max = listener?.getMaxBoost() ?: 10000
            sb.progress = currentBoost
            // Enables and colors the boost slider from the checkbox state; it is set after
            // progress so the colors match the final state.
            setSbHomeMoreLoud(ble)
            boostValueText?.text=formatPercent(currentBoost, listener?.getMaxBoost() ?: 10000)
        }

        loudIcon?.setImageResource(if (ble) DrawableIds.home_more_boost else DrawableIds.home_more_boost_none)
        theme?.let { t -> loudIcon?.let { v -> v.setImageDrawable(DrawableTinter.tint(v.drawable, t.textColor())) } }


        // Each call replaces the handler and runnable, so only callbacks posted from now on can be
        // removed through these fields.
        handler = Handler()
        hideTask = HideRunnable(this)
    }

    /**
     * Order matters: initViews reads listener.isLoudAvailable, and refreshState tints icons only
     * if theme is already set. On a first bind theme is still null, so the final applyTheme loads
     * the theme and tints everything.
     */
    fun bind(l: BoostListener) {
        listener = l
        initViews()
        refreshState()
        applyTheme()
    }

    fun initViews() {
        boostCard = findViewById(ViewIds.cv_boost_root)

        volumeIcon = findViewById(ViewIds.iv_home_more_volume)
        volumeIcon?.setOnClickListener(this)

        volumeSeekBar = findViewById<View>(ViewIds.seek_bar) as SeekBar
        volumeSeekBar?.setOnSeekBarChangeListener(volumeSeekListener)

        loudIcon = findViewById(ViewIds.img_home_more_loud)
        loudIcon?.setOnClickListener(this)

        loudSeekBar = findViewById(ViewIds.sb_home_more_loud)
        loudSeekBar?.setOnSeekBarChangeListener(floatingSeekListener)

        volumeValueText = findViewById(ViewIds.tv_volume_value)
        boostValueText = findViewById(ViewIds.tv_boost_value)

        loudCheckBox = findViewById(ViewIds.cb_home_enable_loud)
        loudCheckBox?.setOnCheckedChangeListener(this)
        // The comparison with false means a null listener leaves the checkbox visible and enabled.
        if(listener?.isLoudAvailable() == false){
            loudCheckBox?.visibility=View.GONE
            loudCheckBox?.isEnabled=false
            loudIcon?.isEnabled=false
        }

        volumeLabel = findViewById(ViewIds.tv_home_more_volume)
        loudLabel = findViewById(ViewIds.tv_home_more_loud)

        val top: View = findViewById(ViewIds.vi_top)
        val bottom: View = findViewById(ViewIds.vi_bottom)
        // The spacer views above and below act as dismiss areas: any touch hides the panel at
        // once, cancels the timer and consumes the event.
        top.setOnTouchListener { _, _ ->
            visibility = View.GONE
            hideTask?.let { handler?.removeCallbacks(it) }
            true
        }
        bottom.setOnTouchListener { _, _ ->
            visibility = View.GONE
            hideTask?.let { handler?.removeCallbacks(it) }
            true
        }
    }

    /**
     * A SecurityException is only logged, so the stream keeps its old level while the slider may
     * already show the new one.
     */
    private fun setVolume(stream: Int, volume: Int, flags: Int) {
        try {
            audioManager?.setStreamVolume(stream, volume, flags)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the theme from the listener on every call; with no listener or a null theme it
     * changes nothing. Both seek bars must use a LayerDrawable with the track at layer 0 and
     * progress at layer 1, or the cast throws.
     */
    fun applyTheme() {
        listener?.let { l ->
            theme = l.getTheme()
            // A negative attribute means "not checked". ColorStateList uses the first matching
            // entry, so the colors pair up as unchecked→disabledColor and checked→accentColor.
            val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
            theme?.let { th ->
                boostCard?.setCardBackgroundColor(th.backgroundColor())

                volumeSeekBar?.let { sb->
                    val lp = (sb.progressDrawable as LayerDrawable)
                    lp.getDrawable(1).setColorFilter(th.accentColor(), PorterDuff.Mode.SRC)
                    lp.getDrawable(0).setColorFilter(th.trackColor(), PorterDuff.Mode.SRC)
                    sb.invalidate()
                }

                loudSeekBar?.let { sb->
                    val lp = (sb.progressDrawable as LayerDrawable)
                    // The boost progress color follows the enabled flag that setSbHomeMoreLoud
                    // sets from the loud state.
                    lp.getDrawable(1).setColorFilter(if(sb.isEnabled) th.accentColor() else th.disabledColor(), PorterDuff.Mode.SRC)
                    lp.getDrawable(0).setColorFilter(th.trackColor(), PorterDuff.Mode.SRC)
                    sb.invalidate()
                }

                val uncheckedColor = th.disabledColor()
                val checkedColor = th.accentColor()
                loudCheckBox?.let { cb-> CheckBoxTinter.setTint(cb, ColorStateList(states, intArrayOf(uncheckedColor, checkedColor))) }

                val textColor = th.textColor()
                volumeValueText?.setTextColor(textColor)
                boostValueText?.setTextColor(textColor)
                volumeLabel?.setTextColor(textColor)
                loudLabel?.setTextColor(textColor)
                volumeIcon?.let { it.setImageDrawable(DrawableTinter.tint(it.drawable, textColor)) }
                loudIcon?.let { it.setImageDrawable(DrawableTinter.tint(it.drawable, textColor)) }
            }
        }
    }

    /**
     * Listener for the boost slider. Every change refreshes the percent text; only user drags
     * reach the host live, and on release the final value is saved and resent before the hide
     * timer restarts.
     */
    private val floatingSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            boostValueText?.text = formatPercent(progress, listener?.getMaxBoost() ?: 10000)
            if(fromUser) {
                // The progress is read on the UI thread before the coroutine starts, so the IO
                // task sends the value seen at this event.
                val current = seekBar.progress
                CoroutineScope(Dispatchers.IO).launch { listener?.onBoostProgress(current) }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            hideTask?.let { handler?.removeCallbacks(it) }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            CoroutineScope(Dispatchers.IO).launch {
                // Passes the boost slider's progress to saveVolume.
                listener?.saveVolume(context, seekBar.progress)
                listener?.onBoostProgress(seekBar.progress)
                // Handler calls go back to Main so the hide timer is posted from the UI thread,
                // not the IO thread.
                withContext(Dispatchers.Main) {
                    hideTask?.let {
                        handler?.removeCallbacks(it)
                        handler?.postDelayed(it, hideDelay.toLong())
                    }
                }
            }
        }
    }

    /**
     * Turns the boost slider on only when loud is enabled and colors its progress layer to match.
     * Without a theme it falls back to the library color resources.
     */
    private fun setSbHomeMoreLoud(isLoud: Boolean) {
        loudSeekBar?.let { floatingSeekBar ->
            val layerDrawable = (floatingSeekBar.progressDrawable as LayerDrawable)
            val scaleDrawable = layerDrawable.getDrawable(1)
            theme?.let { t-> scaleDrawable.setColorFilter(if (isLoud) t.accentColor() else t.disabledColor(), PorterDuff.Mode.SRC) }
                ?: scaleDrawable.setColorFilter(getResources().getColor(if (isLoud) ColorIds.lib_floating_seek_bar_color else ColorIds.lib_seekbar_bg_disable_color), PorterDuff.Mode.SRC)
            floatingSeekBar.invalidate()
            floatingSeekBar.isEnabled = isLoud
        }
    }

    /**
     * Listener for the volume slider. User drags change the stream level live, while programmatic
     * setProgress calls (fromUser false) only update the number text.
     */
    private val volumeSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            volumeValueText?.text = VolumeFormatter.format(progress)
            if(fromUser) {
                currentVolume=progress
                volumeIcon?.setImageResource( if (currentVolume == 0) DrawableIds.home_more_volume_none else DrawableIds.home_more_volume)
                theme?.let { t -> volumeIcon?.let { v -> v.setImageDrawable(DrawableTinter.tint(v.drawable, t.textColor())) } }
                setVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            hideTask?.let { handler?.removeCallbacks(it) }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            audioManager?.let {
                // Applies the final drag position again so the stream ends on the released value,
                // then restarts auto-hide.
                currentVolume=seekBar.progress
                setVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
            }
            hideTask?.let {
                handler?.removeCallbacks(it)
                handler?.postDelayed(it, hideDelay.toLong())
            }
        }
    }
}
