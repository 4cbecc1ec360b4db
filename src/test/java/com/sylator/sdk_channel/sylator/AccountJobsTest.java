/*
 * Robolectric tests of the account and order commands a game sends through
 * SylatorSDK.requestCommand to the PlatformServer test server. They cover login, registration,
 * password change and reset, trial play and binding, logout, and order signing with payment
 * reports. Before each test the SDK starts in a simulated fresh process and logs out, so every
 * test begins with no user. The server keeps its accounts across tests, so names come from
 * uniqueName.
 */
package com.sylator.sdk_channel.sylator;

import static com.sylator.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.sylator.SdkTestSupport;
import com.sylator.SdkTestSupport.Recorder;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.SylatorTryGameLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.SylatorLogoutRequestBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.stubs.PlatformServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account and order requests a game sends through requestCommand. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The application context serves as the calling context for every request here.
     */
    private final Context game = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        startSdk();
        // Logging out clears any login an earlier test saved to disk, which startSdk would
        // otherwise restore.
        request(game, new SylatorLogoutRequestBean());
    }

    /**
     * The user the SDK currently holds in memory, or null when logged out.
     */
    private SylatorLoginRespondBean loggedIn() {
        return SylatorSDK.getInstance.getUserLoginInfo();
    }

    @Test
    public void loginKeepsTheUserAndRefusesBadInput() throws Exception {
        String name = uniqueName("login");
        registerNewAccount(name, "secret1");
        // Logs out so that the login below starts with no user.
        request(game, new SylatorLogoutRequestBean());

        Recorder<SylatorLoginRespondBean> login = request(game, new SylatorLoginRequestBean(name, "secret1"));
        assertEquals(name, login.result.getUname());
        assertFalse(login.result.getToken().isEmpty());
        // The SDK keeps the very bean delivered to the listener as its logged-in user.
        assertSame(login.result, loggedIn());
        // After a simulated restart, the token must come back from disk unchanged.
        restartProcess();
        startSdk();
        assertEquals(login.result.getToken(), loggedIn().getToken());

        // A server rejection arrives through onFailure with the server's own message.
        assertEquals("wrong password", request(game, new SylatorLoginRequestBean(name, "secret2")).error.getMsg());
        int illegal = KalendsErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getCode();
        // A non-ASCII name, and an "@" in the password on the next line, are both refused with
        // User_Illegal_Character_Error (-103).
        assertEquals(illegal, request(game, new SylatorLoginRequestBean("\u73a9\u5bb6", "secret1")).error.getCode());
        assertEquals(illegal, request(game, new SylatorLoginRequestBean(name, "p@ss")).error.getCode());
        // An empty password is refused with Client_Error (-3) rather than -103.
        assertEquals(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), request(game, new SylatorLoginRequestBean(name, "")).error.getCode());
    }

    @Test
    public void registerLogsInAndRefusesATakenName() {
        String name = uniqueName("reg");
        // registerNewAccount already asserts success; the returned bean and the SDK's in-memory
        // user both carry the new name, so registration also logs in.
        assertEquals(name, registerNewAccount(name, "pw1").getUname());
        assertEquals(name, loggedIn().getUname());
        assertTrue(request(game, new SylatorLoginRequestBean(name, "pw1")).succeeded());
        // A duplicate name fails with the server's message, and an empty email with Client_Error
        // (-3).
        assertEquals("username already taken", request(game, new SylatorRegisterRequestBean(name, "pw2", "x@example.com")).error.getMsg());
        assertEquals(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), request(game, new SylatorRegisterRequestBean(uniqueName("reg"), "pw2", "")).error.getCode());
    }

    @Test
    public void changePasswordSwapsThePasswordsForTheLoggedInUser() {
        // With nobody logged in after the logout in @Before, the change is refused.
        assertNotNull(request(game, new SylatorChangePasswordRequestBean("old1", "new1")).error);

        String name = uniqueName("change");
        registerNewAccount(name, "old1");
        // A wrong old password fails with the server's message. After a successful change, only
        // the new password logs in.
        assertEquals("wrong old password", request(game, new SylatorChangePasswordRequestBean("old2", "new1")).error.getMsg());
        assertTrue(request(game, new SylatorChangePasswordRequestBean("old1", "new1")).succeeded());
        assertNotNull(request(game, new SylatorLoginRequestBean(name, "old1")).error);
        assertTrue(request(game, new SylatorLoginRequestBean(name, "new1")).succeeded());
    }

    @Test
    public void forgotPasswordKnowsOnlyExistingNames() {
        String name = uniqueName("forgot");
        registerNewAccount(name, "pw1");
        assertTrue(request(game, new SylatorForgotPasswordRequestBean(name)).succeeded());
        // uniqueName guarantees this name was never registered, so the server answers with
        // "unknown user".
        assertEquals("unknown user", request(game, new SylatorForgotPasswordRequestBean(uniqueName("nobody"))).error.getMsg());
    }

    @Test
    public void trialPlayKeepsOneDeviceAccountThenBindsIt() throws Exception {
        // Trial login uses the device account from SharedPreferences, whose generated name ends in
        // "@mobile".
        SylatorLoginRespondBean trial = SdkTestSupport.<SylatorLoginRespondBean>request(game, new SylatorTryGameLoginRequestBean()).result;
        assertTrue(trial.getUname().endsWith("@mobile"));
        // After a restart, the stored device account is reused, so the uid matches.
        restartProcess();
        startSdk();
        assertEquals(trial.getUid(), SdkTestSupport.<SylatorLoginRespondBean>request(game, new SylatorTryGameLoginRequestBean()).result.getUid());

        String formal = uniqueName("formal");
        // Binding gives the trial account a formal name and password but keeps its uid, and the
        // new credentials log in.
        Recorder<SylatorLoginRespondBean> bind = request(game, new SylatorTryGameUserBindRequestBean("f@example.com", formal, "formal1"));
        assertEquals(formal, bind.result.getUname());
        assertEquals(trial.getUid(), loggedIn().getUid());
        assertTrue(request(game, new SylatorLoginRequestBean(formal, "formal1")).succeeded());
    }

    @Test
    public void logoutForgetsTheUserOnDiskToo() throws Exception {
        // Logout clears the user from memory, and since startSdk restores nothing, from disk as
        // well.
        registerNewAccount(uniqueName("logout"), "pw1");
        assertTrue(request(game, new SylatorLogoutRequestBean()).succeeded());
        assertNull(loggedIn());
        startSdk();
        assertNull(loggedIn());
    }

    @Test
    public void ordersAndPaymentReportsNeedALoggedInUser() {
        // Requesting an order signature without a logged-in user fails.
        assertNotNull(request(game, new SylatorGetOrderSignatureRequestBean("google", "P1", "gems", "s1")).error);

        SylatorLoginRespondBean user = registerNewAccount(uniqueName("buyer"), "pw1");
        SylatorGetOrderSignatureRequestBean orderRequest = new SylatorGetOrderSignatureRequestBean("google", "P1", "gems", "s1");
        // Extra parameters ride along on the order request; the reply must carry an order ID and
        // pay params.
        orderRequest.setExtraParameters("level=3");
        SylatorGetOrderSignatureRespondBean order = SdkTestSupport.<SylatorGetOrderSignatureRespondBean>request(game, orderRequest).result;
        assertFalse(order.getSylatorOrderID().isEmpty());
        assertFalse(order.getPayParams().isEmpty());

        // A payment report for an order ID the server never issued fails with "unknown order"; the
        // same report with the issued ID succeeds.
        assertEquals("unknown order", request(game, new SylatorPaymentCallBackRequestBean(user.getUid(), user.getUname(), "receipt", "T1", "gems", "1", "SO-none", "P1", "0.99", "USD")).error.getMsg());
        assertTrue(request(game, new SylatorPaymentCallBackRequestBean(user.getUid(), user.getUname(), "receipt", "T1", "gems", "1", order.getSylatorOrderID(), "P1", "0.99", "USD")).succeeded());
        // Takes the last payment report the server recorded and checks that it names the issued
        // order.
        Map<String, String> report = PlatformServer.ensureStarted().getPaymentReports().get(PlatformServer.ensureStarted().getPaymentReports().size() - 1);
        assertEquals(order.getSylatorOrderID(), report.get("platformOrderID"));
        // The recorded transactionReceipt is compared with a fixed literal, not with the plain
        // text sent.
        assertEquals("cmVjZWlwdA==", report.get("transactionReceipt"));
    }
}
