/*
 * Converts between millisecond timestamps, date strings and Calendar values. Most methods
 * reconfigure the one shared static SimpleDateFormat with applyPattern before using it, so each
 * call sets its own pattern first. Failed parses are printed and answered with a fallback, which
 * varies by method: 0 days, null, 0 millis, or the current time.
 */
package com.valbevik.zspfsc.service.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */
public class DateUtil {

    // 分钟级别格式化字符
    public static String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";

    // 秒钟级别格式化字符
    public static String SECOND_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // 月份字符
    public static String MONTH_FORMAT = "yyyy-MM";

    // 天数字符
    public static String DATE_FORMAT = "yyyy-MM-dd";

    // 月日字符
    public static String MONTH_DAY_FORMAT = "MM-dd";

    // 时分字符
    public static String TIME_MINUTE_FORMAT = "HH:mm";

    // 时分秒字符
    public static String TIME_FORMAT = "HH:mm:ss";

    // 短日期字符
    public static String SHORT_DATE_FORMAT = "yy/M/dd";

    /**
     * Shared by most methods below; each sets its own pattern before use, so the pattern left by
     * one call never matters to the next.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat();

    /**
     * Both arguments are millisecond strings. Each is formatted as full date-time text and then
     * parsed back with the date-only pattern, which drops the time of day. Times of 23:00 and
     * 01:00 the next day therefore give 1 even though only 2 hours passed. Rounding rather than
     * truncating keeps a 23- or 25-hour day counting as 1.
     */
    public static int daysBetween(String startdate, String offdate) {
        try {
            //将long型的日期转为String,格式为SECOND_FORMAT
            startdate = toFullDateTime(startdate);
            offdate = toFullDateTime(offdate);
            formatter.applyPattern(DATE_FORMAT);
            Calendar cal = Calendar.getInstance();
            cal.setTime(formatter.parse(startdate));
            // 得到起始的时间数
            long start = cal.getTimeInMillis();
            cal.setTime(formatter.parse(offdate));
            // 得到结束的时间数
            long end = cal.getTimeInMillis();
            // 转化为天数
            long days = Math.round((end - start) / (1000.0 * 60 * 60 * 24));
            return Integer.parseInt(String.valueOf(days));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getNowString() {
        // Current time as text with seconds precision.
        return toFullDateTime(String.valueOf(System.currentTimeMillis()));
    }

    public static Date toDate(long millis) {
        try {
            formatter.applyPattern(SECOND_FORMAT);
            // Formatting and parsing again drops the milliseconds, so a value ending in 750 ms
            // comes back at the whole second.
            return formatter.parse(formatter.format(millis));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatTwoLines(long millis, String pattern1, String pattern2) {
        // Joins the two patterns with a newline, so the result spans two lines, for example the
        // date on the first and the time on the second.
        formatter.applyPattern(pattern1 + "\n" + pattern2);
        return formatter.format(millis);
    }

    //获取当天时间00：00：
    public static long getTodayStartMillis() {
        // Zeroes every field below the day to get local midnight today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    //获取前一天18点时间
    public static long getPreviousEveningMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Gives 18:00 on the previous calendar day in local time.
        calendar.add(Calendar.DAY_OF_MONTH, -1);//在现有时间上减一天
        return calendar.getTimeInMillis();
    }

    /**
     * 筛选同一天的判断，根据时间精确控制
     *
     * @param date1   传进来的时间值
     * @param date2   要判断的时间
     * @param pattern 精确代码
     * @return boolean 是否是同一天
     */
    public static boolean isSameDate(String date1, long date2, String pattern) {
        // The pattern sets the precision. With DATE_FORMAT, two times on the same day match; with
        // MONTH_FORMAT, any two times in the same month match.
        formatter.applyPattern(pattern);
        // date1 is a millisecond count as text and is converted through NumberParser.toLong.
        String strDate1 = formatter.format(Long.valueOf(NumberParser.toLong(date1)));
        String strDate2 = formatter.format(date2);
        return StringUtils.isEquals(strDate1, strDate2);
    }

    /**
     * 格式化时间---毫秒
     *
     * @return 返回日期的字符串
     */
    public static String formatMillis(long millis, String pattern) {
        formatter.applyPattern(pattern);
        Date curDateTime = new Date(millis);
        return formatter.format(curDateTime);
    }

    /**
     * 格式化时间--- 秒
     *
     * @return 返回日期的字符串
     */
    public static String toFullDateTime(String millis) {
        formatter.applyPattern(SECOND_FORMAT);
        // The argument is read as a millisecond count.
        Date curDateTime = new Date(NumberParser.toLong(millis));
        return formatter.format(curDateTime);
    }

    public static String formatMillisString(String stringDate, String pattern) {
        long millis = NumberParser.toLong(stringDate);
        return formatMillis(millis, pattern);
    }

    /**
     * Expects MINUTE_FORMAT text; text that cannot be parsed yields a Calendar set to now.
     */
    public static Calendar parseCalendar(String stringDate) {
        Date date;
        try {
            formatter.applyPattern(MINUTE_FORMAT);
            date = formatter.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date(System.currentTimeMillis());
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Returns the current time instead of null when parsing fails.
     */
    public static Date parseDate(String stringDate, String pattern) {
        try {
            formatter.applyPattern(pattern);
            return formatter.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date(System.currentTimeMillis());
    }

    public static String formatDate(Date date, String pattern) {
        formatter.applyPattern(pattern);
        return formatter.format(date);
    }

    /**
     * SimpleDateFormat的parse()方法将一个符合特定格式的字符串转换为日期，
     * 提供了毫秒数值。我们可以通过getTime()方法从一个Date对象取得毫秒表示，
     * 结合这两个方法，我们不仅可以将日期由一种格式的字符串转换成另一种格式的字符串，
     * 还可以对日期进行计算，比如得到一天后的时间。
     */
    public static long parseDateToMillis(String rq) {
        // Uses its own formatter, so it neither changes nor depends on the shared pattern. A
        // string that cannot be parsed gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        long time = 0;
        try {
            time = sdf.parse(rq).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
