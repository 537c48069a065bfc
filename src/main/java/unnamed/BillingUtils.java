package unnamed;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Play Billing for the one-time Pro purchase. Only a purchase that Play reports as purchased makes
 * the app Pro; where Play Billing is unavailable the purchase ends unpaid.
 */
public final class BillingUtils {
    /** Play Console id of the one-time Pro product. */
    public static final String PRO_PRODUCT_ID = "equalizer_pro";

    public static boolean isPremium(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_premium", false);
    }

    public static void purchase(Activity activity) {
        Context app = activity.getApplicationContext();
        BillingClient[] client = new BillingClient[1];
        client[0] = BillingClient.newBuilder(app)
                .setListener((result, purchases) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                        return;
                    }
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                && purchase.getProducts().contains(PRO_PRODUCT_ID)) {
                            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_premium", true).apply();
                            if (!purchase.isAcknowledged()) {
                                client[0].acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken()).build(), ack -> { });
                            }
                        }
                    }
                })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        client[0].startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    client[0].endConnection();
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PRO_PRODUCT_ID)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                        .build();
                client[0].queryProductDetailsAsync(params, (detailsResult, details) -> {
                    List<ProductDetails> list = details.getProductDetailsList();
                    if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                        return;
                    }
                    BillingFlowParams flow = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).build()))
                            .build();
                    activity.runOnUiThread(() -> client[0].launchBillingFlow(activity, flow));
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
