/*
 * Turns a millisecond timestamp into text using a format the caller supplies, and turns second
 * counts into zero-padded clock strings.
 */
package cn.lanbefen.polar.Utils;

import java.text.SimpleDateFormat;

public class TimeUtils {
    /**
     * 根据不同时间格式返回字符串时间
     *
     * @param dateFormat
     * @param millSec
     * @return
     */
    public static String getCurrentTime(SimpleDateFormat dateFormat, long millSec) {
        // DateFormat.format accepts a Number as epoch milliseconds, so the long is boxed and
        // formatted directly, using the given format's own time zone.
        return dateFormat.format(millSec);
    }

    /**
     * 秒转换为分秒
     * 、
     * @param second 秒
     * @return
     */
    public static String secToTime(int second){
        String str = null;

        if(second <=0){
            return "00:00";
        }else{
            // Minutes are not wrapped into hours: 3725 s → "62:05"; zero or negative input gives
            // "00:00".
            int minute = second/60;
            second = second%60;
            str = unitFormat(minute)+":"+unitFormat(second);
        }
        return str;
    }

    /**
     * 秒转换为时分秒，最长99小时
     * 、
     * @param second 秒
     * @return
     */
    public static String secToTime1(int second){
        String str = null;

        if(second <=0){
            return "00:00";
        }else{
            // Under an hour the result is "mm:ss", and from an hour on it is "hh:mm:ss": 3725 →
            // "01:02:05"; from 100 hours on it is capped at "99:59:59".
            if(second/60<60){
                int minute = second/60;
                second = second%60;
                str = unitFormat(minute)+":"+unitFormat(second);
            }else{
                int hour = second/3600;
                if (hour > 99){
                    return "99:59:59";
                }
                int minute = second%3600/60;
                second = second - hour*3600-minute*60;
                str = unitFormat(hour)+":"+unitFormat(minute)+":"+unitFormat(second);
            }
        }
        return str;
    }


    public static String unitFormat(int i){
        String retStr = null;
        // Only 0–9 get a leading zero; negatives and values of two or more digits are printed as
        // they are.
        if(i>=0 && i<10)
            retStr = "0"+Integer.toString(i);
        else
            retStr = ""+i;
        return retStr;
    }

}
