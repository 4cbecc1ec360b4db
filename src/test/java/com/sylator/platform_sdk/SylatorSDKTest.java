/*
 * Robolectric tests of the SDK singleton and engine against the PlatformServer test server. They
 * cover init succeeding once, init failing on missing meta-data keys, cancellation, the progress
 * dialog across activities, and the engine's failure codes. restartProcess clears the singleton's
 * in-memory fields but not SharedPreferences or the server's accounts, so account names come from
 * uniqueName.
 */
package com.sylator.platform_sdk;

import static com.sylator.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.sylator.R;
import com.sylator.SdkTestSupport.Recorder;
import com.sylator.sdk_channel.sylator.engine_helper.NetResponseRawEntityDataUnpackForAsyncHttpClient;
import com.sylator.sdk_channel.sylator.engine_helper.ServerResponseDataValidityTest;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.KalendsException;
import com.sylator.simple_network_engine.net_layer.INetRequestHandle;
import com.sylator.stubs.PlatformServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starting the SDK, cancelling a request, the progress dialog and the network engine's error paths. */
@RunWith(RobolectricTestRunner.class)
public class SylatorSDKTest {

    @Test
    public void initSucceedsOnceAndRestoresTheSavedLogin() throws Exception {
        // startSdk clears the singleton and waits for init's callback, whose success result is the
        // localized init-success string.
        Recorder<String> init = startSdk();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_sdk_init_success), init.result);

        Recorder<String> again = new Recorder<>();
        // A second initSDK on a running SDK returns false at once but still answers the listener
        // with Init_Error (-2), so await must run before the check.
        assertFalse(SylatorSDK.getInstance.initSDK(RuntimeEnvironment.getApplication(), again));
        again.await();
        assertEquals(KalendsErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), again.error.getCode());

        // Registering saves the login. The following startSdk simulates a new process whose init
        // must reload uid and name from disk, so it has to come after registerNewAccount.
        String name = uniqueName("saved");
        SylatorLoginRespondBean user = registerNewAccount(name, "pw1");
        startSdk();
        assertEquals(user.getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUid());
        assertEquals(name, SylatorSDK.getInstance.getUserLoginInfo().getUname());
    }

    @Test
    public void initFailsNamingAMissingKey() throws Exception {
        // Each pass removes one required key and expects initSDK to return false with a message
        // ending in that key's name. It then puts the key back as false, so the next pass misses
        // only its own key.
        for (String key : new String[] {"Sylator.isDebugModel", "Sylator.isShowDebugLog"}) {
            restartProcess();
            metaData().remove(key);
            Recorder<String> init = new Recorder<>();
            assertFalse(SylatorSDK.getInstance.initSDK(RuntimeEnvironment.getApplication(), init));
            init.await();
            assertTrue(init.error.getMsg(), init.error.getMsg().endsWith(key));
            metaData().putBoolean(key, false);
        }
        // With init failed, the SDK refuses a request with Client_Error (-3).
        Recorder<Object> refused = request(RuntimeEnvironment.getApplication(), new SylatorLoginRequestBean("a", "b"));
        assertEquals(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), refused.error.getCode());
    }

    @Test
    public void aCancelledRequestNeverAnswers() throws Exception {
        startSdk();
        String name = uniqueName("cancel");
        registerNewAccount(name, "pw1");
        // Reads the SDK's private executor to learn when the login command has left the pool
        // thread. The completed count plus one is reached once this request's task finishes,
        // assuming no other task runs meanwhile.
        Field pool = SylatorSDK.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(SylatorSDK.getInstance);
        long handedOn = executor.getCompletedTaskCount() + 1;
        Recorder<SylatorLoginRespondBean> login = new Recorder<>();
        INetRequestHandle handle = SylatorSDK.getInstance.requestCommand(RuntimeEnvironment.getApplication(), new SylatorLoginRequestBean(name, "pw1"), login);
        // Cancel only once the pool thread has handed the command on to the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (executor.getCompletedTaskCount() < handedOn) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // Cancelling only after the hand-off checks that cancel also stops an answer already
        // headed for the main looper. The looper then runs for 1.5 s and must deliver nothing.
        handle.cancel();
        assertNeverOnMainLooper(() -> login.answers > 0, 1500);
    }

    @Test
    public void progressDialogShowsAndDismisses() throws Exception {
        startSdk();
        // The first dialog belongs to an activity that is then destroyed. Showing again for a new
        // activity must build a dialog on that activity rather than reuse the old one.
        ActivityController<Activity> finished = Robolectric.buildActivity(Activity.class).setup();
        SylatorSDK.getInstance.showGameProgressDialog(finished.get());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        finished.pause().stop().destroy();
        // the next activity gets a dialog of its own, not the finished one's
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        SylatorSDK.getInstance.showGameProgressDialog(next);
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's context wraps its activity, so the base context tells which activity owns
        // it.
        assertSame(next, ((ContextWrapper) shown.getContext()).getBaseContext());
        assertTrue(shown.isShowing());
        SylatorSDK.getInstance.dismissGameProgressDialog();
        idle();
        assertFalse(shown.isShowing());
    }

    @Test
    public void engineReportsAnUnreachableServer() throws Exception {
        startSdk();
        // ensureStarted returns the running server, and stopping it makes the POST fail. The
        // finally block restarts it for later tests in the same JVM.
        PlatformServer.ensureStarted().stop();
        try {
            Recorder<SylatorLoginRespondBean> unreachable = new Recorder<>();
            // Calls the engine directly, bypassing requestCommand, so the failure code comes from
            // the engine's transport path: Client_Error (-3).
            SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new SylatorLoginRequestBean("somebody", "pw"), unreachable);
            unreachable.await();
            assertEquals(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), unreachable.error.getCode());
        } finally {
            PlatformServer.ensureStarted();
        }
    }

    @Test
    public void repliesOutsideTheProtocolAreMismatches() throws Exception {
        int mismatch = KalendsErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode();
        try {
            // Non-JSON bytes fail unpacking with the protocol-mismatch code (-5), not the
            // unpack-failed code (-6).
            new NetResponseRawEntityDataUnpackForAsyncHttpClient().unpackNetResponseRawEntityDataToDataExchangeProtocolObject("<html>".getBytes(StandardCharsets.UTF_8));
            fail();
        } catch (KalendsException e) {
            assertEquals(mismatch, e.getCode());
        }
        ServerResponseDataValidityTest validityTest = new ServerResponseDataValidityTest();
        // errorCode 0 is accepted. The loop then expects a plain string and a JSON object without
        // errorCode to give -5, and a nonzero errorCode to come back as the exception's own code.
        validityTest.serverResponseDataValidityTest(new JSONObject("{\"errorCode\":0}"));
        for (Object reply : new Object[] {"text", new JSONObject("{\"data\":{}}"), new JSONObject("{\"errorCode\":7,\"errorMessage\":\"no\"}")}) {
            try {
                validityTest.serverResponseDataValidityTest(reply);
                fail();
            } catch (KalendsException e) {
                // Only the third reply's text contains 7, so the expected code is 7 for it and -5
                // for the other two.
                assertEquals(reply.toString().contains("7") ? 7 : mismatch, e.getCode());
            }
        }
    }
}
