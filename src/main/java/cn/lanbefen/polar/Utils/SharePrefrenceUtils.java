/*
 * Typed get and put wrappers around the private preferences file named after the package.
 * PolarUtils.sharedPreferencesEdit writes the same file, so a key set through either class is
 * visible to both. Each put uses apply, which updates memory at once and writes to disk in the
 * background.
 */
package cn.lanbefen.polar.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 将一些信息存到sharePre里面
 */

public class SharePrefrenceUtils {

    public static void putString(Context context, String key, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringValue(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        // Returns null for a missing key, unlike getString below, which returns "" for the same
        // key.
        return sharedPreferences.getString(key, null);
    }
    public static void putBoolean(Context context, String key, boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * defaultV is returned when the key is absent; a key stored with another type makes getBoolean
     * throw ClassCastException.
     */
    public static boolean getBooleanValue(Context context, String key, boolean defaultV){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultV);
    }
    /**
     * 获取String类型的SharePreference
     * @param context
     * @param key
     * @return
     */
    public static String getString(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * 保存int类型的SharePreference
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context , String key,int value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 获取int类型的SharePreference
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context ,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        // Gives 0 for a missing key, so an absent value and a stored 0 look the same.
        return sharedPreferences.getInt(key,0);
    }

}
