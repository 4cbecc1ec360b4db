/*
 * Process-wide click throttle: one shared timestamp decides whether a click came less than 500 ms
 * after the previous call.
 */
package com.sylator.toolutils;

import android.os.SystemClock;

/**
 * 防止按钮被快速连续点击
 */
public final class FastDoubleClickTest {

    private static final long MIN_CLICK_INTERVAL_MILLIS = 500;

    private static long lastClickTime;

    private FastDoubleClickTest() {
    }

    /**
     * @return true: 距上次点击不到 500 毫秒, 这次点击应忽略
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // A timestamp of 0 means no click yet, so the first click is never fast. Clicks at 1000
        // and 1300 ms give true for the second, and every call moves the timestamp, fast or not.
        boolean isFast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MILLIS;
        lastClickTime = now;
        return isFast;
    }
}
