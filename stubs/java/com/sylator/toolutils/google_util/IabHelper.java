/*
 * Stand-in for the Google Play in-app billing helper (not Google's code): setup succeeds, the
 * inventory is empty, consuming succeeds, and the purchase flow answers unpaid (a failure result,
 * "user cancelled", purchase null) unless a test's own call has set a purchase with setNextPurchase.
 *
 * Only the members that GoolePlayActivity calls. Nothing talks to Google Play and no activity is
 * started: every listener is answered once, later, on the main looper. A disposed helper answers
 * nothing more.
 */
package com.sylator.toolutils.google_util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    static final int RESPONSE_OK = 0;
    static final int RESPONSE_USER_CANCELLED = -1005;

    private static final String TAG = "IabHelper(stand-in)";

    /** The next purchase flow's purchase, set by a test; null means unpaid. */
    private static String nextSku;
    private static String nextToken;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean debugLogging;
    private boolean disposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests: the next purchase flow (only that one) succeeds with a purchase of this sku and
     * token. Afterwards the flow answers unpaid again. setNextPurchase(null, null) clears it.
     */
    public static synchronized void setNextPurchase(String sku, String token) {
        nextSku = sku;
        nextToken = token;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("startSetup");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(RESPONSE_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        logDebug("queryInventoryAsync");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refresh successful."),
                        new Inventory());
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        logDebug("consumeAsync " + purchase);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, consumed(purchase));
            }
        });
    }

    public void consumeAsync(List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
        logDebug("consumeAsync " + purchases);
        final List<Purchase> consumedPurchases = new ArrayList<Purchase>(purchases);
        final List<IabResult> results = new ArrayList<IabResult>();
        for (Purchase purchase : consumedPurchases) {
            results.add(consumed(purchase));
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeMultiFinished(consumedPurchases, results);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String developerPayload) {
        logDebug("launchPurchaseFlow sku " + sku + ", request code " + requestCode);
        final IabResult result;
        final Purchase purchase;
        synchronized (IabHelper.class) {
            if (nextSku == null) {
                result = new IabResult(RESPONSE_USER_CANCELLED, "User cancelled.");
                purchase = null;
            } else {
                purchase = new Purchase(nextSku, nextToken, developerPayload);
                result = new IabResult(RESPONSE_OK, "Success");
            }
            nextSku = null;
            nextToken = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    /** No activity is started by the stand-in, so no activity result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void dispose() {
        logDebug("dispose");
        disposed = true;
    }

    private IabResult consumed(Purchase purchase) {
        return new IabResult(RESPONSE_OK, "Successful consume of sku " + (purchase == null ? null : purchase.getSku()));
    }

    private void post(final Runnable answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) {
                    logDebug("disposed: answer dropped");
                    return;
                }
                answer.run();
            }
        });
    }

    private void logDebug(String msg) {
        if (debugLogging) {
            Log.d(TAG, msg);
        }
    }
}
