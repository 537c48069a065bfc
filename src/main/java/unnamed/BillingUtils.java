/*
 * Tracks whether Google Play reports a purchased in-app product, and starts the Pro purchase flow.
 * isPremium lazily opens one shared BillingClient through connect. Once that client's setup
 * succeeds it queries in-app purchases, and update, which is also the client's purchase listener,
 * raises the premium flag. The answer arrives asynchronously, so early isPremium calls return
 * false until Play has replied. purchase uses a separate client of its own: it looks up the Pro
 * product, launches the flow on the UI thread, passes results through update and acknowledges new
 * purchases.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * The Pro check: the user is premium once Google Play reports a purchased in-app product (the app
 * sells one, Pro). Until Play has answered, and wherever it can't be reached, the user is not.
 */
public final class BillingUtils {
    /** Play Console id of the one-time Pro product. */
    public static final String PRO_PRODUCT_ID = "equalizer_pro";

    /**
     * Written from Play's callback threads and read by isPremium, hence volatile; the shown code
     * only ever sets it from false to true.
     */
    private static volatile boolean premium;
    /**
     * The shared client, guarded by the class lock. It is null before the first connect and after
     * a disconnect, and either way the next isPremium call builds a new one.
     */
    private static BillingClient billingClient;

    private BillingUtils() {
    }

    /** The paid state as Play last reported it; the first call asks Play. */
    public static boolean isPremium(Context context) {
        // The application context keeps the static client from holding on to the caller's
        // activity.
        connect(context.getApplicationContext());
        return premium;
    }

    /**
     * Synchronized so that two concurrent first calls build a single client. Later calls return at
     * once while a client is stored, even one that is still connecting.
     */
    private static synchronized void connect(Context context) {
        if (billingClient != null) {
            return;
        }
        BillingClient client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> update(result, purchases))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // Stored before startConnection, so calls made while the connection is pending don't start
        // a second client.
        billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On a failed setup the client stays stored and premium is left unchanged.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // The answer reaches update on a billing callback, after the isPremium call that
                // triggered it has already returned.
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(), BillingUtils::update);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next check connects again.
                synchronized (BillingUtils.class) {
                    // Clears the field only if no newer client has replaced this one, so a late
                    // disconnect from an old client can't drop the current one.
                    if (billingClient == client) {
                        billingClient = null;
                    }
                }
            }
        });
    }

    /**
     * Any purchase in PURCHASED state sets premium. Pending or other states, an error code or a
     * null list leave the flag as it is, so a later answer never turns premium off.
     */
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

    /**
     * The Pro prompt's Buy: Play shows its purchase flow for the Pro product, and a purchase it
     * reports is acknowledged and makes the user premium. Where Play can't be reached nothing is
     * bought.
     */
    public static void purchase(Activity activity) {
        // The one-slot array lets the lambdas, which are built before the client exists, reach the
        // client to acknowledge purchases and to end the connection.
        BillingClient[] client = new BillingClient[1];
        client[0] = BillingClient.newBuilder(activity.getApplicationContext())
                .setListener((result, purchases) -> {
                    // The shared premium flag is updated first; then each new purchase is
                    // acknowledged through this flow's own client, and the acknowledge result is
                    // ignored.
                    update(result, purchases);
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                        return;
                    }
                    for (Purchase purchase : purchases) {
                        // Purchases that are pending or already acknowledged are skipped, so a
                        // repeated report doesn't acknowledge twice.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                            client[0].acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken()).build(), ack -> { });
                        }
                    }
                })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        client[0].startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // When setup fails, this client is closed and no flow is shown.
                    client[0].endConnection();
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PRO_PRODUCT_ID)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                        .build();
                // Asks for the single Pro in-app product; the flow uses the first details
                // returned.
                client[0].queryProductDetailsAsync(params, (detailsResult, details) -> {
                    List<ProductDetails> list = details.getProductDetailsList();
                    // An error code or an unknown product id ends here, and no flow is shown.
                    if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                        return;
                    }
                    BillingFlowParams flow = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).build()))
                            .build();
                    // Posted to the activity's UI thread, because this callback doesn't come
                    // through the activity.
                    activity.runOnUiThread(() -> client[0].launchBillingFlow(activity, flow));
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
