/*
 * Runs the launcher screen, which moves on to the guide or main screen, sometimes after showing an
 * ad. onCreate either shows the terms panel through initContent or starts a countdown behind a
 * loading bar. Tapping start accepts the terms, asks AdsHelper for consent, then initialises ads
 * and starts the same countdown. Each 50 ms tick checks canShowAd and isWaitingForAd and may call
 * finishOrShowAd early, which picks an interstitial, an app open ad or plain navigation from
 * getPromotionMode. timerEnabled tells onPause to drop the countdown and onResume to start a short
 * new one.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.GuideActivity;
import com.fenvaro.equalizer10.R;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class BaseLauncherActivity extends BaseActivity implements View.OnClickListener {

    public ScrollView termsScrollView;
    public TextView termsContentView;
    public RelativeLayout containerLayout;
    public Button startButton;
    public Button exitButton;
    /**
     * Set to null by onPause so that onResume can tell it must start a new countdown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set once a countdown path is taken; only then do onPause and onResume touch the timer.
     */
    public boolean timerEnabled = false;
    /**
     * Makes the focus-triggered ad start run at most once.
     */
    public boolean focusHandled = false;

    /**
     * Full countdown length in ms; onCreate replaces it with delayedShowAd when the application
     * disables ads.
     */
    public long delayedOpen = 8000;
    /**
     * Minimum wait before a tick may end the countdown early, and the countdown length after a
     * resume.
     */
    public long delayedShowAd = 200;
    /**
     * True while the terms panel is shown, or when ads are disabled on the consent path; while
     * true, focus changes do not start ads.
     */
    public boolean contentReady = false;
    public boolean disableOpenAd = false;
    /**
     * Set only by tryShowAd; until then isWaitingForAd is false, so a tick cannot conclude that no
     * ad is coming.
     */
    public boolean adShown = false;
    public boolean isOpenAd = true;
    public boolean isOpenSplashAd = true;
    public boolean isOpenGuide = true;

    // 1 = interstitial, 2 = app open ad, 3 = both
    public int getPromotionMode() {
        // With both flags at their default true the mode is 1|2 = 3; turning off isOpenAd gives 1,
        // and turning off both gives 0, which finishOrShowAd treats as navigation with no ad.
        return (isOpenSplashAd ? 1 : 0) | (isOpenAd ? 2 : 0);
    }

    public boolean supportsAds() {
        return true;
    }

    public final void requestAdIfNeeded() {
        // Skips the request while an interstitial is already loaded or loading, so repeated calls
        // start no duplicate loads.
        if (supportsAds() && !AdsHelper.getInstance(getApplication()).isInterstitialLoaded()
                && !AdsHelper.getInstance(getApplication()).isInterstitialLoading()) {
            AdsHelper.getInstance(getApplication()).loadInterstitialAd(this);
        }
    }

    public void initView() {
        containerLayout = findViewById(R.id.container_layout);
        termsScrollView = findViewById(R.id.term_of_service_scroll_view);
        termsContentView = findViewById(R.id.term_of_service_content_text_view);
        startButton = findViewById(R.id.start_button);
        exitButton = findViewById(R.id.exit_button);
        setTermsClickListener();

        // The height is only known after layout, so the check is posted; the scroll view is capped
        // at the dimension and never grown.
        termsScrollView.post(() -> {
            int maxHeight = getResources().getDimensionPixelSize(R.dimen.promotion_term_of_service_height);
            int scrollViewHeight = termsScrollView.getHeight();
            if (scrollViewHeight > maxHeight) {
                ViewGroup.LayoutParams layoutParams = termsScrollView.getLayoutParams();
                layoutParams.height = maxHeight;
                termsScrollView.setLayoutParams(layoutParams);
            }
        });

        startButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    public final void preloadAds() {
        AdsHelper.getInstance(getApplication()).preloadAds();
    }

    public void onPrepare() {

    }

    /** The guide on a first run when the launcher opens it, else the main screen. */
    public Class getNextActivityClass() {
        // A missing "is_guide" preference reads as true, and this class never writes it.
        return isOpenGuide && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_guide", true)
                ? GuideActivity.class : EQActivity.class;
    }

    public void launchNextActivity() {
        startActivity(new Intent(this, getNextActivityClass()));
        // Passing 0 for both animations turns off the activity transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves this screen open.
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            launchNextActivity();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_button) {
            // Disabling the button keeps a second tap from starting another consent request.
            v.setClickable(false);
            TermsPrefs.acceptTerms(this);
            containerLayout.setVisibility(View.GONE);
            showLoadingBar();
            // On success ads are initialised, the full delayedOpen countdown starts and
            // timerEnabled is set so pause and resume manage it; on failure the next screen opens
            // right away.
            AdsHelper.getInstance(getApplication()).requestConsent(this, new AdsConsentCallback() {
                @Override
                public void onSuccess() {
                    triggerShowAd(BaseLauncherActivity.this);
                    startCountdownOf(BaseLauncherActivity.this, delayedOpen);
                    setTimerEnabled(BaseLauncherActivity.this, true);
                }

                @Override
                public void onFailure(String message) {
                    launchNextActivity();
                    finish();
                }
            });
        } else if (v.getId() == R.id.exit_button) {
            finish();
            // The helper is released after finish() has been requested, so leaving through exit
            // also drops its ads.
            AdsHelper.getInstance(getApplication()).release();
        }
    }

    public void showLoadingBar() {
        ProgressBar loadingBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        loadingBar.setIndeterminateTintList(
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.promotion_launch_loading_tint_color))
        );
        loadingBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height)
        );
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom);
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal);
        params.setMarginEnd(horizontalMargin);
        params.setMarginStart(horizontalMargin);
        // setContentView swaps out the whole layout, so the terms panel is no longer on screen.
        setContentView(loadingBar, params);
    }

    public void setTermsClickListener() {
        LinkTextHelper.setOnLinkClickListener(termsContentView, v -> onTermsTextClicked());
    }

    /** The terms text links to the privacy policy. */
    public void onTermsTextClicked() {
        startActivity(new Intent(this, PrivacyActivity.class).putExtra("privacy_url", PrivacyActivity.POLICY_URL));
    }

    /**
     * Mode 3 example: a loaded app open ad goes through finishWithAd; failing that, a ready
     * interstitial is shown after navigating; otherwise the app just navigates. The launch-ad flag
     * is set only when showInterstitialAd returns true.
     */
    public final void finishOrShowAd() {
        if (isExitBlocked()) {
            launchNextActivity();
            finish();
        } else if (getPromotionMode() == 1) {
            launchNextActivity();
            finish();
            if (supportsAds() && AdsHelper.getInstance(getApplication()).showInterstitialAd(this)) {
                AdsHelper.getInstance(getApplication()).setLaunchAdShowing(true);
            }
        } else if (getPromotionMode() == 2) {
            finishWithAd();
        } else if (getPromotionMode() == 3) {
            if (AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this)) {
                finishWithAd();
            } else if (!isInterstitialReady()) {
                launchNextActivity();
                finish();
            } else {
                launchNextActivity();
                finish();
                if (supportsAds() && AdsHelper.getInstance(getApplication()).showInterstitialAd(this)) {
                    AdsHelper.getInstance(getApplication()).setLaunchAdShowing(true);
                }
            }
        } else {
            launchNextActivity();
            finish();
        }
    }

    public final void finishWithAd() {
        launchNextActivity();
        // The launch-ad flag depends on the app open ad being loaded, but showAppOpenAd is called
        // either way.
        if (AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this)) {
            AdsHelper.getInstance(getApplication()).setLaunchAdShowing(true);
        }
        AdsHelper.getInstance(getApplication()).showAppOpenAd(this);
        finish();
    }

    public boolean isExitBlocked() {
        // Hook for subclasses; returning true makes finishOrShowAd navigate without any ad.
        return false;
    }

    public final void tryShowAd() {
        // Nothing happens when ads are disabled or AdsHelper says ads may not be requested, and
        // adShown then stays false.
        if (!disableOpenAd && AdsHelper.getInstance(getApplication()).canRequestAds(this)) {
            AdsHelper.getInstance(getApplication()).initializeMobileAds();
            adShown = true;
            requestAdIfNeeded();
            preloadAds();
        }
    }

    public final void initContent() {
        // A true result from shouldShowTerms shows the terms layout; false goes straight to the
        // countdown.
        contentReady = TermsPrefs.shouldShowTerms(this);
        if (contentReady) {
            setContentView(getLayoutId());
            initView();
            // The slide-in animation plays only when the container is not yet visible.
            if (containerLayout.getVisibility() != View.VISIBLE) {
                containerLayout.setVisibility(View.VISIBLE);
                Animation float_up_animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
                containerLayout.startAnimation(float_up_animation);
            }
        } else {
            // With ads disabled no loading bar is shown, but the countdown still runs so the next
            // screen opens.
            if (!disableOpenAd) {
                showLoadingBar();
            }
            startCountdown(delayedOpen);
            timerEnabled = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int version = Build.VERSION.SDK_INT;
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Consent is required unless the application is an AbstractApplication whose launch mode
        // is non-zero.
        boolean requiresConsent = !(getApplication() instanceof AbstractApplication
                && ((AbstractApplication) getApplication()).getLaunchMode() != 0);
        if (getApplication() instanceof AdsConfig) {
            disableOpenAd = ((AdsConfig) getApplication()).isAdsDisabled();
            // Example: with ads disabled delayedOpen becomes 200, so delayedOpen - delayedShowAd
            // is 0, no tick can end early and onFinish opens the next screen after 200 ms.
            delayedOpen = disableOpenAd ? delayedShowAd : delayedOpen;
        }
        // Subclass hook; runs after the ad settings are read and before any content is chosen.
        onPrepare();

        // With consent required and ads disabled, the terms panel is skipped and only the short
        // countdown runs.
        if (requiresConsent) {
            if (!disableOpenAd) {
                initContent();
            } else {
                contentReady = true;
                startCountdown(delayedOpen);
                timerEnabled = true;
            }
        } else {
            initContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is dropped instead of paused, so onResume starts a fresh countdown of
        // delayedShowAd rather than finishing the old one.
        if (timerEnabled) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerEnabled) {
            if (countDownTimer == null) {
                // Example with delayedOpen 8000: the new timer starts at 200 ms, already below
                // 7800, so a ready ad ends it on the first tick; otherwise onFinish runs after 200
                // ms.
                startCountdown(delayedShowAd);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full-screen immersive flags are set again each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Ads start on the first focus change only when the terms panel is not shown; from the
        // terms panel they start after consent.
        if (!contentReady && !focusHandled) {
            tryShowAd();
            focusHandled = true;
        }
    }

    /**
     * Ticks every 50 ms. A tick may leave early only when an ad can be shown or none is coming,
     * and only after the first delayedShowAd: with 8000 and 200, once 7800 ms or less remain.
     */
    public final void startCountdown(long time) {
        countDownTimer = new CountDownTimer(time, 50) {
            // Set when a tick ends the countdown, so later ticks and onFinish do not navigate a
            // second time.
            public boolean finished = false;

            @Override
            public void onTick(long millisUntilFinished) {
                // Below 4000 ms remaining, a ready interstitial also counts in mode 3; earlier
                // only a loaded app open ad does.
                if (!finished
                        && (canShowAdOf(BaseLauncherActivity.this, millisUntilFinished < 4000) ||
                        isWaitingForAdOf(BaseLauncherActivity.this))) {
                    if (millisUntilFinished <= delayedOpen - delayedShowAd) {
                        cancel();
                        finished = true;
                        finishOrShowAdOf(BaseLauncherActivity.this);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (finished) {
                    return;
                }
                // The final check always counts a ready interstitial; if no ad is ready the next
                // screen opens without one.
                if (canShowAdOf(BaseLauncherActivity.this, true)) {
                    finishOrShowAdOf(BaseLauncherActivity.this);
                } else {
                    launchNextActivity();
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    public final boolean isInterstitialReady() {
        // Only modes 1 and 3 use an interstitial, so in mode 2 this is always false.
        return (getPromotionMode() == 1
                || getPromotionMode() == 3)
                && supportsAds()
                && AdsHelper.getInstance(getApplication()).isInterstitialLoaded();
    }

    /**
     * The flag matters only in mode 3; mode 0 always returns false, so ticks cannot end early
     * through this check.
     */
    public final boolean canShowAd(boolean shouldCheckInterstitialReady) {
        if (getPromotionMode() == 1) {
            return isInterstitialReady();
        } else if (getPromotionMode() == 2) {
            return AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this);
        } else if (getPromotionMode() == 3) {
            if (!shouldCheckInterstitialReady) {
                return AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this);
            } else {
                return isInterstitialReady() ||
                        AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this);
            }
        }

        return false;
    }

    public final boolean isWaitingForAd() {
        // True when no ad of the current mode is loading or loaded and ads were started; mode 0
        // returns false, so such a countdown always runs to onFinish.
        return (getPromotionMode() == 1 ?
                !AdsHelper.getInstance(getApplication()).isInterstitialLoading()
                        && !isInterstitialReady()
                : getPromotionMode() == 2 ?
                !AdsHelper.getInstance(getApplication()).isAppOpenAdLoading()
                        && !AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this)
                : getPromotionMode() == 3
                && !AdsHelper.getInstance(getApplication()).isInterstitialLoading()
                && !isInterstitialReady()
                && !AdsHelper.getInstance(getApplication()).isAppOpenAdLoading()
                && !AdsHelper.getInstance(getApplication()).isAppOpenAdLoaded(this)) && adShown;
    }

    /**
     * Static forwarders used by the anonymous consent callback and timer.
     */
    public static void triggerShowAd(BaseLauncherActivity activity) {
        activity.tryShowAd();
    }

    public static void startCountdownOf(BaseLauncherActivity activity, long time) {
        activity.startCountdown(time);
    }

    public static boolean setTimerEnabled(BaseLauncherActivity activity, boolean enabled) {
        activity.timerEnabled = enabled;
        // Returns the value it was given, not the field's earlier value.
        return enabled;
    }

    public static boolean canShowAdOf(BaseLauncherActivity activity, boolean shouldCheckInterstitialReady) {
        return activity.canShowAd(shouldCheckInterstitialReady);
    }

    public static boolean isWaitingForAdOf(BaseLauncherActivity activity) {
        return activity.isWaitingForAd();
    }

    public static void finishOrShowAdOf(BaseLauncherActivity activity) {
        activity.finishOrShowAd();
    }
}
