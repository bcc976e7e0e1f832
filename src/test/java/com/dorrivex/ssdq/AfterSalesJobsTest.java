/*
 * Drives the after-sales and comment screens end to end against the local Server. Static helpers
 * first put the account into a known state through HttpHelper calls: a received order, a booked
 * special service, an install slot or a return application. Each test then walks the screens with
 * clicks, waits for server answers on the main looper, and checks the rows and texts that land.
 * Two helpers edit the Server's private store by reflection so that a service counts as past. The
 * ssdq.gallery.dir property is set around photo picking and cleared in finally, so later tests see
 * no folder. Each test calls loggedIn first and so works on a new account.
 */
package com.dorrivex.ssdq;

import static com.dorrivex.ssdq.ProfileJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dorrivex.ssdq.bean.FuwuCommentPramas;
import com.dorrivex.ssdq.bean.OrderTimeChange;
import com.dorrivex.ssdq.bean.ReturnOrHuanParmas;
import com.dorrivex.ssdq.bean.TeSetijiao;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NocomentFragment;
import com.dorrivex.ssdq.index.shouye.wuliu.FinishFragment;
import com.dorrivex.ssdq.me.CommentCenter;
import com.dorrivex.ssdq.me.ShangPinComment1;
import com.dorrivex.ssdq.me.fragment.FinishCommnetfuwu;
import com.dorrivex.ssdq.me.fragment.FinishCommnetshangpin;
import com.dorrivex.ssdq.me.fragment.FuWuCommnet;
import com.dorrivex.ssdq.me.fragment.ShangpinCommnet;
import com.dorrivex.ssdq.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import ssdq.server.Server;

public class AfterSalesJobsTest extends AppTest {

    /** A paid shop order that the store shipped and the user received; answers its number. */
    static String receivedOrder() throws Exception {
        // A single item at 39 gives the pending goods row its "X1" and "￥39.00" texts, which
        // goodsCommentMovesFromPendingToFinished checks.
        String sn = paidOrder(1, money("39"));
        // Shipping is sent with the saved user's id and token, so loggedIn must have run before
        // this helper.
        call(cb -> HttpHelper.callSendGoods(SharedUtil.getUserId(), SharedUtil.getToken(), "0", sn, cb));
        call(cb -> HttpHelper.acceptGoods(sn, cb));
        return sn;
    }

    /** The list of a fragment of the given class somewhere in the screen. */
    static ListView fragList(FragmentActivity a, Class<?> cls, int id) {
        // Searches the top-level fragments and one level of their children, in manager order, and
        // returns the first match. Deeper nesting is not searched. The matching fragment's view
        // must already exist, because getView would return null otherwise.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (ListView) f.getView().findViewById(id);
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (cls.isInstance(c)) return (ListView) c.getView().findViewById(id);
        }
        // Failing with an AssertionError makes a missing fragment show as a test failure that
        // names the class.
        throw new AssertionError("no " + cls);
    }

    /** Taps a filter of the progress screen, which must show its popup, and picks an option; answers its text. */
    static String pick(Activity jd, int control, int option) throws Exception {
        answered();   // the shown list's answers (first page, load-more) land before the filter changes
        click(jd.findViewById(control));
        // Idling lets the click's popup be shown before the latest popup window is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The application shadow's latest popup is taken as the filter's popup, so no other popup
        // may open between the click and this read.
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        // The option is looked up in the popup's content, not in the activity, because the options
        // live in the popup window.
        android.widget.TextView o = (android.widget.TextView) p.getContentView().findViewById(option);
        click(o);
        return o.getText().toString();
    }

    /**
     * populateItems attaches the adapter's rows first, because texts walks only attached views.
     * The result is every visible text joined by newlines, so callers test it with contains.
     */
    static String rows(ListView l) {
        shadowOf(l).populateItems();
        return texts(l);
    }

    @Test
    public void goodsCommentMovesFromPendingToFinished() throws Exception {
        loggedIn();
        String sn = receivedOrder();
        // One one-byte file is the only picture the gallery offers, so picking a photo adds
        // exactly one thumbnail.
        File dir = gallery("a.png", new byte[]{1});
        System.setProperty("ssdq.gallery.dir", dir.getPath());
        try {
            Activity main = meTab();
            CommentCenter cc = tap(main, R.id.pjzx_tv);
            ListView pending = fragList(cc, ShangpinCommnet.class, R.id.lvvvv);
            // The list loads from the server asynchronously, so the goods name is waited for
            // before any assertion.
            waitFor(() -> rows(pending).contains("空调清洁滤网"));
            assertTrue(rows(pending), rows(pending).contains("X1\n￥39.00"));
            // The new account holds a single received order, so row 0 is that order's goods.
            pending.getAdapter().getView(0, null, pending).findViewById(R.id.shangpin_bt).performClick();
            ShangPinComment1 w = next(cc);
            // the photo is picked first, so the early submit already uploads it
            click(w.findViewById(R.id.add_pic));
            popup(R.id.tv_photo);
            waitFor(() -> ((android.view.ViewGroup) w.findViewById(R.id.lay_imgz)).getChildCount() == 1);
            click(w.findViewById(R.id.lxkf));
            // Submitting with a photo but no ratings must be refused with the toast about the
            // overall goods rating.
            waitToast("商品整体评价未评");
            // All three rating bars are set to 5 and a text is typed, so the second submit passes
            // the checks and closes the screen.
            for (int id : new int[]{R.id.ratingbar, R.id.ratingbar1, R.id.ratingbar2}) ((RatingBar) w.findViewById(id)).setRating(5);
            type(w, R.id.comment_et, "滤网很好用");
            click(w.findViewById(R.id.lxkf));
            waitFor(w::isFinishing);

            // A fresh comment center is opened so that both tab lists reload from the server after
            // the comment.
            CommentCenter cc2 = tap(main, R.id.pjzx_tv);
            ListView done = fragList(cc2, FinishCommnetshangpin.class, R.id.lvvvv);
            waitFor(() -> rows(done).contains("空调清洁滤网"));
            ListView pending2 = fragList(cc2, ShangpinCommnet.class, R.id.lvvvv);
            // The goods must have left the pending tab, not just appeared in the finished one.
            assertTrue(rows(pending2), !rows(pending2).contains("空调清洁滤网"));
            done.getAdapter().getView(0, null, done).findViewById(R.id.shangpin_bt).performClick();
            Activity d = next(cc2);
            waitFor(() -> texts(d.getWindow().getDecorView()).contains("滤网很好用"));
            // The time must be formatted as year, month, day, hour, minute and second, with the
            // separators of this pattern.
            assertTrue(text(d, R.id.time), text(d, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            // Exactly one image shows, matching the single gallery file that was picked.
            assertEquals(1, ((android.view.ViewGroup) d.findViewById(R.id.com_images)).getChildCount());
        } finally {
            System.clearProperty("ssdq.gallery.dir");
        }
    }

    /** A special service booked for a past day (answers its id), or the install visit of a received order. */
    static String special() throws Exception {
        TeSetijiao t = new TeSetijiao();
        t.special_id = "1";
        t.num = "1";
        // A day in the past, so that once past backdates the record, the service's day is already
        // over.
        t.service_time = "2020-01-02";
        t.address = "回收路8号";
        t.field_data = "冰箱";
        // The server's data field is the new service's id, which later tests look for in lists and
        // pass to past.
        return call(cb -> HttpHelper.specialAdd(t, cb)).getString("data");
    }

    static String install() throws Exception {
        String sn = receivedOrder();
        // Tries days five down to one from now and, for each day, install codes 1 then 2. It
        // returns after the first booking the server accepts. For example, if day five with code 1
        // is refused, day five with code 2 is tried next.
        for (int d = 5; d > 0; d--)
            for (String code : new String[]{"1", "2"}) {
                OrderTimeChange t = new OrderTimeChange();
                t.order_id = sn;
                // Each day is now plus d times 86 400 000 ms, formatted as yyyy-MM-dd in the
                // default time zone.
                t.insdate = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + d * 86400000L));
                t.inscode = code;
                try {
                    call(cb -> HttpHelper.orderTimeChange(t, cb));
                    return sn;
                } catch (AssertionError full) {
                    // another test took the slot
                }
            }
        // Reached only when all ten slots were refused.
        throw new AssertionError("no install slot");
    }

    /** Time passes for a service: staff was sent long ago and its day is over (the server moves it on). */
    @SuppressWarnings("unchecked")
    static void past(String id) throws Exception {
        // Reads the Server's static store (hence the null receiver) and each user's services list
        // by reflection. Every service whose id matches is edited in place, so the server's next
        // answer already carries the change.
        Object st = field(Server.class, null, "store");
        for (Object u : ((Map<?, ?>) field(st.getClass(), st, "users")).values())
            for (com.google.gson.JsonObject s : (List<com.google.gson.JsonObject>) field(u.getClass(), u, "services"))
                if (id.equals(s.get("id").getAsString())) {
                    // A created time of 0 dates the staff dispatch at the epoch, and the service
                    // date becomes a past morning slot.
                    s.addProperty("created", 0);
                    s.addProperty("service_date", "2020-01-02 上午");
                }
    }

    /**
     * getDeclaredField finds fields declared by c itself only, not inherited ones; pass null as o
     * for a static field.
     */
    static Object field(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** How many boxes of a star row are ticked. */
    static int stars(Activity a, int row) {
        // Counts the checked children of the row. Every child must be a CheckBox, or the cast
        // throws.
        LinearLayout l = (LinearLayout) a.findViewById(row);
        int n = 0;
        for (int i = 0; i < l.getChildCount(); i++) if (((CheckBox) l.getChildAt(i)).isChecked()) n++;
        return n;
    }

    /** Taps the n-th box (1-based) of a star row. */
    static void star(Activity a, int row, int n) {
        ((LinearLayout) a.findViewById(row)).getChildAt(n - 1).performClick();
    }

    /** Ticks the first reason of the open reason dialog, types a note and confirms. */
    static void reason(String note) {
        // Takes the most recently shown dialog, so it must be called right after the submit that
        // opened the reason dialog.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.cb1));
        ((android.widget.EditText) d.findViewById(R.id.comment_et)).setText(note);
        click(d.findViewById(R.id.sendretry));
    }

    @Test
    public void serviceCommentsMoveFromPendingToFinished() throws Exception {
        loggedIn();
        // Both services are created before any screen opens. past then backdates each one so it is
        // listed among the pending service comments.
        String sp = special(), sn = install();
        past(sp);
        past(sn);
        File dir = gallery("a.png", new byte[]{1});
        System.setProperty("ssdq.gallery.dir", dir.getPath());
        try {
            Activity main = meTab();
            CommentCenter cc = tap(main, R.id.pjzx_tv);
            ListView pending = fragList(cc, FuWuCommnet.class, R.id.lvvvv);
            // The first row's sannian control switches the list to the special service, and the
            // assertion below checks that the install order is absent.
            pending.getAdapter().getView(0, null, pending).findViewById(R.id.sannian).performClick();
            waitFor(() -> rows(pending).contains(sp));
            assertTrue(rows(pending), rows(pending).contains("家电回收\nX1\n" + sp) && rows(pending).contains("服务评价\n待评价") && !rows(pending).contains(sn));
            // Row 0 holds the switch controls, so the service row that is tapped is row 1.
            pending.getAdapter().getView(1, null, pending).findViewById(R.id.fuwu_bt).performClick();
            Activity w = next(cc);
            click(w.findViewById(R.id.lxkf));
            // Submitting before any star is ticked must give the toast about the service having no
            // score.
            assertEquals("服务未评分", ShadowToast.getTextOfLatestToast());
            star(w, R.id.anzhuang, 3);
            // Ticking box 3 leaves three boxes checked, so a tap fills every box up to the one
            // tapped.
            assertEquals(3, stars(w, R.id.anzhuang));
            // A three-star score makes this submit open the reason dialog instead of sending.
            click(w.findViewById(R.id.lxkf));
            reason("回收价偏低");
            type(w, R.id.comment_et, "师傅准时上门");
            click(w.findViewById(R.id.add_pic));
            popup(R.id.tv_photo);
            waitFor(() -> ((android.view.ViewGroup) w.findViewById(R.id.lay_imgz)).getChildCount() == 1);
            // This third submit carries the stars, the reason, the text and one photo, and it
            // closes the screen.
            click(w.findViewById(R.id.lxkf));
            waitFor(w::isFinishing);

            // The anzhuang control of row 0 switches the pending list to the install orders.
            pending.getAdapter().getView(0, null, pending).findViewById(R.id.anzhuang).performClick();
            waitFor(() -> rows(pending).contains(sn));
            pending.getAdapter().getView(1, null, pending).findViewById(R.id.fuwu_bt).performClick();
            Activity d = next(cc);
            assertTrue(texts(d.getWindow().getDecorView()).contains("空调清洁滤网 2片装\nX1"));
            star(d, R.id.songhuo, 5);
            star(d, R.id.anzhuang, 2);
            type(d, R.id.comment_et, "送货快，安装慢");
            // The reason dialog comes up twice, each time answered before the next submit. Only
            // the third submit closes the screen.
            click(d.findViewById(R.id.lxkf));
            reason("等了很久");
            click(d.findViewById(R.id.lxkf));
            reason("墙面有灰");
            click(d.findViewById(R.id.lxkf));
            waitFor(d::isFinishing);

            CommentCenter cc2 = tap(main, R.id.pjzx_tv);
            ListView pending2 = fragList(cc2, FuWuCommnet.class, R.id.lvvvv);
            // Switching to anzhuang again makes the finished list below reload after the
            // shop-order row check.
            waitFor(() -> rows(pending2).contains(sn)); // the shop order itself still waits for its 购物体验 comment
            pending2.getAdapter().getView(0, null, pending2).findViewById(R.id.anzhuang).performClick();
            ListView done = fragList(cc2, FinishCommnetfuwu.class, R.id.lvvvv);
            waitFor(() -> rows(done).contains(sp) && rows(done).contains(sn) && !rows(pending2).contains(sn));
            // The finished list must show the install order before the special service. Each row
            // runs order number, one other line, the view button text and its comment kind.
            assertTrue(rows(done), rows(done).matches("(?s).*" + sn + "\n[^\n]+\n查看评论\n送货安装评价\n.*" + sp + "\n[^\n]+\n查看评论\n特色服务评价\n.*"));
            done.getAdapter().getView(0, null, done).findViewById(R.id.fuwu_bt).performClick();
            Activity v1 = next(cc2);
            waitFor(() -> texts(v1.getWindow().getDecorView()).contains("送货快，安装慢"));
            // Stars given on the songhuo and anzhuang rows show here as songhuo and songhuo1.
            assertEquals(5, stars(v1, R.id.songhuo));
            assertEquals(2, stars(v1, R.id.songhuo1));
            // no photo was sent, so no picture shows; a reload (the bottom button) lists the goods once
            assertEquals(0, ((android.view.ViewGroup) v1.findViewById(R.id.linearLayout)).getChildCount());
            // The goods count is taken before the reload and compared after it, so any duplicated
            // goods rows fail the check.
            int goods = ((android.view.ViewGroup) v1.findViewById(R.id.layput)).getChildCount();
            click(v1.findViewById(R.id.lxkf));
            // Waits for the reload's request and for its handling on the main looper.
            answered();
            assertEquals(goods, ((android.view.ViewGroup) v1.findViewById(R.id.layput)).getChildCount());
            done.getAdapter().getView(1, null, done).findViewById(R.id.fuwu_bt).performClick();
            Activity v2 = next(cc2);
            waitFor(() -> texts(v2.getWindow().getDecorView()).contains("师傅准时上门"));
            assertEquals(3, stars(v2, R.id.songhuo));
            // The reason picked in the dialog must show in the finished special service view.
            assertTrue(texts(v2.getWindow().getDecorView()).contains("回收价偏低"));
        } finally {
            System.clearProperty("ssdq.gallery.dir");
        }
    }

    /** The shown row of a list that holds the text, once it arrived. */
    static View shownRow(ListView l, String text) throws Exception {
        // A one-element array lets the lambda hand back the row. Only rows attached as children
        // are searched, and the last match wins.
        View[] r = {null};
        waitFor(() -> {
            shadowOf(l).populateItems();
            for (int k = 0; k < l.getChildCount(); k++) if (texts(l.getChildAt(k)).contains(text)) r[0] = l.getChildAt(k);
            return r[0] != null;
        });
        return r[0];
    }

    /** Rates the shopping experience: stars and a text, then the reason a score under 6 asks for; the screen closes. */
    static void rate(Activity w, int stars, String text, String why) throws Exception {
        star(w, R.id.anzhuang, stars);
        type(w, R.id.comment_et, text);
        click(w.findViewById(R.id.lxkf));
        reason(why);
        click(w.findViewById(R.id.lxkf));
        waitFor(w::isFinishing);
    }

    @Test
    public void shopOrderCommentFromOrdersMovesToFinished() throws Exception {
        loggedIn();
        // Two received orders: one is rated from the comment center and one from the orders
        // screen, and both must end in the finished list.
        String sn = receivedOrder(), sn2 = receivedOrder();
        Activity main = meTab();
        CommentCenter cc = tap(main, R.id.pjzx_tv);
        ListView pending = fragList(cc, FuWuCommnet.class, R.id.lvvvv);
        waitFor(() -> rows(pending).contains(sn));
        assertTrue(rows(pending), rows(pending).contains("空调清洁滤网 2片装\nX1\n" + sn));
        // From the comment center: 5 stars and a text, no photo.
        click(shownRow(pending, sn2).findViewById(R.id.fuwu_bt));
        Activity g = next(cc);
        rate(g, 5, "送货很快", "客服慢");
        FragmentActivity onl = tap(main, R.id.df_tv);
        ((android.support.design.widget.TabLayout) onl.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Fragment nc = null;
        // The last NocomentFragment among the manager's fragments is used, after tab 2 was
        // selected.
        for (Fragment f : onl.getSupportFragmentManager().getFragments()) if (f instanceof NocomentFragment) nc = f;
        shownRow((ListView) nc.getView().findViewById(R.id.clv), sn).findViewById(R.id.comment_bt).performClick();
        Activity w = next(onl);
        click(w.findViewById(R.id.lxkf));
        // Submitting with no stars must be refused with the shopping-experience toast.
        assertEquals("购物体验服务未评", ShadowToast.getTextOfLatestToast());
        rate(w, 4, "包装完好", "发货慢");
        // The comment screen opened from the orders list must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());

        CommentCenter cc2 = tap(main, R.id.pjzx_tv);
        ListView done = fragList(cc2, FinishCommnetfuwu.class, R.id.lvvvv);
        waitFor(() -> rows(done).contains(sn) && rows(done).contains(sn2));
        ListView pending2 = fragList(cc2, FuWuCommnet.class, R.id.lvvvv);
        // The pending list's end text is waited for, so that the absence checks run on a fully
        // loaded list.
        waitFor(() -> rows(pending2).contains("没有更多了"));
        assertTrue(rows(pending2), !rows(pending2).contains(sn) && !rows(pending2).contains(sn2));
        click(shownRow(done, sn).findViewById(R.id.fuwu_bt));
        Activity v = next(cc2);
        waitFor(() -> texts(v.getWindow().getDecorView()).contains("包装完好"));
        assertEquals(4, stars(v, R.id.songhuo));
    }

    @Test
    public void installCommentSeenFromLogistics() throws Exception {
        loggedIn();
        String sn = install();
        past(sn);
        // The comment is added directly through the API. Its star 2 and star1 4 must show as two
        // songhuo boxes and four songhuo1 boxes in the logistics view.
        FuwuCommentPramas p = new FuwuCommentPramas();
        p.order_id = sn;
        p.comment_type = "1";
        p.star = "2";
        p.star1 = "4";
        p.comment = "安装利落";
        call(cb -> HttpHelper.orderCommentAdd(p, cb));
        FragmentActivity wl = tap(launch(), R.id.wuliu);
        ((android.support.design.widget.TabLayout) wl.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View r = shownRow(fragList(wl, FinishFragment.class, R.id.flv), sn);
        // The finished logistics row must show the completed status and the view-comment text.
        assertTrue(texts(r), texts(r).contains("已完成") && texts(r).contains("查看评价"));
        click(r.findViewById(R.id.bian));
        Activity d = next(wl);
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("安装利落"));
        assertEquals(2, stars(d, R.id.songhuo));
        assertEquals(4, stars(d, R.id.songhuo1));
    }

    @Test
    public void afterSalesHubProgressServiceAndReturnDetail() throws Exception {
        loggedIn();
        String sn = receivedOrder(), sp = special();
        ReturnOrHuanParmas p = new ReturnOrHuanParmas();
        p.said = sn;
        p.gid = "7";
        p.problem_type = "3";
        p.problem_desc = "外框裂了";
        p.ret_qty = "1";
        p.op_type = "2";
        p.isquality_auth = "1";
        // An address is created first, because the return application needs the address id from
        // the server's data.
        p.address_id = call(cb -> HttpHelper.addressAdd("310000", "310100", "310115", "310115004", "2号", "", "李四", "13900000002", cb)).getJSONObject("data").getString("id");
        // The application's id comes back in data and identifies it in the progress list.
        String ret = call(cb -> HttpHelper.saleReturnApplyAdd(p, cb)).getString("data");

        Activity main = meTab();
        Activity hub = tap(main, R.id.shfw_tv);
        // The hub must list the received order before the progress screen opens.
        waitFor(() -> texts(hub.findViewById(R.id.el_list)).contains(sn));
        Activity jd = tap(hub, R.id.jdcx);
        pick(jd, R.id.type, R.id.tese);
        waitFor(() -> list(jd, R.id.lv).contains(sp));
        // With the tese filter only the special service lists, and the return application is
        // absent.
        assertTrue(list(jd, R.id.lv), list(jd, R.id.lv).contains("家电回收") && !list(jd, R.id.lv).contains(ret));
        ListView lv = (ListView) jd.findViewById(R.id.lv);
        // The rbx control of row 0 opens that entry's detail screen.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.rbx).performClick();
        Activity b = next(jd);
        waitFor(() -> text(b, R.id.request).equals("冰箱"));
        assertTrue(text(b, R.id.dizhi).endsWith("回收路8号"));
        assertEquals("2020-01-02", text(b, R.id.sertime));

        // The same list view is reused; the type filter switches to the thh option and the list
        // reloads.
        pick(jd, R.id.type, R.id.thh);
        waitFor(() -> list(jd, R.id.lv).contains(ret));
        assertTrue(list(jd, R.id.lv), list(jd, R.id.lv).contains("已提交\n" + ret) && list(jd, R.id.lv).contains("换货\n空调清洁滤网"));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.rbx).performClick();
        Activity r = next(jd);
        waitFor(() -> texts(r.getWindow().getDecorView()).contains("外框裂了"));
        // The detail shows the typed description and the label the server gives for problem type
        // 3.
        assertTrue(texts(r.getWindow().getDecorView()), texts(r.getWindow().getDecorView()).contains("商品破损"));
        // The time filter is changed and then set back to quanbu, so the status loop runs on the
        // full list.
        pick(jd, R.id.buytime, R.id.shiwu);
        pick(jd, R.id.buytime, R.id.quanbu);
        // For each status option, the label shown in zhuangtai must equal the picked option's
        // text.
        for (int id : new int[]{R.id.tijiao, R.id.shiwu, R.id.yigeyue, R.id.quanbu})
            assertEquals(pick(jd, R.id.stutas, id), text(jd, R.id.zhuangtai));

        // The hub's bottom button opens a popup; its online option starts the chat screen with its
        // title.
        click(hub.findViewById(R.id.lxkf));
        popup(R.id.onlinekf);
        assertEquals("客服小安", text(next(hub), R.id.title_tv));
    }

    @Test
    public void warrantyLookupAndCard() throws Exception {
        loggedIn();
        // Ten units at 390 make one order whose row shows X10.
        String sn = paidOrder(10, money("390"));
        Activity main = meTab();
        Activity bc = tap(main, R.id.bdc);
        waitFor(() -> list(bc, R.id.lvvvv).contains(sn));
        assertTrue(list(bc, R.id.lvvvv), list(bc, R.id.lvvvv).contains("空调清洁滤网 2片装") && list(bc, R.id.lvvvv).contains("X10\n"));
        answered(); // the filter panel's type and brand lists are in
        click(bc.findViewById(R.id.shuai_bx));
        // The type grid is read from the latest popup, the one the filter click just opened.
        android.widget.GridView types = (android.widget.GridView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.brandGridview);
        types.getAdapter().getView(1, null, types).findViewById(R.id.tiyan).performClick(); // 冰箱: the filter hides the order
        popup(R.id.sure_bt);
        waitFor(() -> !list(bc, R.id.lvvvv).contains(sn));
        click(bc.findViewById(R.id.shuai_bx));
        // Resetting and then confirming must bring the hidden order back.
        popup(R.id.reset);
        popup(R.id.sure_bt);
        waitFor(() -> list(bc, R.id.lvvvv).contains(sn));
        ListView l = (ListView) bc.findViewById(R.id.lvvvv);
        l.getAdapter().getView(0, null, l).findViewById(R.id.rbx).performClick();
        Activity card = next(bc);
        assertEquals("3", text(card, R.id.time));
        assertEquals("整机保修3年", text(card, R.id.concont));
        // Only the first four characters of each date are compared. For example, a start year of N
        // must give an end year of N+3, matching the three-year term.
        assertEquals(Integer.parseInt(text(card, R.id.start).substring(0, 4)) + 3, Integer.parseInt(text(card, R.id.end).substring(0, 4)));
    }

    @Test
    public void otherOffersAndBillPageFromAfterSalesMenu() throws Exception {
        loggedIn();
        String sn = receivedOrder();
        Activity main = meTab();
        Activity hub = tap(main, R.id.shfw_tv);
        android.widget.ExpandableListView el = (android.widget.ExpandableListView) hub.findViewById(R.id.el_list);
        waitFor(() -> texts(el).contains(sn));
        // The child view of group 0 is built from the adapter directly, so its buttons can be
        // clicked without expanding the group.
        View menu = el.getExpandableListAdapter().getChildView(0, 0, true, null, el);
        menu.findViewById(R.id.danjububan).performClick();
        com.dorrivex.ssdq.me.Fuwuurl bill = next(hub);
        assertEquals("单据补办", text(bill, R.id.title_tv));
        android.webkit.WebView wb = (android.webkit.WebView) bill.findViewById(R.id.wb);
        // String.valueOf keeps a null URL from throwing before the page loads.
        waitFor(() -> String.valueOf(shadowOf(wb).getLastLoadedUrl()).endsWith("/page/remake_bill"));
        // The page content is checked by fetching the loaded URL directly.
        assertTrue(fetch(shadowOf(wb).getLastLoadedUrl()).contains("订单完成后可申请开具电子发票"));
        menu.findViewById(R.id.qitayouhui).performClick();
        Activity q = next(hub);
        waitFor(() -> list(q, R.id.lvqt).contains("以旧换新\n延保服务"));
        // Opens the second offer, whose detail must show the extended-warranty texts.
        row(q, R.id.lvqt, 1);
        Activity d = next(q);
        assertEquals("延保服务", text(d, R.id.title_tv));
        assertEquals("延长保修两年", text(d, R.id.title));
        assertTrue(text(d, R.id.concent).startsWith("购机30天内购买延保"));
    }
}
