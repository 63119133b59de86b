/*
 * Billing stand-in: replaces the Google Play in-app billing helper, which no registry serves here.
 * It never reaches Google Play and always answers unpaid, so no Google coins are ever credited.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

public class IabHelper {

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean paid, String purchaseData, String signature);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(false, null, null);
    }

    /**
     * @return whether the result belonged to a purchase flow; the stand-in starts none
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
