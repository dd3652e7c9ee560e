/*
 * Helpers used across the app: reading the manifest channel id and version name, Picasso image
 * loading on the context from PolarApp, string storage in the package-named preferences file, hex
 * and checksum conversions, "h:m" time parsing, screen scaling from 1080 and 1920 design values,
 * BMI, asset reading and copying, Bitmap to Base64, the time-zone offset as a short number, and a
 * network check. The class has no fields, so calls keep no state between them; each one reads what
 * it needs from the Context it is given.
 */
package cn.lanbefen.polar.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.lanbefen.polar.PolarApp;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.TimeZone;

public class PolarUtils {

    /**
     * 该软件 的类型标识
     * @param context
     * @return
     */
    public static String getChannelId(Context context){
        String channel_id ="";
        try {
            // A missing meta-data bundle or key makes the lookup throw; the catch turns that, or
            // any other failure, into the fixed default id.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            Object value = info.metaData.get("CP_CHANNELID");
            channel_id = value.toString();
        }catch (Exception e){
            channel_id = "coolplayphone100003";
        }
        return channel_id;
    }



    public static void showToIV(String url,ImageView imageView){
        // Picasso is built on the application context, so these calls need PolarApp.onCreate to
        // have run; loading is asynchronous and the image reaches the view later.
        Picasso.with(PolarApp.getPolarApp()).load(url).into(imageView);

    }

    public static void showToIV(int resId,ImageView imageView){
        // fit() scales the resource to the view's measured size, waiting for measurement if
        // needed.
        Picasso.with(PolarApp.getPolarApp()).load(resId).fit().into(imageView);

    }

    public static void showToIVwithError(String url,ImageView imageView,int errorId){
        // errorId is shown in place of the image when the URL fails to load.
        Picasso.with(PolarApp.getPolarApp()).load(url).error(errorId).into(imageView);
    }


    /**
     * 存储
     * @param context 上下文
     * @param key 键名
     * @param value 键值
     */
    public static void sharedPreferencesEdit(Context context,String key,String value){
        // Same file name that SharePrefrenceUtils uses, so keys written here are read there too;
        // apply updates memory at once and writes to disk in the background.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getSharedPreferencesString(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key yields "" rather than null.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 将byte转成hex字符串
     * @param src
     * @return
     */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not "", so callers must check before using the result.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking turns the signed byte into 0 to 255, and single-digit values get a leading
            // zero: {0x0A, (byte) 0xFF} → "0aff", always in lower case.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    public static byte[] parseHexStringToBytes(final String hex){
        String regex = "[^0-9a-fA-F]";
        // Any non-hex character is stripped first, so "0A:ff" and "0a ff" both give {0x0A, (byte)
        // 0xFF}; with an odd digit count the last digit is dropped.
        String tmp = hex.replaceAll(regex, "");
        byte[] bts = new byte[tmp.length() / 2];
        for(int i = 0; i < bts.length; i++){
            // byteValue keeps the low eight bits, so "FF" becomes -1.
            bts[i] = (Long.decode("0x" + tmp.substring(2 * i, 2 * i + 2))).byteValue();
        }
        return bts;
    }

    //以下为16进制和10进制的转换
    public static int parse16to10(String str){
        // Throws NumberFormatException for a string with non-hex characters; "ff" → 255.
        return Integer.valueOf(str,16);
    }

    public static String parse10to16L4(int target){
        // Pads to at least four lower-case digits but never truncates: 10 → "000a", 70000 →
        // "11170".
        return String.format("%04x", target);
    }
    public static String parse10to16L2(int target){
        // Pads to two digits; values above 0xFF keep all their digits.
        return String.format("%02x", target);
    }

    //获取校验和
    public static String getCheckValue(String str){
        // Reads the string as consecutive two-digit hex bytes and sums them, so the string needs
        // an even length; "01FF" sums to 256 and gives "00".
        int value = 0;
        for (int i = 0; i < str.length();){
            String tmp = str.substring(i,i+2);
            value += parse16to10(tmp);
            i+=2;
        }
        // The sum's low byte in two digits: 0x1AB → "ab", 0x0A → "0a", 0x10EF → "ef".
        return parse10to16L2(value & 0xFF);
    }

    /**
     * 由字符串转为Ascii
     * @param value
     * @return
     */
    public static String stringToAscii(String value)
    {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray(); //将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            // Each char becomes its hex code with no padding: "AB" → "4142", but a tab gives the
            // single digit "9", so the output splits evenly only for codes from 0x10 to 0xFF.
            sbu.append(Integer.toHexString(chars[i]));//将字符转换成对应的16进制字符串
        }
        return sbu.toString();

    }

    /**
     * 将时间换算成小时单位
     * @param time
     * @return
     */
    public static float timeToFloat(String time){
        String []s=time.split(":");
        // Reads "h:m" as hours: "1:20" → 1.333…, which format1 floors to "1.3" and which is
        // returned as 1.3f; a string without a colon throws.
        return Float.valueOf(NumberUtil.format1(Float.valueOf(s[0])+Float.valueOf(s[1])/60));
    }

    /**
     * 将时间换算成分钟单位
     * @param time
     * @return
     */
    public static float timeToFloatS(String time){
        String []s=time.split(":");
        // Same parsing counted in minutes: "2:15" → 135.0; format1 only floors when the input has
        // a fractional part.
        return Float.valueOf(NumberUtil.format1(Float.valueOf(s[0])*60+Float.valueOf(s[1])));
    }

    public static int timeToInt(String time){

        String []s=time.split(":");
        // Integer form of timeToFloatS; parts after a second colon are ignored, so "2:15:40" →
        // 135.
        int t=Integer.valueOf(s[0])*60+Integer.valueOf(s[1]);

        return t;
    }


    /**
     * 比例适配
     * @param context 上下文
     * @param valueIn1080 px在1080的图下的值
     * @param width true: 横屏适配  false：竖屏适配
     * @return
     */
    public static int fitScreenWidth(Context context,int valueIn1080,boolean width){

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Both branches scale by the screen width: true treats the value as drawn on a 1920-wide
        // design, false on a 1080-wide one; on a 1440-pixel width, 100 gives 75 or 133 after
        // truncation.
        return width?(int)(valueIn1080/1920f*metrics.widthPixels):(int)(valueIn1080/1080f*metrics.widthPixels);
    }

    /**
     * 比例适配
     * @param context 上下文
     * @param valueIn1080 px在1080的图下的值
     * @param height true: 横屏适配  false：竖屏适配
     * @return
     */
    public static int fitScreenHeight(Context context,int valueIn1080,boolean height){

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Mirror of fitScreenWidth for height: true divides by 1080 and false by 1920, both times
        // heightPixels; on 2560 pixels, 100 gives 237 or 133.
        return height?(int)(valueIn1080/1080f*metrics.heightPixels):(int)(valueIn1080/1920f*metrics.heightPixels);
    }

    /**
     * 在线测试的BMI
     * @param weight 体重
     * @param height 身高 cm
     * @return
     */
    public static String getOnLineBmi(float weight,float height){

        // Height is in centimetres, and the 10000 converts it to metres squared: 70 and 175 give
        // 22.857…, which format1 floors to "22.8".
        float bmi=weight/height/height*10000f;

        return NumberUtil.format1(bmi);

    }


    /**
     * 获取软体版本号
     * @param context
     * @return
     */
    public static String getVersionName(Context context){
        PackageInfo packageInfo = null;
        String versionName="";
        PackageManager manager = context.getPackageManager();
        try {
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            // On NameNotFoundException the name stays "".
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return versionName;
    }




    /**
     * 获取demo json
     * @param context
     * @param filePath
     */
    public static String getContentFromAssets(Context context, String filePath) {


        String jsonContent = null;
        try {
            StringBuffer result = new StringBuffer();

            // 打开文件
            InputStream inputStream = context.getAssets().open("LanbefenGame/json/" + filePath);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null) {
                result.append(receiveString);
            }
            jsonContent = result.toString();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Null when the asset can't be opened or read.
        return jsonContent;
    }




    /**
     * 从assets复制文件到 sdcard目录下
     * @param context 上下文
     * @param assetDir  assetD下的文件目录夹
     * @param targetDir 到sd卡目录夹
     */
    public static void copyAssets(Context context, String assetDir, String targetDir){

        android.content.res.AssetManager am  = context.getResources().getAssets();

        String[] fileNames = new String[0];
        try {
            // If the listing fails, the copy ends silently and nothing is created.
            fileNames = am.list(assetDir);
        } catch (IOException e) {
            return;
        }

        File targetFolder = new File(targetDir);
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        for (String fileName : fileNames) {
            try {
                // A dot in the name is what marks a file; a name without one is treated as a
                // folder and copied recursively.
                if(fileName.contains(".")){
                    File outFile = new File(targetFolder, fileName);
                    // An existing target file is deleted and rewritten, not merged.
                    if(outFile.exists())
                        outFile.delete();
                    InputStream is = null;
                    // At the assets root, where assetDir is empty, the name alone is the asset
                    // path, with no leading "/".
                    if(assetDir.length()!=0){
                        is = context.getResources().getAssets().open(assetDir + "/" + fileName);
                    }
                    else{
                        is = context.getResources().getAssets().open( fileName);
                    }

                    FileOutputStream fos = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, byteCount);
                    }
                    is.close();
                    fos.close();
                }else{
                    // targetDir must end with a separator, because the child folder path is built
                    // by plain concatenation: "/x/" and "img" → "/x/img/".
                    if(assetDir.length()==0)
                        copyAssets(context,  fileName, targetDir + fileName +"/");
                    else
                        copyAssets(context, assetDir + "/" + fileName, targetDir + fileName+"/");
                }
            } catch (IOException e) {
                // A failing entry is logged and the loop moves on to the next one.
                e.printStackTrace();
            }

        }

    }

    /**
     * 获取屏幕的宽度
     * @return
     */
    public static int getScreenWidth(Context activity) {
        //获取当前屏幕的大小
        int width = 0;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        // Pixel width of the default display in its current orientation, so the value swaps with
        // rotation.
        width = metrics.widthPixels;
        return width;
    }


    /**
     * bitmap转成string
     * @param bitmap
     * @return
     */
    public static String bitmaptoString(Bitmap bitmap) {
        String string="";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; Base64.DEFAULT inserts a
        // line break every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }


    /**
     * 时区
     * @return
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // The substrings read the standard offset in the 9-character "GMT±hh:mm" form. "GMT+08:00" →
        // "8", "GMT+05:30" → "5.3", "GMT+05:45" → "5.45", "GMT-10:00" → "-10".
        int offset = tz.getRawOffset() / 60000;
        // The raw offset leaves daylight saving out, and Locale.US keeps ASCII digits; the result
        // always has nine characters, with the sign at index 3, hours at 4–5 and minutes at 7–8.
        String strTz = String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
        String result;

        // The nested branches drop a leading hour zero, drop minutes of 00 and keep a single
        // minute digit when the second one is 0: "GMT-03:30" → "-3.3", "GMT+12:45" → "12.45".
        if (strTz.substring(3).startsWith("-")) {
            if(strTz.substring(4).startsWith("0")){
                if(strTz.substring(7).startsWith("0")){
                    result = "-" + strTz.substring(5, 6);
                }
                else if(strTz.endsWith("0")){
                    result = "-" + strTz.substring(5, 6) +"."+strTz.substring(7, 8);
                }else{
                    result = "-" + strTz.substring(5, 6)+"."+strTz.substring(7, 9);
                }
            }else{
                if(strTz.substring(7).startsWith("0")){
                    result = "-" + strTz.substring(4, 6);
                }
                else if(strTz.endsWith("0")){
                    result = "-" + strTz.substring(4, 6) +"."+strTz.substring(7, 8);
                }else{
                    result = "-" + strTz.substring(4, 6)+"."+strTz.substring(7, 9);
                }
            }
        }
        else {
            if(strTz.substring(4).startsWith("0")){
                if(strTz.substring(7).startsWith("0")){
                    result = strTz.substring(5, 6) ;
                }
                else if(strTz.endsWith("0")){
                    result = strTz.substring(5, 6) +"."+strTz.substring(7, 8);
                }else{
                    result = strTz.substring(5, 6)+"."+strTz.substring(7, 9);
                }
            }else{
                if(strTz.substring(7).startsWith("0")){
                    result = strTz.substring(4, 6) ;
                }
                else if(strTz.endsWith("0")){
                    result = strTz.substring(4, 6) +"."+strTz.substring(7, 8);
                }else{
                    result = strTz.substring(4, 6)+"."+strTz.substring(7, 9);
                }
            }
        }
        return result;
    }

    //网络是否连接正常
    public static boolean isNetworkConnected(Context context) {
        // A null context and a missing active network both give false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // isAvailable reports whether a connection is possible, which can be true before
                // the network is fully connected.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
