/*
 * Keeps the account fields from saveUser, a longitude/latitude pair, several standalone string and
 * boolean values, a friend set and a search history in one private SharedPreferences file, all
 * reached through static save and get methods. init stores a context that getSharedPreferences
 * later uses to open the file once and cache it, so init has to run before any other call. Each
 * saver opens its own editor and commits synchronously. Each string getter falls back to an empty
 * string and each boolean getter to false, while the two set getters return null when nothing was
 * saved.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.easeui.model.RegisterSusseccBean1;

import java.util.HashSet;
import java.util.Set;

public class SharedUtil1 {

    public static final String SHARED_PREFERENCES_NAME = "SSDQ1.xml";

    /**
     * Set only by init and null until then; getSharedPreferences dereferences it on first use,
     * which throws a NullPointerException if init was skipped.
     */
    private static Context context;
    /**
     * Opened lazily and then cached in this static field, so a later init with another context
     * does not change which instance is used.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        SharedUtil1.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Writes the six account fields through one editor so they are committed together; isLogin
     * later checks user_id and token from here, and gethuanId reads back the huanxin value.
     */
    public static void saveUser(RegisterSusseccBean1.DataBean user) {

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("id", user.getId());
        editor.putString("name", user.getName());
        editor.putString("token", user.getToken());
        editor.putString("user_id", user.getUser_id());
        editor.putString("huanxin", user.getHuanxin());
        editor.putString("huanxin_pwd", user.getHuanxin_pwd());
        editor.commit();
    }

    public static void saveSearchHistory(String keyword) {
        // Reads the stored history, or an empty set with initial capacity 8 when nothing has been
        // saved yet.
        HashSet<String> mKeywordSet = (HashSet<String>) getSharedPreferences().getStringSet("searchHistorySet", new HashSet<String>(8));
        // Copies the set before adding because the instance returned by getStringSet must not be
        // modified; adding a keyword that is already present leaves the set unchanged, and entries
        // keep no order.
        HashSet<String> mKeywordSet1 = new HashSet<>(mKeywordSet);
        mKeywordSet1.add(keyword);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet("searchHistorySet", mKeywordSet1);
        editor.commit();
    }

    public static HashSet<String> getSearchHistory() {
        // Returns null rather than an empty set until saveSearchHistory has run once, so callers
        // have to check for null.
        return (HashSet<String>) getSharedPreferences().getStringSet("searchHistorySet", null);
    }

    public static void saveLocation(String longitude, String latitude) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("mapx", longitude);
        editor.putString("mapy", latitude);
        editor.commit();
    }

    public static void saveHuanid(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("huanid", value);
        editor.commit();
    }

    /**
     * Stores the given set under the key "values"; getfriend returns null until this has run.
     */
    public static void savefriend(Set<String> values) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet("values", values);
        editor.commit();
    }

    public static Set<String> getfriend() {
        return getSharedPreferences().getStringSet("values", null);
    }

    public static void savegoodCcount(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("gcc", value);
        editor.commit();
    }

    public static void saveDingcount(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("dcc", value);
        editor.commit();
    }

    public static void saveCount(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("login", value);
        editor.commit();
    }

    public static void savefinishcount(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("fcc", value);
        editor.commit();
    }

    public static void saveHead(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("head", value);
        editor.commit();
    }

    public static void savezhiding(boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("zd", value);
        editor.commit();
    }

    public static void savedarao(boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("dr", value);
        editor.commit();
    }

    public static void savepaytype(String type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("paytype", type);
        editor.commit();
    }
    /**
     * Writes the same "head" key as saveHead, so whichever of the two runs last is what getHead
     * returns.
     */
    public static void saveimg(String type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("head", type);
        editor.commit();
    }

    public static String getdcc() {
        return getSharedPreferences().getString("dcc", "");
    }

    public static String getHead() {
        return getSharedPreferences().getString("head", "");
    }

    public static boolean getzd() {
        return getSharedPreferences().getBoolean("zd", false);
    }

    public static boolean getdr() {
        return getSharedPreferences().getBoolean("dr", false);
    }

    public static String getfcc() {
        return getSharedPreferences().getString("fcc", "");
    }

    public static String getLoginname() {
        return getSharedPreferences().getString("login", "");
    }

    public static String getgcc() {
        return getSharedPreferences().getString("gcc", "");
    }

    public static String getId() {
        return getSharedPreferences().getString("id", "");
    }

    public static String gethuanId() {
        return getSharedPreferences().getString("huanxin", "");
    }

    public static String getMapx() {
        return getSharedPreferences().getString("mapx", "");
    }

    public static String getMapy() {
        return getSharedPreferences().getString("mapy", "");
    }

    public static String getName() {

        return getSharedPreferences().getString("name", "");
    }

    public static String getToken() {

        return getSharedPreferences().getString("token", "");
    }

    /**
     * Replaces only the token, leaving the other saveUser fields as they were.
     */
    public static void saveToken(String token) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("token", token);
        editor.commit();
    }

    public static String getUserId() {
        return getSharedPreferences().getString("user_id", "");
    }

    public static String getpayType() {
        return getSharedPreferences().getString("paytype", "");
    }

    /**
     * True only when both user_id and token are non-empty; after clearUser both read back as empty
     * strings, so this returns false.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getToken());
    }

    /**
     * Overwrites the six saveUser fields with empty strings instead of removing them, which the
     * getters cannot tell apart from keys that were never saved; location, head, pay type, flags,
     * the other standalone values and search history stay in place.
     */
    public static void clearUser() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("id", "");
        editor.putString("name", "");
        editor.putString("token", "");
        editor.putString("user_id", "");
        editor.putString("huanxin", "");
        editor.putString("huanxin_pwd", "");
        editor.commit();
    }
}
