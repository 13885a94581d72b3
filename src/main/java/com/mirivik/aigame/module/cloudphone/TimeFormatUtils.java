/*
 * Stateless helpers that turn timestamps given in seconds into date strings or relative phrases.
 * They also map period keys (month, quarter, half_year, year, and day for colour only) to month
 * counts, labels and colours.
 */
package com.mirivik.aigame.module.cloudphone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtils {

    public static String formatDate(long timeStamp) {
        // Timestamps are in seconds and are multiplied by 1000 for Date. This format uses the
        // device's default time zone.
        Date date = new Date(timeStamp * 1000);
        String pattern = "yyyy.MM.dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp * 1000);
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        TimeZone zone = TimeZone.getTimeZone("GMT");
        // Unlike formatDate this formats in GMT, so 0 gives "1970-01-01 00:00:00" on every device.
        format.setTimeZone(zone);
        return format.format(date);
    }

    public static int periodToMonths(String period) {
        // Unknown keys return 0. A null period throws NullPointerException from the String switch.
        switch (period) {
            case "month":
                return 1;
            case "quarter":
                return 3;
            case "half_year":
                return 6;
            case "year":
                return 12;
            default:
                return 0;
        }
    }

    public static String timeAgo(long timeStamp) {
        long time = new Date().getTime();
        // A year counts as 372 days and a month as 31 days. Each threshold is strict, so exactly
        // 60 seconds still gives "just now" (刚刚). A timestamp 90000 seconds old gives 90000000 /
        // 86400000 = 1, which is "1 day ago" (1天前). Future timestamps make ago negative and also
        // give 刚刚.
        long ago = time - (timeStamp * 1000);
        if (ago > 12 * 31 * 24 * 60 * 60 *1000L) {
            return  (ago / (12 * 31 * 24 * 60 * 60 * 1000L)) + "年前";
        }
        if (ago > 31 * 24 * 60 * 60 *1000L) {
            return  (ago / (31 * 24 * 60 * 60 * 1000L)) + "个月前";
        }
        if (ago > 24 * 60 * 60 *1000L) {
            return  (ago / (24 * 60 * 60 * 1000L)) + "天前";
        }
        if (ago > 60 * 60 *1000L) {
            return  (ago / (60 * 60 * 1000L)) + "个小时前";
        }
        if (ago > 60 *1000L) {
            return  (ago / (60 * 1000L)) + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Unknown keys, including day, return an empty label.
     */
    public static String labelForPeriod(String period) {
        String label = "";
        switch (period) {
            case "month":
                label = "月卡";
                break;
            case "quarter":
                label = "季卡";
                break;
            case "half_year":
                label = "半年卡";
                break;
            case "year":
                label = "年卡";
                break;
            default:
                break;
        }
        return label;
    }


    public static String colorForPeriod(String period) {
        String color = "";
        switch (period) {
            // day and year share one colour. Unknown keys return an empty string.
            case "day":
            case "year":
                color = "#F4511E";
                break;
            case "month":
                color = "#0093EE";
                break;
            case "quarter":
                color = "#F39113";
                break;
            case "half_year":
                color = "#6C1FF7";
                break;
            default:
                break;
        }
        return color;
    }
}
