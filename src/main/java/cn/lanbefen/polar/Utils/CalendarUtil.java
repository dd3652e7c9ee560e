package cn.lanbefen.polar.Utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the server and the screens write them: "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd".
 */
public class CalendarUtil {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String getCurrTime() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    public static String getCurrDate() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /**
     * True when endTime ("yyyy-MM-dd HH:mm:ss", or a date alone) lies before now. Empty or
     * unreadable input counts as not expired.
     */
    public static boolean isGuoQi(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        String pattern = endTime.trim().length() > DATE.length() ? TIME : DATE;
        try {
            Date end = new SimpleDateFormat(pattern, Locale.CHINA).parse(endTime.trim());
            return end.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Today's date with the elapsed lesson time ("MM:SS" or "H:MM:SS", a chronometer's text) as
     * the time of day: "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrTimeAdd(String elapsed) {
        int seconds = 0;
        for (String part : elapsed.trim().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return getCurrDate() + " " + format(seconds);
    }

    /**
     * base ("HH:mm:ss") plus index seconds, as "HH:mm:ss": the label of the index-th one-second
     * heart-rate sample.
     */
    public static String plusSeconds(String base, int index) {
        String[] parts = base.split(":");
        int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                + Integer.parseInt(parts[2]);
        return format(seconds + index);
    }

    private static String format(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
