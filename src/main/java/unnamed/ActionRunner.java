/*
 * Shows the consent form after a successful consent-info update, but only when that is wanted.
 * Every field is stored as Object or a base type, and onConsentInfoUpdateSuccess casts them back
 * to a MutableFlag, an AdsHelper and a ListenerWrapper, so the stored types must match those
 * casts. The form is loaded and shown only when the flag's value is false and SettingsUtils does
 * not report the helper's application as disabled. An AdsHelperCallback built from the helper and
 * the listener wrapper receives the result.
 */
package unnamed;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ActionRunner implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final int kind;
    public final Object state;
    public final Object owner;
    public final Activity activity;
    public final Object callback;

	public ActionRunner(final MutableFlag adsHelper, final AdsHelper adsManager, final Activity activity, final ListenerWrapper listenerWrapper) {
		this.kind = 1;
		this.state = adsHelper;
		this.owner = adsManager;
		this.activity = activity;
		this.callback = listenerWrapper;
	}

	@Override public void onConsentInfoUpdateSuccess() {
		final AdsHelper.Companion adsHelperConfig;
		final Activity act;
		switch (kind) {
			// The switch has no other cases, so every kind takes this branch; if the generic
			// constructor stored other types, these casts throw ClassCastException.
			default: {
				adsHelperConfig = AdsHelper.Companion;
				final MutableFlag adsBlockConfig = (MutableFlag) state;
				if(!adsBlockConfig.value) {
					final AdsHelper adsHelper = (AdsHelper) owner;
					if(!SettingsUtils.isDisabled(adsHelper.getApplication())) {
						act = activity;
						final ListenerWrapper listenerWrapper = (ListenerWrapper) callback;
						final AdsHelperCallback helperCallback = new AdsHelperCallback(adsHelper, listenerWrapper, 0);
						UserMessagingPlatform.loadAndShowConsentFormIfRequired(act, helperCallback);
					}
				}
				return;
			}
		}
	}

	/**
	 * The kind stored here has no effect on onConsentInfoUpdateSuccess, because every kind runs
	 * the same branch.
	 */
	public ActionRunner(final Object owner, final Object state, final Activity activity, final Object callback, final int kind) {
		this.kind = kind;
		this.owner = owner;
		this.state = state;
		this.activity = activity;
		this.callback = callback;
	}
}
