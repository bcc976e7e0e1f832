/*
 * Robolectric tests of the shop. They cover the shop tab list with price sort, keyword search and
 * a filter popup, and the product detail with favourite, share, spec popup, cart and comments.
 * They also cover the cart's quantities, selection and delete, and the checkout-to-payment path
 * with invoice, address, cards and member money. Helpers seed the server through HttpHelper calls
 * (`cartAdd`, `addAddress`) and block in `waitFor` until their callbacks report back; `serverCart`
 * reads the cart back the same way. Screens are built from the Intent the previous screen started,
 * and results go back by hand through `receiveResult`. Lists are compared as plain text, one line
 * per adapter row.
 */
package com.dorrivex.ssdq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.shangcheng.GoodsCommentList;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.SingleSelectCheckBoxs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

public class ShopJobsTest extends AppTest {

    /**
     * Renders each adapter row as one line with its newlines turned into spaces. Every line ends
     * with '\n', and a list without an adapter gives "".
     */
    static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = lv.getAdapter();
        if (a == null) return "";   // not filled yet
        for (int i = 0; i < a.getCount(); i++) sb.append(texts(a.getView(i, null, lv)).replace('\n', ' ')).append('\n');
        return sb.toString();
    }

    /** Waits until the list shows exactly these goods names, in this order. */
    static void shows(ListView lv, String... names) throws Exception {
        waitFor(() -> {
            // Passes only when `rows` splits into exactly one more line than `names` and each of
            // the first lines starts with its name. The extra line is not checked.
            String[] r = rows(lv).split("\n");
            if (r.length != names.length + 1) return false;
            // The name must be followed by a space, so a name does not match a longer name that
            // begins with it.
            for (int i = 0; i < names.length; i++) if (!r[i].startsWith(names[i] + " ")) return false;
            return true;
        });
    }

    static View popup() {
        // Takes the content view of the last PopupWindow the application shadow recorded. Unlike
        // ServiceJobsTest's version, dialogs and other windows are not seen here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void cartAdd(String gid, int num) throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        // The quantity is sent as a string, and the test waits only for the success message.
        HttpHelper.cartAdd(gid, "" + num, new ObjectCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                done.set(message);
            }
        });
        waitFor(() -> done.get() != null);
    }

    /** The next screen the activity started, built as Android builds it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the next started Intent, checks it names `cls`, then builds and sets up the
        // screen with that Intent so it reads the same extras as the app's started screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Catalogue names in the default list order. Gn has goods id n, as the checks below show: row
     * 0 opens id "1", G6 ends in the cart as id 6, and `cartAdd("7", …)` shows G7.
     */
    static final String G1 = "格力 1.5匹 变频挂机空调", G2 = "美的 3匹 立式柜机空调", G3 = "海尔 478升 对开门冰箱",
            G4 = "小天鹅 10公斤 滚筒洗衣机", G5 = "海信 65英寸 4K液晶电视", G6 = "格力 1匹 变频挂机空调", G7 = "空调清洁滤网 2片装";

    /** The shop tab lists the catalogue, sorts by price, searches, filters, and shows the cart count. */
    @Test
    public void shopTab_listsSortsSearchesFiltersAndCountsCart() throws Exception {
        loggedIn();
        // Two cart lines holding 3 units in all. The badge expects "2", so it counts lines, not
        // units.
        cartAdd("7", 2);
        cartAdd("3", 1);
        Activity main = launch();
        click(main.findViewById(R.id.tab_shop));
        View shop = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").getView();
        ListView lv = (ListView) shop.findViewById(R.id.slv);
        shows(lv, G1, G2, G3, G4, G5, G6, G7);
        TextView badge = (TextView) shop.findViewById(R.id.gouwucount);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));
        assertTrue(rows(lv).contains(G7 + " ￥39.00"));

        // The first tap on `price` sorts cheapest first (G7 leads), and the second tap reverses
        // the order.
        click(shop.findViewById(R.id.price));
        shows(lv, G7, G6, G4, G1, G5, G3, G2);
        click(shop.findViewById(R.id.price));
        shows(lv, G2, G3, G5, G1, G4, G6, G7);

        click(shop.findViewById(R.id.search));
        TextView kw = (TextView) shop.findViewById(R.id.keyword_et);
        kw.setText("格力");
        // Search runs from the ENTER key event, which is dispatched with the box set as the
        // current focus.
        shadowOf(main).setCurrentFocus(kw);
        kw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shows(lv, G1, G6, G7);
        click(shop.findViewById(R.id.clear_button));
        click(shop.findViewById(R.id.normal));
        shows(lv, G1, G6, G7);   // an empty box keeps the last keyword (the code says so)

        // The filter: category 空调/挂机, brand 格力, prices; a max below the min is refused and cleared.
        click(shop.findViewById(R.id.filter));
        View pop = popup();
        TextView max = (TextView) pop.findViewById(R.id.maxprice), min = (TextView) pop.findViewById(R.id.midprice);
        min.setText("3000");
        max.setText("100");
        // The max-below-min check is given 600 ms of main-looper time before its toast is read.
        // The max field is then found emptied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("最高价格不能低于最低价格", ShadowToast.getTextOfLatestToast());
        assertEquals("", max.getText().toString());
        click(pop.findViewById(R.id.type));
        ExpandableListView groups = (ExpandableListView) popup().findViewById(R.id.el_common_num);
        groups.expandGroup(0);
        groups.performItemClick(null, 1, 0);   // flat position 1: the first child of 空调, 挂机
        assertEquals("挂机", ((TextView) pop.findViewById(R.id.type)).getText().toString());
        GridView brands = (GridView) pop.findViewById(R.id.brandGridview);
        // Category 挂机 offers two brands, and the first brand cell's `tiyan` text is the one
        // clicked.
        assertEquals(2, brands.getAdapter().getCount());
        View gree = brands.getAdapter().getView(0, null, brands).findViewById(R.id.tiyan);
        assertEquals("格力", ((TextView) gree).getText().toString());
        gree.performClick();
        // With no minimum and a maximum of 3000, G1 drops out (3299.00 on its detail page), while
        // G6 (2699.00) and G7 stay.
        min.setText("");
        max.setText("3000");
        click(pop.findViewById(R.id.submit));
        shows(lv, G6, G7);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A product opened from the shop list shows its images, price and series; favourite
     * needs a login, then goes on and off; share; a spec and quantity picked in the popup go to
     * the cart; the comments open.
     */
    @Test
    public void productDetail_favouriteShareSpecCartAndComments() throws Exception {
        // Nobody is logged in yet, so the favourite tap below must be sent to the login screen.
        Activity main = launch();
        click(main.findViewById(R.id.tab_shop));
        View shop = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").getView();
        ListView lv = (ListView) shop.findViewById(R.id.slv);
        shows(lv, G1, G2, G3, G4, G5, G6, G7);
        lv.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("id"));
        Activity d = Robolectric.buildActivity(ProductDetail.class, open).setup().get();
        // The name and the comment label load separately, so the wait covers both before the
        // fields are read.
        waitFor(() -> text(d, R.id.gname).equals(G1) && text(d, R.id.comment_sum).startsWith("商品评论("));
        assertEquals("3299.00", text(d, R.id.gprice));
        assertEquals("白色KFR-35GW 1.5匹 一级能效", text(d, R.id.guige1));
        assertEquals("有货", text(d, R.id.ghuo));
        // The banner's first child is the image pager, holding 2 images for this product.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // A guest's favourite goes to the login screen.
        click(d.findViewById(R.id.shoucang));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        loggedIn();
        // After login, a new detail screen built from the same Intent shows the favourite state
        // for this user. A third screen then proves the favourite was stored and lets it be
        // removed.
        Activity p = Robolectric.buildActivity(ProductDetail.class, open).setup().get();
        waitFor(() -> text(p, R.id.shoucang).equals("收藏"));
        click(p.findViewById(R.id.shoucang));
        waitFor(() -> text(p, R.id.shoucang).equals("已收藏"));
        Activity again = Robolectric.buildActivity(ProductDetail.class, open).setup().get();
        waitFor(() -> text(again, R.id.shoucang).equals("已收藏"));
        click(again.findViewById(R.id.shoucang));
        waitFor(() -> text(again, R.id.shoucang).equals("收藏"));

        click(p.findViewById(R.id.share));
        click(popup().findViewById(R.id.share_wxhy));
        // The toast text is matched with its leading space.
        waitFor(() -> " 分享取消".equals(ShadowToast.getTextOfLatestToast()));

        // The spec popup: the other series of the group (1匹), three of it.
        click(p.findViewById(R.id.guige));
        View alert = popup();
        SingleSelectCheckBoxs inch = (SingleSelectCheckBoxs) alert.findViewById(R.id.sscb_inch);
        assertEquals(2, inch.getChildCount());
        // Choosing the second series switches the popup to G6. Two `jia` taps raise the quantity
        // from 1 to 3, and submitting moves the page to G6's price, 2699.00.
        inch.getChildAt(1).performClick();
        assertEquals(G6, ((TextView) alert.findViewById(R.id.pa_name)).getText().toString());
        click(alert.findViewById(R.id.jia));
        click(alert.findViewById(R.id.jia));
        assertEquals("3", ((TextView) alert.findViewById(R.id.sl)).getText().toString());
        click(alert.findViewById(R.id.bt_submit));
        assertEquals("2699.00", text(p, R.id.gprice));
        click(p.findViewById(R.id.addcar));
        waitFor(() -> text(p, R.id.gouwucount).equals("3"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.car));
        // The cart button carries the current goods id, now 6 after the series change.
        assertEquals("6", shadowOf(p).getNextStartedActivity().getStringExtra("gid"));

        click(p.findViewById(R.id.pdcomment));
        Activity c = next(p, GoodsCommentList.class);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) c.findViewById(R.id.rv_post_list);
        // The digits of the comment label, e.g. "商品评论(4)" gives "4", must equal the comment list's
        // `getItemCountHF()`.
        String n = text(p, R.id.comment_sum).replaceAll("\\D", "");
        waitFor(() -> rv.getAdapter() != null && String.valueOf(((com.selrolia.swipeloadview.recyclerview.HFAdapter) rv.getAdapter()).getItemCountHF()).equals(n));

        // 订货 above the stock: 41 of the TV holding 40 reach the pay screen and the order is stored.
        addAddress();
        // Position 4 of the shop list is G5. Forty `jia` taps from 1 make 41 units, and the order
        // is expected among the unpaid orders.
        lv.performItemClick(null, 4, 4);
        Activity tv = next(main, ProductDetail.class);
        waitFor(() -> text(tv, R.id.gname).equals(G5));
        click(tv.findViewById(R.id.guige));
        // The main looper is idled so the spec popup is in place before its view is read, and
        // again so the 40 taps have settled before `bt_ding` is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View spec = popup();
        for (int i = 1; i < 41; i++) click(spec.findViewById(R.id.jia));
        shadowOf(Looper.getMainLooper()).idle();
        click(spec.findViewById(R.id.bt_ding));
        Activity js = next(tv, com.dorrivex.ssdq.shangcheng.JieSuan.class);
        waitFor(() -> text(js, R.id.name).equals("张三"));
        click(js.findViewById(R.id.submit));
        waitFor(js::isFinishing);
        com.dorrivex.ssdq.shangcheng.PayActivity pay = next(js, com.dorrivex.ssdq.shangcheng.PayActivity.class);
        assertTrue(orders(R.id.df_tv, 0).contains(pay.sn));
    }

    /** The cart as the server holds it: "gid,num|gid,num". */
    static String serverCart() throws Exception {
        // Entries are joined by '|' with none before the first, so two lines give e.g. "7,3|1,1"
        // and an empty cart gives "".
        AtomicReference<String> out = new AtomicReference<>();
        HttpHelper.cartList(new com.dorrivex.ssdq.http.ArrayCallBack<com.dorrivex.ssdq.bean.Carlistbean.DataBean>() {
            @Override
            public void onSuccess(java.util.ArrayList<com.dorrivex.ssdq.bean.Carlistbean.DataBean> data) {
                StringBuilder sb = new StringBuilder();
                for (com.dorrivex.ssdq.bean.Carlistbean.DataBean b : data) sb.append(sb.length() > 0 ? "|" : "").append(b.getGid()).append(',').append(b.getNum());
                out.set(sb.toString());
            }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** The cart screen as the shop tab's cart button opens it, filled from the server. */
    static Activity cartFromShopTab() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.tab_shop));
        click(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").getView()
                .findViewById(R.id.buycar));
        Activity car = next(main, com.dorrivex.ssdq.shangcheng.BuyCar.class);
        ListView lv = (ListView) car.findViewById(R.id.car_lv);
        // Returns only once the cart list has at least one row, so it must be called with a
        // non-empty server cart.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return car;
    }

    static View row(Activity car, int i) {
        ListView lv = (ListView) car.findViewById(R.id.car_lv);
        // Each call builds a fresh row view without a recycled view; clicks on it go through the
        // adapter's own listeners.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** The cart changes quantities (a zero refused), selects, deletes and goes to checkout. */
    @Test
    public void cart_quantitiesSelectDeleteAndCheckout() throws Exception {
        loggedIn();
        cartAdd("7", 2);
        cartAdd("1", 1);
        Activity car = cartFromShopTab();
        String r0 = texts(row(car, 0));
        // `r0` is row 0 (G7); its "2\n" is the quantity line.
        assertTrue(r0, r0.contains(G7) && r0.contains("39.00") && r0.contains("2\n"));
        // Nothing is selected at first, so the count is 0 and checkout is refused.
        assertEquals("0", text(car, R.id.shuliang));
        click(car.findViewById(R.id.jiesuan));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        click(car.findViewById(R.id.quanxuan));
        assertEquals("2", text(car, R.id.shuliang));
        // Both lines are selected: 2 × 39 + 3299 = 3377. One `jia` on G7 adds 39, giving 3416, and
        // the server then holds 3 of id 7.
        assertEquals("￥3377.0", text(car, R.id.sum));
        row(car, 0).findViewById(R.id.jia).performClick();
        assertEquals("￥3416.0", text(car, R.id.sum));
        waitFor(() -> serverCart().equals("7,3|1,1"));

        row(car, 0).findViewById(R.id.sl).performClick();
        // The quantity dialog refuses 0. Setting 5 is sent to the server, and the sum becomes 5 ×
        // 39 + 3299 = 3494.
        android.app.AlertDialog dlg = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.editText1)).setText("0");
        click(dlg.findViewById(R.id.queding1));
        assertEquals("修改数量不能为零", ShadowToast.getTextOfLatestToast());
        row(car, 0).findViewById(R.id.sl).performClick();
        dlg = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.editText1)).setText("5");
        click(dlg.findViewById(R.id.queding1));
        waitFor(() -> serverCart().equals("7,5|1,1"));
        assertEquals("￥3494.0", text(car, R.id.sum));
        row(car, 1).findViewById(R.id.jian).performClick();   // at 1 nothing changes
        assertEquals("￥3494.0", text(car, R.id.sum));

        // Edit mode deletes the air conditioner; after the reload one 全选 tap sends the filters to checkout.
        click(car.findViewById(R.id.bianji));
        assertEquals(View.VISIBLE, car.findViewById(R.id.lldelete).getVisibility());
        // After the delete the server keeps only "7,5" and the list reloads to one row.
        row(car, 0).findViewById(R.id.ktcb).performClick();
        click(car.findViewById(R.id.del));
        waitFor(() -> serverCart().equals("7,5"));
        ListView lv = (ListView) car.findViewById(R.id.car_lv);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        click(car.findViewById(R.id.dequanxuan));   // 全选 in edit mode recomputes the checkout bar too
        assertEquals("1", text(car, R.id.shuliang));
        // One selected line of 5 × 39 = 195. A second `dequanxuan` tap deselects it, and the count
        // drops back to 0.
        assertEquals("￥195.0", text(car, R.id.sum));
        click(car.findViewById(R.id.dequanxuan));
        assertEquals("0", text(car, R.id.shuliang));
        click(car.findViewById(R.id.bianji));
        click(car.findViewById(R.id.quanxuan));
        assertEquals("￥195.0", text(car, R.id.sum));
        click(car.findViewById(R.id.jiesuan));
        // The checkout Intent's `id` extra carries the selected lines as gid,num pairs.
        assertEquals("7,5", shadowOf(car).getNextStartedActivity().getStringExtra("id"));
    }

    /** Checkout tapped while the cart is still loading starts nothing; the line then loads unselected. */
    @Test
    public void cart_checkoutTappedBeforeTheCartHasLoaded() throws Exception {
        loggedIn();
        cartAdd("7", 2);
        Activity main = launch();
        click(main.findViewById(R.id.tab_shop));
        click(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").getView()
                .findViewById(R.id.buycar));
        Activity car;
        // The screen is built and checkout is tapped inside the block, while the test holds the
        // monitor of the server's static `store` object. The assertions after the block show the
        // tap started nothing and the line loaded unselected.
        synchronized (org.robolectric.util.ReflectionHelpers.getStaticField(ssdq.server.Server.class, "store")) {   // a slow server
            car = next(main, com.dorrivex.ssdq.shangcheng.BuyCar.class);
            click(car.findViewById(R.id.jiesuan));
        }
        ListView lv = (ListView) car.findViewById(R.id.car_lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals("0", text(car, R.id.shuliang));
        assertNull(shadowOf(car).getNextStartedActivity());
    }

    static void addAddress() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        // Adds the address used by the checkout screens, then waits for the success message.
        HttpHelper.addressAdd("110000", "110100", "110105", "110105001", "建国路1号", "100000", "张三", "13912345678",
                new com.dorrivex.ssdq.http.BaseCallBack() {
                    @Override
                    public void onSuccess(String message, org.json.JSONObject result) {
                        done.set(message);
                    }
                });
        waitFor(() -> done.get() != null);
    }

    /** Hands the result a started screen set back to the screen that started it. */
    static void answer(Activity from, Activity started) {
        // Consumes the pending for-result request of `from` and hands it `started`'s result code
        // and Intent. Passing the original request Intent lets `from` match the reply to its
        // request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(req.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Picks the first card of a card list screen, confirms, and hands the result back. */
    static void pickCard(Activity pay, Class<? extends Activity> cls) {
        // The Intent is only peeked, so it stays queued for `answer` to consume. The first card is
        // ticked and confirmed before the result goes back.
        Activity cards = Robolectric.buildActivity(cls, shadowOf(pay).peekNextStartedActivity()).setup().get();
        ListView lv = (ListView) cards.findViewById(R.id.cllv);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ktcb).performClick();
        click(cards.findViewById(R.id.commit_bg));
        answer(pay, cards);
    }

    /** The rows of one tab of the online orders, opened from the Me tab's button. */
    static String orders(int button, int tab) throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.tab_me));
        click(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab3").getView()
                .findViewById(button));
        android.support.v4.app.FragmentActivity on = next(main, com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity.class);
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) on.findViewById(R.id.viewpager);
        // The button must open the pager on the given tab: `df_tv` on tab 0 and `ds_tv` on tab 1.
        assertEquals(tab, vp.getCurrentItem());
        // Rows are read from the fragment the pager adapter gives for that tab, and the helper
        // waits until it has at least one row.
        ListView lv = (ListView) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.clv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return rows(lv);
    }

    /**
     * Checkout from the cart with a company invoice (asked before any address) and an
     * address, then pay with the cash card, the voucher and member money (after a refused wrong
     * password); the balances move and the order waits for delivery in the online orders' 待收货 tab.
     */
    @Test
    public void checkoutAndPayWithCardsVoucherAndMemberMoney() throws Exception {
        loggedIn();
        cartAdd("7", 10);
        cartAdd("1", 1);
        Activity car = cartFromShopTab();
        // Only row 0 (G7 × 10) is selected, so the total is 10 × 39 = 390.0.
        row(car, 0).findViewById(R.id.ktcb).performClick();
        click(car.findViewById(R.id.jiesuan));
        Intent toCheckout = shadowOf(car).peekNextStartedActivity();
        Activity js = next(car, com.dorrivex.ssdq.shangcheng.JieSuan.class);
        waitFor(() -> text(js, R.id.totalPriceSum).equals("￥390.0"));
        assertTrue(texts(js.findViewById(R.id.goodlist)).contains(G7 + "\n"));
        click(js.findViewById(R.id.submit));
        assertEquals("收货地址未选", ShadowToast.getTextOfLatestToast());

        click(js.findViewById(R.id.fapiao));   // before any address
        // A company invoice with details is refused with only the name filled. Once the tax number
        // is added it is accepted and shown as "name(明细)".
        Activity fp = Robolectric.buildActivity(com.dorrivex.ssdq.shangcheng.FaPiao.class, shadowOf(js).peekNextStartedActivity()).setup().get();
        ((android.widget.RadioButton) fp.findViewById(R.id.danwei)).setChecked(true);
        ((android.widget.RadioButton) fp.findViewById(R.id.mx)).setChecked(true);
        ((TextView) fp.findViewById(R.id.danweiname)).setText("某某公司");
        click(fp.findViewById(R.id.commit_bg));
        assertEquals("单位名称和公司发票专用代号必填", ShadowToast.getTextOfLatestToast());
        ((TextView) fp.findViewById(R.id.danweinum)).setText("91110000X");
        click(fp.findViewById(R.id.commit_bg));
        answer(js, fp);
        assertEquals("某某公司(明细)", text(js, R.id.fapiao));

        addAddress();
        click(js.findViewById(R.id.address));
        Activity addr = Robolectric.buildActivity(com.dorrivex.ssdq.me.AddrManageActivity.class, shadowOf(js).peekNextStartedActivity()).setup().get();
        ListView al = (ListView) addr.findViewById(R.id.list_view);
        waitFor(() -> al.getAdapter() != null && al.getAdapter().getCount() == 1);
        // a pull to refresh that fails (the session ended elsewhere) stops its spinner and keeps the rows
        String token = SharedUtil.getToken();
        // The stored token is swapped only for the pull and restored before the row is picked, so
        // the later calls run in the valid session.
        SharedUtil.saveToken("ended");
        pull(addr.findViewById(R.id.swwrl));
        assertEquals(1, al.getAdapter().getCount());
        SharedUtil.saveToken(token);
        al.performItemClick(null, 0, 0);
        answer(js, addr);
        assertEquals("张三", text(js, R.id.name));
        assertEquals("北京市北京市朝阳区建外街道建国路1号", text(js, R.id.address));
        // an edit of that address, made from the list's 管理, shows on the checkout
        click(js.findViewById(R.id.address));
        // This Intent is consumed and never answered. The checkout's new phone comes from the edit
        // made under 管理, not from a returned result.
        Activity pick = Robolectric.buildActivity(com.dorrivex.ssdq.me.AddrManageActivity.class, shadowOf(js).getNextStartedActivity()).setup().get();
        Activity manage = ProfileJobsTest.tap(pick, R.id.right_tv);
        ListView ml = (ListView) manage.findViewById(R.id.list_view);
        waitFor(() -> ml.getAdapter().getCount() == 1);
        ml.getAdapter().getView(0, null, ml).findViewById(R.id.edit_tv).performClick();
        Activity edit = ProfileJobsTest.next(manage);
        ProfileJobsTest.type(edit, R.id.phone_et, "13912340000");
        click(edit.findViewById(R.id.right_tv));
        waitFor(() -> text(js, R.id.phone).equals("13912340000"));

        click(js.findViewById(R.id.submit));
        waitFor(() -> js.isFinishing());
        Activity pay = next(js, com.dorrivex.ssdq.shangcheng.PayActivity.class);
        shadowOf(car).receiveResult(toCheckout, shadowOf(js).getResultCode(), null);   // the cart hears of the order
        // The ordered G7 line has left the server cart; the unselected line (1,1) remains.
        assertEquals("1,1", serverCart());
        assertEquals("￥390.00", text(pay, R.id.realPrice));

        click(pay.findViewById(R.id.cash));
        pickCard(pay, com.dorrivex.ssdq.shangcheng.CardListForCashActivity.class);
        // Cash card −100 and voucher −200 leave 90. The member money screen offers 500.00, refuses
        // 600 as above the maximum and "." as not a number, and accepts 90. That leaves 390 − 100
        // − 200 − 90 = 0.00 to pay.
        assertEquals("-100.00", text(pay, R.id.cashMoney));
        click(pay.findViewById(R.id.score));
        pickCard(pay, com.dorrivex.ssdq.shangcheng.CardListForScoreActivity.class);
        assertEquals("-200.00", text(pay, R.id.scoreMoney));
        click(pay.findViewById(R.id.vip));
        Activity vip = Robolectric.buildActivity(com.dorrivex.ssdq.shangcheng.Vipmoney.class, shadowOf(pay).peekNextStartedActivity()).setup().get();
        assertEquals("500.00", text(vip, R.id.textView7));
        ((TextView) vip.findViewById(R.id.jin)).setText("600");
        click(vip.findViewById(R.id.commit_bg));
        assertEquals("输入的超过最大值", ShadowToast.getTextOfLatestToast());
        ((TextView) vip.findViewById(R.id.jin)).setText(".");
        click(vip.findViewById(R.id.commit_bg));
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        ((TextView) vip.findViewById(R.id.jin)).setText("90");
        click(vip.findViewById(R.id.commit_bg));
        answer(pay, vip);
        assertEquals("-90.00", text(pay, R.id.vipMoney));
        assertEquals("￥0.00", text(pay, R.id.realPrice));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.notPayHolder).getVisibility());

        click(pay.findViewById(R.id.pay));
        android.app.Dialog pwd = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) pwd.findViewById(R.id.et_name)).setText("654321");
        click(pwd.findViewById(R.id.btn_confirm));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.pay));
        pwd = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) pwd.findViewById(R.id.et_name)).setText("123456");
        click(pwd.findViewById(R.id.btn_confirm));
        waitFor(() -> pay.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Activity ok = next(pay, com.dorrivex.ssdq.PaySusseccActivity.class);
        waitFor(() -> text(ok, R.id.shifu).equals("390.00"));

        // The balances moved: the next checkout offers 410 of member money and no cards.
        car = cartFromShopTab();
        row(car, 0).findViewById(R.id.ktcb).performClick();
        click(car.findViewById(R.id.jiesuan));
        Activity js2 = next(car, com.dorrivex.ssdq.shangcheng.JieSuan.class);
        waitFor(() -> text(js2, R.id.name).equals("张三"));
        click(js2.findViewById(R.id.submit));
        waitFor(() -> js2.isFinishing());
        Activity pay2 = next(js2, com.dorrivex.ssdq.shangcheng.PayActivity.class);
        // 500 − 90 = 410 of member money remains.
        assertEquals("￥410.00", text(pay2, R.id.vip));
        assertEquals("不可用", text(pay2, R.id.cash));
        assertEquals("不可用", text(pay2, R.id.score));

        String sn = ((com.dorrivex.ssdq.shangcheng.PayActivity) pay).sn;
        // The paid order is listed in tab 1, opened from the `ds_tv` button.
        String waiting = orders(R.id.ds_tv, 1);
        assertTrue(waiting, waiting.contains(sn));
    }

    /** Online pay (the billing stand-in answers unpaid): the order stays unpaid, in the 待付款 tab. */
    @Test
    public void onlinePayLeavesOrderUnpaid() throws Exception {
        loggedIn();
        addAddress();
        cartAdd("1", 1);
        Activity car = cartFromShopTab();
        click(car.findViewById(R.id.quanxuan));
        click(car.findViewById(R.id.jiesuan));
        Activity js = next(car, com.dorrivex.ssdq.shangcheng.JieSuan.class);
        waitFor(() -> text(js, R.id.name).equals("张三"));
        click(js.findViewById(R.id.submit));
        waitFor(() -> js.isFinishing());
        com.dorrivex.ssdq.shangcheng.PayActivity pay = next(js, com.dorrivex.ssdq.shangcheng.PayActivity.class);
        ((android.widget.RadioButton) pay.findViewById(R.id.zfb)).setChecked(true);
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        String unpaid = orders(R.id.df_tv, 0);
        assertTrue(unpaid, unpaid.contains(pay.sn));
    }
}
