/*
 * Shows a bottom popup where the user narrows a goods search by category, brand and price range,
 * then reports the choices through a DataPost callback. The constructor builds the popup once, so
 * each later showBrandPop reuses the same views, list and adapter. showBrandPop fills
 * brandBeanList for a top-level category id and sets the type label. Tapping the label opens
 * AllAlert, whose pick narrows the brands again. Both price fields feed a debounced main-thread
 * Handler that clears the maximum price when the minimum is larger. Submit copies the checked
 * brand, category id and prices into scbean, and reset returns everything to the unfiltered "全部"
 * state.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.GoodsSearchInfo;
import com.dorrivex.ssdq.bean.ShangchengBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌筛选填写信息
 *
 */
public class BrandFilterPop implements OnClickListener {

    /**
     * Receiver of the submitted filter; while it is null, submit still fills scbean but neither
     * dismisses the popup nor reports anything.
     */
    BrandFilterPop.DataPost dataPost;

    EditText midprice, maxprice;
    /**
     * 品牌的GridView
     */
    GridView brandGridview;
    /**
     * 品牌数据
     */
    List<GoodsSearchInfo.DataBean.BrandListBean> brandBeanList = new ArrayList<GoodsSearchInfo.DataBean.BrandListBean>();
    /**
     * The adapter reads brandBeanList directly, so the list must be changed before the grid is
     * notified or given the adapter again.
     */
    BrandAdapter brandAdapter = new BrandAdapter();

    /**
     * 类型的TextView
     */
    public TextView typeTextView;
    /**
     * Top-level category id currently in effect: set by showBrandPop and the type picker, cleared
     * by reset, and copied into scbean.Gmaxid on submit.
     */
    String goodMaxId;
    /**
     * Collects the filter result across interactions; resetSelectType replaces it with a new
     * instance rather than clearing its fields.
     */
    public ShangchengBean scbean = new ShangchengBean();

    private GoodsSearchInfo.DataBean goodSearchInfoBean;
    private View parentView, menu_view;
    private Context context;
    private PopupWindow popupWindow;

    /**
     * Builds the popup immediately; goodSearchInfoBean must supply brand and category lists,
     * because showBrandPop and reset iterate them without null checks.
     */
    public BrandFilterPop(Context context, View parentView, GoodsSearchInfo.DataBean goodSearchInfoBean) {
        this.context = context;
        this.parentView = parentView;
        this.goodSearchInfoBean = goodSearchInfoBean;
        initView();
    }

    public void showBrandPop(String maxId) {
        System.out.println("maxId=>" + maxId);
        this.goodMaxId = maxId;
        // The slide-in animation runs on the inner menu view each time, just before the popup is
        // shown at the bottom of parentView.
        Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.in_from_right);
        menu_view.startAnimation(enterAnim);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // The brand list is rebuilt from scratch on every show, so selections narrowed in an
        // earlier session are dropped.
        brandBeanList.clear();

        // With a category id, only brands whose gmaxid matches are kept; for example, maxId "3"
        // keeps just the brands tagged "3".
        if (!TextUtils.isEmpty(maxId)) {
            for (GoodsSearchInfo.DataBean.BrandListBean bean : goodSearchInfoBean.getBrandList()) {
                if (maxId.equals(bean.getGmaxid())) {
                    brandBeanList.add(bean);
                }
            }


            // Checks whether the previously picked mid-level id still belongs to this top
            // category; if so the label shows its name, otherwise the top category name stays and
            // Gmidid is dropped.
            boolean midMatched = false;
            for (GoodsSearchInfo.DataBean.CategoryBean bean : goodSearchInfoBean.getCategory()) {
                if (maxId.equals(bean.getGmaxid())) {
                    typeTextView.setText(bean.getGmaxdesc());
                    for (GoodsSearchInfo.DataBean.CategoryBean.DataBean1 miBean : bean.getData()) {
                        if (scbean.Gmidid != null && scbean.Gmidid.equals(miBean.getGmidid())) {
                            typeTextView.setText(miBean.getGmiddesc());
                            midMatched = true;
                            break;
                        }
                    }
                    // Stops after the first matching top category, whether or not a mid-level
                    // entry matched.
                    break;
                }
            }
            if (!midMatched) {
                scbean.Gmidid = null;
            }
        } else {
            // An empty or null id shows every brand and forgets any mid-level choice.
            for (GoodsSearchInfo.DataBean.BrandListBean bean : goodSearchInfoBean.getBrandList()) {
                brandBeanList.add(bean);
            }
            typeTextView.setText("全部");
            if (scbean != null) {
                scbean.Gmidid = null;
            }
        }
        // Invalidating, rather than just notifying, makes the grid rebuild its views from the new
        // list.
        brandAdapter.notifyDataSetInvalidated();
    }

    private void initView() {
        View popView = LayoutInflater.from(context).inflate(R.layout.brand_filter_pop, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popView.findViewById(R.id.reset).setOnClickListener(this);
        popView.findViewById(R.id.submit).setOnClickListener(this);
        // Tapping the root container outside the menu closes the popup.
        popView.findViewById(R.id.rootHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        menu_view = popView.findViewById(R.id.menu_view);
        typeTextView = (TextView) popView.findViewById(R.id.type);
        typeTextView.setOnClickListener(this);

        brandGridview = (GridView) popView.findViewById(R.id.brandGridview);
        brandGridview.setAdapter(brandAdapter);

        midprice = (EditText) popView.findViewById(R.id.midprice);
        maxprice = (EditText) popView.findViewById(R.id.maxprice);
        // Edits to the maximum field post message 0, which the handler checks after a pause.
        maxprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();


                // All pending messages are removed, including those from the minimum field, so
                // only the last edit in either field within 500 ms is checked. For example, typing
                // "1", "2", "0" quickly sends three messages, but only the one carrying "120"
                // runs.
                mHandler.removeCallbacksAndMessages(null); //移除之前发送的信息
                Message msg = Message.obtain();
                msg.what = 0; //标识
                msg.obj = key;
                mHandler.sendMessageDelayed(msg, 500);//实现延时执行
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Edits to the minimum field post message 1, which reaches the handler's default branch.
        midprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                mHandler.removeCallbacksAndMessages(null); //移除之前发送的信息
                Message msg = Message.obtain();
                msg.what = 1; //标识
                msg.obj = key;
                mHandler.sendMessageDelayed(msg, 500);//实现延时执行

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Bound to the main looper, so the Toast and setText calls run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String key0 = (String) msg.obj;
                    // Compares only when both fields are non-empty. For example, minimum "50" and
                    // maximum "30" make minAboveMax true, so a toast is shown and the maximum is
                    // cleared.
                    if (!TextUtils.isEmpty(midprice.getText().toString().trim()) && !TextUtils.isEmpty(key0)) {
                        if (minAboveMax()) {
                            //返回-1,表示小于
                            //返回0，不大不小，相等
                            //返回1，表示大于
                            Toast.makeText(context, "最高价格不能低于最低价格", Toast.LENGTH_SHORT).show();
                            // Clearing the field fires its watcher again with an empty key, which
                            // the empty check then ignores.
                            maxprice.setText("");
                        }
                    }
                    break;
                default:
                    String key1 = (String) msg.obj;
                    if (!TextUtils.isEmpty(maxprice.getText().toString().trim()) && !TextUtils.isEmpty(key1)) {
                        if (minAboveMax()) {
                            //返回-1,表示小于
                            //返回0，不大不小，相等
                            //返回1，表示大于
                            Toast.makeText(context, "最高价格不能低于最低价格", Toast.LENGTH_SHORT).show();
                            // Here too it is the maximum field that is cleared, even though the
                            // minimum field was the one edited.
                            maxprice.setText("");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                resetSelectType();
                break;
            case R.id.type:
                // AllAlert lists the categories of goodSearchInfoBean; its callback positions
                // index the category list and then that category's data list.
                AllAlert allAlert = new AllAlert(context, typeTextView, this.goodSearchInfoBean);
                allAlert.showShareWindow();
                allAlert.callBack(new AllAlert.AllAlertCall() {

                    @Override
                    public void getids(int groupPosition, int childPosition) {
                        typeTextView.setText(goodSearchInfoBean.getCategory().get(groupPosition).getData().
                                get(childPosition).getGmiddesc());
                        // Both the top-level and mid-level ids are stored, and goodMaxId follows
                        // so that submit keeps the new top category.
                        scbean.Gmaxid = goodSearchInfoBean.getCategory().get(groupPosition).getGmaxid();
                        scbean.Gmidid = goodSearchInfoBean.getCategory().get(groupPosition).getData().get(childPosition).getGmidid();
                        goodMaxId = scbean.Gmaxid;
                        filterBrandType(scbean.Gmaxid);
                    }


                    @Override
                    public void onAllTypeClick() {
                        // Choosing "all" in the picker resets the whole form, including both
                        // prices.
                        resetSelectType();
                    }
                });

                break;
            case R.id.submit:
                if (brandBeanList != null) {
                    boolean hasBrand = false;
                    // The first checked brand wins; if none is checked, Gbrand is set to null.
                    for (int p = 0; p < brandBeanList.size(); p++) {
                        if (brandBeanList.get(p).ischeck == true) {
                            scbean.Gbrand = brandBeanList.get(p).getGbrdid();
                            hasBrand = true;
                            break;
                        }
                    }
                    if (!hasBrand) {
                        scbean.Gbrand = null;
                    }
                    scbean.Gmaxid = goodMaxId;
                    // Prices are stored as trimmed text and may be empty strings.
                    scbean.minPrice = midprice.getText().toString().trim();
                    scbean.maxPrice = maxprice.getText().toString().trim();
                    if (dataPost != null) {
                        // The popup is dismissed before the callback runs.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        dataPost.dataPost(scbean);
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean minAboveMax() {
        try {
            // compareTo returns 1 only when the minimum is strictly greater, so equal prices pass.
            // For example, "10.5" against "9" gives true. Text that BigDecimal cannot parse, such
            // as ".", throws NumberFormatException and yields false, so no toast is shown.
            return new BigDecimal(midprice.getText().toString().trim()).compareTo(new BigDecimal(maxprice.getText().toString().trim())) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setDataPost(DataPost dataPost1) {
        this.dataPost = dataPost1;
    }

    /**
     * 过滤品牌类型
     */
    private void filterBrandType(String gmaxid) {
        // A null id leaves the current list unchanged.
        if (gmaxid != null) {
            brandBeanList.clear();
            for (GoodsSearchInfo.DataBean.BrandListBean bean : goodSearchInfoBean.getBrandList()) {
                if (gmaxid.equals(bean.getGmaxid())) {
                    brandBeanList.add(bean);
                }
            }
            // Setting the adapter again makes the grid rebuild from the narrowed list.
            brandGridview.setAdapter(brandAdapter);
        }
    }

    /**
     * 重置分类
     */
    public void resetSelectType() {
        brandBeanList.clear();
        scbean = new ShangchengBean();
        // Check flags live on the shared brand beans, so they must be cleared here or they would
        // survive the reset.
        for (int p = 0; p < this.goodSearchInfoBean.getBrandList().size(); p++) {
            this.goodSearchInfoBean.getBrandList().get(p).ischeck = false;
        }
        typeTextView.setText("全部");
        goodMaxId = null;
        // Setting the fields to null fires both watchers; the messages they queue find empty text
        // and do nothing.
        maxprice.setText(null);
        midprice.setText(null);
        this.brandBeanList.clear();
        // Restores the full brand list before the grid is given the adapter again.
        this.brandBeanList.addAll(this.goodSearchInfoBean.getBrandList());
        brandGridview.setAdapter(brandAdapter);
        for (int p = 0; p < brandBeanList.size(); p++) {
            brandBeanList.get(p).ischeck = false;
        }
    }

    /**
     * Shows one checkbox per brand. Each brand's checked state is kept in its ischeck flag, and
     * the click logic allows at most one brand checked at a time.
     */
    private class BrandAdapter extends BaseAdapter {
        /**
         * The last clicked bean, remembered so that a click on a different bean can uncheck it.
         */
        GoodsSearchInfo.DataBean.BrandListBean currentBean;

        @Override
        public int getCount() {
            return brandBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled through a ViewHolder stored in the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_pinpai, null);
                viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.tiyan);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final GoodsSearchInfo.DataBean.BrandListBean brandListBean = brandBeanList.get(position);
            viewHolder.checkbox.setText(brandListBean.getGbrdesc());
            // The checked state is set on every bind, because a recycled checkbox still shows its
            // previous row's state.
            if (brandListBean.ischeck) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }
            // The bean is stored on the checkbox so the click handler finds the right bean even
            // after the view is recycled.
            viewHolder.checkbox.setTag(brandListBean);
            viewHolder.checkbox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsSearchInfo.DataBean.BrandListBean bean = (GoodsSearchInfo.DataBean.BrandListBean) v.getTag();
                    /**
                     * 1.单击事件后item对象的picked状态必须改变，否则不会更新画面
                     * 2.重置前一个对象的picked，否则画面会出现混乱
                     * 3.记录当前的对象，便于下次明确要重置的对象
                     */
                    if (bean == currentBean) {
                        //单击的是同一个
                        if (bean.ischeck == true) {
                            bean.ischeck = false;
                        } else {
                            bean.ischeck = true;
                        }
                    } else {
                        //点击了不同的
                        if (currentBean != null) {
                            //不是第一次点击
                            currentBean.ischeck = false;
                        }

                        bean.ischeck = true;     //1
                    }
                    currentBean = bean;
                    // Redraws all checkboxes from the updated flags.
                    notifyDataSetChanged();

                }
            });
            return convertView;
        }

        private class ViewHolder {
            public CheckBox checkbox;
        }
    }

    /**
     * Callback that receives the filled filter when the user submits.
     */
    public interface DataPost {
        public void dataPost(ShangchengBean shangchengBean);
    }

}
