package unnamed;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.ump.UserMessagingPlatform;

/**
 * ActionRunner's kind 0, the consent step of the ads helper's update chain (its callback is a
 * DelegatingAdapter role whose update classes are library internals); nothing makes a kind-0
 * runner. Kept out of the build: see README.
 */
public final class ActionRunnerFragments {
    public final int kind;
    public final Object state;
    public final Object owner;
    public final Activity activity;
    public final Object callback;

    public ActionRunnerFragments(final Object owner, final Object state, final Activity activity, final Object callback, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.activity = activity;
        this.callback = callback;
    }

	public void onConsentInfoUpdateSuccess() {
		final Activity act;
		switch (kind) {
			case 0: {
				final AdsHelper adsHelper = (AdsHelper) owner;
				act = activity;
				final DelegatingAdapter delegatingAdapter = (DelegatingAdapter) callback;

				adsHelper.started = true;
				final gd3 adsBlockConfig = (gd3) state;
				if(!adsBlockConfig.a && !SettingsUtils.isDisabled(adsHelper.getApplication())) {
					final AdsHelperCallback helperCallback = new AdsHelperCallback(adsHelper, delegatingAdapter, 1);
					UserMessagingPlatform.loadAndShowConsentFormIfRequired(act, helperCallback);
				} else {
					adsHelper.complete();
					delegatingAdapter.finishUpdate();
				}
				return;
			}
		}
	}
}
