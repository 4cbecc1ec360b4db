package com.paypal.android.sdk.payments;

/** What PayPal's PaymentActivity hands back for an approved sale (its constructor is package-private). */
public final class PaymentConfirmations {

    private PaymentConfirmations() {
    }

    public static PaymentConfirmation approved(PayPalPayment payment, String paymentId) {
        return new PaymentConfirmation(PayPalConfiguration.ENVIRONMENT_SANDBOX, payment,
                new ProofOfPayment("approved", paymentId, "2018-02-09T16:05:00Z", "sale", "TX-9"));
    }
}
