/*
 * Computes an HMAC-SHA256 over a string with a string key, as raw bytes or, through
 * StringByteConvert.toHex, as text. hmacHex delegates to hmac, and both return null when the data
 * is null.
 */
package cn.lanbefen.polar.net.util;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA256Util {
    public static final String ALGORITHM = "HmacSHA256";
    public static String hmacHex(String data,String key) {
        if(data == null) return null;
       return StringByteConvert.toHex(hmac(data, key));
    }

    public static byte[] hmac(String data,String key) {
        if(data == null) return null;
        try{
            // Key and data are encoded as UTF-8, like the MD5 sign, whatever the platform default.
            SecretKey secretKey = new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM);
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] bytes = mac.doFinal(data.getBytes("UTF-8"));
            return bytes;
        }
        catch (Exception e){
            // Checked failures (unknown algorithm, invalid key, unsupported encoding) are rethrown
            // unchecked, so callers need no throws clause.
            throw  new RuntimeException(e);
        }
    }

    /**
     * Prints the hex MAC of a fixed sample text under a fixed key as a quick manual check.
     */
    public static void main(String[] args) {
        String text = "我们是中国人。{aaaaaaa}";
        String key = "werwrwrwrw234=23=24";
        String rst = hmacHex(text,key);
        System.out.println(rst);
    }
}
