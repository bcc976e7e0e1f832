/*
 * Walks the home-tab browsing screens. Each test launches the app, opens a screen by tapping or by
 * building the activity directly, waits until its list is filled from the server, and then checks
 * rows, toasts or the next started activity. The static helpers turn Robolectric's recorded
 * intents and adapters into one-line steps. next builds each started screen through setup from its
 * recorded intent. The store guide test sets the ssdq.location properties and clears them in
 * finally, so other tests see no location fix.
 */
package com.dorrivex.ssdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorrivex.ssdq.index.shouye.ShangCheng;
import com.dorrivex.ssdq.index.shouye.jiadianby.JiaDianBY;
import com.dorrivex.ssdq.index.shouye.jiadianby.fragment.JDAllFragment1;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.SearchActivity;
import com.dorrivex.ssdq.shangcheng.ProductDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1, 2, 3, 5, 7, 10 of area B: browsing from the home tab. */
public class BrowseJobsTest extends AppTest {

    /** The screen the given one started last, built as Android would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes one recorded start intent, so each started screen can be taken only once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", i);
        // The class is loaded by name from the intent's component and built with setup. The same
        // intent is passed, so the screen sees its extras.
        return (T) Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    static <T extends Activity> T tap(Activity a, int id) throws Exception {
        // click asserts that the control is shown and has a size, so tap fails on a control that
        // is not laid out yet.
        click(a.findViewById(id));
        return next(a);
    }

    static void row(ListView lv, int pos) {
        // Dispatches an item click on a freshly built row view, with pos as both the position and
        // the id.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    /** The goods detail screen was started for the goods item. */
    static void product(Activity from, String gid) {
        // Only the class and the id extra are checked. The intent is consumed, so the detail
        // screen itself is never built.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), i.getComponent().getClassName());
        assertEquals(gid, i.getStringExtra("id"));
    }

    static int rows(ListView lv) {
        // Header and footer views are subtracted; for example, 8 adapter items with one footer
        // give 7 rows.
        return lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static ListView filled(Activity a, int id, int rows) throws Exception {
        ListView lv = (ListView) a.findViewById(id);
        // Waits for at least, not exactly, that many adapter items, and the count includes any
        // headers and footers.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= rows);
        return lv;
    }

    /** The store guide lists the stores nearest the location fix first; a row opens its detail. */
    @Test
    public void storeGuideNearestFirst() throws Exception {
        loggedIn();
        // with location off it says so once and lists the stores all the same
        Activity blind = tap(launch(), R.id.location);
        filled(blind, R.id.lvvv, 3);
        // Five seconds of main-looper time let the location attempt give up and show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // These properties give the next launched guide a location fix at this address, latitude
        // and longitude.
        System.setProperty("ssdq.location.address", "北京市海淀区");
        System.setProperty("ssdq.location.lat", "39.98");
        System.setProperty("ssdq.location.lng", "116.31");
        try {
            Activity guide = tap(launch(), R.id.location);
            ListView lv = filled(guide, R.id.lvvv, 3);
            String s = texts(lv.getAdapter().getView(0, null, lv));
            assertTrue(s, s.contains("海淀体验店"));
            // The second store is 9.0km away, and its detail screen must show the same figure.
            assertEquals("9.0km", HomeMeChatJobsTest.text(lv.getAdapter().getView(1, null, lv), R.id.shop_distant));
            row(lv, 1);
            Activity detail = next(guide);
            waitFor(() -> shown(detail).contains("城西服务中心"));
            assertEquals("9.0km", HomeMeChatJobsTest.text(detail, R.id.shop_distant));
        } finally {
            System.clearProperty("ssdq.location.address");
            System.clearProperty("ssdq.location.lat");
            System.clearProperty("ssdq.location.lng");
        }
    }

    /** The VIP zone lists the VIP goods; a row opens the goods detail. */
    @Test
    public void vipZoneToProduct() throws Exception {
        loggedIn();
        Activity vip = tap(launch(), R.id.huiyuan);
        ListView lv = filled(vip, R.id.viplv, 3);
        String s = texts(lv.getAdapter().getView(2, null, lv));
        assertTrue(s, s.contains("海信"));
        row(lv, 2);
        // Row 2 must open the goods with id 5.
        product(vip, "5");
    }

    /** Discounts list to the discount's goods; messages list to a message. */
    @Test
    public void discountsAndMessages() throws Exception {
        loggedIn();
        Activity main = launch();
        Activity list = tap(main, R.id.youhui);
        ListView lv = filled(list, R.id.lv, 2);
        shadowOf(lv).populateItems();
        // populateItems attaches the rows, so row 0's picture view can be read.
        ImageView pic = (ImageView) lv.getChildAt(0).findViewById(R.id.youhui_pic);
        waitFor(() -> pic.getDrawable() instanceof GlideDrawable); // the picture, not Glide's error image
        row(lv, 1);
        Activity goods = next(list);
        ListView glv = filled(goods, R.id.dlv, 2);
        String s = texts(glv.getAdapter().getView(0, null, glv)) + texts(glv.getAdapter().getView(1, null, glv));
        assertTrue(s, s.contains("海尔") && s.contains("小天鹅"));
        row(glv, 1);
        product(goods, "4");

        AfterSalesJobsTest.receivedOrder(); // staff ships it: the user is told
        Activity msgs = tap(main, R.id.xiaoxi);
        waitFor(() -> shown(msgs).contains("欢迎注册") && shown(msgs).contains("订单已发货"));
        ViewGroup rv = (ViewGroup) msgs.findViewById(R.id.mllv);
        // Exactly two messages are shown, and the welcome message is the second child.
        assertEquals(2, rv.getChildCount());
        View welcome = rv.getChildAt(1);
        // A down and then an up touch at the centre of the welcome row, in list coordinates, act
        // as a tap on that row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, welcome.getWidth() / 2f, welcome.getTop() + welcome.getHeight() / 2f, 0));
        String msg = shown(next(msgs));
        assertTrue(msg, msg.contains("欢迎注册") && msg.contains("新用户赠送会员金500元"));
    }

    /** The mall list sorts by price and filters by brand and price; search (mall or home) finds goods by keyword. */
    @Test
    public void mallListAndSearch() throws Exception {
        loggedIn();
        Activity main = launch();
        // The mall screen is built directly rather than reached through a tap.
        Activity mall = Robolectric.buildActivity(ShangCheng.class, new Intent(main, ShangCheng.class)).setup().get();
        ListView lv = filled(mall, R.id.slv, 7);
        click(mall.findViewById(R.id.price));
        // Sorting by price must bring the 清洁滤网 goods to row 0.
        waitFor(() -> texts(lv.getAdapter().getView(0, null, lv)).contains("清洁滤网"));
        click(mall.findViewById(R.id.filter));
        GridView brands = (GridView) mall.findViewById(R.id.brandGridview);
        // All five brands must load before the first one is ticked.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 5);
        brands.getAdapter().getView(0, null, brands).findViewById(R.id.tiyan).performClick();
        ((EditText) mall.findViewById(R.id.midprice)).setText("3000");
        mall.findViewById(R.id.queding).performClick();   // the drawer slides in only when drawn
        // The first brand together with 3000 in midprice leave exactly one item.
        waitFor(() -> rows(lv) == 1);
        String s = texts(lv.getAdapter().getView(0, null, lv));
        assertTrue(s, s.contains("格力 1.5匹"));
        row(lv, 0);
        product(mall, "1");
        // reset clears the brand and the prices: confirming again lists every item
        click(mall.findViewById(R.id.filter));
        mall.findViewById(R.id.reset).performClick();
        mall.findViewById(R.id.queding).performClick();
        waitFor(() -> rows(lv) == 7);

        click(mall.findViewById(R.id.search));
        // The mall's search button must open SearchActivity; that screen is not used further.
        assertEquals(SearchActivity.class, next(mall).getClass());
        Activity search = tap(main, R.id.search);   // the home tab's 搜索 opens the same search
        ((EditText) search.findViewById(R.id.keyword_et)).setText("冰箱");
        click(search.findViewById(R.id.search_go_tv));
        ListView found = filled(search, R.id.search_lv, 1);
        assertEquals(1, rows(found));
        row(found, 0);
        product(search, "3");
    }

    /** The encyclopedia tabs name their categories; a keyword search lists articles; an article opens its page. */
    @Test
    public void encyclopediaTabsSearchArticle() throws Exception {
        Activity main = launch();
        Activity by = Robolectric.buildActivity(JiaDianBY.class, new Intent(main, JiaDianBY.class)).setup().get();
        TabLayout tabs = (TabLayout) by.findViewById(R.id.tab_layout);
        // The tab titles load from the server, so five tabs are waited for before the fourth tab
        // is checked.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("洗衣机", tabs.getTabAt(3).getText().toString());
        ListView all = filled(by, R.id.flv, 5);
        EditText key = (EditText) by.findViewById(R.id.sousuo_et);
        // Focus is set on the field first, so that the Enter key goes to the search.
        shadowOf(by).setCurrentFocus(key);
        key.setText("空调");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ViewPager pager = (ViewPager) by.findViewById(R.id.viewpager);
        // Enter moves the pager to page index 4 at once, before any result arrives.
        assertEquals(4, pager.getCurrentItem());
        ListView[] found = {null};
        // The fragments are searched again on each poll, because the result fragment's view may be
        // created only after the jump.
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) by).getSupportFragmentManager().getFragments())
                if (f instanceof JDAllFragment1 && f.getView() != null) found[0] = (ListView) f.getView().findViewById(R.id.flv);
            return found[0] != null && found[0].getAdapter() != null && rows(found[0]) == 2;
        });
        String s = texts(found[0].getAdapter().getView(0, null, found[0])) + texts(found[0].getAdapter().getView(1, null, found[0]));
        assertTrue(s, s.contains("空调多久清洗一次") && s.contains("空调不制冷怎么办"));
        row(found[0], 1);
        Activity page = next(by);
        WebView wb = (WebView) page.findViewById(R.id.wb);
        waitFor(() -> shadowOf(wb).getLastLoadedUrl() != null);
        assertTrue(shadowOf(wb).getLastLoadedUrl().endsWith("/page/baike-2"));
        tabs.getTabAt(0).select();
        // After returning to tab 0, the more button must move the pager back to page 4.
        click(by.findViewById(R.id.more));
        waitFor(() -> pager.getCurrentItem() == 4);
    }

    /** The price list, opened from the cleaning booking, shows each category; an entry shows its price. */
    @Test
    public void priceList() throws Exception {
        loggedIn();
        Activity clean = tap(launch(), R.id.qingjie);
        Activity prices = tap(clean, R.id.detail);
        waitFor(() -> shown(prices).contains("上门费"));
        ViewGroup add = (ViewGroup) prices.findViewById(R.id.addview);
        ViewGroup kt = (ViewGroup) add.getChildAt(0).findViewById(R.id.kt);
        // The first category holds two entries, and the second one's text is tapped.
        assertEquals(2, kt.getChildCount());
        click(kt.getChildAt(1).findViewById(R.id.textView11));
        Activity entry = next(prices);
        // Text before the entry's name is cut off, so only the name and its price line are
        // compared.
        assertEquals("更换电容\n80元/个\n", texts(entry.findViewById(R.id.title).getRootView()).replaceAll("(?s).*(更换电容)", "$1"));
    }
}
