package com.sylator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.net_layer.INetRequestHandle;
import com.sylator.stubs.PlatformServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: a started SDK against the platform server stand-in, and a listener that records the answer. */
public final class SdkTestSupport {

    private static final AtomicInteger NAMES = new AtomicInteger();

    private SdkTestSupport() {
    }

    /** A name no other test has used in this JVM (the server stand-in keeps its accounts). */
    public static String uniqueName(String prefix) {
        return prefix + System.nanoTime() % 1000000 + NAMES.incrementAndGet();
    }

    /** The game process ends: the SDK singleton forgets everything it held in memory; the disk stays. */
    public static void restartProcess() throws Exception {
        for (String name : new String[] {"isInitialized", "application", "userLoginInfo", "sdkParams", "eaGameProgressDialog"}) {
            Field field = SylatorSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(SylatorSDK.getInstance, field.getType() == boolean.class ? Boolean.FALSE : null);
        }
    }

    public static Bundle metaData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** A fresh process that starts the SDK as a game does, with the server stand-in running. */
    public static Recorder<String> startSdk() throws Exception {
        PlatformServer.ensureStarted();
        restartProcess();
        Recorder<String> init = new Recorder<>();
        SylatorSDK.getInstance.initSDK(RuntimeEnvironment.getApplication(), init);
        init.await();
        return init;
    }

    public static <V> Recorder<V> request(Context context, Object requestBean) {
        Recorder<V> recorder = new Recorder<>();
        recorder.handle = SylatorSDK.getInstance.requestCommand(context, requestBean, recorder);
        return recorder.await();
    }

    public static SylatorLoginRespondBean registerNewAccount(String name, String password) {
        Recorder<SylatorLoginRespondBean> register = request(RuntimeEnvironment.getApplication(), new SylatorRegisterRequestBean(name, password, name + "@example.com"));
        assertTrue(String.valueOf(register.error), register.succeeded());
        return register.result;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void awaitOnMainLooper(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while and checks that the condition never held. */
    public static void assertNeverOnMainLooper(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            assertTrue(!condition.getAsBoolean());
            Thread.sleep(10);
        }
    }

    /** A game's listener: records every answer. */
    public static final class Recorder<V> implements IRespondBeanAsyncResponseListener<V> {
        public V result;
        public SylatorErrorBean error;
        public int answers;
        public INetRequestHandle handle;

        @Override
        public void onSuccess(V respondBean) {
            result = respondBean;
            answers++;
        }

        @Override
        public void onFailure(SylatorErrorBean errorBean) {
            error = errorBean;
            answers++;
        }

        public Recorder<V> await() {
            awaitOnMainLooper(() -> answers > 0);
            return this;
        }

        public boolean succeeded() {
            return answers == 1 && error == null;
        }
    }
}
