/*
 * Stand-in for the Facebook sign-in service (not Facebook's SDK): answers cancelled unless a
 * test's own call has set a signed-in user.
 *
 * Only what FacebookCommand calls (signIn) and the one setter a test calls (setSignedInUser).
 * Answers are posted to the main looper, as a real sign-in would answer on the UI thread.
 * Uses only the JDK and the Android API (Java 8).
 */
package com.sylator.stubs.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FacebookSignIn {

    /**
     * The answer of one sign-in.
     */
    public interface Callback {

        void onSignedIn(String token, String userId, String appId);

        void onCancel();
    }

    private static String signedInToken;
    private static String signedInUserId;
    private static String signedInAppId;

    private FacebookSignIn() {
    }

    /**
     * Sets the user the next sign-ins answer with; a null token clears it (sign-ins then answer
     * cancelled).
     */
    public static synchronized void setSignedInUser(String token, String userId, String appId) {
        if (token == null) {
            signedInToken = null;
            signedInUserId = null;
            signedInAppId = null;
        } else {
            signedInToken = token;
            signedInUserId = userId;
            signedInAppId = appId;
        }
    }

    /**
     * Answers on the main looper: onSignedIn with the user set by setSignedInUser, else onCancel.
     */
    public static void signIn(Context context, final Callback callback) {
        final String token;
        final String userId;
        final String appId;
        synchronized (FacebookSignIn.class) {
            token = signedInToken;
            userId = signedInUserId;
            appId = signedInAppId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    callback.onCancel();
                } else {
                    callback.onSignedIn(token, userId, appId);
                }
            }
        });
    }
}
