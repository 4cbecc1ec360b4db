/*
 * Stand-in for MOL's payment SDK (not MOL's code): answers unpaid (user cancelled, A10002) unless a
 * test's own call has set a result.
 *
 * Only the members that the SDK's MOL commands call. No payment screen is shown and nothing is sent
 * anywhere: each payment call answers its PaymentListener once, later, on the main looper, with a
 * Bundle holding "result", "resultInfo" and the "referenceId" (and "amount", "currencyCode" when
 * given) of the request. A result set with setNextResult is used by the next payment call only.
 */
package com.mol.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MOLPayment {

    private static final String TAG = "MOLPayment(stand-in)";

    /** What onBack's first argument says for each call. */
    private static final int METHOD_PIN = 1;
    private static final int METHOD_WALLET = 2;
    private static final int METHOD_CARRIER_BILLING = 4;

    private static final String RESULT_USER_CANCELLED = "A10002";
    private static final String RESULT_INFO_USER_CANCELLED = "User cancelled";

    private static volatile boolean testMode;

    /** The answer of the next payment call, set by a test; null means unpaid (user cancelled). */
    private static String nextResult;
    private static String nextResultInfo;

    private final String applicationCode;

    public MOLPayment(Context context, String secretKey, String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public static void setTestMode(boolean isTestMode) {
        testMode = isTestMode;
    }

    /**
     * For tests: the next payment call (only that one) answers with this result code (e.g. "A10000",
     * paid) and description. Afterwards calls answer unpaid again. A null result clears it.
     */
    public static synchronized void setNextResult(String result, String resultInfo) {
        nextResult = result;
        nextResultInfo = result == null ? null : resultInfo;
    }

    /** Pays with a MOL PIN; answers onBack(1, ...). */
    public void pinPay(Context context, Bundle inputBundle, PaymentListener listener) {
        answer(METHOD_PIN, inputBundle, listener);
    }

    /** Pays from a MOL wallet; answers onBack(2, ...). */
    public void walletPay(Context context, Bundle inputBundle, PaymentListener listener) {
        answer(METHOD_WALLET, inputBundle, listener);
    }

    /** Pays through the carrier (Easy2Pay); answers onBack(4, ...). */
    public void carrierBilling(Context context, Bundle inputBundle, PaymentListener listener) {
        answer(METHOD_CARRIER_BILLING, inputBundle, listener);
    }

    private static synchronized String[] takeNextResult() {
        String[] taken;
        if (nextResult == null) {
            taken = new String[] {RESULT_USER_CANCELLED, RESULT_INFO_USER_CANCELLED};
        } else {
            taken = new String[] {nextResult, nextResultInfo == null ? "" : nextResultInfo};
        }
        nextResult = null;
        nextResultInfo = null;
        return taken;
    }

    private void answer(final int method, Bundle inputBundle, final PaymentListener listener) {
        String[] result = takeNextResult();

        final Bundle outputBundle = new Bundle();
        outputBundle.putString("result", result[0]);
        outputBundle.putString("resultInfo", result[1]);
        if (inputBundle != null) {
            outputBundle.putString("referenceId", inputBundle.getString("referenceId"));
            if (inputBundle.containsKey("amount")) {
                outputBundle.putLong("amount", inputBundle.getLong("amount"));
            }
            if (inputBundle.containsKey("currencyCode")) {
                outputBundle.putString("currencyCode", inputBundle.getString("currencyCode"));
            }
        }
        Log.i(TAG, "method " + method + (testMode ? " (test mode)" : "") + ", application " + applicationCode
                + ", amount " + outputBundle.get("amount") + " " + outputBundle.get("currencyCode") + " answers " + result[0]);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBack(method, outputBundle);
            }
        });
    }
}
