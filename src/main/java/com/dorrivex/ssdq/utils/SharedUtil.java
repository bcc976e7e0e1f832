/*
 * Wraps a single private SharedPreferences file, SSDQ.xml, behind static save and get methods
 * keyed by fixed string names. init must run with a Context before any other call, because
 * getSharedPreferences opens the file from that stored context on first use and caches it. Each
 * save builds its own editor and calls commit, which writes synchronously, so the values are
 * stored when the method returns. String readers fall back to "" and boolean readers to false,
 * while the two set readers return null when nothing has been stored. Login state is derived from
 * the stored user_id and token rather than from a flag of its own.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrivex.ssdq.bean.RegisterSusseccBean;

import java.util.HashSet;
import java.util.Set;

/***
 * SharedPreferences管理工具类
 */
public class SharedUtil {

    public static final String SHARED_PREFERENCES_NAME = "SSDQ.xml";
    /**
     * Static Context kept for the app's lifetime; set only by init.
     */
    private static Context context;
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        SharedUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // Opened once with MODE_PRIVATE; later calls reuse this cached instance even if init
            // is called again with a different context.
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    // ****************************************** 操作数据 ***********************************************


    /**
     * 保存搜索的关键词记录
     *
     * @param keyword 注意：存储结构是Set集合，存储时不能对取出来的直接操作，否则无法存储
     */
    public static void saveSearchHistory(String keyword) {

        //先取出历史记录的集合
        HashSet<String> searchBusiKeywordSet = (HashSet<String>) getSharedPreferences().getStringSet("searchHistorySet", new HashSet<String>(8));

        // 创建一个新的集合，将原集合的元素添加进来
        Set<String> searchBusiKeywordSet1 = new HashSet<String>(searchBusiKeywordSet);
        // Adding to a copy keeps the instance returned by getStringSet unmodified. Example:
        // history {a, b} plus keyword b stays {a, b}, because the set drops duplicates and keeps
        // no insertion order.
        searchBusiKeywordSet1.add(keyword); // 将新输入的关键字插入，保存到搜索历史里
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet("searchHistorySet", searchBusiKeywordSet1);
        editor.commit();
    }

    /**
     * 获取搜索的关键词记录
     *
     * @return searchBusiKeywordSet 关键词记录
     */
    public static HashSet<String> getSearchHistory() {
        // Returns null, not an empty set, until the first keyword has been saved.
        return (HashSet<String>) getSharedPreferences().getStringSet("searchHistorySet", null);
    }

    /**
     * All six user fields go out in one commit, so they are stored together; the keys pair with
     * getId, getName, getToken, getUserId and gethuanId, and huanxin_pwd has no reader in this
     * class.
     */
    public static void saveUser(RegisterSusseccBean.DataBean user) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("id", user.getId());
        editor.putString("name", user.getName());
        editor.putString("token", user.getToken());
        editor.putString("user_id", user.getUser_id());
        editor.putString("huanxin", user.getHuanxin());
        editor.putString("huanxin_pwd", user.getHuanxin_pwd());
        editor.commit();
    }
    /**
     * Coordinates are kept as strings and read back through getMapx and getMapy, which default to
     * "".
     */
    public static void saveLocation(String mapx, String mapy) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("mapx", mapx);
        editor.putString("mapy", mapy);
        editor.commit();
    }

    /**
     * Writes the same huanxin key that saveUser and clearUser write, so whichever call ran last
     * wins.
     */
    public static void saveHuanid(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("huanxin", value);
        editor.commit();
    }
    /**
     * Stored under the key values; getfriend returns null if this was never called.
     */
    public static void savefriend(Set<String> values) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet("values", values);
        editor.commit();
    }
    public static Set<String> getfriend() {
        return getSharedPreferences().getStringSet("values", null);
    }

    /**
     * gcc, dcc and fcc are stored as strings and read back by getgcc, getdcc and getfcc with "" as
     * the default.
     */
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
        // Stored under the key login and read by getLoginname; isLogin does not look at it.
        editor.putString("login", value);
        editor.commit();
    }

    public static void savefinishcount(String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("fcc", value);
        editor.commit();
    }
    /**
     * The flags have, havepj, zd and dr are each stored as booleans and each read back with false
     * as the default.
     */
    public static void saveorder(boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("have", value);
        editor.commit();
    }
    public static boolean getsaveorder() {
        return getSharedPreferences().getBoolean("have", false);
    }
    public static void savepjorder(boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("havepj", value);
        editor.commit();
    }
    public static boolean getsavepjorder() {
        return getSharedPreferences().getBoolean("havepj", false);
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
    /**
     * paytype, head and code are plain string keys read back by getpayType, getHead and getcode,
     * each defaulting to "".
     */
    public static void savepaytype(String type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("paytype", type);
        editor.commit();
    }
    public static void saveimg(String type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("head", type);
        editor.commit();
    }
    public static void savecode(String type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("code", type);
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
    public static String getcode() {
        return getSharedPreferences().getString("code", "");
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
     * Replaces only the token; isLogin still also needs a non-empty user_id.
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
    public static boolean isLogin() {
        // Both values must be non-empty. After clearUser sets both to "", this returns false; a
        // token stored through saveToken alone is not enough without user_id.
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getToken());
    }

    public static void clearUser() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Overwrites the six user keys with "" instead of removing them, which getters report the
        // same way as absence; location, counters, flags and search history are left in place.
        editor.putString("id", "");
        editor.putString("name", "");
        editor.putString("token", "");
        editor.putString("user_id", "");
        editor.putString("huanxin", "");
        editor.putString("huanxin_pwd", "");
        editor.commit();
    }
}
