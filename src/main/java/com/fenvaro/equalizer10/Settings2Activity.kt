/*
 * Builds and runs the app's settings screen. onCreate inflates the layout, checks that every
 * expected view exists, fills a SettingsBinding, and loads the switch states from two preference
 * files. It then adds a banner ad container and the marquee circle, and registers a receiver for
 * the exit and ten-band actions. The options menu shows the pro and gift items, and the gift icon
 * is tinted by status bar lightness. onClick routes taps by view id to dialogs, other screens, the
 * consent form and toggles. onDestroy releases the banner and unregisters the receiver that
 * onCreate registered, so that pairing must stay intact.
 */
package com.fenvaro.equalizer10

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.viewbinding.ViewBindings

import com.fenvaro.equalizer10.theme.ThemeSelectActivity
import com.fenvaro.marquee.MarqueeSmallCircleView
import com.fenvaro.marquee.ui.MarqueeSettings3Activity
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList

import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView

import skin.support.widget.SkinCompatCheckBox

import unnamed.ApiInsetsController
import unnamed.ApiInsetsController30
import unnamed.AppUtils
import unnamed.BackPressedHandler
import unnamed.ConsentComponent
import unnamed.ConsentExecutor
import unnamed.ConsentForm
import unnamed.ConsentFormManager
import unnamed.ConsentInfo
import unnamed.ConsentRequestTask
import unnamed.ConsentResultRunnable
import unnamed.FenvaroBaseActivity
import unnamed.TenBandConfig
import unnamed.DispatchingReceiver
import unnamed.EdgeToEdgeUtils
import unnamed.FormReloadTask
import unnamed.IllegalConfigException
import unnamed.InsetsController
import unnamed.InsetsHelperLegacy
import unnamed.ItemsUpdateListener
import unnamed.LazyValue
import unnamed.MainThread
import unnamed.MarqueeUtils
import unnamed.PackageActions
import unnamed.PackageUtils
import unnamed.PrivacyFormDismissListener
import unnamed.RateDialog
import unnamed.ReceiverCompat
import unnamed.RetryFailureListener
import unnamed.RetrySuccessListener
import unnamed.SettingsBinding
import unnamed.SettingsUtils
import unnamed.ThemeHelper
import unnamed.UiModeConfig

/**
 * onClick takes a View like a layout click handler, and nothing in this class attaches it as a
 * listener. onItemsUpdated is the ItemsUpdateListener callback.
 */
class Settings2Activity : FenvaroBaseActivity(), ItemsUpdateListener {

    /**
     * Null until onCreate builds it. It sits inside bannerAdView, and onDestroy hands it to
     * AdsHelper.releaseBanner before clearing it.
     */
    private var adContainer: LinearLayout? = null
    /**
     * Read once in onCreate from the "setting_preference" file. The relChanged tap broadcasts the
     * inverted value but does not write this field.
     */
    var isChangedTenBand = false
    /**
     * The package's default-named preference file, which holds the notification and vibration
     * flags.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Mirrors checkboxNotification. Each relNoti tap flips it and writes it back under
     * "enable_notification".
     */
    private var notificationEnabled = false
    /**
     * Mirrors checkboxShake. Each relShake tap flips it and writes it back under
     * "enable_vibration".
     */
    private var vibrationEnabled = false
    /**
     * Set in onCreateOptionsMenu. Until then it is null, and the null-safe calls in onResume do
     * nothing.
     */
    private var giftMenuItem: MenuItem? = null
    /**
     * Null if the gift item has no action view. It is recolored in onCreateOptionsMenu and its
     * badge is refreshed in onResume.
     */
    private var giftBadgeView: GiftBadgeActionView? = null
    /**
     * Assigned in onCreate before setContentView. onActivityResult and onDestroy cast its fields
     * back to their view types.
     */
    lateinit var binding: SettingsBinding

    /**
     * Registered in onCreate and unregistered in onDestroy, one registration per activity
     * instance.
     */
    private lateinit var broadcastReceiver: DispatchingReceiver

    /**
     * Stores the updated list and then invalidates the menu, so onCreateOptionsMenu runs again and
     * re-evaluates the gift item.
     */
    override fun onItemsUpdated(itemTypes: ArrayList<*>) {
        SettingsUtils.setPendingItems(itemTypes)
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view is inflated, so the inflated views pick
        // up the selected theme.
        ThemeHelper.applyTheme(this)
        // The contrast calls are limited to API 29 (Q) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            EdgeToEdgeUtils.disableStatusBarContrast(window)
            EdgeToEdgeUtils.disableNavigationBarContrast(window)

        }
        super.onCreate(savedInstanceState)

        // Inflated with no parent. The returned root later becomes the content view itself.
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Results whose value is discarded only check that the view exists and has the expected
        // type. A wrong type throws ClassCastException.
        requireChild(R.id.appBarLayout) as AppBarLayout
        val bannerAdView = requireChild(R.id.banneradview) as LinearLayout
        val checkboxChanged = requireChild(R.id.checkboxChanged) as SkinCompatCheckBox
        val checkboxNotification = requireChild(R.id.checkboxNotification) as SkinCompatCheckBox
        val checkboxShake = requireChild(R.id.checkboxShake) as SkinCompatCheckBox
        val root = view as ConstraintLayout
        val dividerBelowProVersion = requireChild(R.id.dividerBelowProVersion)
        requireChild(R.id.linCheck) as LinearLayout
        requireChild(R.id.linFeedback) as LinearLayout
        requireChild(R.id.linNotification) as LinearLayout
        requireChild(R.id.linPrivacy) as LinearLayout
        requireChild(R.id.linPrivacyOptions) as LinearLayout
        requireChild(R.id.linPro) as LinearLayout
        requireChild(R.id.linRate) as LinearLayout
        requireChild(R.id.linShake) as LinearLayout
        requireChild(R.id.linTheme) as LinearLayout
        requireChild(R.id.linTips) as LinearLayout
        val relChanged = requireChild(R.id.relChanged) as RelativeLayout
        val relChangedLine = requireChild(R.id.relChangedLine)
        requireChild(R.id.relMarquee) as RelativeLayout
        requireChild(R.id.relNoti) as RelativeLayout
        requireChild(R.id.relShake) as RelativeLayout
        val smallCircleView = requireChild(R.id.smallCircleView) as MarqueeSmallCircleView
        val toolbar = requireChild(R.id.toolbar) as Toolbar
        requireChild(R.id.tvMarquee) as TextView
        val viewPrivacyOptions = requireChild(R.id.viewPrivacyOptions)

        // Only ten of the checked views are kept. The privacy options row and its divider are
        // looked up again with findViewById in onResume.
        val settingsBinding = SettingsBinding()
        settingsBinding.bannerAdView = bannerAdView
        settingsBinding.checkboxChanged = checkboxChanged
        settingsBinding.checkboxNotification = checkboxNotification
        settingsBinding.checkboxShake = checkboxShake
        settingsBinding.dividerBelowProVersion = dividerBelowProVersion
        settingsBinding.relChanged = relChanged
        settingsBinding.relChangedLine = relChangedLine
        settingsBinding.smallCircleView = smallCircleView
        settingsBinding.toolbar = toolbar
        settingsBinding.viewPrivacyOptions = viewPrivacyOptions
        binding = settingsBinding

        setContentView(root)

        // With home-as-up enabled, the toolbar's home button reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setTitle(R.string.fenvaro_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        preferences = this.getSharedPreferences(
            packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        // A separate preference file from the one above. The flag defaults to false when the key
        // is absent.
        isChangedTenBand = getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
            .getBoolean(
                "lib_is_changed_ten_band", false
            )
        // Both flags default to true when the key is absent, so a fresh install shows both boxes
        // checked.
        notificationEnabled = preferences?.getBoolean("enable_notification", true) ?: true
        vibrationEnabled = preferences?.getBoolean("enable_vibration", true) ?: true
        (binding.checkboxChanged as SkinCompatCheckBox).isChecked = isChangedTenBand
        (binding.checkboxNotification as SkinCompatCheckBox).isChecked = notificationEnabled
        (binding.checkboxShake as SkinCompatCheckBox).isChecked = vibrationEnabled

        // Built on the application context, full width with wrapped height and centered contents,
        // and used as the banner host.
        val container =
            LinearLayout(applicationContext).apply {
                layoutParams =  LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = Gravity.CENTER
                }
            }
        adContainer = container
        (binding.bannerAdView as LinearLayout).addView(container)
        AppUtils.showBannerAds(this, container, false)
        MarqueeUtils.showMarqueeCircle(this, binding.smallCircleView as MarqueeSmallCircleView)

        /** 注册广播 */
        val filter = IntentFilter()
        // The filter holds the exit action and the prefix plus ".changed_ten". It does not include
        // the ".settings_changed_ten" action that the relChanged tap sends.
        filter.addAction(PackageActions.getInstance(this).exitAction())
        filter.addAction("${PackageActions.getInstance(this).actionPrefix}.changed_ten")
        broadcastReceiver = DispatchingReceiver(7, this)
        // From API 33, registerReceiver gains a flags parameter, so registration goes through
        // ReceiverCompat there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            ReceiverCompat.register(this, broadcastReceiver, filter)
        }else{
            registerReceiver(broadcastReceiver, filter)
        }

        // On devices below the configured minimum SDK, both the ten-band row and its separator
        // line are hidden.
        if (Build.VERSION.SDK_INT < TenBandConfig.instance.minSdk){
            (binding.relChanged as RelativeLayout).visibility = View.GONE
            (binding.relChangedLine as View).visibility = View.GONE
        }

        // The callback is tied to this activity's lifecycle. The toolbar home button triggers it
        // through the dispatcher.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedHandler(this, 4)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recommend_wall, menu)
        giftMenuItem = menu.findItem(R.id.ml_menu_gift)
        val proMenuItem = menu.findItem(R.id.ml_menu_pro)
        // The cast is nullable, so a missing gift item or action view leaves giftBadgeView null.
        giftBadgeView = giftMenuItem?.actionView as GiftBadgeActionView?
        proMenuItem.isVisible = true
        // Custom action views do not route clicks to onOptionsItemSelected, so the pro button gets
        // its own listener.
        proMenuItem.actionView?.let { proView ->
            proView.findViewById<FrameLayout>(R.id.proBtn)?.setOnClickListener {
                startActivity(Intent(this, ProPromptActivity::class.java))
            }
        }
        // Picks the gift icon colour from the status bar appearance
        val decorViewController = SoftwareKeyboardControllerCompat(window.decorView)
        // The insets controller is chosen by API level: the platform controller from R, one
        // implementation from O through Q, and a legacy helper below O.
        val insetsController: InsetsController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ApiInsetsController30(window.insetsController, decorViewController).also {
                    it.window = window
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ApiInsetsController(window, decorViewController)
            } else {
                InsetsHelperLegacy(window, decorViewController)
            }
        // A light status bar gets a black gift icon, otherwise white, so the icon contrasts with
        // the bar.
        val isLight = insetsController.isLightStatusBars()
        giftBadgeView?.setGiftColor(
            ContextCompat.getColor(
                this,
                if (isLight) {
                    android.R.color.black
                } else {
                    android.R.color.white
                }
            )
        )

        // Without the Play Store package, gift visibility keeps the menu resource default here.
        // onResume, however, sets it without this check.
        if (PackageUtils.isAppInstalled(this, "com.android.vending")) {
            giftMenuItem?.isVisible = !SettingsUtils.isGiftDisabled()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only MARQUEE_REQUEST_CODE is handled, regardless of resultCode. The theme request code 5
     * falls through.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MARQUEE_REQUEST_CODE ->{
                MarqueeUtils.showMarqueeCircle(this, binding.smallCircleView as MarqueeSmallCircleView)
            }
        }
    }

    /**
     * The banner is released while its container still exists, then both layouts are emptied, and
     * the receiver is unregistered last.
     */
    override fun onDestroy() {
        super.onDestroy()
        adContainer?.apply {
            AdsHelper.getInstance(this@Settings2Activity.application)
                .releaseBanner(this)
        }
        adContainer?.removeAllViews()
        (binding.bannerAdView as LinearLayout).removeAllViews()
        unregisterReceiver(broadcastReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the home button through the dispatcher, so the BackPressedHandler from
                // onCreate handles it like the system back key.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Re-evaluated on every resume, so a change made on another screen shows up on return.
        giftMenuItem?.isVisible = !SettingsUtils.isGiftDisabled()
        giftBadgeView?.updateBadge()

        val helper = AdsHelper.getInstance(application)
        // The privacy options row and its divider are shown only when SettingsUtils.isDisabled is
        // false and consentStatus equals 3. Any other status hides both.
        val privacyOptionsVisibility =
            if (SettingsUtils.isDisabled(helper.application) ||
                helper.consentManager.consentStatus != 3
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        findViewById<View>(R.id.linPrivacyOptions).visibility = privacyOptionsVisibility
        findViewById<View>(R.id.viewPrivacyOptions).visibility = privacyOptionsVisibility
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.linRate -> {
                val app = application
                val mail: String
                val pkg: String
                // Applications that are not an AbstractApplication pass empty strings. For an
                // AbstractApplication, a null first value or an empty second value throws, for
                // example Pair(null, "x").
                if (app is AbstractApplication) {
                    val rateParams = app.rateParams
                    if (rateParams.first == null || TextUtils.isEmpty(rateParams.second as CharSequence?)) {
                        throw IllegalConfigException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。")
                    }
                    mail = rateParams.first as String
                    pkg = rateParams.second as String
                } else {
                    mail = ""
                    pkg = ""
                }
                // The flag is set before the dialog opens, whether or not the user goes on to
                // rate.
                SettingsUtils.isRateRequested = true
                RateDialog.show(
                    supportFragmentManager,
                    pkg,
                    mail
                )
            }

            R.id.linTips -> {
            }

            R.id.linCheck -> {
                UpdateManager().checkInAppUpdate(this)
            }

            R.id.linFeedback -> {
                // The current UI mode is passed along so the feedback screen can match it.
                val uiMode = UiModeConfig.uiMode
                val intent =
                    Intent(this, FeedbackActivity::class.java)
                intent.putExtra("ui_mode", uiMode)
                this.startActivity(intent)
            }

            R.id.linTheme -> {
                val intent =
                    Intent(this, ThemeSelectActivity::class.java).putExtra("is_from_key", true)
                // Request code 5 is not handled in onActivityResult, so returning from the theme
                // screen does nothing here.
                this.startActivityForResult(intent, 5)
            }


            R.id.linPrivacy -> {
                val intent = Intent(this, PrivacyActivity::class.java)
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    intent.putExtra("privacy_url", "https://privacy.example/policy")
                }
                startActivity(intent)
            }

            R.id.linPrivacyOptions -> {
                // Shows the privacy options form, or retries the consent info request when no form is loaded
                AdsHelper.getInstance(application)
                val dismissListener = PrivacyFormDismissListener()
                val formManager =
                    (ConsentComponent.from(this).formManagerProvider as LazyValue<*>).get() as ConsentFormManager
                // The consent reads and posts that follow happen after this main-thread check.
                MainThread.checkMainThread()
                val consentInfo =
                    (ConsentComponent.from(this).consentInfoProvider as LazyValue<*>).get() as ConsentInfo?
                if (consentInfo == null) {
                    MainThread.handler.post(ConsentResultRunnable(dismissListener, 0))
                    return
                }
                // Entered when consentInfo's loader holds a form or the requirement status is 2.
                // Status 2 is checked first. Otherwise the form comes from formManager's own
                // reference.
                if (consentInfo.formLoader.loadedForm.get() != null || consentInfo.requirementStatus() == 2) {
                    if (consentInfo.requirementStatus() == 2) {
                        MainThread.handler.post(ConsentResultRunnable(dismissListener, 2))
                        return
                    }
                    val form = formManager.formReference.get() as ConsentForm?
                    if (form == null) {
                        MainThread.handler.post(ConsentResultRunnable(dismissListener, 3))
                        return
                    }
                    // After showing the form, a FormReloadTask is queued on the form manager's
                    // executor.
                    form.show(this, dismissListener)
                    formManager.executor.execute(FormReloadTask(10, formManager))
                    return
                }
                // Reached when no form is loaded and the status is not 2. Code 1 is posted before
                // any retry is attempted.
                MainThread.handler.post(ConsentResultRunnable(dismissListener, 1))
                // A retry starts only after a consent info update has been called and no retry is
                // in progress. The flag is set under the lock before the task is queued.
                if (consentInfo.isConsentInfoUpdateCalled()) {
                    val retryInProgress = synchronized(consentInfo.lock) {
                        consentInfo.retryRequestInProgress
                    }
                    if (!retryInProgress) {
                        synchronized(consentInfo.lock) {
                            consentInfo.retryRequestInProgress = true
                        }
                        val requestParameters = consentInfo.requestParameters
                        val successListener = RetrySuccessListener(9, consentInfo)
                        val failureListener = RetryFailureListener(consentInfo)
                        val component = consentInfo.component
                        val task = ConsentRequestTask(
                            component,
                            this,
                            requestParameters,
                            successListener,
                            failureListener,
                            4,
                            false
                        )
                        (component.executor as ConsentExecutor).execute(task)
                        return
                    }
                }
                // Reached when no retry was started. Both deciding flags are logged.
                val updateCalled = consentInfo.isConsentInfoUpdateCalled()
                val retryInProgress = synchronized(consentInfo.lock) {
                    consentInfo.retryRequestInProgress
                }
                Log.w(
                    "UserMessagingPlatform",
                    "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled +
                        ", retryRequestIsInProgress=" + retryInProgress
                )
            }

            R.id.relNoti -> {
                // The field and checkbox flip even when preferences is null. apply() writes
                // asynchronously.
                notificationEnabled = !notificationEnabled
                (binding.checkboxNotification as SkinCompatCheckBox).isChecked = notificationEnabled
                preferences?.edit()?.let {
                    it.putBoolean("enable_notification", notificationEnabled)
                }?.apply()
            }

            R.id.relShake -> {
                // The same pattern as the notification toggle, for the vibration flag.
                vibrationEnabled = !vibrationEnabled
                (binding.checkboxShake as SkinCompatCheckBox).isChecked = vibrationEnabled
                preferences?.edit()?.let {
                    it.putBoolean("enable_vibration", vibrationEnabled)
                }?.apply()
            }

            R.id.linPro -> {
                val intent = Intent(this, ProPromptActivity::class.java)
                startActivity(intent)
            }

            // The request code here makes onActivityResult redraw the marquee circle on return.
            R.id.relMarquee -> {
                val intent =
                    Intent(this, MarqueeSettings3Activity::class.java)
                intent.putExtra(
                    "marquee_key_show_collapsible_banner",
                    false
                )
                startActivityForResult(intent, MARQUEE_REQUEST_CODE)
            }

            R.id.relChanged -> {
                // For example, if isChangedTenBand is false the extra is true. The field and
                // checkbox are left untouched, and setPackage keeps the broadcast inside this app.
                val changedTenBand = !isChangedTenBand
                val intent =
                    Intent("${PackageActions.getInstance(this).actionPrefix}.settings_changed_ten")
                intent.setPackage(packageName)
                intent.putExtra("bundle_is_changed_ten_band", changedTenBand)
                sendBroadcast(intent)
            }
        }
    }

    /**
     * Shared by the marquee launch in onClick and the check in onActivityResult. It differs from
     * the theme request code 5.
     */
    private val MARQUEE_REQUEST_CODE = 0x39

}
