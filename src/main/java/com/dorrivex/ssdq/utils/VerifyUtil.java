/*
 * Validates a phone number with StringUtil's 11-digit rule; null gives false.
 */
package com.dorrivex.ssdq.utils;

/** 输入校验 */
public class VerifyUtil {

    public static boolean checkPhone(String phone) {
        return StringUtil.isMobileNO(phone);
    }
}
