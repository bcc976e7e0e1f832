/*
 * Robolectric tests that drive the app's home, earn-points, bill-scan, me, contacts and chat
 * screens, with data set up through HttpHelper calls and inherited helpers such as loggedIn,
 * launch and waitFor. A test clicks a view, pops the intent that click started from the activity's
 * shadow, and then either checks its target class and extras or builds that activity itself from
 * the same intent. Screens started for a result get their answer through receiveResult, and
 * dialogs are answered through the latest-dialog shadows. Each helper therefore expects the click
 * just before it to have opened exactly the screen or dialog it reads next.
 */
package com.dorrivex.ssdq;

import static com.dorrivex.ssdq.AccountJobsTest.account;
import static com.dorrivex.ssdq.AccountJobsTest.next;
import static com.dorrivex.ssdq.AccountJobsTest.tab;
import static com.dorrivex.ssdq.AccountJobsTest.tap;
import static com.dorrivex.ssdq.AccountJobsTest.toast;
import static com.dorrivex.ssdq.AccountJobsTest.type;
import static com.dorrivex.ssdq.AccountJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.fragment.ShangChengFragment;
import com.dorrivex.ssdq.me.Activity2;
import com.dorrivex.ssdq.shangcheng.Vipmoney;
import com.dorrivex.ssdq.tongxun.UserInformation;
import com.dorrivex.ssdq.tongxun.UserSettingActivity;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.ScanQRCodeActivity;
import com.hyphenate.chat.EMClient;
import android.support.v4.app.FragmentActivity;
import com.dorrivex.ssdq.fragment.TongXunFragment;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.UserInformationeui;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowMp;
import com.hyphenate.easeui.model.FriendsBean;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import com.dorrivex.ssdq.bean.OrderParam;
import com.dorrivex.ssdq.bean.RegisterSusseccBean;
import com.dorrivex.ssdq.http.HttpHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/** Jobs 6-10: home tab links, earn points and about pages, bill scan and pay, me tab, contacts and chat. */
public class HomeMeChatJobsTest extends AppTest {

    /**
     * Answers the fully qualified class name of the intent's target; most checks compare only its
     * suffix with endsWith.
     */
    static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the
     * activity has no view with that id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup inside a tab's or a list row's view, for texts that live in a fragment rather
     * than in the activity's own content.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Confirms the latest alert dialog, typing s into its field first when s is given. */
    static void confirm(String s) {
        // Only the most recently created alert dialog is seen, so this must be called right after
        // the click that opened the dialog.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The first EditText found depth-first gets s; with a non-null s and a dialog that has no
        // field, first answers null and this line throws.
        if (s != null) first(d.getWindow().getDecorView()).setText(s);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive button posted before the caller checks
        // toasts or state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks v itself before its children and answers the first EditText in child order, or null
     * when the tree holds none.
     */
    static EditText first(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = first(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /**
     * Home data loads asynchronously, so the test first waits for the package price text. It then
     * clicks each tile and banner page and pops the started intent to check its target and extras.
     * For example, the repair tile must pass id "2" as a String and id1 12 as an int.
     */
    @Test
    public void homeTabFillsRefreshesAndEachTileAndBannerOpensItsScreen() throws Exception {
        loggedIn();
        Activity main = launch();
        View home = tab(main, 0);
        waitFor(() -> text(home, R.id.tc_pdprice).equals("299元"));
        assertEquals("搬家移机", text(home, R.id.yijitxt));
        assertEquals("冰箱\n大容量", text(home, R.id.pj_bxtv));
        // tiles: repair -> Shoudong, cleaning package -> Qingjie, a product -> ProductDetail, about -> BannerActivity
        click(home.findViewById(R.id.bingshang));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertTrue(cls(i).endsWith("Shoudong") && "2".equals(i.getStringExtra("id")) && i.getIntExtra("id1", 0) == 12);
        click(home.findViewById(R.id.taocan));
        i = shadowOf(main).getNextStartedActivity();
        assertTrue(cls(i).endsWith("Qingjie") && "3".equals(i.getStringExtra("id")) && i.getBooleanExtra("isMult", false));
        click(home.findViewById(R.id.xyjpj));
        i = shadowOf(main).getNextStartedActivity();
        assertTrue(cls(i).endsWith("ProductDetail") && "1".equals(i.getStringExtra("id")));
        click(home.findViewById(R.id.about));
        assertEquals(110, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
        // banners: 1 cleaning (Qingjie), 2 a product (ProductDetail), 3 a repair (Shoudong)
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's pager gets its adapter only once the banner data arrives, so the test waits
        // for three pages before touching them.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        i = shadowOf(main).getNextStartedActivity();
        assertTrue(cls(i).endsWith("Qingjie") && "1".equals(i.getStringExtra("id")));
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        i = shadowOf(main).getNextStartedActivity();
        assertTrue(cls(i).endsWith("ProductDetail") && "1".equals(i.getStringExtra("id")));
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        i = shadowOf(main).getNextStartedActivity();
        assertTrue(cls(i).endsWith("Shoudong") && "1".equals(i.getStringExtra("id")));
        // a goods category tile switches to the shop tab on that category
        click(home.findViewById(R.id.bxpj));
        shadowOf(Looper.getMainLooper()).idle();
        // The shop fragment is found by its tag tab1; its visibility shows that the tile switched
        // tabs rather than starting an activity.
        assertTrue(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
        // The chosen category is read from the static shangchengBean of ShangChengFragment, where
        // the tile leaves its id.
        assertEquals("2", ShangChengFragment.shangchengBean.Gmaxid);
        // pull to refresh loads again and stops the spinner
        pull((SwipeRefreshLayout) home.findViewById(R.id.refresh));
    }

    @Test
    public void earnPointsRowsOpenTheirPagesAndAboutShowsTheStandInsPage() throws Exception {
        loggedIn();
        Activity main = launch();
        View home = tab(main, 0);
        click(home.findViewById(R.id.zhuanjifen));
        Activity earn = next(main);
        // The earn page shows its root only after its data has loaded, so the rows are tapped only
        // after that.
        waitFor(() -> earn.findViewById(R.id.ll_root).getVisibility() == View.VISIBLE);
        Activity web = tap(earn, R.id.ll_act1);
        assertEquals("活动列表", text(web, R.id.title_tv));
        // The page URL is built from HttpHelper.HOST, so it follows whatever host the tests point
        // the app at.
        assertEquals(com.dorrivex.ssdq.http.HttpHelper.HOST + "/page/act_list", shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl());
        web = tap(earn, R.id.ll_act3);
        assertEquals("大转盘", text(web, R.id.title_tv));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl().endsWith("/page/act2"));
        // The shadow WebView only records URLs, so the page is fetched separately to check the
        // content the server serves there.
        assertTrue(fetch(shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl()).contains("<h3>大转盘</h3>"));
        // about: the page from appConfig; a link in it opens Activity2
        Activity about = tap(main, R.id.about);
        WebView page = (WebView) about.findViewById(R.id.webView);
        // The about URL comes from the app config asynchronously; until it arrives,
        // getLastLoadedUrl is null.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/about"));
        assertEquals("关于时尚", text(about, R.id.title_tv));
        // Calling the page's WebViewClient directly acts as a tapped link; the client must start
        // Activity2 with the URL under SourceUrl.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/page/help");
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Activity2.class.getName(), cls(link));
        assertEquals("http://127.0.0.1/page/help", link.getStringExtra("SourceUrl"));
    }

    /** Scans the code on the home tab and answers the bill screen it leads to. */
    static PartPayActivity scanBill(Activity main, String code) throws Exception {
        // Tapping the scan icon starts the scanner for a result from the home fragment.
        click(tab(main, 0).findViewById(R.id.saoyisao));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // The support library packs the fragment's index into the high bits of request codes
        // started from a fragment, so only the low 16 bits are compared with 102.
        assertEquals(102, scan.requestCode & 0xffff);
        // Drains the same start from the plain started queue, so later checks on main see only
        // later starts.
        shadowOf(main).getNextStartedActivity();
        // The text the scanner will decode is set here and cleared in finally, even when an
        // assertion fails.
        CaptureFragment.setScanText(code);
        try {
            // setup runs the scanner through create, start and resume; idling the looper lets it
            // read the code, hand on to the pay screen and finish.
            ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(scanner.isFinishing());
            PartPayActivity pay = next(scanner);
            // The pay screen shows its root only after the bill has loaded from the server.
            waitFor(() -> pay.findViewById(R.id.ll_root).getVisibility() == View.VISIBLE);
            return pay;
        } finally {
            CaptureFragment.setScanText(null);
        }
    }

    /** Uses amount of member money on the bill through Vipmoney (empty amount: none). */
    static String useMoney(PartPayActivity pay, int button, String amount) throws Exception {
        // Both the vip_money and the huiyuanjin control open Vipmoney for a result with request
        // code PartPayActivity.vipjin.
        click(pay.findViewById(button));
        ShadowActivity.IntentForResult r = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PartPayActivity.vipjin, r.requestCode);
        shadowOf(pay).getNextStartedActivity();
        Vipmoney vip = Robolectric.buildActivity(Vipmoney.class, r.intent).setup().get();
        type(vip, R.id.jin, amount);
        click(vip.findViewById(R.id.commit_bg));
        // A refused amount leaves Vipmoney open with a toast, so that toast is answered instead of
        // the bill total.
        if (!vip.isFinishing()) return toast();
        // An accepted amount's result intent is fed to the pay screen as Android would return it,
        // and the recomputed total is read back.
        shadowOf(pay).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(vip).getResultIntent());
        return text(pay, R.id.sum_pay);
    }

    /** Submits the bill, typing the password into the dialog member money asks for. */
    static void submit(PartPayActivity pay, String password) {
        click(pay.findViewById(R.id.tijiao_zhifu));
        // With member money in use, the pay click opens a password dialog; the latest dialog is
        // taken to be it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(password);
        click(d.findViewById(R.id.btn_confirm));
    }

    /**
     * The bill is 235.00 against a balance of 500.00. An amount of 600 is refused as above the
     * balance, 300 as above the bill, and 100 leaves 135.00 due. After the online part fails, the
     * whole 235 is taken from member money, leaving 0.00. A second scan of the same bill then
     * shows 500 − 235 = 265.00 left and refuses to pay again.
     */
    @Test
    public void scanABillAndPayItWithMemberMoneyAfterThePasswordCheck() throws Exception {
        loggedIn();
        Activity main = launch();
        PartPayActivity pay = scanBill(main, "ss,8001");
        String shown = texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张先生 13800000000") && shown.contains("空调电容") && shown.contains("加氟")
                && shown.contains("x1") && shown.contains("150.00"));
        assertEquals("￥235.00", text(pay, R.id.sum_pay));
        assertEquals("500.00", text(pay, R.id.vipcard_js));
        click(pay.findViewById(R.id.tijiao_zhifu));
        // With no payment method chosen, submitting only toasts and opens no dialog.
        assertEquals("请选择支付方式", toast());
        // member money: not above the balance nor the bill
        assertEquals("输入的超过最大值", useMoney(pay, R.id.vip_money, "600"));
        assertEquals("会员金使用多了\n最多能使用235.0", useMoney(pay, R.id.huiyuanjin, "300"));
        assertEquals("￥135.00", useMoney(pay, R.id.huiyuanjin, "100"));
        assertEquals("-￥100.00", text(pay, R.id.vip_j));
        // The zfb control picks the online method for the 135 still due.
        click(pay.findViewById(R.id.zfb));
        submit(pay, "wrong1");
        waitToast("密码错误");
        assertFalse(pay.isFinishing());
        // the rest goes online: the payment service answers unpaid and nothing is taken
        submit(pay, "123456");
        waitToast("支付失败");
        assertFalse(pay.isFinishing());
        // Covering all 235 with member money leaves nothing to pay online, and the unpay view is
        // shown.
        assertEquals("￥0.00", useMoney(pay, R.id.vip_money, "235"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.unpay).getVisibility());
        submit(pay, "123456");
        waitToast("支付成功");
        assertTrue(pay.isFinishing());
        // the balance went down; the bill can't be paid twice
        PartPayActivity again = scanBill(main, "ss,8001");
        assertEquals("265.00", text(again, R.id.vipcard_js));
        click(again.findViewById(R.id.weixin));
        click(again.findViewById(R.id.tijiao_zhifu));
        waitToast("该服务单已支付");
    }

    @Test
    public void meTabShowsTheUserCardLevelCountsAndBadgesAndEachRowOpensItsScreen() throws Exception {
        RegisterSusseccBean.DataBean user = loggedIn();
        // An address and an order of buys "7,1" are created before launch, so the me tab has one
        // count to show.
        JSONObject a = call(cb -> HttpHelper.addressAdd("110000", "110100", "110105", "110105001", "1号", "", "张三", "13900000001", cb));
        OrderParam o = new OrderParam();
        o.buys = "7,1";
        o.address_id = a.getJSONObject("data").getString("id");
        call(cb -> HttpHelper.orderAdd(o, cb));
        Activity main = launch();
        View me = tab(main, 3);
        // unread_msg_number1 must read "1" for the single order placed above, while the other two
        // badges stay gone.
        waitFor(() -> text(me, R.id.me_anme).equals(user.getName()) && me.findViewById(R.id.unread_msg_number1).getVisibility() == View.VISIBLE
                && "1".equals(text(me, R.id.unread_msg_number1)));
        // The card number is "VIP" followed by 100000 plus the user id; for user id 42 it reads
        // VIP100042.
        assertEquals("VIP" + (100000 + Integer.parseInt(user.getUser_id())), text(me, R.id.card_num));
        assertEquals("普通会员", text(me, R.id.viptype));
        waitFor(() -> me.findViewById(R.id.unread_msg_number).getVisibility() == View.GONE
                && me.findViewById(R.id.unread_msg_number2).getVisibility() == View.GONE);
        // Loading the me tab leaves all three SharedUtil counters at "0".
        waitFor(() -> "0".equals(SharedUtil.getfcc()) && "0".equals(SharedUtil.getgcc()) && "0".equals(SharedUtil.getdcc()));
        Object[][] rows = {{R.id.me_ln, "me.GeRenZhongXin"}, {R.id.xiaoxi1, "me.MessgeList"}, {R.id.df_tv, "dingdan.OnlineActivity"},
                {R.id.thh_tv, "dingdan.OnlineActivity"}, {R.id.dingdan_tv, "dingdan.DingdanActivity"}, {R.id.sc_tv, "me.Shoucang"},
                {R.id.pjzx_tv, "me.CommentCenter"}, {R.id.wdzj_tv, "me.ZuziActivity"}, {R.id.wdqb_tv, "me.MyWellet"},
                {R.id.shfw_tv, "me.ShouHoufuwu"}, {R.id.setting_tv, "me.Setting"}, {R.id.bdc, "me.BaoxiuCheck"},
                {R.id.tv_deep_clean, "me.Shouhoujindu"}};
        // Each started intent is popped, so every row's check sees only its own start; two rows
        // both lead to OnlineActivity.
        for (Object[] row : rows) {
            click(me.findViewById((Integer) row[0]));
            Intent i = shadowOf(main).getNextStartedActivity();
            assertTrue(row[1] + " " + i, cls(i).endsWith((String) row[1]));
        }
    }

    /** The texts of a list's rows. */
    static String rows(ListView lv) {
        // populateItems makes the ListView create its row views so texts can read them; in the
        // chat test each row's text comes out followed by a newline.
        shadowOf(lv).populateItems();
        return texts(lv);
    }

    @Test
    public void findAndAddAFriendRemarkChatSettingsAndDelete() throws Exception {
        // Two accounts: phone is the one searched for and added, and mine is the one that logs in
        // through the login screen.
        String phone = account("secret1", null, null), mine = account("secret2", null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name_et, mine);
        type(login, R.id.ps_et, "secret2");
        click(login.findViewById(R.id.login_bt));
        // Login is complete only when the chat client's current user is "u" plus the stored user
        // id.
        waitFor(() -> ("u" + SharedUtil.getUserId()).equals(EMClient.getInstance().getCurrentUser()));
        Activity main = launch();
        View contacts = tab(main, 2);
        ListView list = (ListView) contacts.findViewById(R.id.tx_list);
        // With no friends yet, the contacts tab shows its empty-list text.
        waitFor(() -> "暂无好友".equals(text(contacts, R.id.tx_empty)));
        ((EditText) contacts.findViewById(R.id.tx_search)).setText(phone);
        click(contacts.findViewById(R.id.tx_search_btn));
        // The expected display name is a fixed prefix plus the phone from index 7 on; for an
        // 11-digit number that is its last four digits.
        String name = "张" + phone.substring(7);
        waitFor(() -> rows(list).contains(name));
        shadowOf(list).performItemClick(0);
        // The profile is opened for a result; the plain start is drained and the profile is built
        // from the same intent.
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        UserInformation info = Robolectric.buildActivity(UserInformation.class, r.intent).setup().get();
        waitFor(() -> name.equals(text(info, R.id.user_username)));
        assertEquals("北京市北京市", text(info, R.id.addess));
        assertEquals(phone, text(info, R.id.phone));
        // The delete control is hidden for a non-friend, and the add control is hidden once the
        // user is a friend.
        assertEquals(View.GONE, info.findViewById(R.id.delete).getVisibility());
        click(info.findViewById(R.id.add));
        confirm(null);
        waitToast("添加成功");
        // Handing RESULT_OK back to main makes the contacts tab reload.
        shadowOf(main).receiveResult(r.intent, Activity.RESULT_OK, null);
        ((EditText) contacts.findViewById(R.id.tx_search)).setText("");
        // The fragment's private friends list is read by reflection to wait for exactly one loaded
        // friend.
        java.lang.reflect.Field loaded = TongXunFragment.class.getDeclaredField("friends");
        loaded.setAccessible(true);
        Object fragment = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab2");
        waitFor(() -> ((java.util.List<?>) loaded.get(fragment)).size() == 1 && rows(list).contains(name));
        // the friend's profile: a remark, then chat
        shadowOf(list).performItemClick(0);
        r = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        UserInformation friend = Robolectric.buildActivity(UserInformation.class, r.intent).setup().get();
        waitFor(() -> name.equals(text(friend, R.id.user_username)));
        assertEquals(View.GONE, friend.findViewById(R.id.add).getVisibility());
        click(friend.findViewById(R.id.beizhu1));
        confirm("老张");
        waitToast("设置成功");
        // On the friend's profile, the delete_hy control opens the chat, whose title shows the
        // remark just set.
        ChatActivity chat = tap(friend, R.id.delete_hy);
        assertEquals("老张", text(chat, R.id.title_tv));
        // Sending with empty input adds no message; the later row text holds only the two typed
        // ones.
        click(chat.findViewById(R.id.chat_send));
        type(chat, R.id.chat_input, "你好，空调什么时候修？");
        click(chat.findViewById(R.id.chat_send));
        type(chat, R.id.chat_input, "明天上午可以吗");
        click(chat.findViewById(R.id.chat_send));
        ListView messages = (ListView) chat.findViewById(R.id.chat_list);
        assertEquals("你好，空调什么时候修？\n明天上午可以吗\n", rows(messages));
        // settings: mute and pin flip their flags, clearing empties the chat, delete ends the friendship
        click(chat.findViewById(R.id.right_tv));
        r = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).getNextStartedActivity();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, r.intent).setup().get();
        assertEquals(name, text(settings, R.id.user_username));
        // The flags are captured first because each click flips its flag rather than setting it.
        boolean dr = SharedUtil.getdr(), zd = SharedUtil.getzd();
        click(settings.findViewById(R.id.mian));
        click(settings.findViewById(R.id.zhiding));
        assertEquals(!dr, SharedUtil.getdr());
        assertEquals(!zd, SharedUtil.getzd());
        click(settings.findViewById(R.id.jilu));
        confirm(null);
        // Clearing the history sets result code 100, and handing that code to the chat empties its
        // message list.
        assertEquals(100, shadowOf(settings).getResultCode());
        shadowOf(chat).receiveResult(r.intent, 100, null);
        assertEquals(0, messages.getAdapter().getCount());
        // A fresh settings screen is built from the same intent for the delete step.
        UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class, r.intent).setup().get();
        click(again.findViewById(R.id.delete_hy));
        confirm(null);
        waitFor(again::isFinishing);
        // Deleting the friend finishes both the settings screen and the chat behind it.
        assertTrue(chat.isFinishing());
        click(contacts.findViewById(R.id.tx_search_btn));
        // Searching again with the empty field lists nothing, because the friendship is gone.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void businessCardRowOpensTheCardsProfileThenAChatWithIt() throws Exception {
        // owner keeps the id from the first loggedIn call; the friend request to owner is made
        // under the session of the second call.
        String owner = loggedIn().getUser_id();
        loggedIn();
        call(cb -> HttpHelper.addFriend(owner, "1", cb));   // 发消息 is offered to friends
        FriendsBean.DataBean.FriendBean friend = new FriendsBean.DataBean.FriendBean();
        friend.setUsername("u" + owner);
        friend.setM_name("李师傅");
        // The card message carries postcard and userinfo attributes and is addressed to "u" plus
        // the owner id, the chat id form used above.
        EMMessage card = EMMessage.createTxtSendMessage("**[名片信息]**", friend.getUsername());
        card.setAttribute("postcard", new JSONObject().put("name", "王师傅").put("id", owner).put("pic", "/Uploads/a.png").put("type", "1"));
        card.setAttribute("userinfo", new JSONObject().put("fid", owner).put("fname", "王师傅").put("fpic", "").put("ftype", "1"));
        EMClient.getInstance().chatManager().sendMessage(card);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", friend)).setup().get();
        ListView messages = (ListView) chat.findViewById(R.id.chat_list);
        shadowOf(messages).populateItems();
        View row = messages.getChildAt(0);
        // The postcard attribute makes the row render as EaseChatRowMp, showing the card's name.
        assertTrue(row instanceof EaseChatRowMp);
        assertEquals("王师傅", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInformationeui.class.getName(), next.getComponent().getClassName());
        UserInformationeui profile = Robolectric.buildActivity(UserInformationeui.class, next).setup().get();
        // delete_hy is shown once the profile sees the friendship; clicking it finishes this chat
        // and starts a new ChatActivity for the owner.
        waitFor(() -> profile.findViewById(R.id.delete_hy).isShown());
        click(profile.findViewById(R.id.delete_hy));
        waitFor(chat::isFinishing);
        next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(owner, ((FriendsBean.DataBean.FriendBean) next.getSerializableExtra("userId")).fid);
    }
}
