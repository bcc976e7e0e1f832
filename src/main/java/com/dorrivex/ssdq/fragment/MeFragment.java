/*
 * Builds the account screen. initView inflates the layout, routes clicks on twenty views to
 * onClick, and saves the layout's original text colours. loadData runs on every resume, after a
 * pull-to-refresh and after any child screen returns RESULT_OK. It fetches the profile to fill the
 * name, card number and member badge, stores three counts through SharedUtil, and sets three
 * order-count badges. loadData does nothing when no user id is stored, and onClick sends such a
 * user to LoginActivity before any other screen can open.
 */
package com.dorrivex.ssdq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.CommentCount;
import com.dorrivex.ssdq.bean.UserInfoBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity;
import com.dorrivex.ssdq.me.BaoxiuCheck;
import com.dorrivex.ssdq.me.CommentCenter;
import com.dorrivex.ssdq.me.GeRenZhongXin;
import com.dorrivex.ssdq.me.MessgeList;
import com.dorrivex.ssdq.me.MyWellet;
import com.dorrivex.ssdq.me.Setting;
import com.dorrivex.ssdq.me.ShouHoufuwu;
import com.dorrivex.ssdq.me.Shoucang;
import com.dorrivex.ssdq.me.Shouhoujindu;
import com.dorrivex.ssdq.me.ZuziActivity;
import com.dorrivex.ssdq.utils.SharedUtil;

public class MeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * unread_msg_number1 shows the orderCount "1","1" result, unread_msg_number the "1","2" result
     * and unread_msg_number2 the "1","3" result; each badge is hidden when its count is 0.
     */
    TextView unread_msg_number, unread_msg_number2, unread_msg_number1;
    /**
     * kanujm is made visible after a profile loads, and nothing in this class hides it again.
     */
    TextView card_num, me_anme, kanujm;
    TextView viptype;
    RelativeLayout typeimg;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Text colours read from the layout in initView; resetTextColors writes them back.
     */
    private ColorStateList vipTypeColor, cardNumColor, nameColor;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.me_layout, null);
        view.findViewById(R.id.me_ln).setOnClickListener(this);
        view.findViewById(R.id.xiaoxi1).setOnClickListener(this);
        view.findViewById(R.id.df_tv).setOnClickListener(this);
        view.findViewById(R.id.ds_tv).setOnClickListener(this);
        view.findViewById(R.id.dpj_tv).setOnClickListener(this);
        view.findViewById(R.id.thh_tv).setOnClickListener(this);
        view.findViewById(R.id.dingdan_tv).setOnClickListener(this);
        view.findViewById(R.id.sc_tv).setOnClickListener(this);
        view.findViewById(R.id.pjzx_tv).setOnClickListener(this);
        view.findViewById(R.id.wdzj_tv).setOnClickListener(this);
        view.findViewById(R.id.wdqb_tv).setOnClickListener(this);
        view.findViewById(R.id.shfw_tv).setOnClickListener(this);
        view.findViewById(R.id.setting_tv).setOnClickListener(this);
        view.findViewById(R.id.bdc).setOnClickListener(this);
        view.findViewById(R.id.tv_book_install).setOnClickListener(this);
        view.findViewById(R.id.tv_repair_report).setOnClickListener(this);
        view.findViewById(R.id.tv_move_conditioning).setOnClickListener(this);
        view.findViewById(R.id.tv_deep_clean).setOnClickListener(this);
        view.findViewById(R.id.tv_service_characteristic).setOnClickListener(this);
        view.findViewById(R.id.tv_refund_icon).setOnClickListener(this);


        me_anme = view.findViewById(R.id.me_anme);
        unread_msg_number = view.findViewById(R.id.unread_msg_number);
        unread_msg_number2 = view.findViewById(R.id.unread_msg_number2);
        unread_msg_number1 = view.findViewById(R.id.unread_msg_number1);
        card_num = view.findViewById(R.id.card_num);
        kanujm = view.findViewById(R.id.kanujm);
        typeimg = view.findViewById(R.id.typeimg);
        viptype = view.findViewById(R.id.viptype);
        // Captured here while the views still have their layout colours; once a VIP response
        // recolours them, these fields are the only copy of the originals.
        vipTypeColor = viptype.getTextColors();
        cardNumColor = card_num.getTextColors();
        nameColor = me_anme.getTextColors();


        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once rather than when data arrives; the reload instead
                // passes true as isShowLoading to the profile request.
                mSwipeRefreshLayout.setRefreshing(false);
                loadData(true);
            }
        });
        return view;
    }


    @Override
    public void initData() {

    }

    /**
     * Both callbacks of the profile request call this first, so colours from an earlier VIP
     * response do not remain after a later non-VIP or failed load.
     */
    private void resetTextColors() {
        viptype.setTextColor(vipTypeColor);
        card_num.setTextColor(cardNumColor);
        me_anme.setTextColor(nameColor);
    }

    /**
     * Sends seven requests: the profile, three counts saved through SharedUtil, and three order
     * counts for the badges. isShowLoading reaches only the profile request. The SharedUtil counts
     * pass false, and the badge requests use ObjectCallBack's no-argument constructor.
     */
    public void loadData(boolean isShowLoading) {

        // With no stored user id, no request is sent, so the views keep whatever they last showed.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            return;
        }


        HttpHelper.userInfo2(new ObjectCallBack<UserInfoBean.DataBean>(getActivity(), isShowLoading) {

            @Override
            public void onSuccess(String message, UserInfoBean.DataBean data) {
                resetTextColors();
                me_anme.setText(data.getM_name());
                // Appending "" always hands setText a String, so the value is shown as text and
                // never taken as a resource id.
                card_num.setText(data.getCard_num() + "");

                // Null and "01" both show 普通会员 with the novip card, and "08" shows VIP会员 with
                // vipcard. Any other level leaves the viptype text and typeimg background as they
                // were, with only the colours reset. The null test must come first because the
                // later branches call equals on the level.
                if (data.getMember_level() == null) {
                    viptype.setText("普通会员");
                    typeimg.setBackgroundResource(R.mipmap.novip);
                } else if (data.getMember_level().equals("01")) {
                    //普通会员
                    viptype.setText("普通会员");
                    typeimg.setBackgroundResource(R.mipmap.novip);

                } else if (data.getMember_level().equals("08")) {
                    //vip会员
                    viptype.setText("VIP会员");
                    typeimg.setBackgroundResource(R.mipmap.vipcard);
                    // These colours are set only for "08"; other responses and onError restore
                    // the layout colours.
                    viptype.setTextColor(Color.parseColor("#AE6310"));
                    card_num.setTextColor(Color.parseColor("#B58226"));
                    me_anme.setTextColor(Color.parseColor("#B58226"));
                }
                kanujm.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String s, String code, int status_code) {
                // On error the card and text fields are cleared and text colours restored, but
                // kanujm's visibility stays as it was.
                resetTextColors();
                typeimg.setBackgroundResource(R.mipmap.novip);
                viptype.setText("");
                kanujm.setText("");
                card_num.setText("");
                me_anme.setText("");
                // -1: not logged in
                if (status_code == -1) {
                    // The login screen opens with request code 1001 and extra "me" = 1; if it
                    // returns RESULT_OK, onActivityResult calls loadData(true). Any other status
                    // only clears the views and stays on this screen.
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);
                }
            }
        });


        // These three counts are only stored through SharedUtil as strings and are not shown here;
        // each passes false as isShowLoading.
        HttpHelper.goodsCommentCount(new ObjectCallBack<CommentCount>(getActivity(), false) {
            @Override
            public void onSuccess(String message, CommentCount data) {
                // Only onSuccess writes the count, so this code leaves the stored value unchanged
                // when the request fails.
                SharedUtil.savegoodCcount(data.getData() + "");
            }
        });

        HttpHelper.orderCommentCount(new ObjectCallBack<CommentCount>(getActivity(), false) {
            @Override
            public void onSuccess(String message, CommentCount data) {
                SharedUtil.saveDingcount(data.getData() + "");
            }
        });

        HttpHelper.finishCount(new ObjectCallBack<CommentCount>(getActivity(), false) {
            @Override
            public void onSuccess(String message, CommentCount data) {
                SharedUtil.savefinishcount(data.getData() + "");
            }
        });

        // The first argument is "1" for all three requests; the second, "1", "2" or "3", selects
        // the count, and each result drives one badge.
        HttpHelper.orderCount("1", "1", new ObjectCallBack<CommentCount>() {
            @Override
            public void onSuccess(String message, CommentCount data) {
                Log.e("待付款数量", data.getData() + "");
                // A count of 0 hides the badge with GONE; any other value, negatives included,
                // shows it with its number, so 3 shows "3".
                if (data.getData() != 0) {
                    unread_msg_number1.setVisibility(View.VISIBLE);
                    unread_msg_number1.setText(data.getData() + "");
                } else {
                    unread_msg_number1.setVisibility(View.GONE);
                }
            }
        });
        HttpHelper.orderCount("1", "2", new ObjectCallBack<CommentCount>() {
            @Override
            public void onSuccess(String message, CommentCount data) {
                Log.e("待收货数量", data.getData() + "");
                if (data.getData() != 0) {
                    unread_msg_number.setVisibility(View.VISIBLE);
                    unread_msg_number.setText(data.getData() + "");
                } else {
                    unread_msg_number.setVisibility(View.GONE);
                }

            }
        });
        HttpHelper.orderCount("1", "3", new ObjectCallBack<CommentCount>() {
            @Override
            public void onSuccess(String message, CommentCount data) {
                Log.e("待评价数量", data.getData() + "");
                if (data.getData() != 0) {
                    unread_msg_number2.setVisibility(View.VISIBLE);
                    unread_msg_number2.setText(data.getData() + "");
                } else {
                    unread_msg_number2.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Reloads with isShowLoading true when any screen started for a result returns RESULT_OK.
     * requestCode is not checked, so both login (1001) and the screens started with 12 trigger it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment sends all seven requests again, with isShowLoading false
        // for the profile.
        loadData(false);
    }

    @Override
    public void onClick(View view) {

        // Without a stored user id, every click shows a toast and opens LoginActivity with request
        // code 1001, whatever the view id; no other screen opens.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            Intent in = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(in, 1001);
            return;
        }

        // The first switch handles the account and order entries; ids it does not know fall to
        // default and are then handled by the second switch.
        switch (view.getId()) {

            case R.id.xiaoxi1:
                Intent intent15 = new Intent(getActivity(), MessgeList.class);
                startActivity(intent15);
                break;
            case R.id.me_ln:
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(in, 1001);
                    return;
                } else {
                    Intent i = new Intent(getActivity(), GeRenZhongXin.class);
                    // GeRenZhongXin and the first two order entries use request code 12, so a
                    // RESULT_OK from them reloads the data; screens opened with startActivity
                    // never trigger a reload.
                    startActivityForResult(i, 12);
                }
                break;
            case R.id.df_tv:
                //待付款
                Intent i2 = new Intent(getActivity(), OnlineActivity.class);
                // The four OnlineActivity entries differ only in the item extra: 0, 1, 2 or 3.
                i2.putExtra("item", 0);
                startActivityForResult(i2, 12);
                break;
            case R.id.ds_tv:
                //待收获
                Intent i3 = new Intent(getActivity(), OnlineActivity.class);
                i3.putExtra("item", 1);
                startActivityForResult(i3, 12);
                break;
            case R.id.dpj_tv:
                //待评价
                Intent i11 = new Intent(getActivity(), OnlineActivity.class);
                i11.putExtra("item", 2);
                startActivity(i11);
                break;
            case R.id.thh_tv:
                //退换货
                Intent i12 = new Intent(getActivity(), OnlineActivity.class);
                i12.putExtra("item", 3);
                startActivity(i12);
                break;
            case R.id.dingdan_tv:
                //全部订单
                Intent i13 = new Intent(getActivity(), DingdanActivity.class);
                startActivity(i13);
                break;
            case R.id.sc_tv:
                Intent intent1 = new Intent(getActivity(), Shoucang.class);
                startActivity(intent1);
                break;
            case R.id.pjzx_tv:
                //评价中心
                Intent intent = new Intent(getActivity(), CommentCenter.class);
                startActivity(intent);
                break;
            case R.id.wdzj_tv:
                Intent intent5 = new Intent(getActivity(), ZuziActivity.class);
                startActivity(intent5);
                break;
            case R.id.wdqb_tv:
                Intent intent11 = new Intent(getActivity(), MyWellet.class);
                startActivity(intent11);
                break;
            case R.id.shfw_tv:
                Intent intent6 = new Intent(getActivity(), ShouHoufuwu.class);
                startActivity(intent6);
                break;
            case R.id.bdc:
                Intent intent4 = new Intent(getActivity(), BaoxiuCheck.class);
                startActivity(intent4);
                break;
            case R.id.setting_tv:
                //设置
                Intent intent2 = new Intent(getActivity(), Setting.class);
                startActivity(intent2);
                break;
            default:
                break;

        }
        // Each case opens Shouhoujindu with a different defaultType constant. None of these ids
        // appears in the first switch, so each click opens exactly one screen.
        switch (view.getId()) {

            case R.id.tv_book_install:
                //预约安装
                Intent intent8 = new Intent(getActivity(), Shouhoujindu.class);
                intent8.putExtra("defaultType", Shouhoujindu.TYPE_BOOK_INSTALL);
                startActivity(intent8);
                break;

            case R.id.tv_repair_report:
                Intent intent9 = new Intent(getActivity(), Shouhoujindu.class);
                intent9.putExtra("defaultType", Shouhoujindu.TYPE_REPAIR_REPORT);
                startActivity(intent9);
                break;

            case R.id.tv_move_conditioning:
                Intent intent10 = new Intent(getActivity(), Shouhoujindu.class);
                intent10.putExtra("defaultType", Shouhoujindu.TYPE_MOVE_CONDITIONING);
                startActivity(intent10);
                break;

            case R.id.tv_deep_clean:
                Intent intent11 = new Intent(getActivity(), Shouhoujindu.class);
                intent11.putExtra("defaultType", Shouhoujindu.TYPE_DEEP_CLEAN);
                startActivity(intent11);
                break;
            case R.id.tv_service_characteristic:
                Intent intentfw = new Intent(getActivity(), Shouhoujindu.class);
                intentfw.putExtra("defaultType", Shouhoujindu.TYPE_CHARACTERISTIC_SERVICE);
                startActivity(intentfw);
                break;
            case R.id.tv_refund_icon:
                // The refund entry also opens Shouhoujindu, with TYPE_REFUND, rather than the
                // OnlineActivity entry that passes item 3.
                Intent intentreturn = new Intent(getActivity(), Shouhoujindu.class);
                intentreturn.putExtra("defaultType", Shouhoujindu.TYPE_REFUND);
                startActivity(intentreturn);
                break;
        }
    }
}
