/*
 * Shows an already-loaded mediation ad. The type code chooses which adapter field holds the ad and
 * which target may supply an Activity. Each branch casts the stored adapter and target to concrete
 * types and passes them and the context to kq1.g with a label. It then uses the passed context if
 * it is an Activity, otherwise asks the target's d or e field for one through f(), and keeps the
 * original context when that gives null. Finally it calls showAd on the stored ad, or calls kq1.K
 * with the field name and throws null when that field is null.
 */
package unnamed;

import ads_mobile_sdk.fy1;
import ads_mobile_sdk.hl;
import ads_mobile_sdk.lb3;
import ads_mobile_sdk.o93;
import ads_mobile_sdk.qr1;
import ads_mobile_sdk.va3;
import ads_mobile_sdk.wq1;
import ads_mobile_sdk.ye1;
import ads_mobile_sdk.zl;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

public final class AdShowAction implements ew4 {
   /**
    * Selects the branch: 0 is app-open, 1 rewarded and 4 interstitial on fy1; 2 is interstitial, 3
    * rewarded and any other value app-open on lb3.
    */
   public final int type;
   /**
    * Cast to fy1 or lb3 according to type, so the adapter passed in must match the type or showAd
    * fails with a ClassCastException.
    */
   public final ye1 adapter;
   /**
    * Cast to hl, o93, qr1, va3, wq1 or zl according to type; only the f() result of its d or e
    * field is read, to find an Activity.
    */
   public final xq4 target;

   public AdShowAction(ye1 adapter, xq4 target, int type) {
      this.type = type;
      this.adapter = adapter;
      this.target = target;
   }

   @Override
   public final void showAd(Context context) {
      switch (this.type) {
         case 0: {
            fy1 adapter = (fy1)this.adapter;
            kq1.g(adapter, "$adapter");
            hl target = (hl)this.target;
            kq1.g(target, "");
            kq1.g(context, "showContext");

            Activity activity;
            // An Activity passed in is used as it is; only a non-Activity context makes the method
            // ask the target.
            if (context instanceof Activity) {
               activity = (Activity)context;
            } else {
               activity = null;
            }

            Activity showActivity = activity;
            if (activity == null) {
               showActivity = target.d.f();
            }

            // When neither the caller nor the target yields an Activity, the original context is
            // handed to showAd unchanged.
            if (showActivity != null) {
               context = showActivity;
            }

            // On fy1 the app-open ad is in field f, the rewarded ad in e (case 1) and the
            // interstitial ad in d (case 4).
            MediationAppOpenAd ad = adapter.f;
            if (ad != null) {
               ad.showAd(context);
               return;
            }

            // kq1.K receives the missing field's name, and the throw null after it raises
            // NullPointerException if K returns, so a null ad never leads to a silent return.
            kq1.K("appOpenAd");
            throw null;
         }
         case 1: {
            fy1 adapter = (fy1)this.adapter;
            kq1.g(adapter, "$adapter");
            o93 target = (o93)this.target;
            kq1.g(target, "");
            kq1.g(context, "showContext");

            Activity activity;
            if (context instanceof Activity) {
               activity = (Activity)context;
            } else {
               activity = null;
            }

            Activity showActivity = activity;
            if (activity == null) {
               showActivity = target.e.f();
            }

            if (showActivity != null) {
               context = showActivity;
            }

            MediationRewardedAd ad = adapter.e;
            if (ad != null) {
               ad.showAd(context);
               return;
            }

            kq1.K("rewardedAd");
            throw null;
         }
         case 2: {
            lb3 adapter = (lb3)this.adapter;
            qr1 target = (qr1)this.target;
            kq1.g(adapter, "$adapter");
            kq1.g(target, "");
            kq1.g(context, "showContext");

            Activity activity;
            if (context instanceof Activity) {
               activity = (Activity)context;
            } else {
               activity = null;
            }

            Activity showActivity = activity;
            if (activity == null) {
               showActivity = target.d.f();
            }

            if (showActivity != null) {
               context = showActivity;
            }

            // The lb3 branches read and show the ad while holding the adapter's monitor, which
            // orders this read with other code locking the same adapter; the early return releases
            // the lock.
            synchronized(adapter) {
               MediationInterstitialAd ad = adapter.e;
               if (ad != null) {
                  ad.showAd(context);
                  return;
               }

               kq1.K("interstitialAd");
               throw null;
            }
         }
         case 3: {
            lb3 adapter = (lb3)this.adapter;
            va3 target = (va3)this.target;
            kq1.g(adapter, "$adapter");
            kq1.g(target, "");
            kq1.g(context, "showContext");

            Activity activity;
            if (context instanceof Activity) {
               activity = (Activity)context;
            } else {
               activity = null;
            }

            Activity showActivity = activity;
            if (activity == null) {
               showActivity = target.e.f();
            }

            if (showActivity != null) {
               context = showActivity;
            }

            synchronized(adapter) {
               // On lb3 the rewarded ad is in field f, the interstitial ad in e (case 2) and the
               // app-open ad in g (default).
               MediationRewardedAd ad = adapter.f;
               if (ad != null) {
                  ad.showAd(context);
                  return;
               }

               kq1.K("rewardedAd");
               throw null;
            }
         }
         case 4: {
            fy1 adapter = (fy1)this.adapter;
            kq1.g(adapter, "$adapter");
            wq1 target = (wq1)this.target;
            kq1.g(target, "");
            kq1.g(context, "showContext");

            Activity activity;
            if (context instanceof Activity) {
               activity = (Activity)context;
            } else {
               activity = null;
            }

            Activity showActivity = activity;
            if (activity == null) {
               showActivity = target.d.f();
            }

            if (showActivity != null) {
               context = showActivity;
            }

            MediationInterstitialAd ad = adapter.d;
            if (ad != null) {
               ad.showAd(context);
               return;
            }

            kq1.K("interstitialAd");
            throw null;
         }
         // Every type outside 0 to 4 ends up here, so an unknown code is treated as an app-open
         // show on an lb3 adapter.
         default: {
            lb3 adapter = (lb3)this.adapter;
            zl target = (zl)this.target;
            kq1.g(adapter, "$adapter");
            kq1.g(target, "");
            kq1.g(context, "showContext");

            Activity activity;
            if (context instanceof Activity) {
               activity = (Activity)context;
            } else {
               activity = null;
            }

            Activity showActivity = activity;
            if (activity == null) {
               showActivity = target.d.f();
            }

            if (showActivity != null) {
               context = showActivity;
            }

            synchronized(adapter) {
               MediationAppOpenAd ad = adapter.g;
               if (ad != null) {
                  ad.showAd(context);
                  return;
               }

               kq1.K("appOpenAd");
               throw null;
            }
         }
      }
   }
}
