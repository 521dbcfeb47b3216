// Stand-in for Play Billing's BillingClient: answers as for an unpaid user (nothing owned, every flow cancelled); callbacks run at once on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    /** Owned purchases; empty unless a test adds one. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, while Play Billing needs it to reach the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even without enablePendingPurchases or a listener, where Play Billing's build
         * throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always reports OK here; Play Billing can report a failed setup.
        listener.onBillingSetupFinished(new BillingResult(OK));
    }

    /** Lists the owned in-app ("inapp") purchases; other product types own nothing. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> result = new ArrayList<>();
        if ("inapp".equals(params.productType)) {
            result.addAll(ownedPurchases);
        }
        listener.onQueryPurchasesResponse(new BillingResult(OK), result);
    }

    /** Gives one ProductDetails, carrying its id, for each queried product. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        // Any product id gets details here, even an id that Play Billing would leave out of its
        // result.
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        listener.onProductDetailsResponse(new BillingResult(OK), details);
    }

    /** No payment sheet exists here: the flow is reported cancelled (code 1, no purchases). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = new BillingResult(USER_CANCELED);
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(cancelled, null);
        }
        return cancelled;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.setAcknowledged();
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(OK));
    }

    /** Test hook (the app never calls it): makes productId owned as a PURCHASED, unacknowledged in-app purchase. */
    public static Purchase addOwnedPurchaseForTest(String productId) {
        Purchase purchase = new Purchase(productId, Purchase.PurchaseState.PURCHASED,
                "test-token-" + (ownedPurchases.size() + 1) + "-" + productId);
        ownedPurchases.add(purchase);
        return purchase;
    }

    /** Test hook (the app never calls it): nothing is owned again. */
    public static void clearOwnedPurchasesForTest() {
        ownedPurchases.clear();
    }
}
