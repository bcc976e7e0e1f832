/*
 * Rounds numeric strings to a fixed number of decimals and returns the result as text, or an empty
 * string when the input cannot be parsed.
 */
package com.dorrivex.ssdq.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 类描述：客户端小数点精度控制
 */

public class CountUtils {
    /**
     * String数字精度控制，保留两位小数
     *
     * @param string
     * @return
     */
    public static String saveTwo(String string) {
        // The pattern parses any number of decimals but formats exactly two, rounding half-even by
        // default, so "3.14159" becomes "3.14" and "2" becomes "2.00".
        DecimalFormat fnum = new DecimalFormat("0.00");
        String num = "";
        try {
            Object am = fnum.parseObject(string);
            String dd = fnum.format(am);
            System.out.println("-->" + dd);
            BigDecimal big = new BigDecimal(dd);
            num = big+"";
        } catch (Exception e) {
        }
        return num;

    }
    /**
     * String数字精度控制，取整
     *
     * @param string
     * @return
     */
    public static String saveOne(String string) {
        // With no decimals the value is rounded half-even to an integer, so "7.8" gives "8" and
        // "2.5" gives "2".
        DecimalFormat fnum = new DecimalFormat("0");
        String num = "";
        try {
            Object am = fnum.parseObject(string);
            String dd = fnum.format(am);
            System.out.println("-->" + dd);
            BigDecimal big = new BigDecimal(dd);
            num = big+"";
        } catch (Exception e) {
        }
        return num;

    }

}
