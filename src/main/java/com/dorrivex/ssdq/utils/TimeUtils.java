/*
 * Formats a millisecond timestamp to the minute in the device's time zone.
 */
package com.dorrivex.ssdq.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 时间格式化 */
public class TimeUtils {

    /** 毫秒时间戳 -> yyyy-MM-dd HH:mm */
    public static String getTime(long millis) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
