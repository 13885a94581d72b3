package com.mirivik.aigame.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter2 {
    public static String formatDuration(int duration) {
        String result = "";
        // Minutes and seconds while minutes fit in two digits. For example, 125 gives "2:05", and
        // 5939 (98:59) is the last value in this form. From 5940 the form becomes h:m:s with no
        // zero padding, for example 7265 gives "2:1:5".
        if (duration < 60) {
            result = "00:" + (duration > 9 ? duration + "" : "0" + duration);
        } else if (duration < 5940) {
            int sec = duration % 60;
            result = (duration / 60) + ":" + (sec > 9 ? sec + "" : "0" + sec);
        } else {
            int mins = duration / 60;
            result = (mins / 60) + ":" + (mins % 60) + ":" + (duration % 60);
        }
        return result;
    }

    public static String formatDurationFull(long duration) {
        long[] dt = splitDuration(duration);
        // A day or hour value is followed by the remainder at its own largest unit only. For
        // example, 3725 gives 1 hour then 2 minutes, and the 5 seconds are dropped. An exact 86400
        // appends "0" with the seconds unit.
        if (dt[1] == 3) {
            return dt[0] + "\u5929" + formatDurationShort(duration % 86400);
        }
        if (dt[1] == 16) {
            return dt[0] + "\u5c0f\u65f6" + formatDurationShort(duration % 3600);
        }
        if (dt[1] == 6) {
            return dt[0] + "\u5206\u949f";
        }
        if (dt[1] == 7) {
            return dt[0] + "\u79d2";
        }
        // splitDuration yields only these four units, so this return is not reached.
        return "";
    }

    public static String formatDurationShort(long duration) {
        long[] dt = splitDuration(duration);
        if (dt[1] == 3) {
            return dt[0] + "\u5929";
        }
        if (dt[1] == 16) {
            return dt[0] + "\u5c0f\u65f6";
        }
        if (dt[1] == 6) {
            return dt[0] + "\u5206\u949f";
        }
        if (dt[1] == 7) {
            return dt[0] + "\u79d2";
        }
        return "";
    }

    // Returns {value, unit}, where unit 7 = seconds, 6 = minutes, 16 = hours, 3 = days.
    private static long[] splitDuration(long duration) {
        // Zero and negative durations both become 0 seconds.
        if (duration <= 0) {
            return new long[]{0, 7};
        } else if (duration / 60 <= 0) {
            return new long[]{duration, 7};
        } else if (duration / 3600 <= 0) {
            return new long[]{duration / 60, 6};
        } else if (duration / 86400 <= 0) {
            return new long[]{duration / 3600, 16};
        } else {
            return new long[]{duration / 86400, 3};
        }
    }


    public static int getDateKey(long seconds) {
        // Input is in seconds. The key is an eight-digit year-month-day number in the default time
        // zone, so keys sort in date order.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat dft = new SimpleDateFormat("yyyyMMdd");
        int dateKey = 0;
        try {
            dateKey = Integer.valueOf(dft.format(date));
        } catch (Exception e) {
            e.printStackTrace();
            dateKey = 0;
        }
        return dateKey;
    }

    public static String formatDate(long time) {
        String format = "yyyy.MM.dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time * 1000);
        return sdf.format(date);
    }

    public static String formatHoursOrDays(long duration) {
        long hours = duration / 3600;
        // Up to 24 hours is shown in hours, so exactly 24 gives 24 hours. Beyond that it shows
        // days plus leftover hours, and zero hours are omitted. Minutes are truncated, so 90000
        // gives 1 day 1 hour.
        if (hours <= 24) {
            return hours + "\u5c0f\u65f6";
        }
        return (hours / 24) + "\u5929" + (hours % 24 == 0 ? "" : (hours % 24) + "\u5c0f\u65f6");
    }

    public static String formatRunTime(int duration) {
        String result = "";
        if (duration < 3600) {
            // Under an hour this gives minutes plus seconds, with zero seconds omitted. From an
            // hour on, seconds are dropped and zero minutes or hours are omitted, so 90061 gives 1
            // day 1 hour 1 minute.
            result = (duration / 60) + "\u5206\u949f" + (duration % 60 != 0 ? (duration % 60) + "\u79d2" : "");
        } else {
            String mins = (duration / 60) % 60 == 0 ? "" : ((duration / 60) % 60) + "\u5206\u949f";
            result = duration < 86400 ? (duration / 3600) + "\u5c0f\u65f6" + mins : ((duration / 3600) / 24) + "\u5929" + (((duration / 3600) % 24 == 0 ? "" : ((duration / 3600) % 24) + "\u5c0f\u65f6") + mins);
        }
        return "\u8fd0\u884c\u65f6\u957f\uff1a" + result;
    }
}
