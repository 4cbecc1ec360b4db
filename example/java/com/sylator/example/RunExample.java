package com.sylator.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sylator.R;
import com.sylator.stubs.PlatformServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part for the example: Android (Robolectric) creates the game's Activity and runs the main
 * looper, with the platform server stand-in running. Then it prints which SDK screen waits for the player.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        PlatformServer.ensureStarted();
        Robolectric.buildActivity(ExampleGameActivity.class).setup();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View screen = ((ViewGroup) dialog.findViewById(R.id.account_dialog_layout)).getChildAt(0);
            System.out.println("host: " + dialog.getClass().getSimpleName() + " shows " + screen.getClass().getSimpleName() + ", waiting for the player");
        }
    }
}
