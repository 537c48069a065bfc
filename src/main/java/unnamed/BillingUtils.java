package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/**
 * The Pro check: the user is premium once Google Play reports a purchased in-app product (the app
 * sells one, Pro). Until Play has answered, and wherever it can't be reached, the user is not.
 */
public final class BillingUtils {
    private static volatile boolean premium;
    private static BillingClient billingClient;

    private BillingUtils() {
    }

    /** The paid state as Play last reported it; the first call asks Play. */
    public static boolean isPremium(Context context) {
        connect(context.getApplicationContext());
        return premium;
    }

    private static synchronized void connect(Context context) {
        if (billingClient != null) {
            return;
        }
        BillingClient client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> update(result, purchases))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(), BillingUtils::update);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next check connects again.
                synchronized (BillingUtils.class) {
                    if (billingClient == client) {
                        billingClient = null;
                    }
                }
            }
        });
    }

    private static void update(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                premium = true;
            }
        }
    }
}
