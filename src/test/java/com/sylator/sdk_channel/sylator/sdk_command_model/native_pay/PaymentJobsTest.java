/*
 * Exercises the native payment commands under Robolectric, each sent by a game activity for a
 * buyer that setup registers and leaves signed in. Channels that start an activity (recharge
 * centre, Google Play, PayPal) are sent through open(), which builds the started activity from its
 * intent. The MOL channels answer straight through request. Outcomes are steered by static setters
 * on IabHelper and MOLPayment and by edits to the app's meta-data. Each test puts these back in a
 * finally block so later tests see the usual values. A paid order is checked against the payment
 * report the PlatformServer accepted.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import static com.sylator.SdkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mol.payment.MOLPayment;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmations;
import com.sylator.R;
import com.sylator.SdkTestSupport.Recorder;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.sdk_command_model.googlePay.GoolePlayActivity;
import com.sylator.sdk_channel.sylator.sdk_command_model.googlePay.SylatorGooglePayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.SylatorMolEasy2PayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.SylatorMolPinRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.SylatorMolWalletRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.PaypalActivity;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.SylatorPaypalRequestBean;
import com.sylator.stubs.PlatformServer;
import com.sylator.toolutils.google_util.IabHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The five payment channels and the recharge centre, each as a logged-in game sends them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Toast text the recharge centre shows when a channel's payment ends unpaid.
     */
    private static final String CANCELLED = "The user cancelled";

    @Before
    public void start() throws Exception {
        startSdk();
        // A signed-in user is needed, because each bean is sent as a logged-in game sends it.
        registerNewAccount(uniqueName("buyer"), "pw1");
    }

    private static Activity game() {
        // A new set-up activity acts as the calling game, so each command starts from its own
        // activity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Sends the bean as the game does and builds the activity the command then starts. */
    private static <A extends Activity> A open(Class<A> type, Object bean, Recorder<?> recorder) {
        Activity game = game();
        while (shadowOf(game).getNextStartedActivity() != null || shadowOf(game).getNextStartedActivityForResult() != null) {
            // Robolectric keeps these lists for the whole application: drop what earlier steps started
        }
        SylatorSDK.getInstance.requestCommand(game, bean, recorder);
        // The command starts its activity asynchronously, so the test waits until one is queued
        // before taking it.
        awaitOnMainLooper(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Built from the started intent so the activity receives the command's extras.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static RechargeActivity openRecharge() {
        // The buyer, goods name and price given here are what the recharge centre shows; the order
        // id is unique so its report can be found.
        return open(RechargeActivity.class, new SylatorNativePayRequestBean("buyer1", "gems100", "100 gems", "4.99", uniqueName("P"), "s1", "x=1"), new Recorder<>());
    }

    /** The payment report the server accepted for this partner order. */
    private static Map<String, String> reportOf(String partnerOrderID) {
        // A one-element array lets the lambda hand out the match. The loop repeats until the
        // server has the report, and the last matching report wins.
        Map<String, String>[] found = new Map[1];
        awaitOnMainLooper(() -> {
            for (Map<String, String> report : PlatformServer.ensureStarted().getPaymentReports()) {
                if (partnerOrderID.equals(report.get("partnerOrderID"))) {
                    found[0] = report;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void click(View button) {
        // Waiting 600 ms first keeps the 500 ms double-tap guard from swallowing this click.
        idleFor(600);
        assertTrue(button.performClick());
    }

    @Test
    public void rechargeCentreShowsTheOrderRunsAChannelAndAsksBeforeQuitting() throws Exception {
        RechargeActivity recharge = openRecharge();
        assertEquals("buyer1", ((TextView) recharge.findViewById(R.id.recharge_center_account_textView)).getText().toString());
        assertEquals("100 gems", ((TextView) recharge.findViewById(R.id.recharge_center_goods_name_textView)).getText().toString());
        assertEquals("4.99", ((TextView) recharge.findViewById(R.id.recharge_center_amounts_payable_textView)).getText().toString());

        View panel = recharge.findViewById(R.id.pay_panel_Layout);
        click(recharge.findViewById(R.id.mol_pin_Button));
        // The pay panel is disabled while a channel payment runs.
        assertFalse(panel.isEnabled());
        // a tap on another channel while the pin payment runs sends nothing
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        recharge.findViewById(R.id.mol_wallet_Button).performClick();
        awaitOnMainLooper(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
        assertNeverOnMainLooper(() -> ShadowToast.shownToastCount() > 1, 500);
        // When the payment ends, the panel is enabled and fully opaque again.
        assertTrue(panel.isEnabled());
        assertEquals(1f, panel.getAlpha(), 0f);

        // a second tap within 500 ms sends nothing
        click(recharge.findViewById(R.id.mol_wallet_Button));
        // Tapped at once, inside the 500 ms guard, so exactly one more toast follows.
        recharge.findViewById(R.id.mol_wallet_Button).performClick();
        awaitOnMainLooper(() -> ShadowToast.shownToastCount() == 2);
        assertNeverOnMainLooper(() -> ShadowToast.shownToastCount() > 2, 500);

        // Back does not finish the recharge centre; it shows a confirm dialog, and only the
        // positive button finishes it.
        assertFalse(recharge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(recharge.getString(R.string.toast_quit_pay_platform_ask), shadowOf(ask).getTitle().toString());
        assertFalse(recharge.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void rechargeButtonsFollowMetaDataBeforeTheSdkSwitches() throws Exception {
        Bundle meta = metaData();
        // Meta-data asks for Google and no MOL, and has no PayPal key, while the SDK switches turn
        // PayPal and Google off.
        meta.putBoolean("Sylator.payChannel.isShowGoogle", true);
        meta.putBoolean("Sylator.payChannel.isShowMol", false);
        meta.remove("Sylator.payChannel.isShowPaypal");
        SylatorSDK.getInstance.isShowPaypal(false);
        SylatorSDK.getInstance.isShowGooglePay(false);
        try {
            RechargeActivity recharge = openRecharge();
            // Google is visible against the SDK switch, so a meta-data key that is present wins.
            assertEquals(View.VISIBLE, recharge.findViewById(R.id.google_play_Button).getVisibility());
            assertEquals(View.GONE, recharge.findViewById(R.id.paypal_Button).getVisibility());
            assertEquals(View.GONE, recharge.findViewById(R.id.mol_pin_Button).getVisibility());
            assertEquals(View.GONE, recharge.findViewById(R.id.mol_wallet_Button).getVisibility());
            assertEquals(View.GONE, recharge.findViewById(R.id.mol_easy2pay_Button).getVisibility());

            SylatorSDK.getInstance.isShowPaypal(true);
            // With the PayPal key absent, the SDK switch decides, and turning it on shows the
            // button.
            assertEquals(View.VISIBLE, openRecharge().findViewById(R.id.paypal_Button).getVisibility());
        } finally {
            // Restores the meta-data and switches for the other tests.
            meta.putBoolean("Sylator.payChannel.isShowMol", true);
            meta.putBoolean("Sylator.payChannel.isShowPaypal", true);
            SylatorSDK.getInstance.isShowGooglePay(true);
            SylatorSDK.getInstance.isShowMolPay(true);
            SylatorSDK.getInstance.isShowPaypal(true);
        }
    }

    private static SylatorGooglePayRequestBean googleBean(String partnerOrderID) {
        SylatorGooglePayRequestBean bean = new SylatorGooglePayRequestBean(partnerOrderID, "100 gems", "s1");
        // Goods id and price are set after construction; the report's goodsId is built from the
        // goods id.
        bean.setGoodsId("gems100");
        bean.setPrice("4.99");
        return bean;
    }

    @Test
    public void googlePlayCancelsUnpaidAndConfirmsAPurchase() {
        Recorder<SylatorNativePayRespondBean> unpaid = new Recorder<>();
        open(GoolePlayActivity.class, googleBean(uniqueName("P")), unpaid);
        // With no purchase queued, the order answers with error -101.
        assertEquals(-101, unpaid.await().error.getCode());

        String partner = uniqueName("P");
        Recorder<SylatorNativePayRespondBean> paid = new Recorder<>();
        IabHelper.setNextPurchase("gems100", "token-1");
        try {
            open(GoolePlayActivity.class, googleBean(partner), paid);
            paid.await();
        } finally {
            IabHelper.setNextPurchase(null, null);
        }
        assertTrue(String.valueOf(paid.error), paid.succeeded());
        Map<String, String> report = reportOf(partner);
        assertEquals(paid.result.getSylatorOrderID(), report.get("platformOrderID"));
        // The reported goodsId is the goods id, three underscores, then the platform order id.
        assertEquals("gems100___" + report.get("platformOrderID"), report.get("goodsId"));
        assertEquals(partner, paid.result.getPartenerOrderID());
    }

    private static PaypalActivity openPaypal(String partnerOrderID, Recorder<SylatorNativePayRespondBean> recorder) {
        SylatorPaypalRequestBean bean = new SylatorPaypalRequestBean(partnerOrderID, "100 gems", "s1");
        bean.setPrice("4.99");
        bean.setCurrency("USD");
        return open(PaypalActivity.class, bean, recorder);
    }

    /** What PaypalActivity asked PayPal's PaymentActivity for; null if nothing. */
    private static IntentForResult paymentRequest(PaypalActivity paypal) {
        IntentForResult next;
        do {
            next = shadowOf(paypal).getNextStartedActivityForResult();
        } while (next != null && !PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName()));
        return next;
    }

    @Test
    public void paypalCancelsAndReportsAConfirmation() {
        Recorder<SylatorNativePayRespondBean> cancelled = new Recorder<>();
        PaypalActivity paypal = openPaypal(uniqueName("P"), cancelled);
        shadowOf(paypal).receiveResult(paymentRequest(paypal).intent, Activity.RESULT_CANCELED, null);
        // A cancelled PayPal result answers -101 and closes the screen.
        assertEquals(-101, cancelled.await().error.getCode());
        assertTrue(paypal.isFinishing());

        String partner = uniqueName("P");
        Recorder<SylatorNativePayRespondBean> paid = new Recorder<>();
        paypal = openPaypal(partner, paid);
        IntentForResult pay = paymentRequest(paypal);
        // recreated (rotated), the screen starts no second payment and takes the first one's result
        paypal = Robolectric.buildActivity(PaypalActivity.class, paypal.getIntent()).setup(new Bundle()).get();
        assertNull(paymentRequest(paypal));
        PayPalPayment payment = pay.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        assertTrue(payment.isProcessable());
        shadowOf(paypal).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, PaymentConfirmations.approved(payment, "PAY-7")));
        assertTrue(String.valueOf(paid.await().error), paid.succeeded());
        assertEquals("PAY-7", paid.result.getTransactionId());
        Map<String, String> report = reportOf(partner);
        assertEquals(paid.result.getSylatorOrderID(), report.get("platformOrderID"));
        assertEquals("PAY-7", report.get("transactionIdentifier"));
    }

    @Test
    public void paypalRefusesInvalidExtrasAndAMissingClientId() throws Exception {
        Recorder<SylatorNativePayRespondBean> invalid = new Recorder<>();
        PaypalActivity paypal = openPaypal(uniqueName("P"), invalid);
        // PayPal's invalid-extras result answers -102.
        shadowOf(paypal).receiveResult(paymentRequest(paypal).intent, PaymentActivity.RESULT_EXTRAS_INVALID, null);
        assertEquals(-102, invalid.await().error.getCode());

        String clientId = metaData().getString("Sylator.paypal.client_id");
        // Without a client id, no payment is started; an alert explains why, and its negative
        // button closes the screen.
        metaData().remove("Sylator.paypal.client_id");
        try {
            paypal = openPaypal(uniqueName("P"), new Recorder<>());
            assertNull(paymentRequest(paypal));
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(error).getMessage().toString().startsWith("client_id is null;"));
            error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(paypal.isFinishing());
        } finally {
            // Puts the client id back for the other tests.
            metaData().putString("Sylator.paypal.client_id", clientId);
        }
    }

    /** A MOL payment: unpaid fails as user-cancel; a paid one is reported with the server's order id and answered. */
    private static void payWithMol(Function<String, Object> bean) {
        // No MOL result is queued, so the payment comes back unpaid.
        Recorder<SylatorNativePayRespondBean> unpaid = request(game(), bean.apply(uniqueName("P")));
        assertEquals(-101, unpaid.error.getCode());

        String partner = uniqueName("P");
        // Queues a successful MOL result for the next payment only; finally clears it.
        MOLPayment.setNextResult("A10000", "paid");
        Recorder<SylatorNativePayRespondBean> paid;
        try {
            paid = request(game(), bean.apply(partner));
        } finally {
            MOLPayment.setNextResult(null, null);
        }
        assertTrue(String.valueOf(paid.error), paid.succeeded());
        assertEquals(partner, paid.result.getPartenerOrderID());
        assertEquals(paid.result.getSylatorOrderID(), reportOf(partner).get("platformOrderID"));
    }

    private static Object molPin(String partnerOrderID) {
        SylatorMolPinRequestBean bean = new SylatorMolPinRequestBean(partnerOrderID, "100 gems", "s1");
        bean.setPrice("4.99");
        return bean;
    }

    private static Object molWallet(String partnerOrderID) {
        SylatorMolWalletRequestBean bean = new SylatorMolWalletRequestBean(partnerOrderID, "100 gems", "s1");
        bean.setPrice("4.99");
        bean.setCurrency("MYR");
        return bean;
    }

    private static Object molEasy2Pay(String partnerOrderID) {
        SylatorMolEasy2PayRequestBean bean = new SylatorMolEasy2PayRequestBean(partnerOrderID, "100 gems", "s1");
        bean.setPrice("4.99");
        bean.setCurrency("MYR");
        return bean;
    }

    @Test
    public void molPinPays() {
        payWithMol(PaymentJobsTest::molPin);
    }

    /** What the MOL stand-in logged for the last payment call. */
    private static String lastMolCall() {
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("MOLPayment(stand-in)");
        return calls.get(calls.size() - 1).msg;
    }

    @Test
    public void molWalletPays() {
        payWithMol(PaymentJobsTest::molWallet);
        // MOL takes the amount in cents
        assertTrue(lastMolCall(), lastMolCall().contains("amount 499 MYR"));
    }

    @Test
    public void molEasy2PayReportsTheServersOrderId() {
        payWithMol(PaymentJobsTest::molEasy2Pay);
        // As for the wallet, the price 4.99 reaches MOL as 499.
        assertTrue(lastMolCall(), lastMolCall().contains("amount 499 MYR"));
    }

    @Test
    public void molPaymentsFailWithTheCodesOwnMessages() throws Exception {
        // Each of the three MOL channels is checked for the same two failures.
        for (Function<String, Object> bean : Arrays.<Function<String, Object>>asList(PaymentJobsTest::molPin, PaymentJobsTest::molWallet, PaymentJobsTest::molEasy2Pay)) {
            MOLPayment.setNextResult("A10007", "Operation failed");
            try {
                Recorder<SylatorNativePayRespondBean> failed = request(game(), bean.apply(uniqueName("P")));
                // A failing MOL result answers -102 with MOL's message unchanged.
                assertEquals(-102, failed.error.getCode());
                assertEquals("Operation failed", failed.error.getMsg());

                // Without the secret key, the payment fails with -1 and a message naming
                // SECRET_KEY.
                metaData().remove("EAgame.molSecretKey");
                Recorder<SylatorNativePayRespondBean> noKey = request(game(), bean.apply(uniqueName("P")));
                assertEquals(-1, noKey.error.getCode());
                assertTrue(noKey.error.getMsg(), noKey.error.getMsg().startsWith("SECRET_KEY is null;"));
            } finally {
                // Restored inside the loop so the next channel starts with the key in place.
                metaData().putString("EAgame.molSecretKey", "YOUR_MOL_SECRET_KEY");
                MOLPayment.setNextResult(null, null);
            }
        }
    }
}
