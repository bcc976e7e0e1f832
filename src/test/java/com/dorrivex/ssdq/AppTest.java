package com.dorrivex.ssdq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.http.RequestManager;
import com.dorrivex.ssdq.bean.RegisterSusseccBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.SharedUtil;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import ssdq.server.Server;

/**
 * Shared set-up of the job tests: the backend stand-in on loopback with the host setting pointed
 * at it, the app started as Android starts it, and waiting for answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        String url = Server.start();
        System.setProperty("ssdq.host", url);
        System.setProperty("ssdq.imghost", url);
    }

    /** Each test is a fresh install: SharedUtil caches the preferences of the previous app. */
    @Before
    public void freshPreferences() throws Exception {
        Field f = SharedUtil.class.getDeclaredField("sharedPreferences");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The answers a test's screens still wait for arrive in that test, not in the next one. */
    @After
    public void drainRequests() throws Exception {
        answered();
    }

    /** Waits until every request sent has its answer handled on the main looper. */
    public static void answered() throws Exception {
        ThreadPoolExecutor pool = ReflectionHelpers.getField(RequestManager.getInstance(), "pool");
        waitFor(() -> pool.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity that the manifest names, started with its launch intent. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static int phones = 0;

    /** A phone number no account has used yet. */
    public static String newPhone() {
        return "1380000" + String.format("%04d", ++phones) ;
    }

    /**
     * A user who registered (with the SMS code the server issued) and logged in, as the account
     * screens leave it: the user saved in SharedUtil. Answers the saved user.
     */
    public static RegisterSusseccBean.DataBean loggedIn() throws Exception {
        final String phone = newPhone();
        call(cb -> HttpHelper.phoneCode(phone, "1", cb));
        call(cb -> HttpHelper.register(phone, "123456", Server.lastCode(phone), "用户" + phone.substring(7), "1", "2", "3", "4",
                "测试路1号", null, null, cb));
        final AtomicReference<Object> done = new AtomicReference<>();
        HttpHelper.login(phone, "123456", new ObjectCallBack<RegisterSusseccBean.DataBean>() {
            @Override
            public void onSuccess(String message, RegisterSusseccBean.DataBean data) {
                SharedUtil.saveUser(data);
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        return (RegisterSusseccBean.DataBean) done.get();
    }

    /** A request made as a precondition: its whole answer, or a failure with the server's message. */
    public static JSONObject call(java.util.function.Consumer<BaseCallBack> request) throws Exception {
        AtomicReference<Object> r = new AtomicReference<>();
        request.accept(new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                r.set(result);
            }

            @Override
            public void onError(String message, String detail, int code) {
                r.set(message);
            }
        });
        waitFor(() -> r.get() != null);
        assertTrue(String.valueOf(r.get()), r.get() instanceof JSONObject);
        return (JSONObject) r.get();
    }

    /** A folder holding one picture file (what the gallery stand-in offers). */
    static File gallery(String name, byte[] png) throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(dir, name).toPath(), png);
        return dir;
    }

    /** The page at a URL (what a web view that loads it shows). */
    static String fetch(String url) throws Exception {
        return new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Pulls a list down to refresh, as a user's swipe does, and waits for its spinner to stop. */
    static void pull(android.support.v4.widget.SwipeRefreshLayout refresh) throws Exception {
        Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
    }

    /** Taps a control as a user can, once the screen is drawn: only one shown, with a width and a height. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("no size: " + v, v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    /** All the texts a view tree shows, in order, joined by newlines. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
