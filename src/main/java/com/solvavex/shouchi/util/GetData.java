package com.solvavex.shouchi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time strings of the current moment. Dates are "yyyy-MM-dd" (the format the date
 * pickers write), times "HH:mm:ss"; both are compared as text against stored values.
 */
public class GetData {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getYYMMDDTime() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * 当前时间 HH:mm:ss
     */
    public static String getHHmmssTime() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * 当前日期时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDataTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * 时间戳 yyyyMMddHHmmss，用于单号
     */
    public static String getYYMMDDhhmmss() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * n 天前的日期 yyyy-MM-dd：0 今天，1 昨天，负数为以后的日期
     */
    public static String getAnyTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * 本月第一天 yyyy-MM-dd
     */
    public static String getFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * 当前秒级时间戳
     */
    public static long getSecondTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 结束日期不早于起始日期时返回 true。接受 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss，无法解析时返回 false。
     */
    public static boolean compareDate(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) {
            return false;
        }
        return !endDate.before(startDate);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
