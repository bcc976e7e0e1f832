/*
 * Hashes bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.dorrivex.ssdq.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 摘要（小写十六进制） */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
