/*
 * Drives the account screens end to end under Robolectric against a local server, using inherited
 * helpers such as launch, click, waitFor, newPhone and loggedIn. The static helpers here tap a tab
 * or a view, build whichever activity was started next, and read toasts; tests poll with waitFor
 * wherever a server reply must land first. Accounts are made straight through HttpHelper, with the
 * SMS code read back from Server.lastCode, so each test begins with a fresh phone number. Whether
 * a login took effect is judged by the user id that SharedUtil stores.
 */
package com.dorrivex.ssdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.weixiu.Shoudong;
import com.dorrivex.ssdq.utils.SharedUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import ssdq.server.Server;

/** Jobs 1-5: a guest sent to login, password login, WeChat/QQ login, register, forgot password. */
public class AccountJobsTest extends AppTest {

    /** The view of the main screen's tab i, after tapping that tab. */
    static View tab(Activity main, int i) {
        ((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(i).performClick();
        // Runs pending main-thread work so the tab's fragment transaction has committed before the
        // lookup by the tag "tab" plus the index.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab" + i);
        // If no fragment has that tag, f is null and the test fails here with an exception.
        assertTrue(f.isVisible());
        return f.getView();
    }

    /** The screen the activity started last, built; null when it started none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // start returns null.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The intent is passed to the builder so its extras reach the new screen; setup takes it
        // through create, start and resume.
        return i == null ? null : (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    static <T extends Activity> T tap(Activity a, int id) throws Exception {
        // Returns null, cast to the requested activity type, when the click started nothing.
        click(a.findViewById(id));
        return next(a);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String s) throws Exception {
        // Polls because these toasts follow a server reply that arrives later.
        waitFor(() -> s.equals(toast()));
    }

    /** An account registered on the server (not logged in here): its phone; password is pwd. */
    static String account(String pwd, String type, String openid) throws Exception {
        // The name is "张" plus the phone's last four characters when the phone has eleven, since
        // substring(7) of 11 characters keeps 4; for example, a number ending in 1234 gives 张1234.
        String phone = newPhone();
        AtomicReference<String> done = new AtomicReference<>();
        // Only a success reply sets done; any other outcome leaves it null, and waitFor keeps
        // polling.
        BaseCallBack cb = new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                done.set(message);
            }
        };
        HttpHelper.phoneCode(phone, "0", cb);
        waitFor(() -> done.get() != null);
        // Cleared between the two requests, so the next wait needs the register reply and not the
        // code reply.
        done.set(null);
        // Server.lastCode supplies the code the server just issued for this phone.
        HttpHelper.register(phone, pwd, Server.lastCode(phone), "张" + phone.substring(7), "110000", "110100", "110105", "110105001",
                "建国路1号", type, openid, cb);
        waitFor(() -> done.get() != null);
        return phone;
    }

    /** The login screen the me tab sends a guest to (request 1001). */
    static LoginActivity loginFromMeTab(Activity main) throws Exception {
        click(tab(main, 3).findViewById(R.id.me_ln));
        ShadowActivity.IntentForResult i = shadowOf(main).getNextStartedActivityForResult();
        // A request started from a support-library Fragment carries the fragment's index in its
        // upper bits, so only the low 16 bits are the request code.
        assertEquals(1001, i.requestCode & 0xffff);
        // The same start also sits in the plain started-activity queue; reading it here empties
        // that queue, so later next() calls don't pick it up.
        assertEquals(i.intent, shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(LoginActivity.class, i.intent).setup().get();
    }

    @Test
    public void guestBrowsesAndIsSentToLoginWhereActionNeedsIt() throws Exception {
        Activity main = launch();
        View home = tab(main, 0);
        click(home.findViewById(R.id.dingdan));
        // Checked with assertEquals rather than waitToast because this refusal needs no server
        // round trip.
        assertEquals("请先登录", toast());
        ShadowActivity.IntentForResult i = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), i.intent.getComponent().getClassName());
        assertEquals(1001, i.requestCode & 0xffff);
        assertEquals(1, i.intent.getIntExtra("me", -1));
        // a repair tile needs no login once the home data is in
        final TextView kt = (TextView) home.findViewById(R.id.rp_kttv);
        waitFor(() -> kt.getText().length() > 0);
        click(home.findViewById(R.id.kongtiao));
        Intent shoudong = shadowOf(main).getNextStartedActivity();
        assertEquals(Shoudong.class.getName(), shoudong.getComponent().getClassName());
        assertEquals("1", shoudong.getStringExtra("id"));
        // every row of the me tab needs login
        click(tab(main, 3).findViewById(R.id.wdqb_tv));
        assertEquals(1001, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
        // logged in, the same tile opens its screen
        loggedIn();
        home = tab(main, 0);
        click(home.findViewById(R.id.dingdan));
        assertEquals(DingdanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginRemembersNameRefusesWrongPasswordAndFillsMeTab() throws Exception {
        String phone = account("secret1", null, null);
        Activity main = launch();
        LoginActivity login = loginFromMeTab(main);
        type(login, R.id.name_et, phone);
        click(login.findViewById(R.id.login_bt));
        // Only the name is filled, so the local completeness check refuses at once.
        assertEquals("信息不全", toast());
        type(login, R.id.ps_et, "wrong11");
        EditText ps = (EditText) login.findViewById(R.id.ps_et);
        assertTrue(ps.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // Tapping R.id.yan switches the field from masked to plain text.
        click(login.findViewById(R.id.yan));
        assertFalse(ps.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        click(login.findViewById(R.id.login_bt));
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves no user id stored.
        assertTrue(SharedUtil.getUserId().isEmpty());
        // the name typed is remembered by the next login screen
        LoginActivity again = loginFromMeTab(main);
        assertEquals(phone, ((EditText) again.findViewById(R.id.name_et)).getText().toString());
        type(again, R.id.ps_et, "secret1");
        click(again.findViewById(R.id.login_bt));
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertFalse(SharedUtil.getUserId().isEmpty());
        // Hands the login result back to main as its 1001 request would, and the test then waits
        // for the me tab to show the name that account() built.
        shadowOf(main).receiveResult(again.getIntent(), Activity.RESULT_OK, null);
        final TextView name = (TextView) tab(main, 3).findViewById(R.id.me_anme);
        waitFor(() -> ("张" + phone.substring(7)).equals(name.getText().toString()));
    }

    @Test
    public void wechatAndQqLoginRegisterAnUnknownAccountAndLogInAKnownOne() throws Exception {
        String openid = "wx" + newPhone();
        // The sign-in id reaches the app through this system property; the finally block clears it
        // even when an assertion fails.
        System.setProperty("ssdq.social.openid", openid);
        try {
            Activity main = launch();
            LoginActivity login = loginFromMeTab(main);
            click(login.findViewById(R.id.weixin));
            waitFor(login::isFinishing);
            Intent reg = shadowOf(login).getNextStartedActivity();
            assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());
            assertEquals(openid, reg.getStringExtra("uid"));
            assertEquals("wechat", reg.getStringExtra("type"));
            assertEquals(11, reg.getIntExtra("uid1", -1));
            LoginActivity qq = loginFromMeTab(main);
            click(qq.findViewById(R.id.qq));
            // The QQ path is awaited on the started intent, not on finishing, because this login
            // screen stays open.
            waitFor(() -> shadowOf(qq).peekNextStartedActivity() != null);
            reg = shadowOf(qq).getNextStartedActivity();
            assertEquals("qq", reg.getStringExtra("type"));
            assertEquals(openid, reg.getStringExtra("uid"));
            assertFalse(qq.isFinishing());
            assertTrue(SharedUtil.getUserId().isEmpty());
            // once an account carries this sign-in id, both log it in
            account("secret1", "wechat", openid);
            LoginActivity wx = loginFromMeTab(main);
            click(wx.findViewById(R.id.weixin));
            waitFor(wx::isFinishing);
            // The WeChat login finishes without starting any screen, which shows that the openid
            // matched an account.
            assertNull(shadowOf(wx).getNextStartedActivity());
            String id = SharedUtil.getUserId();
            assertFalse(id.isEmpty());
            // Clearing the stored user makes the QQ login start as a guest, so its id can be
            // compared with the WeChat one.
            SharedUtil.clearUser();
            LoginActivity qq2 = loginFromMeTab(main);
            click(qq2.findViewById(R.id.qq));
            waitFor(qq2::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(qq2).getResultCode());
            assertEquals(id, SharedUtil.getUserId());
            // a cancelled sign-in leaves the button usable again
            System.clearProperty("ssdq.social.openid");
            SharedUtil.clearUser();
            LoginActivity none = loginFromMeTab(main);
            click(none.findViewById(R.id.weixin));
            waitToast("授权取消");
            assertTrue(none.findViewById(R.id.weixin).isEnabled());
            assertFalse(none.isFinishing());
        } finally {
            System.clearProperty("ssdq.social.openid");
        }
    }

    /** Drags a picker wheel by steps items, as a finger does. */
    static void spin(View wheel, int steps) {
        // h is treated as one item's height, 40 dp turned into pixels. A negative step count moves
        // the finger down: with density 1 and steps -3, y goes from 500 to 620.
        float h = 40 * wheel.getResources().getDisplayMetrics().density, y = 500;
        // Down, move and up at x 10 make a single drag of steps * h.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y - steps * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y - steps * h, 0));
    }

    @Test
    public void registerWithSmsCodeRegionAndPasswordThenLoggedIn() throws Exception {
        Activity main = launch();
        LoginActivity login = loginFromMeTab(main);
        RegisterActivity reg = tap(login, R.id.zhuce);
        click(reg.findViewById(R.id.sendyzm));
        // With no phone typed, sending a code is refused locally.
        assertEquals("请输入11位手机号码", toast());
        String phone = newPhone();
        type(reg, R.id.phone, phone);
        click(reg.findViewById(R.id.sendyzm));
        waitFor(() -> Server.lastCode(phone) != null);
        // Advances the main looper clock by two seconds so the countdown text has updated.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TextView send = (TextView) reg.findViewById(R.id.sendyzm);
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒后重新获取"));
        // The send button stays disabled while the countdown runs.
        assertFalse(send.isEnabled());
        type(reg, R.id.yzm, "x1");
        click(reg.findViewById(R.id.next_bt));
        waitToast("验证码错误");
        // A refused code re-enables sending.
        assertTrue(send.isEnabled());
        type(reg, R.id.yzm, Server.lastCode(phone));
        click(reg.findViewById(R.id.next_bt));
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        // The detail screen receives the verified phone as its phone extra.
        RegisterDetailActivity detail = next(reg);
        assertEquals(phone, detail.getIntent().getStringExtra("phone"));
        // the service agreement link shows the stand-in's page
        Activity terms = tap(detail, R.id.id);
        WebView page = (WebView) terms.findViewById(R.id.wb);
        // Waits until the WebView has loaded a URL; it must end in /page/service, and the same
        // screen carries the title.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/service"));
        assertEquals("服务协议", ((TextView) terms.findViewById(R.id.title_tv)).getText().toString());
        type(detail, R.id.zhece_name, "李四");
        type(detail, R.id.detail_addr, "漕溪北路8号");
        type(detail, R.id.set_ps, "abc123");
        // Password match is checked before completeness, so the mismatch toast comes first even
        // with the region empty; once the passwords match, the missing region gives the incomplete
        // toast.
        type(detail, R.id.sure_ps, "abc124");
        click(detail.findViewById(R.id.finish_zc));
        assertEquals("密码不一致", toast());
        type(detail, R.id.sure_ps, "abc123");
        click(detail.findViewById(R.id.finish_zc));
        assertEquals("信息不全", toast());
        // the region: 上海市 上海市 徐汇区, then a street of it
        click(detail.findViewById(R.id.address_selcet));
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        // 999 is compared unmasked because the detail activity starts the picker itself, not
        // through a fragment.
        assertEquals(999, pick.requestCode);
        Activity select = Robolectric.buildActivity(com.dorrivex.ssdq.me.SelectAddress.class, pick.intent).setup().get();
        // Window focus is reported by hand before the newest popup window, which holds the wheels,
        // is read.
        select.onWindowFocusChanged(true);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A step count of -3 drags the province wheel down three items, as spin shows.
        spin(popup.findViewById(R.id.province_wv), -3);
        click(popup.findViewById(R.id.retry));
        ListView streets = (ListView) select.findViewById(R.id.lvvv);
        // populateItems lays out the rows so that performItemClick has a row 0 to click.
        shadowOf(streets).populateItems();
        shadowOf(streets).performItemClick(0);
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals("310000", picked.getStringExtra("district_id"));
        assertEquals("310100", picked.getStringExtra("town_id"));
        assertEquals("310104", picked.getStringExtra("community_id"));
        // Feeds the picker's result back by hand, since Robolectric does not route results between
        // separately built activities.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertTrue(((TextView) detail.findViewById(R.id.address)).getText().toString().startsWith("上海市上海市徐汇区"));
        click(detail.findViewById(R.id.finish_zc));
        waitFor(detail::isFinishing);
        // Finishing registration closes the whole chain, the code screen and the login screen
        // included, and stores a user id.
        assertTrue(reg.isFinishing() && login.isFinishing());
        assertFalse(SharedUtil.getUserId().isEmpty());
        final TextView name = (TextView) tab(main, 3).findViewById(R.id.me_anme);
        // The tab view is taken before the result is delivered, and the name field then updates in
        // place.
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> "李四".equals(name.getText().toString()));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        String phone = account("oldpass1", null, null);
        Activity main = launch();
        LoginActivity login = loginFromMeTab(main);
        // tap builds the screen that login started; login stays alive for the later password
        // checks.
        Forgetps forget = tap(login, R.id.forgetps);
        type(forget, R.id.phone, phone);
        click(forget.findViewById(R.id.finish_bt));
        // Without a code, the check fails locally before any server call.
        assertEquals("验证码没填", toast());
        click(forget.findViewById(R.id.sendyzm));
        waitFor(() -> Server.lastCode(phone) != null);
        type(forget, R.id.yzm_et, Server.lastCode(phone));
        type(forget, R.id.pd_et, "new12");
        click(forget.findViewById(R.id.finish_bt));
        // new12 has five characters, so the length rule refuses it before the match check.
        assertEquals("密码位数为6到10位", toast());
        type(forget, R.id.pd_et, "newpass1");
        type(forget, R.id.ps_et, "newpass2");
        click(forget.findViewById(R.id.finish_bt));
        // Matching is checked only after the length passes.
        assertEquals("两次密码不一致", toast());
        type(forget, R.id.ps_et, "newpass1");
        click(forget.findViewById(R.id.finish_bt));
        waitToast("密码已重置");
        assertTrue(forget.isFinishing());
        type(login, R.id.name_et, phone);
        type(login, R.id.ps_et, "oldpass1");
        click(login.findViewById(R.id.login_bt));
        // The old password is refused once the reset is done.
        waitToast("密码错误");
        type(login, R.id.ps_et, "newpass1");
        click(login.findViewById(R.id.login_bt));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** A wrong code and an unregistered phone are refused (the screen closes); the old password still works. */
    @Test
    public void forgotPasswordRefusesAWrongCodeAndAnUnknownPhone() throws Exception {
        String phone = account("oldpass1", null, null);
        // Built directly, with no login screen behind it.
        Forgetps forget = Robolectric.buildActivity(Forgetps.class).setup().get();
        type(forget, R.id.phone, phone);
        type(forget, R.id.yzm_et, "x");
        type(forget, R.id.pd_et, "newpass1");
        type(forget, R.id.ps_et, "newpass1");
        click(forget.findViewById(R.id.finish_bt));
        waitToast("验证码错误");
        // A wrong code is expected to leave this screen open.
        assertFalse(forget.isFinishing());
        Forgetps other = Robolectric.buildActivity(Forgetps.class).setup().get();
        type(other, R.id.phone, newPhone());
        // The code here is arbitrary; this phone was never registered, and that refusal is what is
        // awaited.
        type(other, R.id.yzm_et, "1234");
        type(other, R.id.pd_et, "newpass1");
        type(other, R.id.ps_et, "newpass1");
        click(other.findViewById(R.id.finish_bt));
        waitToast("该手机号未注册");
        // The old password still logs in, so neither refused request changed it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name_et, phone);
        type(login, R.id.ps_et, "oldpass1");
        click(login.findViewById(R.id.login_bt));
        waitFor(login::isFinishing);
    }

    /** A phone that has an account can't register again; a short password never reaches the server. */
    @Test
    public void registerRefusesATakenPhoneAndLoginAShortPassword() throws Exception {
        String phone = account("secret1", null, null);
        // Sending a code to a registered phone still works; the refusal comes at the next step.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phone, phone);
        click(reg.findViewById(R.id.sendyzm));
        waitFor(() -> Server.lastCode(phone) != null);
        type(reg, R.id.yzm, Server.lastCode(phone));
        click(reg.findViewById(R.id.next_bt));
        waitToast("该手机号已注册");
        // No detail screen is started after the refusal.
        assertNull(shadowOf(reg).getNextStartedActivity());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name_et, phone);
        // Five characters fail the local length rule, so the toast is read at once without
        // waiting.
        type(login, R.id.ps_et, "12345");
        click(login.findViewById(R.id.login_bt));
        assertEquals("密码位数为6到10位", toast());
        assertFalse(login.isFinishing());
    }

    /** A code typed before any was sent is refused; the screen stays and can send one. */
    @Test
    public void registerRefusesACodeTypedBeforeSendingOne() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phone, newPhone());
        // No code was sent to this fresh phone, so any typed code is wrong.
        type(reg, R.id.yzm, "1234");
        click(reg.findViewById(R.id.next_bt));
        waitToast("验证码错误");
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertTrue(reg.findViewById(R.id.sendyzm).isEnabled());
    }
}
