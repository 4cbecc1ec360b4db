/*
 * Stand-in for MOL's payment SDK (not MOL's code): answers unpaid (user cancelled, A10002) unless a
 * test's own call has set a result.
 *
 * The listener that MOLPayment answers once per payment call, on the main looper.
 */
package com.mol.payment;

import android.os.Bundle;

public interface PaymentListener {

    /**
     * @param method which call is answered: 1 = pinPay, 2 = walletPay, 4 = carrierBilling.
     * @param outputBundle "result" (e.g. A10000 paid, A10002 user cancelled), "resultInfo", and the
     *                     "referenceId" (and "amount", "currencyCode" when given) of the request.
     */
    void onBack(int method, Bundle outputBundle);
}
