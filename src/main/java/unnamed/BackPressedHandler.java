/*
 * Handles back presses for several screens from one callback: the mode chosen at construction
 * picks which activity type the stored target is cast to and what back does there. Modes 0, 2, 3
 * and 4 have their own branches, and every other mode falls to the default theme-screen branch.
 * Because the callback is enabled, it replaces the default back behaviour, so a branch that
 * returns without finishing leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.activity.OnBackPressedCallback;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.GuideActivity;
import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.Settings2Activity;
import com.fenvaro.equalizer10.theme.ThemeSelectActivity;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final int mode;
    /**
     * Stored as Object and cast in each branch, so it must be an instance of the type its mode
     * expects or the cast throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 0:
                Activity eqActivity = (EQActivity) this.target;
                try {
                    // Skips handling once the activity is finishing or destroyed; any exception is
                    // printed and swallowed, so this branch never throws out of the back press.
                    if (!eqActivity.isFinishing() && !eqActivity.isDestroyed()) {
                        SettingsUtils.handleBack(eqActivity);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                GuideActivity guideActivity = (GuideActivity) this.target;
                // Only the last guide page (index 3) finishes the guide; on earlier pages the
                // press is consumed and nothing happens.
                if (guideActivity.pageIndex == 3) {
                    guideActivity.finishGuide();
                    return;
                }
                return;
            case 3:
                MarqueeSettings3Activity marqueeSettings3Activity = (MarqueeSettings3Activity) this.target;
                // Run after the dialog choice, or straight away when no dialog is needed.
                IndexedAction action = new IndexedAction(19, this);
                WeakReference<Context> weakReference = new WeakReference<>(marqueeSettings3Activity);
                if (MarqueePrefs.isMarqueeEnabled(weakReference.get()) && !MarqueePrefs.isFloatingEnabled(weakReference.get())) {
                    Context context = weakReference.get();
                    WeakReference<Context> weakReference2 = new WeakReference<>(context);
                    // The tip dialog appears at most once: only while the stored count is below 1
                    // is it incremented and the dialog shown. For example, a count of 0 is stored
                    // as 1 and the dialog opens, while the next press reads 1 and calls proceed
                    // directly.
                    if (weakReference2.get().getSharedPreferences("setting_preference", Context.MODE_PRIVATE).getInt("marquee_show_back_dialog_count", 0) < 1) {
                        MarqueePrefs.setBackDialogCount(weakReference.get(), weakReference2.get().getSharedPreferences("setting_preference", Context.MODE_PRIVATE).getInt("marquee_show_back_dialog_count", 0) + 1);
                        Context context2 = weakReference.get();
                        Intrinsics.checkNotNullParameter(context2, "context");
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context2, R.style.Theme_Material3_DayNight));
                        builder.setTitle(R.string.marquee_tip);
                        builder.setMessage(R.string.marquee_allowed_marquee_appear);
                        builder.setPositiveButton(R.string.marquee_ok, new AllowMarqueeClickListener(weakReference, action, marqueeSettings3Activity));
                        IndexedClickListener cancelListener = new IndexedClickListener(2, action);
                        builder.setNegativeButton(R.string.marquee_cancel, cancelListener);
                        // Not cancelable, so the user must pick OK or Cancel, and both buttons
                        // hold the action.
                        builder.setCancelable(false);
                        builder.show();
                        return;
                    }
                }
                action.proceed();
                return;
            case 4:
                Activity settings2Activity = (Settings2Activity) this.target;
                // An ad is attempted only for a live, non-ad-free activity; the finish below runs
                // whether or not an ad is shown.
                if (!settings2Activity.isFinishing() && !settings2Activity.isDestroyed() && !SettingsUtils.isAdFree(settings2Activity)) {
                    AdsHelper.Companion adsHelperConfig = AdsHelper.Companion;
                    Application application = settings2Activity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                    AdsHelper.getInstance(application).showInterstitialAd(settings2Activity);
                }
                if (!settings2Activity.isFinishing()) {
                    settings2Activity.finish();
                    return;
                }
                return;
            default:
                ThemeSelectActivity themeSelectActivity = (ThemeSelectActivity) this.target;
                // The interstitial is skipped on first install or when isFromKey is set;
                // finishWithFade runs in every case.
                if (!themeSelectActivity.isFirstInstall && !themeSelectActivity.isFromKey) {
                    themeSelectActivity.showInterstitialAd();
                }
                themeSelectActivity.finishWithFade();
                return;
        }
    }

    public BackPressedHandler(BaseActivity activity, int mode) {
        // Passing true creates the callback enabled, so it intercepts back as soon as it is added
        // to a dispatcher.
        super(true);
        this.mode = mode;
        this.target = activity;
    }
}
