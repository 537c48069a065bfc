/*
 * Shows the onboarding pager. onCreate styles the system bars before super.onCreate, binds the
 * required views by id, and fills the pager with one indicator dot per page. It also requests a
 * big banner into slot 311, which onDestroy clears. Page changes go to GuidePageDispatcher. The
 * next button advances the pager, or on page 3 writes is_guide false and opens ThemeSelectActivity
 * or EQActivity. pageIndex is read by onClick, showTitle and the margin helpers, but it is never
 * assigned in this class.
 */
package com.fenvaro.equalizer10

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.equalizer10.theme.ThemeSelectActivity
import com.fenvaro.promotion.ads.helper.AdsHelper
import unnamed.ApiInsetsController
import unnamed.ApiInsetsController30
import unnamed.BackPressedHandler
import unnamed.BannerAdAdapter
import unnamed.BannerAdsRule
import unnamed.BannerHierarchyListener
import unnamed.CallbackDispatcher
import unnamed.FenvaroBaseActivity
import unnamed.DensityUtils
import unnamed.EdgeToEdgeUtils
import unnamed.GuidePageDispatcher
import unnamed.GuidePagerAdapter
import unnamed.InsetsController
import unnamed.InsetsHelperLegacy
import unnamed.ObjectWrapper
import unnamed.PresetValues
import unnamed.SizeUpdateListener
import unnamed.ThemeHelper

/**
 * 引导页
 */
class GuideActivity : FenvaroBaseActivity(), View.OnClickListener {

    /**
     * lateinit, so onDestroy and every helper depend on onCreate having passed the view lookup.
     */
    lateinit var binding: PresetValues
    /**
     * Pages 0 and 3 show the banner, and 3 is the page on which onClick finishes the guide.
     */
    @JvmField var pageIndex : Int = 0
    /**
     * Read only by updateBottomMargins; nothing in this class sets it to true.
     */
    var hasBanner : Boolean = false
    /**
     * One dot view per adapter page, in page order.
     */
    val dots = mutableListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and bar styling run before super.onCreate and before any content is set.
        ThemeHelper.applyTheme(this)
        // System bar appearance
        val statusBarWindow = window
        val statusBarDecor = SoftwareKeyboardControllerCompat(window.decorView)
        // A controller is picked by API level: 30+ wraps the window's insetsController and also
        // receives the window, 26–29 use ApiInsetsController, and older versions use
        // InsetsHelperLegacy. The same choice repeats for the navigation bar.
        val statusBarController: InsetsController = if (Build.VERSION.SDK_INT >= 30) {
            ApiInsetsController30(statusBarWindow.insetsController, statusBarDecor).also {
                it.window = statusBarWindow
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            ApiInsetsController(statusBarWindow, statusBarDecor)
        } else {
            InsetsHelperLegacy(statusBarWindow, statusBarDecor)
        }
        statusBarController.setLightStatusBars(false)
        val navigationBarWindow = window
        val navigationBarDecor = SoftwareKeyboardControllerCompat(window.decorView)
        val navigationBarController: InsetsController = if (Build.VERSION.SDK_INT >= 30) {
            ApiInsetsController30(navigationBarWindow.insetsController, navigationBarDecor).also {
                it.window = navigationBarWindow
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            ApiInsetsController(navigationBarWindow, navigationBarDecor)
        } else {
            InsetsHelperLegacy(navigationBarWindow, navigationBarDecor)
        }
        navigationBarController.setLightNavigationBars(false)
        if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeUtils.disableStatusBarContrast(window)
            EdgeToEdgeUtils.disableNavigationBarContrast(window)
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_guide, null, false)
        // Views are looked up in a fixed order, and missingId always holds the id being searched.
        // The exception below therefore names the first absent view by its resource name.
        binding = run {
            var missingId = R.id.btn_next
            val btnNext = ViewBindings.findChildViewById<Button>(view, missingId)
            if (btnNext != null) {
                missingId = R.id.dotsContainer
                val dotsContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (dotsContainer != null) {
                    missingId = R.id.fl_big_banner
                    val flBigBanner = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                    if (flBigBanner != null) {
                        // This is an unchecked cast, so the layout's top-level view must be a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvTitle != null) {
                            missingId = R.id.vi_mask
                            val viMask = ViewBindings.findChildViewById<View>(view, missingId)
                            if (viMask != null) {
                                missingId = R.id.vi_mask2
                                val viMask2 = ViewBindings.findChildViewById<View>(view, missingId)
                                if (viMask2 != null) {
                                    missingId = R.id.viewPager2
                                    val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                                    if (viewPager2 != null) {
                                        return@run PresetValues().apply {
                                            this.btnNext = btnNext
                                            this.dotsContainer = dotsContainer
                                            this.flBigBanner = flBigBanner
                                            this.root = root
                                            this.tvTitle = tvTitle
                                            this.viMask = viMask
                                            this.viMask2 = viMask2
                                            this.viewPager2 = viewPager2
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(20, this))
        // 初始引导页适配器
        binding.viewPager2.adapter = GuidePagerAdapter()
        // dispatcher
        binding.viewPager2.registerOnPageChangeCallback(GuidePageDispatcher(this))
        // next按钮
        binding.btnNext.setOnClickListener(this)

        // 小圆点
        for (i in 0 until (binding.viewPager2.adapter?.itemCount ?: 0)) {
            // Only dot 0 starts with the active color, matching the initial page. Each dot is 6
            // dp, so at density 3.0 it is 18 px square.
            val dot = View(this).apply {
                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.OVAL
                gradientDrawable.setSize(dpToPx(6), dpToPx(6))
                gradientDrawable.setColor(
                    ContextCompat.getColor(
                        this@GuideActivity,
                        if (i == 0) R.color.dot_active else R.color.dot_inactive
                    )
                )
                background = gradientDrawable
            }

            val param = LinearLayout.LayoutParams(dpToPx(6), dpToPx(6)).apply {
                // These margins are raw pixels, 10 px on each side, not dp.
                setMargins(10, 0, 10, 0)
            }
            binding.dotsContainer.addView(dot, param)
            dots.add(dot)
        }


        // showTitle indexes guideTitles with pageIndex, so pageIndex must stay within 0..3.
        showTitle(pageIndex)

        // Controls the layout when the screen is horizontal
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The orientation is read once here and handed to BannerHierarchyListener; it is not
        // re-read later.
        binding.flBigBanner.setOnHierarchyChangeListener(BannerHierarchyListener(this, isLandscape))

        val helper = AdsHelper.getInstance(application)
        val bannerContainer = binding.flBigBanner
        val bannerCallback = ObjectWrapper(18, this)
        val adSources = helper.adSources
        // A banner is requested only when at least one ad source exists, starting from index 0,
        // in slot 311, where onDestroy finds it.
        if (adSources.isNotEmpty()) {
            helper.loadBanner(this, adSources.listIterator(0), bannerContainer, 311, "", -1, bannerCallback)
        }
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 2))
    }

    /**
     * The result is truncated toward zero. For example, 6 dp at density 2.625 gives 15.75, which
     * becomes 15.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun onDestroy() {
        super.onDestroy()
        val helper = AdsHelper.getInstance(application)
        val bannerContainer = binding.flBigBanner
        // Every source is asked for its adapter 2, and only banner slot 311 is cleared, the slot
        // onCreate requested. Sources without a BannerAdAdapter, or without that slot, are
        // skipped.
        for (source in helper.adSources) {
            val adapter = source.getAdapter(2) as? BannerAdAdapter
            if (adapter != null) {
                val bannerAd = adapter.adMap.get(311, null) as BannerAdsRule?
                bannerAd?.clearAd(bannerContainer)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the next button is handled. On page 3 it ends the guide; otherwise it moves one
        // page forward, capped at 3 once the next index would reach guideTitles.size. For example,
        // pageIndex 2 goes to 3.
        if (v?.id == R.id.btn_next)
            if (pageIndex == 3) {
                finishGuide()
            } else {
                binding.viewPager2.currentItem = if (pageIndex + 1 >= guideTitles.size) 3 else pageIndex + 1
            }
    }

    fun finishGuide() {
        // is_guide is stored as false before leaving; apply() writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putBoolean("is_guide", false)
            apply()
        }
        // first_install defaults to true, so with no stored value ThemeSelectActivity opens. Once
        // it is stored as false, EQActivity opens instead.
        startActivity(
            Intent(
                this@GuideActivity,
                if (PreferenceManager.getDefaultSharedPreferences(this@GuideActivity)
                        .getBoolean("first_install", true)
                ) ThemeSelectActivity::class.java else EQActivity::class.java
            )
        )
        // finish() removes the guide, so going back from the next screen does not return here.
        finish()
    }

    /**
     * The parameter is used only for the title. The two helpers below read the pageIndex field, so
     * the argument and the field should match.
     */
    fun showTitle(pageIndex: Int) {
        val title = getString(guideTitles[pageIndex])
        binding.tvTitle.text = title
        // The banner's visibility changes only while the pager is idle, never mid-swipe. Margins
        // update on every call.
        if (binding.viewPager2.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            updateDotsVisibility()
        }
        updateBottomMargins()
    }

    fun updateDotsVisibility() {
        // GONE removes the banner from layout on pages 1 and 2 rather than just hiding it.
        binding.flBigBanner.visibility = if (pageIndex == 0 || pageIndex == 3) View.VISIBLE else View.GONE
    }

    fun updateBottomMargins() {
        // 在这个方法里处理 bottomMargin 的动态设置
        val isThirdPage = (pageIndex == 0 || pageIndex == 3) && hasBanner

        // dotsContainer 的 bottomMargin
        val dotsParams = binding.dotsContainer.layoutParams as ConstraintLayout.LayoutParams
        // The dots and the title get the same fixed margins on every call, 10 dp and 22 dp. At
        // density 3.0 that is 30 px and 66 px.
        dotsParams.bottomMargin = DensityUtils.dpToPx(this, 10f).toInt()
        // Assigning layoutParams back is what makes the changed margin take effect.
        binding.dotsContainer.layoutParams = dotsParams

        // tvTitle 的 bottomMargin
        val titleParams = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        titleParams.bottomMargin = DensityUtils.dpToPx(this, 22f).toInt()
        binding.tvTitle.layoutParams = titleParams

        // btnNext 的 bottomMargin
        val nextParams = binding.btnNext.layoutParams as ConstraintLayout.LayoutParams
        nextParams.bottomMargin = DensityUtils.dpToPx(this, if (isThirdPage) 8f else 10f).toInt()
        binding.btnNext.layoutParams = nextParams
    }

    companion object {
        /**
         * Entry i is the title for page i. Its size of 4 sets the page cap in onClick and the
         * valid indices for showTitle.
         */
        val guideTitles = listOf(R.string.guide_title_01,R.string.guide_title_02,R.string.guide_title_03,R.string.guide_title_04)

        // Animates the view's layout width and height to the given values
        @JvmStatic
        fun animateSize(view: View, width: Int, height: Int) {
            val layoutParams = view.layoutParams
            // The start values are the current layoutParams width and height, which may be
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixel sizes.
            val widthAnimator = ValueAnimator.ofInt(layoutParams.width, width)
            val heightAnimator = ValueAnimator.ofInt(layoutParams.height, height)
            // Both listeners write into the same LayoutParams object, and the two animators run
            // together for 200 ms.
            widthAnimator.addUpdateListener(SizeUpdateListener(view, 0, layoutParams))
            heightAnimator.addUpdateListener(SizeUpdateListener(view, 1, layoutParams))
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(widthAnimator, heightAnimator)
            animatorSet.duration = 200L
            animatorSet.start()
        }
    }

}
