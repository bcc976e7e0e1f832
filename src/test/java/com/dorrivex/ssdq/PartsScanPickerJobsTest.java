/*
 * Robolectric tests that drive several app screens against the server behind HttpHelper: the parts
 * order form and its deposit payment, the scanner's handling of each code kind, the profile
 * pickers, the address region picker, the move booking's photo-or-video picker, and a cart row's
 * quantity button. Static helpers read the latest popup, get and set text views, read private
 * fields, drag wheels, and build whichever activity was started from its intent. Tests hand
 * pickers their input through the system properties ssdq.gallery.dir and ssdq.video.dir and the
 * CaptureFragment scan text, which must be set before the picker is clicked and are cleared in
 * finally blocks. Server answers arrive asynchronously, so assertions on them go through waitFor.
 */
package com.dorrivex.ssdq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.bean.RegisterSusseccBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;
import com.dorrivex.ssdq.shangcheng.PeijianOreder;
import com.dorrivex.ssdq.shangcheng.PeijianPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relies on AppTest for launch, click, waitFor, loggedIn, gallery and call.
 */
public class PartsScanPickerJobsTest extends AppTest {

    /**
     * Returns the content view of the latest popup window the application showed, so it must be
     * called right after the click that opens the popup; a later popup replaces it.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Casts the view to TextView, so a wrong id fails with a ClassCastException or
     * NullPointerException rather than a failed assertion.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes the text directly, without key events, so only listeners reacting to setText see it.
     */
    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Drags a wheel by a number of items and lets go, as a finger does. */
    static void spin(View wheel, int items) {
        // One item is taken as 40 dp, converted to pixels; at density 1.5 that is 60 px, so items
        // = 2 moves the finger from y 500 to y 380.
        float h = 40 * wheel.getResources().getDisplayMetrics().density;
        // A positive count drags the finger up and a negative count drags it down; all three
        // events share time 0 and x 10.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 500 - items * h, 0));
        // The finger lifts where the last move ended, so release adds no further distance.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 500 - items * h, 0));
    }

    /** The parts order form opened from the home tab. */
    static PeijianOreder partsForm() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.peijian));
        // The home tab's click only records the intent; the form is built from it so it gets the
        // same extras.
        Intent i = shadowOf(main).getNextStartedActivity();
        PeijianOreder f = Robolectric.buildActivity(PeijianOreder.class, i).setup().get();
        // Both the model and the phone fields fill asynchronously after setup, so the form is
        // returned only once they have text.
        waitFor(() -> text(f, R.id.zltv).length() > 0 && text(f, R.id.pj_phone).length() > 0);
        return f;
    }

    /**
     * A parts request with model, quantity, store and a re-picked photo goes to the server;
     * the store prices it; the deposit is paid online, which stays unpaid.
     */
    @Test
    public void partsRequestAndDepositPayment() throws Exception {
        RegisterSusseccBean.DataBean me = loggedIn();
        // Two gallery folders with distinguishable images: seed 1 gives a 4×4 PNG and seed 2 an
        // 8×4 PNG, so the uploaded width shows which was kept.
        File a = gallery("a.png", ssdqPng(1)), b = gallery("b.png", ssdqPng(2));
        try {
            PeijianOreder f = partsForm();
            assertEquals(me.getName(), text(f, R.id.pj_name));
            assertEquals("KFR-35GW", text(f, R.id.zltv));
            click(f.findViewById(R.id.xiala_bg));
            ListView models = (ListView) popup().findViewById(R.id.menulist);
            // The popup row is built from the adapter and its menuitem clicked directly, selecting
            // the second model.
            models.getAdapter().getView(1, null, models).findViewById(R.id.menuitem).performClick();
            assertEquals("BCD-478WDPG", text(f, R.id.zltv));
            // Two increments and one decrement must leave shul at 2.
            click(f.findViewById(R.id.add));
            click(f.findViewById(R.id.add));
            click(f.findViewById(R.id.jian));
            assertEquals("2", text(f, R.id.shul));
            set(f, R.id.pj_xh, "温控器");
            set(f, R.id.pj_pp, "海尔");
            // Submitting before pj_zjxh is filled must be refused with that field's toast, after
            // the earlier fields passed.
            click(f.findViewById(R.id.pj_com));
            assertEquals("请输入主机型号", ShadowToast.getTextOfLatestToast());
            set(f, R.id.pj_zjxh, "BCD-478");
            // The store wheel is opened only after the store list has arrived.
            storesLoaded(f);
            click(f.findViewById(R.id.pj_mendian));
            View wheelPop = popup();
            spin(wheelPop.findViewById(R.id.province_wv), 1);
            // Clicking retry on the wheel popup puts the chosen store's name into pj_mdname; one
            // item down is expected to give this store.
            click(wheelPop.findViewById(R.id.retry));
            assertEquals("城西服务中心", text(f, R.id.pj_mdname));

            // Each pass points the gallery at another folder before tv_photo is clicked, so the
            // second pick replaces the first.
            for (File dir : new File[]{a, b}) {
                System.setProperty("ssdq.gallery.dir", dir.getPath());
                click(f.findViewById(R.id.pj_addimg));
                click(popup().findViewById(R.id.tv_photo));
                waitFor(() -> true);
            }
            click(f.findViewById(R.id.pj_com));
            // A successful submit finishes the form and starts the detail screen with the new
            // request's id.
            waitFor(() -> f.isFinishing());
            Intent toDetail = shadowOf(f).getNextStartedActivity();
            String id = toDetail.getStringExtra("id");
            PeijianDetail d = Robolectric.buildActivity(PeijianDetail.class, toDetail).setup().get();
            waitFor(() -> text(d, R.id.status).equals("审核中"));
            android.graphics.Bitmap up = uploaded(id);
            assertEquals(8, up.getWidth());   // the photo shown (b), not the first pick

            call(cb -> HttpHelper.demandCheck(id, cb));   // the store prices the request
            // A fresh detail screen built from the same intent reloads the status after pricing;
            // the earlier one is not refreshed.
            PeijianDetail d2 = Robolectric.buildActivity(PeijianDetail.class, toDetail).setup().get();
            waitFor(() -> text(d2, R.id.status).equals("待支付定金"));
            click(d2.findViewById(R.id.dd_pay));
            PeijianPayActivity pay = Robolectric.buildActivity(PeijianPayActivity.class, shadowOf(d2).getNextStartedActivity()).setup().get();
            // The deposit and the quote are shown separately; in these expectations 96.00 is 30%
            // of 320.00.
            assertEquals("￥96.00", text(pay, R.id.sum_pay));
            assertEquals("￥320.00", text(pay, R.id.baojia));
            // Submitting with no payment method chosen is refused with a toast before any request.
            click(pay.findViewById(R.id.tijiao_zhifu));
            assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
            ((android.widget.RadioButton) pay.findViewById(R.id.zfb)).setChecked(true);
            click(pay.findViewById(R.id.tijiao_zhifu));
            // Payment fails in this environment, and a reloaded detail must still show the deposit
            // as unpaid.
            waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            PeijianDetail d3 = Robolectric.buildActivity(PeijianDetail.class, toDetail).setup().get();
            waitFor(() -> text(d3, R.id.status).equals("待支付定金"));
        } finally {
            // Cleared so later tests do not pick from these folders.
            System.clearProperty("ssdq.gallery.dir");
        }
    }

    /** The picture the server keeps for a parts request. */
    static android.graphics.Bitmap uploaded(String id) throws Exception {
        // The callback may run off the test thread, so the result is handed over through an
        // AtomicReference.
        AtomicReference<com.dorrivex.ssdq.bean.PeijianDetailbean.DataBean> det = new AtomicReference<>();
        HttpHelper.demandDetail(id, new com.dorrivex.ssdq.http.ObjectCallBack<com.dorrivex.ssdq.bean.PeijianDetailbean.DataBean>() {
            @Override
            public void onSuccess(String message, com.dorrivex.ssdq.bean.PeijianDetailbean.DataBean data) {
                det.set(data);
            }
        });
        // Only onSuccess fills the reference, so a failing request leaves this wait to its own
        // timeout.
        waitFor(() -> det.get() != null);
        // The picture's path is relative to HttpHelper.HOST; decodeStream returns null if the
        // bytes are not an image.
        return android.graphics.BitmapFactory.decodeStream(new java.net.URL(HttpHelper.HOST + det.get().getPic_address()).openStream());
    }

    /** Opening the form again lists each store once: the last of three is the last on the wheel. */
    @Test
    public void partsFormAgainListsStoresOnce() throws Exception {
        loggedIn();
        // Opens the form twice in one login; both visits drag five items and expect the same last
        // store name.
        for (int visit = 0; visit < 2; visit++) {
            PeijianOreder f = partsForm();
            storesLoaded(f);
            click(f.findViewById(R.id.pj_mendian));
            View wheelPop = popup();
            spin(wheelPop.findViewById(R.id.province_wv), 5);
            click(wheelPop.findViewById(R.id.retry));
            assertEquals("海淀体验店", text(f, R.id.pj_mdname));
        }
    }

    /** A small PNG whose colour tells it apart. */
    static byte[] ssdqPng(int seed) throws Exception {
        // The width is 4 × seed and the height 4, so seeds 1, 2 and 3 give widths 4, 8 and 12; the
        // pixels stay at the fresh bitmap's default.
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(4 * seed, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        return o.toByteArray();
    }

    /** The scanner screen as the shop tab's 扫一扫 opens it, with the camera seeing this text. */
    static com.dorrivex.ssdq.weight.ScanQRCodeActivity scan(Intent open, String code) throws Exception {
        // Sets the text the capture fragment reports as scanned; it is reset to null in the test's
        // finally block.
        com.uuzuche.lib_zxing.activity.CaptureFragment.setScanText(code);
        com.dorrivex.ssdq.weight.ScanQRCodeActivity s = Robolectric.buildActivity(com.dorrivex.ssdq.weight.ScanQRCodeActivity.class, open).setup().get();
        waitFor(() -> true);
        return s;
    }

    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // The greedy regex drops everything up to the last dot, turning
        // ".weight.ScanQRCodeActivity" into "ScanQRCodeActivity"; null when nothing was started.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getExtras();
    }

    /**
     * Each kind of code the scanner sees: a friend code adds the friend (a second time the
     * server refuses), a reception code opens its activity page, a bill code opens its payment,
     * an unknown code the error screen, a cut-off code a toast.
     */
    @Test
    public void scannerHandlesEachKindOfCode() throws Exception {
        // The user from the first loggedIn call is the friend whose code is scanned; the scanning
        // happens after a second login.
        RegisterSusseccBean.DataBean friend = loggedIn();
        loggedIn();
        Activity main = launch();
        click(main.findViewById(R.id.tab_shop));
        click(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").getView()
                .findViewById(R.id.saoyisao));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The shop tab's saoyisao button must open the scanner activity.
        assertEquals(com.dorrivex.ssdq.weight.ScanQRCodeActivity.class.getName(), open.getComponent().getClassName());
        try {
            // The same friend code is scanned twice: the first confirm expects "添加成功" and the
            // second the server's "已经是好友".
            for (String expect : new String[]{"添加成功", "已经是好友"}) {
                // Friend codes are comma-separated: "ssdquser", the user id, the name and 1.
                Activity s = scan(open, "ssdquser," + friend.getUser_id() + "," + friend.getName() + ",1");
                android.app.AlertDialog dlg = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("添加" + friend.getName() + "为好友？", shadowOf(dlg).getMessage().toString());
                dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> expect.equals(ShadowToast.getTextOfLatestToast()));
            }

            // A URL with t=shoppe finishes the scanner and opens a web page titled "活动详情".
            Activity s = scan(open, "http://ssdq.example/scan?t=shoppe&code=42");
            waitFor(() -> s.isFinishing());
            Intent web = shadowOf(s).getNextStartedActivity();
            assertEquals("活动详情", web.getStringExtra("title"));
            // The page opened is HOST plus "/page/reception", not the scanned URL.
            assertEquals(HttpHelper.HOST + "/page/reception", web.getStringExtra("url"));

            // "ss," followed by an id starts the payment screen with that id, which then loads its
            // amount.
            Activity bill = scan(open, "ss,8001");
            Intent pp = shadowOf(bill).getNextStartedActivity();
            assertEquals("8001", pp.getStringExtra("id"));
            Activity part = Robolectric.buildActivity(PartPayActivity.class, pp).setup().get();
            waitFor(() -> text(part, R.id.sum_pay).equals("￥235.00"));

            // A URL with t=goods is not recognised and opens the error screen, which shows the raw
            // code under the message.
            Activity unknown = scan(open, "http://ssdq.example/scan?t=goods&code=7");
            Intent err = shadowOf(unknown).getNextStartedActivity();
            Activity e = Robolectric.buildActivity(ScanErroractivity.class, err).setup().get();
            assertEquals("无法识别该二维码\nhttp://ssdq.example/scan?t=goods&code=7", text(e, R.id.scan_error_text));

            // "ss" with no id only raises a toast.
            scan(open, "ss");
            assertEquals("扫描数据不正确", ShadowToast.getTextOfLatestToast());
        } finally {
            com.uuzuche.lib_zxing.activity.CaptureFragment.setScanText(null);
        }
    }

    /**
     * The profile screen's pickers: gender and age are stored on the server (seen when the
     * screen opens again); the photo picker uploads the gallery's picture as the head; an empty
     * gallery changes nothing.
     */
    @Test
    public void profilePickersGenderAgeAndPhoto() throws Exception {
        loggedIn();
        Activity main = ProfileJobsTest.meTab();
        click(main.findViewById(R.id.me_ln));
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(com.dorrivex.ssdq.me.GeRenZhongXin.class, open).setup().get();
        // The phone field fills once the profile has loaded, so the pickers are used only after
        // that.
        waitFor(() -> text(p, R.id.phone_tv).length() > 0);
        click(p.findViewById(R.id.xingbie_me));
        // The gender popup reuses tv_photo, and clicking it sets 女.
        click(popup().findViewById(R.id.tv_photo));
        assertEquals("女", text(p, R.id.xingbie_tv));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next wait cannot match the earlier "修改成功".
        ShadowToast.reset();
        click(p.findViewById(R.id.nianling_me));
        View ages = popup();
        // Thirty items down on the age wheel are expected to give 30.
        spin(ages.findViewById(R.id.province_wv), 30);
        click(ages.findViewById(R.id.retry));
        assertEquals("30", text(p, R.id.nianling_tv));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second screen from the same intent reloads from the server, showing both values were
        // stored.
        Activity again = Robolectric.buildActivity(com.dorrivex.ssdq.me.GeRenZhongXin.class, open).setup().get();
        waitFor(() -> text(again, R.id.xingbie_tv).equals("女") && text(again, R.id.nianling_tv).equals("30"));

        ShadowToast.reset();
        click(p.findViewById(R.id.touxiang_me));   // no picture in the gallery: nothing is sent
        click(popup().findViewById(R.id.tv_photo));
        // Runs posted main-thread work first, so a toast from the empty-gallery pick would already
        // be recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        File dir = gallery("head.png", ssdqPng(3));
        try {
            System.setProperty("ssdq.gallery.dir", dir.getPath());
            click(p.findViewById(R.id.touxiang_me));
            click(popup().findViewById(R.id.tv_photo));
            waitFor(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("ssdq.gallery.dir");
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Builds whichever activity the last click started, from its component class; T is
        // inferred from the caller, and a NullPointerException follows if nothing was started.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /**
     * Region picker of the address form: none picked is refused; after a city was picked
     * in 广东省 and another province visited, picking 广州市 again reloads its districts.
     */
    @Test
    public void regionPickerReloadsDistrictsOfTheCityPicked() throws Exception {
        loggedIn();
        Activity main = ProfileJobsTest.meTab();
        click(main.findViewById(R.id.me_ln));
        Activity p = next(main);
        click(p.findViewById(R.id.adress_me));
        Activity am = next(p);
        // Each right_tv or diqu_tv click starts the next screen of the chain, which next builds.
        click(am.findViewById(R.id.right_tv));
        Activity ed = next(am);
        click(ed.findViewById(R.id.diqu_tv));
        Activity sa = next(ed);
        // Confirming with no region picked is refused with a toast.
        click(sa.findViewById(R.id.right_tv));
        assertEquals("未选择地区", ShadowToast.getTextOfLatestToast());
        click(sa.findViewById(R.id.xuanze));
        View w = popup();
        spin(w.findViewById(R.id.province_wv), -2);   // 广东省: 深圳市
        spin(w.findViewById(R.id.city_wv), -1);       // 广州市
        click(w.findViewById(R.id.retry));
        // 天河区 is the district expected first for 广州市.
        assertEquals("广东省广州市天河区", text(sa, R.id.xuanze));
        click(sa.findViewById(R.id.xuanze));
        w = popup();
        // Negative counts drag the wheel back toward earlier provinces.
        spin(w.findViewById(R.id.province_wv), -4);   // 北京市
        spin(w.findViewById(R.id.province_wv), 2);    // 广东省 again: 深圳市 福田区
        spin(w.findViewById(R.id.city_wv), -1);       // 广州市
        click(w.findViewById(R.id.retry));
        // The same text as the first pick means 广州市's districts were reloaded rather than the ones
        // left from 深圳市.
        assertEquals("广东省广州市天河区", text(sa, R.id.xuanze));
    }

    /**
     * Photo-or-video picker of the move booking: a gallery photo shows; a video is refused
     * while a photo is chosen; once it is removed the video list offers the folder's videos only,
     * the one picked shows and is uploaded when the booking is sent (no description: its toast).
     */
    @Test
    public void photoOrVideoPickerOfTheMoveBooking() throws Exception {
        loggedIn();
        File photos = gallery("a.png", ssdqPng(1));
        // Each file holds its own name as content, so the uploaded copy can be matched later;
        // notes.txt is not a video and must not be listed.
        File videos = Files.createTempDirectory("videos").toFile();
        for (String n : new String[]{"b.mp4", "a.3gp", "notes.txt"}) Files.write(new File(videos, n).toPath(), n.getBytes());
        System.setProperty("ssdq.gallery.dir", photos.getPath());
        System.setProperty("ssdq.video.dir", videos.getPath());
        try {
            Activity main = launch();
            click(main.findViewById(R.id.yiji));
            Activity mj = next(main);
            android.view.ViewGroup shown = (android.view.ViewGroup) mj.findViewById(R.id.addview);
            // tv_cammer adds the gallery photo as the only shown child.
            click(mj.findViewById(R.id.img7));
            click(popup().findViewById(R.id.tv_cammer));
            waitFor(() -> shown.getChildCount() == 1);
            click(mj.findViewById(R.id.img7));
            // With a photo shown, picking a video is refused by a dialog.
            click(popup().findViewById(R.id.tv_photo));
            assertEquals("图片跟视频不能同时选择", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            click(shown.getChildAt(0).findViewById(R.id.clear));
            assertEquals(0, shown.getChildCount());

            click(mj.findViewById(R.id.img7));
            // After the photo is removed, the popup's tv_photo option reads "视频".
            assertEquals("视频", ((TextView) popup().findViewById(R.id.tv_photo)).getText().toString());
            click(popup().findViewById(R.id.tv_photo));
            // Peeked, not taken, because next consumes the intent and receiveResult needs it as
            // the request.
            Intent req = shadowOf(mj).peekNextStartedActivity();
            Activity vg = next(mj);
            ListView lv = (ListView) vg.findViewById(R.id.video_list);
            assertEquals(2, lv.getAdapter().getCount());
            // Only the two video files are listed, with a.3gp first, so index 1 is b.mp4.
            assertEquals("a.3gp", lv.getAdapter().getItem(0));
            lv.setItemChecked(1, true);
            click(vg.findViewById(R.id.right_tv));
            // Robolectric does not route the picker's result back by itself; receiveResult hands
            // it to the booking screen.
            shadowOf(mj).receiveResult(req, shadowOf(vg).getResultCode(), shadowOf(vg).getResultIntent());
            assertEquals(1, shown.getChildCount());
            // img7 is hidden once a video is shown.
            assertEquals(View.GONE, mj.findViewById(R.id.img7).getVisibility());
            ShadowToast.reset();
            // Sending without a description is refused by a toast, yet dv_address is expected to
            // hold the uploaded video's path.
            click(mj.findViewById(R.id.yijiyuyue_bg));
            waitFor(() -> "请描述具体的问题".equals(ShadowToast.getTextOfLatestToast()));
            String dv = (String) field(field(mj, "qJorYjBean"), "dv_address");
            assertTrue(dv, dv.endsWith(".mp4"));
            // The server copy's content is "b.mp4", the text written into that file above.
            assertEquals("b.mp4", new java.util.Scanner(new java.net.URL(HttpHelper.HOST + dv).openStream()).next());
        } finally {
            System.clearProperty("ssdq.gallery.dir");
            System.clearProperty("ssdq.video.dir");
        }
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones,
     * and throws NoSuchFieldException otherwise.
     */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The cart's quantity field: after its row view was redrawn for the other line and back (as a
     * scrolling list recycles it), a + sends the new quantity of that line only; more than the
     * stock is refused.
     */
    @Test
    public void cartRowRedrawnThenEditedSendsOneQuantity() throws Exception {
        loggedIn();
        // Puts two lines in the server cart: goods 7 with quantity 2 and goods 1 with quantity 1,
        // each waited for before the next.
        for (String[] g : new String[][]{{"7", "2"}, {"1", "1"}}) {
            AtomicReference<Object> done = new AtomicReference<>();
            HttpHelper.cartAdd(g[0], g[1], new com.dorrivex.ssdq.http.ObjectCallBack<Object>() {
                @Override
                public void onSuccess(String message, Object data) {
                    done.set(message);
                }
            });
            waitFor(() -> done.get() != null);
        }
        Activity main = launch();
        click(main.findViewById(R.id.tab_shop));
        click(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").getView()
                .findViewById(R.id.buycar));
        Activity car = next(main);
        ListView lv = (ListView) car.findViewById(R.id.car_lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        View v = lv.getAdapter().getView(0, null, lv);
        lv.getAdapter().getView(1, v, lv);
        lv.getAdapter().getView(0, v, lv);
        v.findViewById(R.id.jia).performClick();
        waitFor(() -> ShopJobsTest.serverCart().equals("7,3|1,1"));
        v.findViewById(R.id.sl).performClick();   // more than the stock is refused
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.editText1)).setText("99999");
        click(dlg.findViewById(R.id.queding1));
        assertEquals("超出库存", ShadowToast.getTextOfLatestToast());
        // The pause and wait give any request sent after the refusal time to land before the cart
        // is checked unchanged.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("7,3|1,1", ShopJobsTest.serverCart());
    }

    /** The store list answer has arrived (the wheel shows the static names of any earlier visit). */
    static void storesLoaded(PeijianOreder f) throws Exception {
        // data1 is read reflectively and the wait ends once the list holds at least one store.
        java.lang.reflect.Field stores = PeijianOreder.class.getDeclaredField("data1");
        stores.setAccessible(true);
        waitFor(() -> !((java.util.List<?>) stores.get(f)).isEmpty());
    }
}
