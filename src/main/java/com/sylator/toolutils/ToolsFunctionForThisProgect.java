/*
 * Static helpers for the SDK: meta-data reads, a letters-and-digits check for credentials, a
 * per-device trial account kept in SharedPreferences, Base64 and view helpers, and a progress
 * dialog. Meta-data and preferences are reached through the Application stored in SylatorSDK, so
 * those methods need the SDK to hold one first. Both trial-account getters are synchronized on the
 * class, so creating the account and reading it cannot interleave between threads.
 */
package com.sylator.toolutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * 本项目的工具方法
 */
public final class ToolsFunctionForThisProgect {

    private static final String TAG = ToolsFunctionForThisProgect.class.getSimpleName();

    /**
     * Matches ASCII letters and digits only, and the * also matches the empty string.
     */
    private static final Pattern PLAIN_CHARACTERS = Pattern.compile("[A-Za-z0-9]*");

    /**
     * Preference keys for the generated trial account; the presence of the username key alone
     * decides whether an account exists.
     */
    private static final String TRY_ACCOUNT_USERNAME = "kSylatorTryAccountUsername";

    private static final String TRY_ACCOUNT_PASSWORD = "kSylatorTryAccountPassword";

    private ToolsFunctionForThisProgect() {
    }

    public static String base64encode(String s) {
        try {
            // NO_WRAP produces a single line with no line breaks inserted.
            return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return Application 的 meta-data; 读不到时为空 Bundle
     */
    private static Bundle getMetaData() {
        Context application = SylatorSDK.getInstance.getApplication();
        try {
            // metaData is null when the manifest declares none, so an empty Bundle keeps callers
            // free of null checks.
            Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.e(TAG, "getMetaData: " + e.getLocalizedMessage());
            return new Bundle();
        }
    }

    public static boolean containsKey(String key) {
        return getMetaData().containsKey(key);
    }

    /**
     * @return meta-data 的值转成字符串, 没有这个 key 时为 null
     */
    public static String getMetaDataString(String key) {
        // Non-string values such as numbers or booleans are rendered with String.valueOf; for
        // example, true becomes "true".
        Object value = getMetaData().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static boolean getMetaDataBoolean(String key) {
        // Bundle.getBoolean gives false for a missing key or for a value of another type.
        return getMetaData().getBoolean(key);
    }

    /**
     * 登录时账号和密码只能是字母和数字.
     *
     * @return true: 只有字母和数字 (或为空); false: 含有中文或其他特殊字符
     */
    public static boolean hasOnlyLettersAndDigits(String s) {
        // null counts as valid; "p@ss" or Chinese characters fail because only ASCII letters and
        // digits match.
        return s == null || PLAIN_CHARACTERS.matcher(s).matches();
    }

    /**
     * 本设备的试玩账号, 第一次使用时生成, 保存在 sdk 的 SharedPreferences 中
     */
    public static synchronized String getTryAccountUsername() {
        createTryAccountIfAbsent();
        return getSharedPreferences().getString(TRY_ACCOUNT_USERNAME, "");
    }

    public static synchronized String getTryAccountPassword() {
        createTryAccountIfAbsent();
        return getSharedPreferences().getString(TRY_ACCOUNT_PASSWORD, "");
    }

    private static SharedPreferences getSharedPreferences() {
        return SylatorSDK.getInstance.getApplication().getSharedPreferences("SylatorSDK", Context.MODE_PRIVATE);
    }

    private static void createTryAccountIfAbsent() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Only the username key is checked. Both values go into one editor, and commit writes them
        // synchronously, so they are stored together.
        if (!sharedPreferences.contains(TRY_ACCOUNT_USERNAME)) {
            sharedPreferences.edit()
                    .putString(TRY_ACCOUNT_USERNAME, randomString(12) + "@mobile")
                    .putString(TRY_ACCOUNT_PASSWORD, randomString(16))
                    .commit();
        }
    }

    private static String randomString(int length) {
        final String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
        // Draws from SecureRandom over 36 lowercase letters and digits, so a 12-character name has
        // 36^12 possible values.
        SecureRandom random = new SecureRandom();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(characters.charAt(random.nextInt(characters.length())));
        }
        return s.toString();
    }

    /**
     * 只把 view 放进 frameLayout, 大小随屏幕 (减去对话框窗口的内边距), 并显示
     */
    public static void getAdaptiveScreenSizeView(Context context, FrameLayout frameLayout, View view) {
        // A view can have only one parent, so it is detached from the old one before addView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frameLayout.removeAllViews();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        View decorView = frameLayout.getRootView();
        int windowPadding = decorView.getPaddingLeft() + decorView.getPaddingRight();
        // The width is the shorter screen side minus the root view's horizontal padding, so it
        // fits either orientation. For example, 1920x1080 with 24+24 padding gives 1032.
        frameLayout.addView(view, new FrameLayout.LayoutParams(Math.min(width, height) - windowPadding, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.setVisibility(View.VISIBLE);
    }

    public static void hideSoftInput(Context context, View view) {
        // getSystemService may return null, and then nothing is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 请求进行中展示的进度框
     */
    public static class EaGameProgressDialog extends ProgressDialog {

        public EaGameProgressDialog(Context context) {
            super(context);
            // Not cancelable, so back presses and outside touches do not close it; code must
            // dismiss it.
            setCancelable(false);
            setMessage(context.getString(R.string.loading));
        }
    }
}
