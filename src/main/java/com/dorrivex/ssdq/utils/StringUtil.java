/*
 * Checks mainland mobile numbers and hashes strings with MD5.
 */
package com.dorrivex.ssdq.utils;

import java.nio.charset.Charset;

/** 字符串工具 */
public class StringUtil {

    /** 11 位大陆手机号 */
    public static boolean isMobileNO(String mobile) {
        // matches must cover the whole string: "1", then a digit from 3 to 9, then nine digits, 11
        // in all.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 小写十六进制 MD5 */
    public static String md5(String s) {
        // Hashes the UTF-8 bytes, so the digest doesn't depend on the platform charset.
        return MD5.getMessageDigest(s.getBytes(Charset.forName("UTF-8")));
    }
}
