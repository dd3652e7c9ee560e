package cn.lanbefen.polar.Utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each format method sets FLOOR on one shared static instance before formatting, so results round
 * toward negative infinity.
 */
public class NumberUtil {
    private static DecimalFormat format0 = new DecimalFormat("0");//不足整数部分以0填补
    private static DecimalFormat format1 = new DecimalFormat("0.0");
    private static DecimalFormat format2 = new DecimalFormat("0.00");

    public static String getFormatNumber(int number){
        // Pads only values below 10: 5 → "05", 123 → "123".
        return number<10?"0"+String.valueOf(number):String.valueOf(number);
    }

    /**
     * format0 = new DecimalFormat("0");
     * 省略 保留0位小数
     * @param value
     * @return
     */
    public static String format0(double value) {
        // FLOOR rounds toward negative infinity: 3.9 → "3", -3.1 → "-4".
        format0.setRoundingMode(RoundingMode.FLOOR);
        return format0.format(value);
    }

    public static String format0(float value) {
        format0.setRoundingMode(RoundingMode.FLOOR);
        return format0.format(value);
    }

    public static String format0(String value) {
        format0.setRoundingMode(RoundingMode.FLOOR);
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null.
        return format0.format(Float.parseFloat(value));
    }


    /**
     * format1 = new DecimalFormat("0.0");
     * 省略 保留1位小数
     * @param value
     * @return
     */
    public static String format1(double value) {
        format1.setRoundingMode(RoundingMode.FLOOR);
        return format1.format(value);
    }

    public static String format1(float value) {
        format1.setRoundingMode(RoundingMode.FLOOR);
        // Formatted from the float's written value, not its widened binary one (0.69999998… for
        // 0.7f), so 0.7f gives "0.7", not "0.6".
        return format1.format(Double.parseDouble(String.valueOf(value)));
    }

    public static String format1(String value) {
        format1.setRoundingMode(RoundingMode.FLOOR);
        return format1.format(Double.parseDouble(value));
    }



    /**
     * format2 = new DecimalFormat("0.00");
     * 省略 保留2位小数
     * @param value
     * @return
     */
    public static String format2(double value) {
        format2.setRoundingMode(RoundingMode.FLOOR);
        return format2.format(value);
    }

    public static String format2(float value) {
        format2.setRoundingMode(RoundingMode.FLOOR);
        return format2.format(Double.parseDouble(String.valueOf(value)));
    }

    public static String format2(String value) {
        format2.setRoundingMode(RoundingMode.FLOOR);
        return format2.format(Double.parseDouble(value));
    }

    /**
     * 时间戳转换成日期
     * @param time
     * @return
     */
    public static String getDate(long time) {
        // Uses the default time zone. 0 ms gives "1970-01-01" in UTC+8 and "1969-12-31" in UTC-5.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        String date=format.format(new Date(time));
        return date;
    }

    /**
     * 计算 开始 结束倒计时
     * @param time1
     * @param time2
     * @return
     * @throws ParseException
     */
    public static String startCountDownTime(long time1,String time2) throws ParseException {

        // time2 is parsed as midnight at the start of that day in the default zone. time1 is epoch
        // milliseconds.
        Long differ=dateToStamp(time2)-time1;

        if (differ<=0){
            return "00";
        }else {
            return stampToDate(Math.abs(differ));
        }

    }

    /**
     * 计算 开始 结束倒计时
     * @param time1 当前时间
     * @param time2 截止时间
     * @return
     * @throws ParseException
     */
    public static String endCountDownTime(long time1,String time2) throws ParseException {

        Long differ=dateToStamp(time2)-time1;

        if (differ<=0){
            return "已结束";
        }else {
            return stampToDate(differ);
        }

    }

    /**
     * 计算 开始 结束倒计时
     * @param time1 当前时间
     * @param time2 截止时间
     * @return
     * @throws ParseException
     */
    public static String endCountDownTimeAdd1(long time1,String time2) throws ParseException {

        // Adding one day counts down to the end of time2's day instead of its start.
        Long differ=dateToStamp(time2)+ 24*60*60*1000-time1;

        if (differ<=0){
            return "已结束";
        }else {
            return stampToDate1(differ);
        }

    }

    /**
     * 计算 开始 结束倒计时
     * @param time1 当前时间
     * @param time2 截止时间
     * @return
     * @throws ParseException
     */
    public static String endCountDownTimeremove1(long time1,String time2) throws ParseException {

        Long differ=dateToStamp(time2)-time1;

        if (differ<=0){
            return "已结束";
        }else {
            return stampToDate1(differ);
        }

    }

    /**
     * @param date 例如date2018-02-11
     * @return
     * @throws ParseException
     */
    public static Long dateToStamp(String date) throws ParseException {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");

        // null or "" maps to epoch 0, so any positive time1 makes the difference non-positive.
        if(date == null || date.equals("")){
            return 0L;
        }else{
            Date date1 = format.parse(date);
            return date1.getTime();
        }

    }

    /**
     * 毫秒转换时间
     * @param millSec
     * @return
     */
    public static String stampToDate(Long millSec){
        // A duration, not a date: 1 d 2 h 30 min → "01 天02小时30分".
        return String.format("%02d 天%02d小时%02d分", millSec / 86400000, millSec / 3600000 % 24, millSec / 60000 % 60);
    }

    /**
     * 毫秒转换时间
     *
     * @param millSec
     * @return
     */
    public static String stampToDate1(Long millSec) {

        SimpleDateFormat format = null;
        Date date=null;

        // Under one day only hours and minutes are printed.
        if (millSec<(24*60*60*1000)) {
            format = new SimpleDateFormat(" HH小时mm分");
            // Subtracting 8 hours cancels the UTC+8 zone set below so the hour field shows elapsed
            // hours: 5,400,000 ms → " 01小时30分".
            date=new Date(millSec-8*60*60*1000);
        } else {
            format = new SimpleDateFormat("DD 天HH小时mm分");
            // The extra day makes day-of-year (DD) count whole days: 2 d 3 h → "02 天03小时00分".
            date=new Date(millSec-8*60*60*1000-24*60*60*1000);
        }
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(date);
    }



    /**
     * 秒转换为分秒
     *
     * @param seconds
     * @return
     */
    public static String getTime1ByS(long seconds) {

        StringBuffer buf = new StringBuffer();
        // Hours are dropped and minutes wrap at 60: 3725 s → "02:05".
        int second = (int) seconds%60;
        int minute = (int) (seconds/60)%60;

        buf.append(String.format("%02d", minute));
        buf.append(":");
        buf.append(String.format("%02d", second));
        return buf.toString();

    }


    /**
     * 秒转换为时分秒
     * 、
     * @param second 秒
     * @return
     */
    public static String secToTime(int second){
        String str = null;

        if(second <=0){
            return "00:00:00";
        }else{
            // Under an hour this builds "mm:ss", and the prefix below turns it into "00:mm:ss":
            // 125 → "00:02:05", 3725 → "01:02:05".
            if(second/60<60){
                int minute = second/60;
                int sec = second%60;
                str = unitFormat(minute)+":"+unitFormat(sec);
            }else{
                int hour = second/3600;
                int minute = second%3600/60;
                int sec = second - hour*3600-minute*60;
                str = unitFormat(hour)+":"+unitFormat(minute)+":"+unitFormat(sec);
            }
        }
        if(second<3600)
            str="00:"+str;
        return str;
    }


    /**
     * Pads only 0..9. Values of 10 or more pass through unchanged.
     */
    public static String unitFormat(int i){
        String retStr = null;
        if(i>=0 && i<10)
            retStr = "0"+Integer.toString(i);
        else
            retStr = ""+i;
        return retStr;
    }
}
