/*
 * Robolectric tests for orders: the order hub, online and store orders, paying with member money
 * or cards, accessory demands and returns. Data is set up by calling backend actions directly
 * through api, which adds the stored user id and token to each request and waits for the reply.
 * The screens are then driven by clicks, and after each click started pops the intent it caused
 * and next builds that activity. Lists fill asynchronously, so row polls a fragment's clv list
 * until a row shows the wanted text. orderOf, demandStatus and the wallet action read server state
 * to confirm what a screen did.
 */
package com.dorrivex.ssdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.bean.PeijianDetailbean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;
import com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.Peijian;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.AllFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MDAllFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MDNoacceptFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MDNopayFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MDReturnFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MDcomentFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MendianFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NoacceptFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NocomentFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NopayFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.PjfinishFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.PjservingFragment;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.weixiu.Shoudong;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.ReturnFragment;
import com.dorrivex.ssdq.me.DDGouwuFuwuComment;
import com.dorrivex.ssdq.me.WuliuCheck;
import com.dorrivex.ssdq.shangcheng.JieSuan;
import com.dorrivex.ssdq.shangcheng.PartPayCardCashActivity;
import com.dorrivex.ssdq.shangcheng.PartPayCardScoreActivity;
import com.dorrivex.ssdq.shangcheng.PayActivity;
import com.dorrivex.ssdq.shangcheng.PeijianPayActivity;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.shangcheng.Vipmoney;
import com.dorrivex.ssdq.utils.SharedUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs of area C: the order hub, online and store orders, paying, accessory orders, returns. */
public class OrderJobsTest extends AppTest {

    /** Posts an action of the backend as the logged-in user (HttpHelper.post) and answers its reply. */
    static JSONObject api(String action, Object... kv) throws Exception {
        // user_id and token go in first, so a caller's key of the same name overrides them.
        HashMap<String, Object> m = new HashMap<>();
        m.put("user_id", SharedUtil.getUserId());
        m.put("token", SharedUtil.getToken());
        // kv must hold key-value pairs; an odd count throws ArrayIndexOutOfBoundsException, and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        // Carries the reply from the callback to the polling wait below; null means no answer yet.
        final AtomicReference<JSONObject> res = new AtomicReference<>();
        HttpHelper.post(HttpHelper.HOST + "/App/" + action, m, new BaseCallBack() {
            @Override
            public void onSuccess(String message, JSONObject result) {
                res.set(result);
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                // An error's detail is parsed as JSON when possible, else replaced by an empty
                // object, so res is set on every outcome and the wait ends; callers then fail on a
                // missing key rather than hanging.
                try {
                    res.set(new JSONObject(detail));
                } catch (Exception e) {
                    res.set(new JSONObject());
                }
            }
        });
        waitFor(() -> res.get() != null);
        return res.get();
    }

    /** A logged-in user with an address; answers the address id. */
    static String userWithAddress() throws Exception {
        loggedIn();
        // Answers the new address's id from data.id, for use as address_id in orders.
        return api("User/addressAdd", "province", "北京", "district", "东城区", "town", "", "community", "", "address", "建国路8号",
                "uname", "张三", "mobile", "13900000001").getJSONObject("data").getString("id");
    }

    /** An order of `buys` ("gid,num"), placed online (orderAdd) or at a store's till; answers its number. */
    static String order(String addr, String buys, boolean store) throws Exception {
        // The reply's data is the order number. Goods 7 costs 39 in these tests, so "7,1" totals
        // 39 and "7,2" totals 78.
        return api(store ? "ShopOrder/storeOrderAdd" : "ShopOrder/orderAdd", "buys", buys, "address_id", addr).getString("data");
    }

    /** The screen the activity started last, built as Android would. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity a) throws Exception {
        // Waits for a start, then builds the target activity by loading its class name through
        // reflection and running setup.
        Intent i = started(a, null);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The fragment of that class that the manager holds (a tab of an order screen). */
    static Fragment tab(FragmentManager fm, Class<?> c) {
        // Answers the first fragment of class c in getFragments order; with none, the test fails
        // with an AssertionError naming the class.
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return f;
        throw new AssertionError("no " + c);
    }

    /** The list row (of the tab's list) that shows the text, once it arrived from the server. */
    static View row(final Fragment f, final String text) throws Exception {
        final ListView lv = (ListView) f.getView().findViewById(R.id.clv);
        final AtomicReference<View> found = new AtomicReference<>();
        // Each poll repopulates the list so rows that arrived since the last poll get views; only
        // laid-out children are searched, and if several contain the text the last one wins.
        waitFor(() -> {
            shadowOf(lv).populateItems();
            for (int k = 0; k < lv.getChildCount(); k++)
                if (texts(lv.getChildAt(k)).contains(text)) found.set(lv.getChildAt(k));
            return found.get() != null;
        });
        return found.get();
    }

    /** Taps a row of the tab's list. */
    static void tapRow(Fragment f, String text) throws Exception {
        ListView lv = (ListView) f.getView().findViewById(R.id.clv);
        View r = row(f, text);
        // The row's position and item id are passed so the item listener receives the same
        // arguments as for a real tap.
        int pos = lv.getPositionForView(r);
        lv.performItemClick(r, pos, lv.getItemIdAtPosition(pos));
    }

    static android.widget.PopupWindow popup() {
        // Answers the latest popup window any code showed, or null before the first one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void confirmDialog() {
        // Clicks only; the request this triggers answers later, so callers wait on server state
        // afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static Intent started(Activity a, Class<?> c) throws Exception {
        // Some starts happen only after a server reply, so this waits until one is queued; c may
        // be null to skip the class check.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        if (c != null) assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static JSONObject orderOf(String sn) throws Exception {
        return api("UserOrder/orderDetail", "Said", sn).getJSONObject("data");
    }

    /** Pays an online order with member money only and has the warehouse ship it at once. */
    static void paidAndShipped(String sn, String money) throws Exception {
        // attach carries the member money amount as JSON; tests pass the order's total, 39 for
        // "7,1" and 78 for "7,2".
        api("ShopOrder/orderPay", "order_sn", sn, "attach", "{\"money\":\"" + money + "\"}");
        api("ShopOrder/callSendGoods", "id", sn);
    }

    /** Order hub from the home tab: a checkout lights the online dot; the online entry lists online orders, the store page store orders (全部订单 too). */
    @Test
    public void hubOpensOnlineAndStoreOrders() throws Exception {
        String addr = userWithAddress();
        // The store order is made first, and the online one comes from the checkout screen, so
        // each kind can be checked in only its own list.
        final String store = order(addr, "7,2", true);
        Activity checkout = Robolectric.buildActivity(JieSuan.class, new Intent().putExtra("id", "7,1").putExtra("type", -110)).setup().get();
        waitFor(() -> shown(checkout).contains("张三"));
        click(checkout.findViewById(R.id.submit));
        // The checkout must start PayActivity with the new order's number under sn.
        final String online = started(checkout, PayActivity.class).getStringExtra("sn");
        Activity main = launch();
        click(main.findViewById(R.id.dingdan));
        final Activity hub = next(main);
        assertTrue(hub instanceof DingdanActivity);
        // After a checkout the hub shows the online dot, and tapping the online entry hides it.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.wdian).getVisibility());
        click(hub.findViewById(R.id.online));
        assertEquals(View.GONE, hub.findViewById(R.id.wdian).getVisibility());
        final Activity onl = next(hub);
        assertTrue(onl instanceof OnlineActivity);
        waitFor(() -> shown(onl).contains(online));
        assertFalse(shown(onl).contains(store));
        click(hub.findViewById(R.id.monmey));
        waitFor(() -> shown(hub).contains(store));
        Fragment md = tab(((FragmentActivity) hub).getSupportFragmentManager(), MendianFragment.class);
        ((TabLayout) md.getView().findViewById(R.id.tab_layout)).getTabAt(4).select();
        row(tab(md.getChildFragmentManager(), MDAllFragment.class), store);
    }

    /** 全部订单 pages by ten: the eleventh order comes with page 2 once the list is scrolled to its end. */
    @Test
    public void allOrdersTabLoadsNextPage() throws Exception {
        String addr = userWithAddress();
        final String oldest = order(addr, "7,1", false);
        // Eleven online orders in all; the oldest is the one that only comes with the second page.
        for (int i = 0; i < 10; i++) order(addr, "7,1", false);
        Activity main = ProfileJobsTest.meTab();
        click(main.findViewById(R.id.thh_tv));
        FragmentActivity onl = (FragmentActivity) next(main);
        ((TabLayout) onl.findViewById(R.id.tab_layout)).getTabAt(4).select();
        final Fragment all = tab(onl.getSupportFragmentManager(), AllFragment.class);
        final ListView lv = (ListView) all.getView().findViewById(R.id.clv);
        // The list counts 11 items before the next page and 12 after, so the extra order adds
        // exactly one item.
        waitFor(() -> lv.getCount() == 11);
        // Selecting the last item acts as scrolling to the end, which requests page 2.
        lv.setSelection(10);
        row(all, oldest);
        assertEquals(12, lv.getCount());
        // a cancelled order reads as closed
        click(row(all, oldest).findViewById(R.id.cancel_bt));
        confirmDialog();
        // A cancelled order has close_status "3" on the server before its row shows the closed
        // text.
        waitFor(() -> "3".equals(orderOf(oldest).getString("close_status")));
        waitFor(() -> "已关闭".equals(((TextView) row(all, oldest).findViewById(R.id.textView6)).getText().toString()));
    }

    /** Online orders from the me tab: pay opens the pay screen, cancel closes, logistics and comment open theirs. */
    @Test
    public void onlineTabsRowActions() throws Exception {
        String addr = userWithAddress();
        final String unpaid = order(addr, "7,1", false), sent = order(addr, "7,1", false);
        // Paying 39 and shipping at once puts this order in the receipt tab.
        paidAndShipped(sent, "39");
        Activity main = ProfileJobsTest.meTab();
        click(main.findViewById(R.id.df_tv));
        final FragmentActivity onl = (FragmentActivity) next(main);
        FragmentManager fm = onl.getSupportFragmentManager();
        Fragment nopay = tab(fm, NopayFragment.class);
        click(row(nopay, unpaid).findViewById(R.id.zhifu_bt));
        assertEquals(unpaid, started(onl, PayActivity.class).getStringExtra("sn"));
        click(row(nopay, unpaid).findViewById(R.id.cancel_bt));
        confirmDialog();
        waitFor(() -> "3".equals(orderOf(unpaid).getString("close_status")));
        // The cancelled row stays in the unpaid list, showing the closed text.
        waitFor(() -> texts(row(nopay, unpaid)).contains("该订单已关闭"));
        ((TabLayout) onl.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View r = row(tab(fm, NoacceptFragment.class), sent);
        assertTrue(texts(r).contains("待收货"));
        click(r.findViewById(R.id.hwuliu));
        assertEquals(sent, started(onl, WuliuCheck.class).getStringExtra("id"));
        click(r.findViewById(R.id.sure_bt));
        confirmDialog();
        // Confirming receipt moves the order to status 4, which the comment tab then lists.
        waitFor(() -> orderOf(sent).getInt("status") == 4);
        ((TabLayout) onl.findViewById(R.id.tab_layout)).getTabAt(2).select();
        click(row(tab(fm, NocomentFragment.class), sent).findViewById(R.id.comment_bt));
        started(onl, DDGouwuFuwuComment.class);
    }

    /** Order detail from the receipt tab: address, goods (to the product), logistics, confirm receipt; cancel from the unpaid tab. */
    @Test
    public void orderDetailActions() throws Exception {
        String addr = userWithAddress();
        final String sent = order(addr, "7,2", false), unpaid = order(addr, "7,3", false);
        paidAndShipped(sent, "78");
        Activity main = ProfileJobsTest.meTab();
        // ds_tv opens the online orders with the receipt tab's fragment in place, where the
        // shipped order is tapped.
        click(main.findViewById(R.id.ds_tv));
        FragmentActivity onl = (FragmentActivity) next(main);
        tapRow(tab(onl.getSupportFragmentManager(), NoacceptFragment.class), sent);
        final Activity det = next(onl);
        waitFor(() -> shown(det).contains("建国路8号"));
        assertTrue(shown(det).contains("空调清洁滤网"));
        // A shipped order shows no automatic-cancel notice.
        assertFalse(shown(det).contains("自动取消订单"));
        ((ViewGroup) det.findViewById(R.id.detail_ll)).getChildAt(0).performClick();
        assertEquals("7", started(det, ProductDetail.class).getStringExtra("id"));
        click(det.findViewById(R.id.hwuliu));
        Activity track = Robolectric.buildActivity(WuliuCheck.class, started(det, WuliuCheck.class)).setup().get();
        ViewGroup steps = (ViewGroup) track.findViewById(R.id.jindu);
        waitFor(() -> steps.getChildCount() > 0);
        View step = steps.getChildAt(0);
        // The first step's time starts with a date and its message does not, so the two fields are
        // not swapped.
        assertTrue(((TextView) step.findViewById(R.id.jindu1_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d.*"));
        assertFalse(((TextView) step.findViewById(R.id.jindu1_message)).getText().toString().matches("\\d{4}-.*"));
        click(det.findViewById(R.id.sure_bt));
        // Confirming receipt from the detail finishes it, and the order reaches status 4.
        waitFor(det::isFinishing);
        assertEquals(4, orderOf(sent).getInt("status"));
        tapRow(tab(onl.getSupportFragmentManager(), NopayFragment.class), unpaid);
        Activity det2 = next(onl);
        click(det2.findViewById(R.id.dd_cancel));
        confirmDialog();
        waitFor(det2::isFinishing);
        // Cancelling from the detail finishes it with RESULT_OK for the list behind it.
        assertEquals(Activity.RESULT_OK, shadowOf(det2).getResultCode());
        assertEquals("3", orderOf(unpaid).getString("close_status"));
    }

    /** The store page of a new order hub opened from the me tab, at tab `index`; answers that tab. */
    static Fragment storeTab(Activity main, int index, Class<?> c) throws Exception {
        // Each call opens a new hub. Tab indexes used here are 0 unpaid, 1 receipt, 2 comment, 3
        // returns and 4 all.
        click(main.findViewById(R.id.dingdan_tv));
        FragmentActivity hub = (FragmentActivity) next(main);
        click(hub.findViewById(R.id.monmey));
        Fragment md = tab(hub.getSupportFragmentManager(), MendianFragment.class);
        ((TabLayout) md.getView().findViewById(R.id.tab_layout)).getTabAt(index).select();
        return tab(md.getChildFragmentManager(), c);
    }

    static void enterPassword(String pwd) {
        // The latest dialog is taken to be the password dialog opened by the preceding pay click.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(pwd);
        click(d.findViewById(R.id.btn_confirm));
    }

    /** The pay screen of a store order, from 门店订单's 待付款 tab of the me tab. */
    static Activity storePay(Activity main, String sn) throws Exception {
        Fragment nopay = storeTab(main, 0, MDNopayFragment.class);
        click(row(nopay, sn).findViewById(R.id.zhifu_bt));
        return next(nopay.getActivity());
    }

    /** Store order paid with member money after the password check: the balance drops, the order moves to 待收货. */
    @Test
    public void storeOrderPaidWithMemberMoney() throws Exception {
        String addr = userWithAddress();
        // Two of goods 7 make a 78 order, paid against a member balance of 500.00.
        final String sn = order(addr, "7,2", true);
        Activity main = ProfileJobsTest.meTab();
        final Activity pay = storePay(main, sn);
        waitFor(() -> shown(pay).contains("500.00"));
        click(pay.findViewById(R.id.vip));
        Intent vi = started(pay, Vipmoney.class);
        Activity vm = Robolectric.buildActivity(Vipmoney.class, vi).setup().get();
        ((EditText) vm.findViewById(R.id.jin)).setText("100");
        click(vm.findViewById(R.id.commit_bg));
        // An amount of 100 is refused because it exceeds the 78 due.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("会员金使用多了"));
        ((EditText) vm.findViewById(R.id.jin)).setText("78");
        click(vm.findViewById(R.id.commit_bg));
        // The accepted 78 goes back to the pay screen as Vipmoney's result.
        shadowOf(pay).receiveResult(vi, Activity.RESULT_OK, shadowOf(vm).getResultIntent());
        assertEquals("-78.00", ((TextView) pay.findViewById(R.id.vipMoney)).getText().toString());
        click(pay.findViewById(R.id.pay));
        enterPassword("654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the balance untouched.
        assertEquals("500.00", api("User/wallet").getJSONObject("data").getString("money"));
        click(pay.findViewById(R.id.pay));
        enterPassword("123456");
        started(pay, PaySusseccActivity.class);
        // The balance drops by exactly the order total: 500 − 78 = 422.
        assertEquals("422.00", api("User/wallet").getJSONObject("data").getString("money"));
        // nopay2 is the sibling tab from the same child manager, so its empty view shows that the
        // paid order left the unpaid list.
        Fragment accept = storeTab(main, 1, MDNoacceptFragment.class), nopay2 = tab(accept.getFragmentManager(), MDNopayFragment.class);
        row(accept, sn);
        waitFor(() -> nopay2.getView().findViewById(R.id.wudingdan).getVisibility() == View.VISIBLE);
        assertFalse(texts(nopay2.getView()).contains(sn));
    }

    static String demand(String model) throws Exception {
        // Creates an accessory demand for the model with fixed part, count and contact fields, and
        // answers its id.
        return api("ShopOrder/demandAdd", "Product_model", model, "Part_name", "电容", "Demand_num", "2", "pick_shid", "1",
                "cuname", "张三", "cuphone", "13900000001").getString("data");
    }

    static String demandStatus(String id) throws Exception {
        return api("UserOrder/demandDetail", "Demand_id", id).getJSONObject("data").getString("Demand_status");
    }

    /** Accessory orders: a row is cancelled, an approved one opens its detail (price, deposit) and the pay screen; a picked-up one is received. */
    @Test
    public void accessoryOrders() throws Exception {
        loggedIn();
        final String priced = demand("KFR-35GW"), dropped = demand("TD100");
        // Only priced is approved, so its row asks for the deposit while dropped can be cancelled.
        api("ShopOrder/demandCheck", "Demand_id", priced);
        Activity main = launch();
        click(main.findViewById(R.id.dingdan));
        Activity hub = next(main);
        click(hub.findViewById(R.id.peijian));
        FragmentActivity pj = (FragmentActivity) next(hub);
        Fragment serving = tab(pj.getSupportFragmentManager(), PjservingFragment.class);
        assertTrue(texts(row(serving, priced)).contains("待支付定金"));
        click(row(serving, dropped).findViewById(R.id.cancel_pj));
        confirmDialog();
        // A cancelled demand has status "9".
        waitFor(() -> "9".equals(demandStatus(dropped)));
        tapRow(serving, priced);
        final Activity det = next(pj);
        waitFor(() -> shown(det).contains("￥170.00"));
        // The detail shows the 170.00 price and the 51.00 deposit.
        assertTrue(shown(det).contains("￥51.00"));
        click(det.findViewById(R.id.dd_pay));
        Intent payIntent = started(det, PeijianPayActivity.class);
        // The intent is written to a Parcel and read back, as happens when it reaches another
        // activity, so the bean extra must survive serialization and still carry the demand id.
        android.os.Parcel parcel = android.os.Parcel.obtain(); // as Android hands the intent on
        payIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent passed = Intent.CREATOR.createFromParcel(parcel);
        assertEquals(priced, ((PeijianDetailbean.DataBean) passed.getSerializableExtra("bean")).getDemand_id());
        // Deposit (order_type 1) plus remainder (order_type 2) give 51 + 119 = 170, the full
        // price.
        api("ShopOrder/demandPay", "Demand_id", priced, "order_type", "1", "attach", "{\"money\":\"51\"}");
        api("ShopOrder/demandPay", "Demand_id", priced, "order_type", "2", "attach", "{\"money\":\"119\"}");
        // The accessory screen is opened again so its list is loaded fresh with the paid demand.
        click(hub.findViewById(R.id.peijian));
        Activity pj2 = next(hub);
        Fragment serving2 = tab(((FragmentActivity) pj2).getSupportFragmentManager(), PjservingFragment.class);
        click(row(serving2, priced).findViewById(R.id.sure_huo));
        // Confirming receipt gives status "8".
        waitFor(() -> "8".equals(demandStatus(priced)));
        // The cancelled demand is listed under the finished tab without a receipt action.
        assertFalse(texts(row(tab(((FragmentActivity) pj2).getSupportFragmentManager(), PjfinishFragment.class), dropped)).contains("确认收货"));
    }

    /** Accessory orders: the empty-list view shown for a user with none goes once one is listed on coming back to the screen. */
    @Test
    public void accessoryListEmptyThenFilled() throws Exception {
        loggedIn();
        Activity main = launch();
        click(main.findViewById(R.id.dingdan));
        Activity hub = next(main);
        click(hub.findViewById(R.id.peijian));
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<Peijian> pj = Robolectric.buildActivity(Peijian.class, started(hub, Peijian.class)).setup();
        Fragment serving = tab(pj.get().getSupportFragmentManager(), PjservingFragment.class);
        final View empty = serving.getView().findViewById(R.id.wudingdan);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        final String id = demand("KFR-35GW");
        // Resuming reloads the list, which now holds the new demand, and the empty view goes.
        pj.pause().resume();
        row(serving, id);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Return application from the 全部订单 row's after-sales menu: empty description refused, then stored and listed in the return tab. */
    @Test
    public void returnApplication() throws Exception {
        String addr = userWithAddress();
        final String sn = order(addr, "7,1", false);
        // Paid, shipped, received and commented, so the row offers the after-sales menu.
        paidAndShipped(sn, "39");
        api("UserOrder/acceptGoods", "Said", sn);
        api("UserComment/goodsCommentAdd", "order_id", sn, "object_id", "7", "star", "5", "comment", "好");
        Activity main = launch();
        click(main.findViewById(R.id.dingdan));
        Activity hub = next(main);
        click(hub.findViewById(R.id.online));
        FragmentActivity onl = (FragmentActivity) next(hub);
        ((TabLayout) onl.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Each pass re-finds the row and opens the menu again. The first three entries start a
        // screen checked by class, while sh_thh starts the return form that next builds after the
        // loop.
        for (Object[] c : new Object[][]{{R.id.sh_gzwx, Shoudong.class}, {R.id.sh_sdqj, Qingjie.class}, {R.id.sh_ktyj, MoveJi.class}, {R.id.sh_thh, null}}) {
            click(row(tab(onl.getSupportFragmentManager(), AllFragment.class), sn).findViewById(R.id.souhou));
            click(popup().getContentView().findViewById((Integer) c[0]));
            if (c[1] != null) started(onl, (Class<?>) c[1]);
        }
        final Activity ret = next(onl);
        // Waits for both the address and the closing of the loading dialog, so the problem types
        // are in before the list is opened.
        waitFor(() -> shown(ret).contains("建国路8号") && !ShadowDialog.getLatestDialog().isShowing()); // address and problem types in
        click(ret.findViewById(R.id.yuyue_bg));
        // An empty description is refused with a toast, and nothing is sent.
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        click(ret.findViewById(R.id.xiala_bg));
        ListView types = (ListView) popup().getContentView().findViewById(R.id.menulist);
        waitFor(() -> types.getChildCount() > 2);
        // The third problem type is picked; the server record below must then hold its text and
        // sub_type "1".
        click(types.getChildAt(2).findViewById(R.id.menuitem));
        click(ret.findViewById(R.id.tui));
        ((EditText) ret.findViewById(R.id.problem)).setText("外壳破损");
        click(ret.findViewById(R.id.yuyue_bg));
        waitFor(ret::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.tab_me));
        click(main.findViewById(R.id.thh_tv));
        FragmentActivity onl2 = (FragmentActivity) next(main);
        assertTrue(texts(row(tab(onl2.getSupportFragmentManager(), ReturnFragment.class), sn)).contains("空调清洁滤网"));
        // The server's service list for type 6 must hold the application with the description
        // typed above.
        JSONObject s = api("UserService/allServiceList", "type", "6").getJSONArray("data").getJSONObject(0);
        assertTrue(s.toString(), s.toString().contains("外壳破损") && s.toString().contains("商品破损") && "1".equals(s.getString("sub_type")));
    }

    /** Store order received: 周边产品 lists goods of its kind; the return tab's customer-service popup offers the hotline. */
    @Test
    public void nearbyProductsAndContact() throws Exception {
        String addr = userWithAddress();
        final String sn = order(addr, "7,1", true);
        // Paid, shipped and received, so the store order reaches the comment tab, index 2.
        api("ShopOrder/offlineOrderPay", "Said", sn, "attach", "{\"money\":\"39\"}");
        api("ShopOrder/callSendGoods", "id", sn);
        api("UserOrder/acceptGoods", "Said", sn);
        Activity main = ProfileJobsTest.meTab();
        Fragment coment = storeTab(main, 2, MDcomentFragment.class);
        click(row(coment, sn).findViewById(R.id.zbcp));
        final Activity zb = next(coment.getActivity());
        waitFor(() -> shown(zb).contains("格力 1.5匹 变频挂机空调"));
        // The nearby list holds only goods of the order's kind, so another brand must be absent.
        assertFalse(shown(zb).contains("海尔"));
        ((TabLayout) coment.getParentFragment().getView().findViewById(R.id.tab_layout)).getTabAt(3).select();
        Fragment ret = tab(coment.getFragmentManager(), MDReturnFragment.class);
        ret.getView().findViewById(R.id.lxkf).performClick();
        waitFor(() -> popup() != null);
        click(popup().getContentView().findViewById(R.id.dianhua));
        confirmDialog();
        // Confirming the hotline dialog starts a dial intent whose data is the tel: URI.
        assertEquals("tel:400-800-0000", started(ret.getActivity(), null).getDataString());
    }

    /** Taps the pay screen's control, ticks the first card of the list it opens and hands the pick back. */
    static void pickFirstCard(Activity pay, int control, Class<? extends Activity> list) throws Exception {
        click(pay.findViewById(control));
        Intent i = started(pay, list);
        Activity cards = Robolectric.buildActivity(list, i).setup().get();
        // Ticks the ktcb box of the first row, commits, and feeds the list's result intent back to
        // the pay screen.
        ListView lv = (ListView) cards.findViewById(R.id.cllv);
        shadowOf(lv).populateItems();
        click(lv.getChildAt(0).findViewById(R.id.ktcb));
        click(cards.findViewById(R.id.commit_bg));
        shadowOf(pay).receiveResult(i, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
    }

    /** Paying a store order with the cash card alone (a voucher picked after it, with nothing left due, is not sent): the success screen shows the order and leads to its detail. */
    @Test
    public void paySuccessLeadsToDetail() throws Exception {
        String addr = userWithAddress();
        final String sn = order(addr, "7,1", true);
        Activity main = ProfileJobsTest.meTab();
        final Activity pay = storePay(main, sn);
        waitFor(() -> shown(pay).contains("1张可用"));
        // The cash card is picked first and covers the 39 due, so the voucher picked after it
        // counts 0 and is not sent; used_score stays empty.
        pickFirstCard(pay, R.id.cash, PartPayCardCashActivity.class);
        pickFirstCard(pay, R.id.score, PartPayCardScoreActivity.class);
        assertEquals("0", ((TextView) pay.findViewById(R.id.scoreMoney)).getText().toString());
        click(pay.findViewById(R.id.pay));
        final Activity ok = next(pay);
        assertTrue(ok instanceof PaySusseccActivity);
        waitFor(() -> shown(ok).contains("建国路8号"));
        // The cash card balance reads 61.00 after the 39 payment.
        assertEquals("61.00", api("User/wallet").getJSONObject("data").getString("cashCard"));
        assertEquals("", orderOf(sn).getString("used_score"));
        click(ok.findViewById(R.id.look));
        final Activity det = next(ok);
        assertTrue(det instanceof DingdanDetail);
        // The detail shows the 39 paid as a deduction.
        waitFor(() -> shown(det).contains("-￥39.00"));
    }

    /** Store 待收货 tab: page 2 on scrolling, page 1 again (no order twice) after coming back to the screen and page 2 again on scrolling, and a paid order cancelled gets its member money back. */
    @Test
    public void storeReceiptTabPagesAndRefunds() throws Exception {
        String addr = userWithAddress();
        String sn = null;
        // Eleven store orders, each paid 39 from member money: 500 − 11 × 39 = 71 left.
        for (int i = 0; i < 11; i++) {
            sn = order(addr, "7,1", true);
            api("ShopOrder/offlineOrderPay", "Said", sn, "attach", "{\"money\":\"39\"}");
        }
        final String newest = sn;
        Activity main = ProfileJobsTest.meTab();
        click(main.findViewById(R.id.dingdan_tv));
        ActivityController<DingdanActivity> hub = Robolectric.buildActivity(DingdanActivity.class, started(main, DingdanActivity.class)).setup();
        click(hub.get().findViewById(R.id.monmey));
        Fragment md = tab(hub.get().getSupportFragmentManager(), MendianFragment.class);
        ((TabLayout) md.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        final Fragment accept = tab(md.getChildFragmentManager(), MDNoacceptFragment.class);
        final ListView lv = (ListView) accept.getView().findViewById(R.id.clv);
        // 11 items before scrolling and 12 after page 2 loads.
        waitFor(() -> lv.getCount() == 11);
        lv.setSelection(10);
        shadowOf(lv).populateItems();
        waitFor(() -> lv.getCount() == 12);
        // Pausing and resuming the hub reloads page 1 in place of both pages, so the count goes
        // back to 11 with no order listed twice.
        hub.pause().resume();
        waitFor(() -> lv.getCount() != 12);
        assertEquals(11, lv.getCount());
        lv.setSelection(10);
        shadowOf(lv).populateItems();
        waitFor(() -> lv.getCount() == 12);
        assertEquals("71.00", api("User/wallet").getJSONObject("data").getString("money"));
        click(row(accept, newest).findViewById(R.id.cancel_bt));
        confirmDialog();
        waitFor(() -> "3".equals(orderOf(newest).getString("close_status")));
        // Cancelling the paid newest order refunds its 39: 71 + 39 = 110.
        assertEquals("110.00", api("User/wallet").getJSONObject("data").getString("money"));
    }
}
