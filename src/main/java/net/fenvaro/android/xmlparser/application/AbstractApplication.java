package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import java.util.ArrayList;

import unnamed.AdKeyProvider;
import unnamed.AdsConfig;
import unnamed.RateParams;
import unnamed.SettingsUtils;

/** The application base of the maker's library. */
public abstract class AbstractApplication extends Application implements AdsConfig, AdKeyProvider {
    /** The activities that are no screen of the user's: opening one is no return to the app. */
    public ArrayList<Class<?>> getActivityClasses() {
        return new ArrayList<>();
    }

    /** The store package and the feedback mail that the rate dialog uses. */
    public abstract RateParams getRateParams();

    /** 0: the launch screen asks for consent before anything else. */
    public int getLaunchMode() {
        return 0;
    }

    /** Ads are off while the user is ad-free. */
    @Override
    public boolean isAdsDisabled() {
        return SettingsUtils.isAdFree(this);
    }

    /** The ad-unit key from the maker's native library; "" where the library is absent. */
    @Override
    public String getAdsKey(int keyType, int variant) {
        try {
            return get(keyType, variant);
        } catch (UnsatisfiedLinkError e) {
            return "";
        }
    }

    /** Looked up in the maker's native library, which this build does not hold. */
    public native String get(int keyType, int variant);
}
