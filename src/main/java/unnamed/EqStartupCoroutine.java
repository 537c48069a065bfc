/*
 * Performs EQActivity's startup work as a coroutine body that never suspends, so it returns Unit
 * directly. It applies the EQ state and toggle skin, then shows or hides the marquee and play
 * button according to visible. Unless the app is rated, it then runs setup that happens once per
 * process, guarded by static flags in SettingsUtils: preferences and region paths, an update
 * check, and consent and ads initialization. The interstitial load and the consent-listener attach
 * repeat on every unrated run.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.R;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.ump.ConsentRequestParameters;
import com.fenvaro.visualizerlib.eq.EqVisualizerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import net.fenvaro.android.xmlparser.update.UpdateManager;

// Runs once EQActivity is ready: applies the initial UI state, then the one-time rating, update and ads setup.
public final class EqStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EQActivity activity;
    /**
     * Chooses between the two UI states below and, when true, allows the final ad-dialog step.
     */
    public final boolean visible;

    public EqStartupCoroutine(EQActivity activity, boolean visible, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EqStartupCoroutine(activity, visible, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create binds a new coroutine to the same activity and flag, so each invocation runs on
        // its own instance.
        EqStartupCoroutine coroutine = (EqStartupCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result, before any UI is touched.
        ResultKt.throwOnFailure(result);
        EQActivity eQActivity = activity;
        EQActivity.applyEqEnabled(eQActivity);
        ThemeBuilder toggleStyle = ThemeBuilder.shared();
        toggleStyle.buttonOn = SkinResources.getDrawable(eQActivity, R.drawable.desktop_1and1_button01_on);
        toggleStyle.buttonOff = SkinResources.getDrawable(eQActivity, R.drawable.desktop_1and1_button01_off);
        // The shared builder is configured in place, so both drawables are assigned before build
        // is called.
        toggleStyle.build();
        boolean show = visible;
        if (show) {
            MarqueeUtils.refresh(eQActivity, eQActivity.marqueeView, true);
            ImageView imageView = eQActivity.playButton;
            if (imageView != null) {
                // 8 is View.GONE: when visible, the marquee runs and the play button is hidden,
                // and the else branch does the reverse with View.VISIBLE (0).
                imageView.setVisibility(8);
            }
        } else {
            ImageView playButton = eQActivity.playButton;
            if (playButton != null) {
                playButton.setVisibility(0);
            }
            MarqueeUtils.refresh(eQActivity, eQActivity.marqueeView, false);
        }
        eQActivity.updateRecordTip();
        // Everything up to the ad-dialog step runs only while the app is not yet rated.
        if (!SettingsUtils.isRated(eQActivity)) {
            // prefsInitialized is static, so this block runs once per process. It is set to true
            // even when the store check below fails, and in that case the country and directory
            // setup is skipped for the rest of the process.
            if (!SettingsUtils.prefsInitialized) {
                SettingsUtils.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(eQActivity);
                SettingsUtils.rateDialogState = 1;
                SharedPreferences sharedPreferences = SettingsUtils.sharedPreferences;
                // Adds one to the stored count each time this initialization runs, so the first
                // run turns 0 into 1.
                sharedPreferences.edit().putLong("rate_dialog_showed_count", sharedPreferences.getLong("rate_dialog_showed_count", 0L) + 1).apply();
                // Region paths, directories and counters are prepared only when a specific store
                // package is installed.
                if (PackageUtils.isAppInstalled(eQActivity, "com.android.vending")) {
                    ArrayList euCountries = new ArrayList(Arrays.asList(eQActivity.getResources().getStringArray(R.array.eu_country)));
                    String country = Locale.getDefault().getCountry();
                    // target_country entries are matched in lower case and eu_country entries in
                    // upper case. For example, a locale country FR listed only in eu_country
                    // becomes eu, and an unlisted country becomes empty.
                    if (new ArrayList(Arrays.asList(eQActivity.getResources().getStringArray(R.array.target_country))).contains(country.toLowerCase(Locale.ROOT))) {
                        country = country.toLowerCase(Locale.ROOT);
                    } else if (euCountries.contains(country.toUpperCase(Locale.ROOT))) {
                        country = "eu";
                    } else {
                        country = "";
                    }
                    SettingsUtils.countryCode = country;
                    // A non-empty code becomes a path segment: us gives countryCode /us and
                    // mediaListPath V3/us/MediaAppList.xml, while an empty code gives
                    // V3/MediaAppList.xml.
                    if (!TextUtils.isEmpty(country)) {
                        SettingsUtils.countryCode = "/" + SettingsUtils.countryCode;
                        SettingsUtils.mediaListPath = new StringBuilder("V3").append(SettingsUtils.countryCode).append("/MediaAppList.xml").toString();
                    } else {
                        SettingsUtils.countryCode = "";
                        SettingsUtils.mediaListPath = "V3/MediaAppList.xml";
                    }
                    SettingsUtils.iconDir = eQActivity.getFilesDir() + "/icon/";
                    SettingsUtils.flashImageDir = eQActivity.getFilesDir() + "/flashimg/";
                    File file = new File(SettingsUtils.iconDir);
                    // The icon and flash-image directories are created under the app files
                    // directory only when missing.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File flashImageFile = new File(SettingsUtils.flashImageDir);
                    if (!flashImageFile.exists()) {
                        flashImageFile.mkdirs();
                    }
                    // These counters are cached in static fields and default to 0 when their keys
                    // were never stored.
                    SettingsUtils.startDialogTimes = SettingsUtils.sharedPreferences.getInt("start_dialog_times", 0);
                    SettingsUtils.playIconIndex = SettingsUtils.sharedPreferences.getInt("PLAY_ICON_INDEX", 0);
                    SettingsUtils.exitDialogCount = SettingsUtils.sharedPreferences.getInt("exit_dialog_showed_count", 0);
                }
                SettingsUtils.prefsInitialized = true;
            }
            // Setting updateChecked first limits the update check, the delayed runnable and
            // media-source init to one run per process.
            if (!SettingsUtils.updateChecked) {
                SettingsUtils.updateChecked = true;
                SettingsUtils.updateManager = new UpdateManager();
                SettingsUtils.updateManager.checkForUpdate(eQActivity);
                // Posts an ActivityRunnable to the main thread 300 ms later, after the update
                // check has started.
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(eQActivity, 1), 300L);
                SettingsUtils.initMediaSources(eQActivity.getApplication(), eQActivity.getFilesDir().getPath(), eQActivity);
            }
            ObjectWrapper objectWrapper = new ObjectWrapper(12, eQActivity);
            // adsInitialized makes the consent and SDK setup below run once per process.
            if (!SettingsUtils.adsInitialized) {
                SettingsUtils.adsInitialized = true;
                Application application = eQActivity.getApplication();
                AdsHelper helper = AdsHelper.getInstance(application);
                ListenerWrapper listenerWrapper = new ListenerWrapper(eQActivity, 12, objectWrapper);
                MutableFlag mutableFlag = new MutableFlag(0);
                Application helperApplication = helper.getApplication();
                // The flag passed to ActionRunner is cleared when the helper's application
                // implements AdsConfig.
                if (helperApplication instanceof AdsConfig) {
                    mutableFlag.value = false;
                }
                // consentRequested keeps the consent info update to a single request; success goes
                // to ActionRunner and failure to OnFailure, and both share listenerWrapper.
                if (!helper.consentRequested) {
                    helper.consentRequested = true;
                    ConsentRequestParameters consentConfig = SettingsUtils.buildConsentConfig(helperApplication);
                    ActionRunner actionRunner = new ActionRunner(mutableFlag, helper, eQActivity, listenerWrapper);
                    OnFailure onFailure = new OnFailure(0, listenerWrapper);
                    helper.getConsentManager().requestConsentInfoUpdate(eQActivity, consentConfig, actionRunner, onFailure);
                }
                // getAndSet on adsInitStarted lets only the first caller that finds ads
                // requestable initialize the SDK and notify the listener.
                if (helper.canRequestAds(eQActivity) && !helper.adsInitStarted.getAndSet(true)) {
                    helper.initializeMobileAds();
                    listenerWrapper.notifyLoaded();
                }
            }
            // A failed interstitial load is printed and does not stop the rest of the coroutine.
            if (!AdsHelper.getInstance(eQActivity.getApplication()).isInterstitialLoaded()) {
                try {
                    AdsHelper.getInstance(eQActivity.getApplication()).loadInterstitialAd(eQActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AdsHelper.getInstance(eQActivity.getApplication()).consentListener.attach(eQActivity, new ConsentCallback(0, new ActivityAction(1, eQActivity)));
        }
        // Runs whether or not the app is rated: the adVisible flag is cleared before the
        // visualizer dialog is applied, and the dialog is applied only when a manager exists.
        if (show && eQActivity.adVisible) {
            eQActivity.adVisible = false;
            EqVisualizerManager eqVisualizerManager = eQActivity.visualizerManager;
            if (eqVisualizerManager != null) {
                eqVisualizerManager.applyDialog();
            }
        }
        return Unit.INSTANCE;
    }
}
