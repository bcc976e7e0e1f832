/*
 * Robolectric tests that book services from the home tab and check each booking on the backend the
 * app talks to. The bookings covered are special services, deep cleaning, appliance moves, repairs
 * of bought goods, install slots and manual repair requests. Helpers first set up server state
 * through the app's own HttpHelper calls (`withAddress`, `buy`, `api`) and block in `waitFor`
 * until the callback has written its result. Screen steps use BrowseJobsTest's `tap`, `next`,
 * `filled` and `shown`, and read private screen fields with ReflectionHelpers. Several tests pass
 * server ids from one helper to the next, so the address must exist before `buy` and an order
 * before its repair row.
 */
package com.dorrivex.ssdq;

import static com.dorrivex.ssdq.BrowseJobsTest.filled;
import static com.dorrivex.ssdq.BrowseJobsTest.next;
import static com.dorrivex.ssdq.BrowseJobsTest.shown;
import static com.dorrivex.ssdq.BrowseJobsTest.tap;
import static com.dorrivex.ssdq.BrowseJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.AttachBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.index.shouye.weixiu.InMenu;
import com.dorrivex.ssdq.index.shouye.wuliu.ChangeFragment;
import com.dorrivex.ssdq.index.shouye.wuliu.ServicingFragment;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AreaWheelView;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 6, 8, 9 of area B: booking services from the home tab. */
public class ServiceJobsTest extends AppTest {

    /** The window shown last (a popup's view tree). */
    static View popup() {
        // WindowManagerGlobal keeps the root view of every added window in its private `mViews`
        // list, in the order they were added. Taking the last entry gives the popup only when it
        // was the most recent window, so callers must use it right after the click that opens it.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** A special service is booked from its detail; the form checks its fields and the day. */
    @Test
    public void specialServiceBooking() throws Exception {
        // The session has to exist before the list loads, because the booking this test submits is
        // posted with the stored user id and token.
        loggedIn();
        Activity list = tap(launch(), R.id.tese);
        // `filled` waits until the list has 2 rows; the `yyu` button of row 0 then starts the
        // service detail screen.
        ListView lv = filled(list, R.id.lvv, 2);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.yyu).performClick();
        Activity detail = next(list);
        waitFor(() -> shown(detail).contains("提供空调、冰箱"));
        assertTrue(shown(detail).contains("回收价以师傅上门评估为准"));
        Activity form = tap(detail, R.id.yuyue_bg);
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.extra_lay);
        // The form builds one row per extra field of the chosen service. With two rows and only
        // the first filled, submitting must give the all-fields toast.
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.dizhi)).setText("旧冰箱");
        click(form.findViewById(R.id.combt));
        assertEquals("所有信息都要填", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(1).findViewById(R.id.dizhi)).setText("2");
        ((EditText) ReflectionHelpers.getField(form, "dizhi")).setText("幸福路8号"); // the form's own, not a row's
        click(form.findViewById(R.id.diqu));
        // The area picker is started for a result, but the test does not drive it. It answers the
        // started Intent with the extras the form reads (`add`, `district_id`, `town_id`,
        // `community_id`, `qu`), and `receiveResult` delivers them as a RESULT_OK reply.
        Intent pick = shadowOf(form).getNextStartedActivity();
        Intent area = new Intent().putExtra("add", "上海市浦东新区").putExtra("district_id", "310000").putExtra("town_id", "310100")
                .putExtra("community_id", "310115").putExtra("qu", "310115003");
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, area);
        // Confirming the day wheel at its initial position is refused as earlier than now. The
        // second attempt turns the wheel to index 1 first.
        click(form.findViewById(R.id.pj_pp));
        click(popup().findViewById(R.id.retry));
        assertEquals("不能小于当前时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.pj_pp));
        ((AreaWheelView) popup().findViewById(R.id.province_wv)).setDefault(1);
        click(popup().findViewById(R.id.retry));
        click(form.findViewById(R.id.combt));
        // A successful submit finishes the form and starts the user's booking list. That list
        // shows the picked area text joined to the street typed into the form's own `dizhi` field.
        waitFor(form::isFinishing);
        Activity mine = next(form);
        waitFor(() -> shown(mine).contains("上海市上海市浦东新区花木街道幸福路8号"));
    }

    /** A user with a default address (saved through the app's own call). */
    static String withAddress() throws Exception {
        // Creates the user's address through HttpHelper.addressAdd and answers the new address id
        // from `data.id` of the reply.
        loggedIn();
        // The one-element array lets the anonymous callback hand its result out. Only `onSuccess`
        // sets it, so `waitFor` keeps polling while no success reply has come.
        final String[] done = {null};
        HttpHelper.addressAdd("110000", "110105", "110105001", "", "幸福路8号", "100000", "张三", "13900000001", new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                done[0] = result.optJSONObject("data").optString("id");
            }
        });
        waitFor(() -> done[0] != null);
        return done[0];
    }

    /** Calls the backend as the app does (HttpHelper.post with the user's id and token); answers the reply, or {info} of a refusal. */
    static JSONObject api(String path, String... kv) throws Exception {
        // Every call carries the stored `user_id` and `token`, then the varargs read two at a time
        // as key and value. Example: `api("TimeCode/repailCodeList", "type", "2")` posts
        // `{user_id, token, type=2}`. A later pair with the same key replaces an earlier one, and
        // an odd count throws at `kv[i + 1]`.
        HashMap<String, Object> p = new HashMap<>();
        p.put("user_id", SharedUtil.getUserId());
        p.put("token", SharedUtil.getToken());
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        JSONObject[] got = {null};
        HttpHelper.post(HttpHelper.HOST + "/App/" + path, p, new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                got[0] = result;
            }

            // A refusal is wrapped as `{"info": message}`, so callers can read `getString("info")`
            // from a success reply and from a refusal in the same way.
            @Override
            public void onStatusError(String message, String detail, int statusCode) {
                got[0] = new JSONObject(Collections.singletonMap("info", message));
            }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** Buys the goods item online (or at a store's till) and pays it with member money; answers the order number. */
    static String buy(String address, String gid, boolean till) throws Exception {
        // `till` picks the store-order endpoint instead of the online one. `buys` is `"gid,1"`, so
        // exactly one unit is ordered, and the reply's `data` is the order number passed to
        // `orderPay`.
        String sn = api(till ? "ShopOrder/storeOrderAdd" : "ShopOrder/orderAdd", "buys", gid + ",1", "address_id", address).getString("data");
        // The payment is sent with pay type "0" and an AttachBean whose `money` is "100". The test
        // waits only for the success message and does not read it.
        AttachBean pay = new AttachBean();
        pay.money = "100";
        final String[] done = {null};
        HttpHelper.orderPay(sn, "0", pay, new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                done[0] = message;
            }
        });
        waitFor(() -> done[0] != null);
        return sn;
    }

    /** The service record the server keeps for the request shown on the progress screen, as JSON. */
    static String stored(Activity progress) throws Exception {
        // Reads the `bean` extra the progress screen was started with and fetches that record by
        // id. The reply is returned as raw JSON text so tests can match substrings such as
        // `goods_name` and `it_name`.
        return api("UserService/allServiceDetail", "id", ((AllserviceBean.DataBean) progress.getIntent().getSerializableExtra("bean")).getId()).toString();
    }

    /** Waits for the screen's slot list (data1) to arrive from the server. */
    static void slotsLoaded(Activity a) throws Exception {
        // The screen's private `data1` must be non-null and non-empty, because the wheel that
        // `pickSlot` opens is filled from it.
        waitFor(() -> ReflectionHelpers.getField(a, "data1") != null && !((List<?>) ReflectionHelpers.getField(a, "data1")).isEmpty());
    }

    /** Opens the time wheel under the anchor, turns it to the slot and confirms; answers the wheel's labels. */
    static int pickSlot(Activity a, int anchor, int index) {
        click(a.findViewById(anchor));
        View w = popup();
        AreaWheelView wheel = (AreaWheelView) w.findViewById(R.id.province_wv);
        // The label count comes from the wheel's private `dataList`. A negative index counts from
        // the end: with n = 10, index -1 becomes 9 and -2 becomes 8. Each booking inside one test
        // passes a different index, so no two bookings in a test ask for the same slot.
        int n = ((List<?>) ReflectionHelpers.getField(wheel, "dataList")).size();
        wheel.setDefault(index < 0 ? n + index : index);
        click(w.findViewById(R.id.retry));
        return n;
    }

    /** A deep-cleaning booking with an appliance picked in Clearselect; a move booking with its 匹数. */
    @Test
    public void cleaningAndMovingBookings() throws Exception {
        withAddress();
        Activity main = launch();
        // Round 0 books slot -1 and round 1 books slot -2. `need` differs per round, so each
        // booking's own entry is the one awaited on the booking list.
        for (int round = 0; round < 2; round++) { // the slot wheel is filled anew on each visit
            Activity clean = tap(main, R.id.qingjie);
            waitFor(() -> shown(clean).contains("张三"));
            click(clean.findViewById(R.id.yuyue_bg));
            // With no appliance added, submit is refused. The two delete buttons then leave
            // neither `shul2` nor `shul3` showing.
            assertEquals("请添加家电", ShadowToast.getTextOfLatestToast());
            click(clean.findViewById(R.id.delete2));
            click(clean.findViewById(R.id.delete3));
            assertFalse(clean.findViewById(R.id.shul2).isShown() || clean.findViewById(R.id.shul3).isShown());
            Activity pick = tap(clean, R.id.add_jd);
            ListView kinds = filled(pick, R.id.lvv, 3);
            kinds.getAdapter().getView(1, null, kinds).findViewById(R.id.ktcb).performClick();
            click(pick.findViewById(R.id.byqd_bg));
            // Clearselect was built as a separate screen, so its result is handed back by hand.
            // The started Intent serves as the request, and the picker's result code and Intent
            // are the reply.
            shadowOf(clean).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
            GridView rows = (GridView) clean.findViewById(R.id.kt_layout);
            View row = rows.getAdapter().getView(0, null, rows);
            assertTrue(texts(row).contains("油烟机清洗"));
            ((ViewGroup) row.findViewById(R.id.kt_rg)).getChildAt(0).performClick(); // 中式 first, then changed to 欧式
            ((ViewGroup) row.findViewById(R.id.kt_rg)).getChildAt(1).performClick();
            // `add1` raises the row's count from 1 to 2, which the stored record gives as
            // `goods_num` "2".
            row.findViewById(R.id.add1).performClick();
            String need = "油烟机很脏" + round;
            ((EditText) clean.findViewById(R.id.editText)).setText(need);
            slotsLoaded(clean);
            assertEquals(10, pickSlot(clean, R.id.bjsj1, -1 - round));
            click(clean.findViewById(R.id.yuyue_bg));
            waitFor(clean::isFinishing);
            Activity mine = next(clean);
            waitFor(() -> shown(mine).contains(need));
            // The stored line must name the second choice only. A 中式 entry left behind by the
            // first radio tap would fail the next assertion.
            assertTrue(stored(mine).contains("\"goods_name\":\"油烟机清洗 欧式 159元\",\"goods_num\":\"2\""));
            assertFalse(stored(mine).contains("中式"));
        }

        Activity move = tap(main, R.id.yiji);
        // Waits for both the move type list and the default address, since the booking needs both.
        waitFor(() -> shown(move).contains("挂机移机 200元") && shown(move).contains("张三"));
        ((EditText) move.findViewById(R.id.miaoshu)).setText("搬家移机");
        // Validation runs in order: the type is checked before 匹数. So the second submit, after a
        // type is picked, is the one that reports the missing 匹数.
        click(move.findViewById(R.id.yijiyuyue_bg));
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) move.findViewById(R.id.rg)).getChildAt(0).performClick();
        click(move.findViewById(R.id.yijiyuyue_bg));
        assertEquals("请选择匹数", ShadowToast.getTextOfLatestToast());
        // `pishu` opens a menu popup. Row 1 of that menu becomes the 1.5匹 that the stored record
        // shows.
        click(move.findViewById(R.id.pishu));
        ListView specs = (ListView) popup().findViewById(R.id.menulist);
        specs.getAdapter().getView(1, null, specs).findViewById(R.id.menuitem).performClick();
        slotsLoaded(move);
        pickSlot(move, R.id.bjsj1, -3);
        click(move.findViewById(R.id.delete)); // the appliance is taken off and picked again; addresses and time stay
        // The kind list offers one row here. After it is picked and handed back, type and 匹数 are
        // chosen again, and the time picked before the delete is reused.
        Activity kind = tap(move, R.id.add_jd);
        ListView kinds = filled(kind, R.id.lvv, 1);
        kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.ktcb).performClick();
        click(kind.findViewById(R.id.byqd_bg));
        shadowOf(move).receiveResult(kind.getIntent(), shadowOf(kind).getResultCode(), shadowOf(kind).getResultIntent());
        ((ViewGroup) move.findViewById(R.id.rg)).getChildAt(0).performClick();
        click(move.findViewById(R.id.pishu));
        ListView specs2 = (ListView) popup().findViewById(R.id.menulist);
        specs2.getAdapter().getView(1, null, specs2).findViewById(R.id.menuitem).performClick();
        click(move.findViewById(R.id.yijiyuyue_bg));
        waitFor(move::isFinishing);
        Activity mine = next(move);
        waitFor(() -> shown(mine).contains("搬家移机"));
        assertTrue(stored(mine).contains("空调移机 挂机移机 200元 1.5匹"));

        // me -> 售后服务 -> 进度查询 lists each booking under its type
        Activity jd = tap(tap(ProfileJobsTest.meTab(), R.id.shfw_tv), R.id.jdcx);
        // AfterSalesJobsTest.pick switches the type filter; the list must show the move under one
        // type and the cleaning under the other.
        AfterSalesJobsTest.pick(jd, R.id.type, R.id.kongtiao);
        waitFor(() -> ProfileJobsTest.list(jd, R.id.lv).contains("空调移机 挂机移机"));
        AfterSalesJobsTest.pick(jd, R.id.type, R.id.shendu);
        waitFor(() -> ProfileJobsTest.list(jd, R.id.lv).contains("油烟机清洗 欧式"));
    }

    /** The repair list shows the bought goods; a repair request for it is checked and sent. */
    @Test
    public void repairRequestForBoughtItem() throws Exception {
        // `buy` answers the order number, which the repair list's row must show along with the
        // goods name.
        String said = buy(withAddress(), "7", false);
        Activity repair = tap(launch(), R.id.weixiu);
        ListView lv = filled(repair, R.id.lv, 1);
        View row = lv.getAdapter().getView(0, null, lv);
        // The row's text is the assertion message, so a failure prints what the row held.
        assertTrue(texts(row), texts(row).contains(said) && texts(row).contains("空调清洁滤网"));
        row.findViewById(R.id.rbx).performClick();
        Activity form = next(repair);
        ViewGroup faults = (ViewGroup) form.findViewById(R.id.repairContainer);
        // The form is ready once its four fault types and the default address have loaded.
        // Submitting before a type is picked is refused, and the fourth type is then chosen.
        waitFor(() -> faults.getChildCount() == 4 && shown(form).contains("张三"));
        click(form.findViewById(R.id.yuyue_bg));
        assertEquals("请选择维修家电的类型", ShadowToast.getTextOfLatestToast());
        click(faults.getChildAt(3).findViewById(R.id.type));
        ((EditText) form.findViewById(R.id.weixiu_et)).setText("滤网有异响");
        slotsLoaded(form);
        pickSlot(form, R.id.bjsj1, -4);
        click(form.findViewById(R.id.yuyue_bg));
        waitFor(form::isFinishing);
        Activity mine = next(form);
        waitFor(() -> shown(mine).contains("滤网有异响"));
        assertTrue(stored(mine).contains("异响"));
    }

    /** The list of the delivery tab's fragment of the given class, once it shows the order. */
    static ListView tab(Activity wuliu, Class<?> cls, String said) throws Exception {
        // Fragments are rescanned on each poll because the pager builds their views lazily and
        // fragments without a view are skipped. A list counts only once row 0 of its adapter
        // mentions the order number. If several fragments of the class qualify, the last one
        // scanned wins.
        ListView[] lv = {null};
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) wuliu).getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null) lv[0] = (ListView) f.getView().findViewById(R.id.clv);
            return lv[0] != null && lv[0].getAdapter() != null && texts(lv[0].getAdapter().getView(0, null, lv[0])).contains(said);
        });
        return lv[0];
    }

    /** The time wheel the screen opens once the slots (its data1) have come; it is turned to the slot and confirmed. Answers its label count. */
    static int wheel(Activity a, int button, int index) throws Exception {
        // `data1` is cleared before the click, so the wait below sees the list loaded by this
        // opening and not one left from an earlier one. Unlike `pickSlot`, the index is used as
        // given and is never counted from the end.
        ReflectionHelpers.setField(a, "data1", null);
        click(a.findViewById(button));
        waitFor(() -> ReflectionHelpers.getField(a, "data1") != null);
        AreaWheelView w = (AreaWheelView) popup().findViewById(R.id.province_wv);
        w.setDefault(index);
        click(popup().findViewById(R.id.retry));
        return ((List<?>) ReflectionHelpers.getField(w, "dataList")).size();
    }

    /**
     * A paid order waits in 预约变更; an install slot is booked (AnZhuangYy), then moved (YYChange);
     * once the goods ship it is in 服务中, where its progress (AnZhuangCheckActivity) shows the move.
     */
    @Test
    public void installBookChangeProgress() throws Exception {
        String said = buy(withAddress(), "7", false);
        Activity main = launch();
        Activity wuliu = tap(main, R.id.wuliu);
        ListView change = tab(wuliu, ChangeFragment.class, said);
        change.getAdapter().getView(0, null, change).findViewById(R.id.songhuo).performClick();
        Activity book = next(wuliu);
        waitFor(() -> shown(book).contains("清洁滤网"));
        // The count reads "X1" because `buy` ordered one unit.
        assertEquals("X1", ((TextView) book.findViewById(R.id.count)).getText().toString());
        click(book.findViewById(R.id.yuyue_bg));
        // `waitFor` is used here, and for the next toast, because that toast is read only as it
        // arrives after the earlier actions.
        waitFor(() -> "请填写安装日期".equals(ShadowToast.getTextOfLatestToast()));
        wheel(book, R.id.mod1yy, 5);
        click(book.findViewById(R.id.yuyue_bg));
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the delivery tile again builds a fresh screen, so the list reloads and shows the
        // order as already booked.
        Activity again = tap(main, R.id.wuliu);
        ListView booked = tab(again, ChangeFragment.class, said);
        View row = booked.getAdapter().getView(0, null, booked);
        assertTrue(texts(row).contains("已预约"));
        row.findViewById(R.id.bian).performClick();
        Activity move = next(again);
        waitFor(() -> shown(move).contains("张三"));
        for (int round = 0; round < 2; round++) // the slot list is filled anew on each opening
            assertEquals(10, wheel(move, R.id.mod1yy, 7 - round));
        String slot = ((TextView) move.findViewById(R.id.mod1time)).getText().toString();
        // The earlier booking left the same toast text, so the toasts are cleared so that the next
        // assertion can only pass on a toast from this submit.
        ShadowToast.reset();
        click(move.findViewById(R.id.yuyue_bg));
        waitFor(move::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        api("ShopOrder/callSendGoods", "id", said); // staff ships the goods
        Activity third = tap(main, R.id.wuliu);
        ((ViewPager) third.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView serving = tab(third, ServicingFragment.class, said);
        serving.getAdapter().getView(0, null, serving).findViewById(R.id.bian).performClick();
        Activity progress = next(third);
        // Spaces are removed before matching, so the slot label read from `mod1time` is compared
        // without regard to spacing.
        waitFor(() -> shown(progress).replace(" ", "").contains("安装时间改为" + slot));
        assertTrue(shown(progress).contains("商品安装"));
    }

    /** Goods sold at a store's till are sent to the repair stations, nearest first; goods bought online to the repair form. */
    @Test
    public void repairStations() throws Exception {
        String addr = withAddress();
        String online = buy(addr, "7", false), till = buy(addr, "7", true);
        // The app reads its location from these system properties. They are cleared in `finally`,
        // so a failing assertion does not leak the location into later tests.
        System.setProperty("ssdq.location.address", "北京市西城区");
        System.setProperty("ssdq.location.lat", "39.90");
        System.setProperty("ssdq.location.lng", "116.33");
        try {
            Activity repair = tap(launch(), R.id.weixiu);
            ListView lv = filled(repair, R.id.lv, 2);
            View first = lv.getAdapter().getView(0, null, lv), second = lv.getAdapter().getView(1, null, lv);
            // The till order is listed before the online order.
            assertTrue(texts(first).contains(till) && texts(second).contains(online));
            second.findViewById(R.id.rbx).performClick();
            // The online item only starts InMenu; that Intent is consumed here and no screen is
            // built from it.
            assertEquals(InMenu.class.getName(), shadowOf(repair).getNextStartedActivity().getComponent().getClassName());
            first.findViewById(R.id.rbx).performClick();
            Activity stations = next(repair);
            // Three stations are listed, with 城西服务中心 first for the location set above. The third
            // row opens a detail screen that shows its address.
            ListView sl = filled(stations, R.id.lvvv, 3);
            assertTrue(shown(stations).contains("星河电器各大维修检测点："));
            assertTrue(texts(sl.getAdapter().getView(0, null, sl)).contains("城西服务中心"));
            BrowseJobsTest.row(sl, 2);
            Activity detail = next(stations);
            waitFor(() -> shown(detail).contains("东城区建国路88号"));
        } finally {
            System.clearProperty("ssdq.location.address");
            System.clearProperty("ssdq.location.lat");
            System.clearProperty("ssdq.location.lng");
        }
    }

    /**
     * Manual repair requests (Shoudong, from the 更多 tile and from the 空调维修 tile) with the appliance picked
     * in SelectJD, a photo and a slot; both show in the progress list reached from the repair list.
     */
    @Test
    public void manualRepairRequests() throws Exception {
        withAddress();
        // `gallery` writes `a.png` with one byte, and the system property points the app's gallery
        // at that directory until `finally` clears it.
        File dir = gallery("a.png", new byte[]{1});
        System.setProperty("ssdq.gallery.dir", dir.getPath());
        try {
            Activity main = launch();
            String[] ids = new String[2];
            for (int round = 0; round < 2; round++) {
                // Round 0 starts from the 更多 tile and round 1 from the 空调维修 tile. The latter loads
                // its fault list up front, which is why its first submit reaches the
                // empty-description check rather than the appliance check.
                Activity form = tap(main, round == 0 ? R.id.showmore : R.id.kongtiao);
                waitFor(() -> shown(form).contains("张三"));
                if (round == 1)
                    waitFor(() -> ((ViewGroup) form.findViewById(R.id.repairContainer)).getChildCount() > 0);
                click(form.findViewById(R.id.yuyue_bg));
                assertEquals(round == 0 ? "请选择家电类型和品牌" : "问题描述不能为空", ShadowToast.getTextOfLatestToast());
                Activity pick = tap(form, R.id.add_jd);
                ListView kinds = filled(pick, R.id.listview1, 4);
                // Round 0 picks kind row 1 and round 1 picks row 0. In both rounds the first brand
                // is clicked, and the stored `it_name` is then expected to be "2" and then "1".
                GridView brands = (GridView) kinds.getAdapter().getView(1 - round, null, kinds).findViewById(R.id.brandGridview);
                brands.performItemClick(null, 0, 0);
                shadowOf(form).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
                ViewGroup faults = (ViewGroup) form.findViewById(R.id.repairContainer);
                answered();
                waitFor(() -> faults.getChildCount() > 0);
                click(faults.getChildAt(0).findViewById(R.id.type));
                String need = "不工作了" + round;
                ((EditText) form.findViewById(R.id.problem)).setText(need);
                // `img7` opens the photo popup and `tv_cammer` adds one image from the gallery
                // directory. The stored record must then hold a `.png` path just before
                // `dv_address`.
                click(form.findViewById(R.id.img7));
                click(popup().findViewById(R.id.tv_cammer));
                waitFor(() -> ((ViewGroup) form.findViewById(R.id.addview)).getChildCount() == 1);
                // `repairCodeData` has to be loaded before `pickSlot` opens the wheel that is
                // filled from it.
                waitFor(() -> !((List<?>) ReflectionHelpers.getField(form, "repairCodeData")).isEmpty());
                assertEquals(10, pickSlot(form, R.id.bjsj1, -5 - round));
                click(form.findViewById(R.id.yuyue_bg));
                waitFor(form::isFinishing);
                Activity mine = next(form);
                waitFor(() -> shown(mine).contains(need));
                String rec = stored(mine);
                // Both request ids are kept, so the progress list reached from the repair tile can
                // be checked for the two requests together.
                ids[round] = ((AllserviceBean.DataBean) mine.getIntent().getSerializableExtra("bean")).getId();
                assertTrue(rec, rec.contains("\"it_name\":\"" + (2 - round) + "\"") && rec.contains(".png\",\"dv_address"));
            }
            Activity progress = tap(tap(main, R.id.weixiu), R.id.jdcx);
            waitFor(() -> shown(progress).contains(ids[0]) && shown(progress).contains(ids[1]));
        } finally {
            System.clearProperty("ssdq.gallery.dir");
        }
    }

    /** Rules of the repair slots: a full slot is refused by the server and by the form; so is a past day. */
    @Test
    public void fullOrPastRepairSlotRefused() throws Exception {
        String addr = withAddress();
        // `bana_num` is read from the first slot of the type "2" list. The loop sends `bana_num +
        // 1` requests for that slot: with `bana_num` = 3, requests at i = 3, 2 and 1 succeed and
        // the one at i = 0 gets `该时段已约满`.
        JSONObject slot = api("TimeCode/repailCodeList", "type", "2").getJSONArray("data").getJSONObject(0);
        String time = slot.getString("re_date_new");
        for (int i = slot.getInt("bana_num"); i >= 0; i--)
            assertEquals(i > 0 ? "报修成功" : "该时段已约满", api("UserService/repairAdd", "address_id", addr, "service_time", time, "rep_fault", "异响").getString("info"));
        // 86400000 ms is one day, so this is yesterday's date followed by " 上午", which the server
        // refuses.
        String past = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)) + " 上午";
        assertEquals("请选择可预约的时间", api("UserService/repairAdd", "address_id", addr, "service_time", past, "rep_fault", "异响").getString("info"));
        Activity form = tap(launch(), R.id.showmore);
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(form, "repairCodeData")).isEmpty());
        // Index 0 is the slot the loop just filled. Picking it in the form raises the full-slot
        // dialog, and the `shijian` field is left empty.
        assertEquals(10, pickSlot(form, R.id.bjsj1, 0));
        assertEquals("该时间段预约已满，请选择其他时间", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("", ((TextView) form.findViewById(R.id.shijian)).getText().toString());
    }
}
