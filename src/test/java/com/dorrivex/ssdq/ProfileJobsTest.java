/*
 * Robolectric tests that drive the profile ("me") tab of the launcher through real screen
 * transitions, with inherited AppTest helpers such as loggedIn, call and waitFor supplying the
 * session, server calls and polling. A test opens screens with tap, which clicks a view and builds
 * whatever activity was started, and hands a finished screen's result back with back, so results
 * flow the way onActivityResult would deliver them. Server-side state is seeded directly through
 * HttpHelper (addresses, orders, favourites, views), and verification codes are read from the test
 * server with Server.lastCode. Each test ends by opening a fresh screen to check that the change
 * was kept by the server, not just shown locally.
 */
package com.dorrivex.ssdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.ssdq.bean.AttachBean;
import com.dorrivex.ssdq.bean.OrderParam;
import com.dorrivex.ssdq.bean.RegisterSusseccBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.me.AddressManageActivity;
import com.dorrivex.ssdq.me.ChangeNickName;
import com.dorrivex.ssdq.me.EditAddressActivity;
import com.dorrivex.ssdq.me.SelectAddress;
import com.dorrivex.ssdq.me.ChangePSActivity;
import com.dorrivex.ssdq.me.ErWeiMaActivity;
import com.dorrivex.ssdq.me.GeRenZhongXin;
import com.dorrivex.ssdq.me.ModifyPhoneActivity;
import com.dorrivex.ssdq.me.MyWellet;
import com.dorrivex.ssdq.me.Fankui;
import com.dorrivex.ssdq.me.Setting;
import com.dorrivex.ssdq.index.shouye.MessageDetail;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.me.UserActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ssdq.server.Server;

public class ProfileJobsTest extends AppTest {

    /** The launcher with the me tab selected. */
    static Activity meTab() throws Exception {
        Activity main = launch();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
        // Child 3 of the tab group is the fourth tab; idling the main looper lets the fragment
        // transaction commit, so the fragment tagged "tab3" exists and is visible when checked.
        tabs.getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab3").isVisible());
        return main;
    }

    /** Taps a view of the screen and builds the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tap(Activity from, int id) throws Exception {
        // Relies on next reading the intent this click queued; if an earlier start on the same
        // screen was never read, that older intent is built instead.
        click(from.findViewById(id));
        return next(from);
    }

    /**
     * Takes the oldest unread intent started from the screen, loads the class named in its
     * component and sets it up with that intent, so the new activity is created, started and
     * resumed before it is returned.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", i);
        // The cast is unchecked: if the caller's T is not the started class, the
        // ClassCastException appears at the caller's assignment.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void back(Activity from, Activity done) {
        // The finished screen must have called finish, otherwise there is no result to deliver.
        assertTrue(done.isFinishing());
        // done.getIntent() is the intent next built the screen with, which lets the shadow match
        // it to the request code used by startActivityForResult and call from's onActivityResult
        // with the result code and data.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static void popup(int id) {
        // Uses the newest popup shown anywhere in the application, so the click that opens it must
        // come just before this call.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(id));
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(String s) throws Exception {
        try {
            // On timeout, the same check is repeated as assertEquals, so the failure reports the
            // expected and the actual toast text.
            waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(s, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Turns a picker wheel by the given number of items, as a drag does. */
    static void spin(View wheel, int steps) {
        // h is 40 dp converted to pixels and is taken as one item's height; for example, at
        // density 1.5 h is 60, and steps of -3 drag from y 400 down to 580, turning the wheel back
        // three items.
        float y0 = 400, h = 40 * wheel.getResources().getDisplayMetrics().density;
        // Down, move and up all share the same x and event time; only the vertical distance
        // decides how far the wheel turns.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y0 - steps * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y0 - steps * h, 0));
    }

    /** A row of a list view tapped. */
    static void row(Activity a, int listId, int pos) {
        ListView l = (ListView) a.findViewById(listId);
        // Populating the items lays out the rows so the adapter can give a row view for the click.
        shadowOf(l).populateItems();
        // The position is passed as both the position and the row id, so listeners that read the
        // id get the position.
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
    }

    /** A shop order of n filter sets (39.00 each) to the user's first address, paid as given; answers its number. */
    static String paidOrder(int n, AttachBean pay) throws Exception {
        // A new address is added on each call, and its id from the response is the one the order
        // uses.
        JSONObject a = call(cb -> HttpHelper.addressAdd("310000", "310100", "310115", "310115004", "1号", "", "张三", "13900000001", cb));
        OrderParam o = new OrderParam();
        // buys pairs goods id 7 with the count n; at 39.00 each, n of 2 costs 78.00.
        o.buys = "7," + n;
        o.address_id = a.getJSONObject("data").getString("id");
        String sn = call(cb -> HttpHelper.orderAdd(o, cb)).getString("data");
        // Fails unless the payment response reports charge_type "0"; the order number returned by
        // orderAdd is what the caller gets.
        assertEquals("0", call(cb -> HttpHelper.orderPay(sn, "0", pay, cb)).getJSONObject("data").getString("charge_type"));
        return sn;
    }

    static AttachBean money(String m) {
        // Only money is set; the other payment fields keep their defaults.
        AttachBean b = new AttachBean();
        b.money = m;
        return b;
    }

    /** The texts of a list's rows (and header). */
    static String list(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        // Rows must be populated before their texts can be read.
        shadowOf(l).populateItems();
        return texts(l);
    }

    /** A touch gesture on a view, from (x1, y1) to (x2, y2): a tap when the points are the same. */
    static void drag(View v, float x1, float y1, float x2, float y2) {
        // Events are spaced 10 ms apart; a MOVE is sent only when the x coordinates differ, and
        // the callers here pass either one point or a horizontal swipe.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        if (x1 != x2) v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A row of a swipe list tapped, or swiped open and its delete option tapped. */
    static void swipeRow(RecyclerView rv, int pos, boolean delete) {
        // Laying the list out at a fixed 480 by 800 gives the rows real positions, so the touch
        // coordinates below hit them; pos must be a laid-out child index, not an adapter position
        // past the screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View row = rv.getChildAt(pos);
        float y = row.getTop() + row.getHeight() / 2f;
        if (!delete) {
            // A tap at the middle of the row, halfway across the 480-pixel width.
            drag(rv, 240, y, 240, y);
            return;
        }
        // Swiping right to left, from x 470 to x 10, opens the row to reveal its delete option.
        drag(rv, 470, y, 10, y);
        View del = row.findViewById(R.id.text_delete);
        // The delete view's bounds are converted into the list's coordinates so the tap lands at
        // its center after the row has slid.
        android.graphics.Rect r = new android.graphics.Rect(0, 0, del.getWidth(), del.getHeight());
        rv.offsetDescendantRectToMyCoords(del, r);
        drag(rv, r.centerX(), r.centerY(), r.centerX(), r.centerY());
    }

    /** Whether a row of an address list shows the default mark. */
    static boolean isDefault(ListView l, int pos) {
        // Builds a fresh row view for the position, so it shows the adapter's current data rather
        // than a stale child.
        ImageView iv = (ImageView) l.getAdapter().getView(pos, null, l).findViewById(R.id.moren_iv);
        // The mark counts as default only when the image was created from the gouxuanred resource.
        return shadowOf(iv.getDrawable()).getCreatedFromResId() == R.mipmap.gouxuanred;
    }

    @Test
    public void profileNameSexAgeAvatarPasswordPhoneAndQr() throws Exception {
        // The logged-in user's name is what the profile screen must show first.
        RegisterSusseccBean.DataBean u = loggedIn();
        // A one-file gallery is set up, and the system property names its directory only for this
        // test; it is cleared in finally so later tests do not inherit it.
        File dir = gallery("a.png", new byte[]{(byte) 137, 80, 78, 71});
        System.setProperty("ssdq.gallery.dir", dir.getPath());
        try {
            Activity main = meTab();
            GeRenZhongXin p = tap(main, R.id.me_ln);
            // Waits until the profile has loaded from the server before reading the phone number
            // it shows.
            waitFor(() -> text(p, R.id.nichen_tv).equals(u.getName()));
            String phone = text(p, R.id.phone_tv);

            ChangeNickName nick = tap(p, R.id.nichen_me);
            assertEquals(u.getName(), text(nick, R.id.ed));
            // The name is typed with spaces around it; the check below expects them trimmed.
            type(nick, R.id.ed, " 小明 ");
            click(nick.findViewById(R.id.right_tv));
            waitFor(nick::isFinishing);
            // Delivering the result is what makes the profile screen refresh its name.
            back(p, nick);
            waitFor(() -> text(p, R.id.nichen_tv).equals("小明"));

            // The sex is chosen with the popup's tv_photo option; the final check expects 女.
            click(p.findViewById(R.id.xingbie_me));
            popup(R.id.tv_photo);
            click(p.findViewById(R.id.nianling_me));
            // The age wheel is confirmed unchanged, and its shown value is kept to compare with
            // the server's copy later.
            popup(R.id.retry);
            String age = text(p, R.id.nianling_tv);
            click(p.findViewById(R.id.touxiang_me));
            popup(R.id.tv_photo);
            waitToast("头像已更新");

            ChangePSActivity ps = tap(p, R.id.xiugaips_me);
            type(ps, R.id.phone_ps, phone);
            click(ps.findViewById(R.id.ps_sendyzm_));
            // The code sent to the phone is read from the test server rather than from a message.
            waitFor(() -> Server.lastCode(phone) != null);
            type(ps, R.id.ps_yzm_et, Server.lastCode(phone));
            click(ps.findViewById(R.id.psnext_bt));
            // The third step (ll3) only becomes visible once the code has been verified.
            waitFor(() -> ps.findViewById(R.id.ll3).getVisibility() == View.VISIBLE);
            // The old password must match the account's current one for the change to succeed.
            type(ps, R.id.oldps, "123456");
            type(ps, R.id.newps, "654321");
            type(ps, R.id.rp_ps, "654321");
            click(ps.findViewById(R.id.sure_ps));
            waitToast("密码修改成功");

            ModifyPhoneActivity mp = tap(p, R.id.phone_me);
            assertEquals(phone, text(mp, R.id.phone));
            click(mp.findViewById(R.id.sendyzm));
            waitToast("验证码已发送");
            // The code for the current phone is read again after the new send.
            type(mp, R.id.yzm, Server.lastCode(phone));
            click(mp.findViewById(R.id.next_bt));
            waitFor(() -> mp.findViewById(R.id.ll2).getVisibility() == View.VISIBLE);
            String np = newPhone();
            click(mp.findViewById(R.id.sendyzm_)); // no new number typed yet: nothing is sent, the button stays free
            assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
            // Idling the looper gives any countdown a chance to disable the button before checking
            // it is still enabled.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(mp.findViewById(R.id.sendyzm_).isEnabled());
            type(mp, R.id.ponhe_, np);
            click(mp.findViewById(R.id.sendyzm_));
            waitFor(() -> Server.lastCode(np) != null);
            type(mp, R.id.yzm_et, Server.lastCode(np));
            // Confirming with the new number's code finishes the screen once the server accepts
            // the change.
            click(mp.findViewById(R.id.sure_bt));
            waitFor(mp::isFinishing);
            back(p, mp);

            // the profile as the server now keeps it, shown by a new profile screen
            GeRenZhongXin p2 = tap(main, R.id.me_ln);
            // A fresh profile screen must show the new phone, proving the server stored it.
            waitFor(() -> text(p2, R.id.phone_tv).equals(np));
            // The three fields are joined with line breaks so one assertion shows all of them on
            // failure.
            assertEquals("小明\n女\n" + age, text(p2, R.id.nichen_tv) + "\n" + text(p2, R.id.xingbie_tv) + "\n" + text(p2, R.id.nianling_tv));
            ErWeiMaActivity qr = tap(p2, R.id.erweima_me);
            // The QR screen shows the new nickname.
            assertEquals("小明", text(qr, R.id.my_fenxiaohao_tv));
            assertNotNull(((ImageView) qr.findViewById(R.id.erweima_iv)).getDrawable());
        } finally {
            System.clearProperty("ssdq.gallery.dir");
        }
    }

    @Test
    public void addressesAddDefaultEditDeleteAndPickOne() throws Exception {
        loggedIn();
        Activity main = meTab();
        GeRenZhongXin p = tap(main, R.id.me_ln);
        AddressManageActivity am = tap(p, R.id.adress_me);
        String[][] in = {{"张三", "13900000001", "1号"}, {"李四", "13900000002", "2号"}};
        for (String[] a : in) {
            EditAddressActivity ed = tap(am, R.id.right_tv);
            // Saving an empty form is rejected first, with the name toast, before any field is
            // filled.
            click(ed.findViewById(R.id.right_tv));
            assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
            type(ed, R.id.name_et, a[0]);
            type(ed, R.id.phone_et, a[1]);
            type(ed, R.id.xxdz_et, a[2]);
            SelectAddress sa = tap(ed, R.id.diqu_tv);
            click(sa.findViewById(R.id.xuanze));
            // The region wheels sit in the newest popup window.
            View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            spin(wheel.findViewById(R.id.province_wv), -3); // 上海市
            spin(wheel.findViewById(R.id.qu_wv), 1); // 浦东新区
            click(wheel.findViewById(R.id.retry));
            // The municipality name appears twice: once as province and once as city.
            assertEquals("上海市上海市浦东新区", text(sa, R.id.xuanze));
            if (a[0].equals("李四")) { // of 浦东's streets only 花木街道 is of type 4
                click(sa.findViewById(R.id.all));
                View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                ((RadioGroup) pop.findViewById(R.id.shijianrg)).check(R.id.sangeyue);
                // After the filter, a single street is left, so row 0 below is the same street for
                // both addresses.
                assertEquals(1, ((ListView) sa.findViewById(R.id.lvvv)).getAdapter().getCount());
            }
            row(sa, R.id.lvvv, 0);
            back(ed, sa);
            // The chosen street is appended to the region text on the editor.
            assertEquals("上海市上海市浦东新区花木街道", text(ed, R.id.diqu_tv));
            click(ed.findViewById(R.id.right_tv));
            waitFor(ed::isFinishing);
            back(am, ed);
        }
        ListView l = (ListView) am.findViewById(R.id.list_view);
        // Polls until both saved addresses have been listed by the manage screen.
        waitFor(() -> l.getAdapter().getCount() == 2);
        shadowOf(l).populateItems();
        // The first row lists name, phone and full address in that order.
        assertTrue(texts(l), texts(l).startsWith("张三\n13900000001\n上海市上海市浦东新区花木街道1号\n"));
        // the second becomes the default, the first is edited, then the second deleted
        l.getAdapter().getView(1, null, l).findViewById(R.id.moren_lly).performClick();
        // Setting the second row as default also clears the mark from the first.
        waitFor(() -> isDefault(l, 1) && !isDefault(l, 0));
        l.getAdapter().getView(0, null, l).findViewById(R.id.edit_tv).performClick();
        // The edit button starts the editor from the manage screen, so next reads it from there.
        EditAddressActivity ed = next(am);
        assertEquals("张三", text(ed, R.id.name_et));
        type(ed, R.id.name_et, "张三丰");
        click(ed.findViewById(R.id.right_tv));
        waitFor(ed::isFinishing);
        back(am, ed);
        waitFor(() -> texts(l).startsWith("张三丰\n"));
        l.getAdapter().getView(1, null, l).findViewById(R.id.del_tv).performClick();
        // Deleting asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> l.getAdapter().getCount() == 1);
        // A new manage screen reloads from the server, showing only the edited first address.
        AddressManageActivity am2 = tap(p, R.id.adress_me);
        ListView l2 = (ListView) am2.findViewById(R.id.list_view);
        waitFor(() -> l2.getAdapter().getCount() == 1);
        shadowOf(l2).populateItems();
        assertTrue(texts(l2), texts(l2).startsWith("张三丰\n13900000001\n上海市上海市浦东新区花木街道1号\n"));
        // With the default address deleted, the one remaining is shown as default.
        assertTrue(isDefault(l2, 0));
    }

    @Test
    public void walletCardsMemberMoneyVouchersAndUseCode() throws Exception {
        loggedIn();
        // Paying 78.00 (two sets at 39.00) from member money leaves 422.00 of the 500.00 new-user
        // gift, as the wallet checks below expect.
        paidOrder(2, money("78"));
        Activity main = meTab();
        MyWellet w = tap(main, R.id.wdqb_tv);
        waitFor(() -> text(w, R.id.vip_card).equals("422.00"));
        // The points card and cash card balances are 200.00 and 100.00.
        assertEquals("200.00 100.00", text(w, R.id.cxjf_card) + " " + text(w, R.id.cash_card));
        Activity cards = tap(w, R.id.xianjin);
        waitFor(() -> list(cards, R.id.xianjinlv).contains("100.00"));
        assertTrue(list(cards, R.id.xianjinlv).contains("满0元可用"));
        Activity vip = tap(w, R.id.huiyuanjin);
        waitFor(() -> list(vip, R.id.xianjinlv).contains("会员金支付"));
        String rows = list(vip, R.id.xianjinlv);
        // The member-money history shows the 422.00 balance with the 78.00 payment, and the 500.00
        // gift as its own row.
        assertTrue(rows, rows.contains("￥422.00\n-￥78.00") && rows.contains("-￥78.00") && rows.contains("+￥500.00\n新用户赠送会员金"));
        UserActivity use = tap(vip, R.id.use);
        waitFor(() -> text(use, R.id.yue).equals("￥422.00"));
        // The member-money use code starts with M, the points card code with S.
        assertTrue(text(use, R.id.tv_code).startsWith("M"));
        assertNotNull(((ImageView) use.findViewById(R.id.erweima_iv)).getDrawable());
        Activity score = tap(w, R.id.jifen);
        waitFor(() -> list(score, R.id.xianjinlv).contains("新用户赠送积分卡"));
        assertTrue(list(score, R.id.xianjinlv).contains("￥200.00\n"));
        UserActivity use2 = tap(score, R.id.shiyong);
        waitFor(() -> text(use2, R.id.yue).equals("￥200.00"));
        assertTrue(text(use2, R.id.tv_code).startsWith("S"));
    }

    @Test
    public void favouritesHistoryAndMessages() throws Exception {
        loggedIn();
        // Goods 1 and 7 are added to favourites through the server.
        for (String id : new String[]{"1", "7"}) call(cb -> HttpHelper.collectGoodsAdd(id, cb));
        // Viewing goods 3 and 5 through goodsDetail records them in the browsing history; the
        // request JSON carries the session's user id and token.
        for (String id : new String[]{"3", "5"}) call(cb -> HttpHelper.goodsDetail(null, "{\"id\":\"" + id + "\",\"user_id\":\""
                + SharedUtil.getUserId() + "\",\"token\":\"" + SharedUtil.getToken() + "\"}", new ObjectCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                // The callback is adapted so call receives a JSONObject whatever the detail data
                // is.
                cb.onSuccess(message, new JSONObject());
            }
        }));
        Activity main = meTab();
        Activity fav = tap(main, R.id.sc_tv);
        RecyclerView rv = (RecyclerView) fav.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertTrue(texts(rv), texts(rv).contains("空调清洁滤网") && texts(rv).contains("格力 1.5匹"));
        // Tapping the first row opens the product detail for goods 7.
        swipeRow(rv, 0, false);
        Intent pd = shadowOf(fav).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), pd.getComponent().getClassName());
        assertEquals("7", pd.getStringExtra("id"));
        // Swiping the first row open and tapping delete removes it from favourites.
        swipeRow(rv, 0, true);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A new favourites screen shows one item, so the deletion reached the server.
        Activity fav2 = tap(main, R.id.sc_tv);
        RecyclerView rv2 = (RecyclerView) fav2.findViewById(R.id.recyclerView);
        waitFor(() -> rv2.getAdapter() != null && rv2.getAdapter().getItemCount() == 1);

        Activity hist = tap(main, R.id.wdzj_tv);
        waitFor(() -> list(hist, R.id.sclv).contains("海信 65英寸"));
        assertTrue(list(hist, R.id.sclv).contains("海尔 478升"));
        // The second history row is goods 3.
        row(hist, R.id.sclv, 1);
        assertEquals("3", shadowOf(hist).getNextStartedActivity().getStringExtra("id"));

        Activity msgs = tap(main, R.id.xiaoxi1);
        RecyclerView ml = (RecyclerView) msgs.findViewById(R.id.mllv);
        // The new-user gift message is the only message.
        waitFor(() -> ml.getAdapter() != null && ml.getAdapter().getItemCount() == 1);
        swipeRow(ml, 0, false);
        MessageDetail d = next(msgs);
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("新用户赠送会员金500元"));
        // Deleting the message leaves the list empty.
        swipeRow(ml, 0, true);
        waitFor(() -> ml.getAdapter().getItemCount() == 0);
    }

    @Test
    public void settingsFeedbackHelpAndLogout() throws Exception {
        loggedIn();
        Activity main = meTab();
        Setting set = tap(main, R.id.setting_tv);
        // The hotline number is loaded before it can be tapped.
        waitFor(() -> text(set, R.id.hotline).equals("400-800-0000"));
        click(set.findViewById(R.id.hotline));
        // Tapping the hotline opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(set.findViewById(R.id.fenxiang));
        popup(R.id.share_wxhy);
        // Sharing in this environment ends with the cancel toast, including its leading space.
        waitToast(" 分享取消");
        click(set.findViewById(R.id.clear_cahe));
        // After clearing, the cache size shows 0.
        assertEquals("0", text(set, R.id.cahe_tv));

        Fuwuurl terms = tap(set, R.id.fwtk);
        WebView wb = (WebView) terms.findViewById(R.id.wb);
        // The terms page loads a URL ending in /page/service.
        waitFor(() -> String.valueOf(shadowOf(wb).getLastLoadedUrl()).endsWith("/page/service"));
        // The about screen only needs to start.
        assertNotNull(tap(set, R.id.gywm));

        Fankui fk = tap(set, R.id.fankui);
        click(fk.findViewById(R.id.commet_fk));
        // Empty feedback is rejected with a toast before anything is sent.
        assertEquals("内容不能为空喔！", ShadowToast.getTextOfLatestToast());
        type(fk, R.id.fk_et, "上门很准时");
        click(fk.findViewById(R.id.commet_fk));
        waitToast("感谢您的反馈");
        // Sending feedback finishes the feedback screen.
        assertTrue(fk.isFinishing());

        Activity help = tap(set, R.id.help);
        waitFor(() -> list(help, R.id.mllv).contains("如何使用会员金"));
        assertTrue(list(help, R.id.mllv).contains("如何申请退换货"));
        // The second help row opens the refund and exchange answer.
        row(help, R.id.mllv, 1);
        MessageDetail d = next(help);
        assertTrue(texts(d.getWindow().getDecorView()).contains("需输入支付密码"));

        click(set.findViewById(R.id.bian));
        // Logging out asks for confirmation; confirming finishes both the settings screen and the
        // launcher.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> set.isFinishing() && main.isFinishing());
        // Accepts a user id that is either null or empty after logout.
        assertEquals("", String.valueOf(SharedUtil.getUserId()).replace("null", ""));
        // A new launcher is started to check the logged-out state.
        Activity again = meTab();
        click(again.findViewById(R.id.me_ln));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Without a login, the profile entry shows a toast and opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
