/*
 * Adds one lifecycle observer per bind call that waits for the owner's destroy event, then looks
 * up the application-wide ads helper and asks it to release whatever banner the given container
 * holds.
 */
package net.fenvaro.android.xmlparser.utils;

import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.promotion.ads.helper.AdsHelper;

/** Ties a banner container to its screen: when the screen is destroyed, its banner is released. */
public final class BannerLifecycle {
    private BannerLifecycle() {
    }

    public static void bind(Lifecycle lifecycle, final ViewGroup container) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // The helper is found at destroy time through the container's application context,
                // so the observer keeps only the container; binding the same container twice calls
                // releaseBanner twice.
                AdsHelper.getInstance((Application) container.getContext().getApplicationContext()).releaseBanner(container);
            }
        });
    }
}
