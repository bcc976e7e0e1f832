/*
 * Parses numbers leniently and allows surrounding whitespace.
 */
package com.dorrivex.ssdq.utils;

/** 数字解析：空或非法时为 0 */
public class ParseUtil {

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
