package com.dorrivex.ssdq.tongxun;

/**
 * Chat-side state of the app: the signed-in user's nickname, filled from the profile after login.
 */
public class DemoApplication {
    public static String currentUserNick = "";
}
