/*
 * Holds the app's custom JPush message permission name as a compile-time constant.
 */
package com.dorrivex.ssdq;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.dorrivex.ssdq.permission.JPUSH_MESSAGE";
    }
}
