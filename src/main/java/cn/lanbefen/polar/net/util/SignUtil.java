/*
 * Builds request signatures from a parameter map and an app secret, checks request timestamps, and
 * creates app secrets. Both signers sort the keys in natural String order and join key then value
 * for each non-empty value. signRequest wraps that text in the secret on both sides and takes an
 * uppercase MD5 hex. signSHA256 uses the secret as the HMAC-SHA256 key instead.
 */
package cn.lanbefen.polar.net.util;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class SignUtil {
    public static final String AUTH_KEY = "Authorization";
    public static final String VERSION_KEY = "ver";
    public static final String SIGN = "sign";
    public static final String TIMESTAMP = "timestamp";
    public static final String TOKEN_KEY = "token";
    public static final String APP_KEY = "appkey";
    public static final String TAG = "lanbefen-auth-v1";
    public static final String VERSION_2_0 = "ver=2.0";
    public static final String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    /** 消息摘要算法名称 */
    public final static String ALGORITHM = "MD5";

    private SignUtil() {

    }

    /**
     * For {b=2, a=1, c=""} and secret S the digested text is "Sa1b2S"; c is skipped because its
     * value is empty.
     */
    public static String signRequest(Map<String, String> vals, String appSecret) throws IOException {
        String[] akeys = vals.keySet().toArray(new String[0]);
        Arrays.sort(akeys);
        StringBuilder origin = new StringBuilder();
        origin.append(appSecret);
        for (String key : akeys) {
            String val = vals.get(key);
            if (val != null && val.length()>0) {
                origin.append(key).append(val);
            }
        }
        origin.append(appSecret);

        byte[] bytes = md5(origin.toString());

        // byte2hex gives 32 lowercase hex characters for the 16-byte digest, and uppercasing them
        // gives the final sign.
        return byte2hex(bytes).toUpperCase();
    }

    public static String signSHA256(Map<String, String> vals, String appSecret) throws IOException {
        String[] akeys = vals.keySet().toArray(new String[0]);
        Arrays.sort(akeys);
        StringBuilder origin = new StringBuilder();
        for (String key : akeys) {
            String val = vals.get(key);
            if (val != null && val.length()>0) {
                origin.append(key).append(val);
            }
        }
       // Unlike signRequest, the secret is not added to the text, and the hex case is whatever
       // StringByteConvert.toHex produces.
       return HmacSHA256Util.hmacHex(origin.toString(), appSecret);
    }

    /**
     * Parses ts with yyyyMMddHHmmss in the default time zone and accepts it when it lies less than
     * dgap minutes before or after now; for example, dgap 5 allows a gap under 300000 ms. Null,
     * empty or unparsable input, or any other exception, gives false.
     */
    public static boolean checkTimestamp(String ts, int dgap ) {
        try {
            if (ts == null || ts.length() == 0) return false;

            Date dOld = new SimpleDateFormat(DATE_TIME_FORMAT).parse(ts);
            Date dNow = new Date();

            long diff = Math.abs(dOld.getTime() - dNow.getTime());

            if (diff < dgap * 60 * 1000) {
                return true;
            }
        }
        catch (Exception ex) {

        }
        return false;
    }


    /**
     * 计算 MD5 消息摘要
     *
     * @param data 原始数据
     * @return 摘要字节
     * @throws IOException 摘要算法不可用时
     */
    private static byte[] md5(String data) throws IOException {
        byte[] bytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM);
            bytes = md.digest(data.getBytes("UTF-8"));
        }
        catch (GeneralSecurityException gse) {
            throw new IOException(gse);
        }
        return bytes;
    }

    /**
     * 字节数组转16进制字符串
     *
     * @param bs 字节数组
     * @return 16进制字符串
     */
    private static String byte2hex(byte[] bs) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(bs[i] & 0xFF);
            // A single-digit value gets a leading zero so that every byte takes two characters;
            // for example, 10 gives "0a".
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex);
        }
        return sign.toString();
    }

    /**
     * Hashes a random UUID, the app key and the current time in milliseconds with MD5, giving a
     * 32-character lowercase hex secret, or null if hashing fails.
     */
    public static String makeAppSecret(String appKey) {
        StringBuffer sb = new StringBuffer();
        sb.append(UUID.randomUUID().toString()).append(appKey).append((new Date()).getTime());
        try{
            return byte2hex(md5(sb.toString()));
        }
        catch (Exception ex){
            return null;
        }
    }
}
