/*
 * Posts a task to the main thread's queue, to run once delayMillis milliseconds have passed.
 */
package org.cocos2dx.javascript.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class ChestThreadManager {
    public static void runOnMainThreadDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
