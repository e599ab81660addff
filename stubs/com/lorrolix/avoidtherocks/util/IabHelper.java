/* Stand-in for the Play in-app billing helper (IabHelper): there is no store here, so every purchase flow answers unpaid
   (billing unavailable, no purchase) unless a test's own call has set the next answer. */
package com.lorrolix.avoidtherocks.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static int nextResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: the response to the next purchase flow; OK buys the asked sku. */
    public static void setNextResponse(int response) {
        nextResponse = response;
    }

    /**
     * This calls back at once and checks no setup; the real helper throws IllegalStateException
     * before startSetup completes and answers later through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        int response = nextResponse;
        nextResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        Log.i("IabHelper", "launchPurchaseFlow " + sku + ": response " + response);
        listener.onIabPurchaseFinished(new IabResult(response), response == BILLING_RESPONSE_RESULT_OK ? new Purchase(sku) : null);
    }
}
