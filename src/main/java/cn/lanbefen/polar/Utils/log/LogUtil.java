package cn.lanbefen.polar.Utils.log;

import android.util.Log;

/**
 * The app's error log. A null message is logged as "null" instead of making Log throw.
 */
public class LogUtil {
    private static final String TAG = "polar";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
