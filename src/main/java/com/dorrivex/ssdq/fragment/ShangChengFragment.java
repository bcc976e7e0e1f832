/*
 * Shows a paged, sortable and filterable goods list whose query lives in the static
 * ShangchengBean, which holds the keyword, sort keys, stock flag and category, brand and price
 * filters. Each control changes that bean or the page counter and then calls shopgoodsList.
 * shopgoodsList posts the bean with the page number and a page size of ten, then either replaces
 * or extends dataBeanList, depending on whether the page is 1. Pull-to-refresh restarts at page 1,
 * while load-more works out the next page from the number of rows already held. The brand filter
 * popup can open only after getSearchData has stored its search metadata, and returning from any
 * started activity reloads page 1.
 */
package com.dorrivex.ssdq.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.Carlistbean;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.bean.GoodsSearchInfo;
import com.dorrivex.ssdq.bean.ShangchengBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.shangcheng.BuyCar;
import com.dorrivex.ssdq.shangcheng.PeijianOreder;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.shangcheng.adapter.Shangchengadapter;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.BrandFilterPop;
import com.dorrivex.ssdq.weight.ScanQRCodeActivity;

import java.util.ArrayList;
import java.util.List;

public class ShangChengFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Query parameters for every list request, static so they are shared across instances;
     * initView and getGoodsData replace it with a fresh empty bean, dropping all earlier sorts and
     * filters.
     */
    public static ShangchengBean shangchengBean = new ShangchengBean();
    ImageView img;
    ListView slv;
    LinearLayout search_bar;
    SwipeRefreshLayout sw;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * One-based page number for the next request; shopgoodsList compares it with the page captured
     * when each request was sent.
     */
    public int page = 1;
    private final int pagesize = 10;
    CheckBox comment;
    EditText keyword_et;
    public static String key = "";
    CheckBox sxtv, price, saleCount, normal, storeHas;
    BrandFilterPop brandFilterPop;
    public static boolean isIndexFrom = false;
    /**
     * Per-column toggle state: for the three sort columns, 1 means the next tap sends sort value
     * "1" with the m_a_rb1 icon and 2 means it sends "2" with m_a_rt1; for storeHas, 1 means the
     * stock filter is off.
     */
    int priceFlag = 1, commentFlag = 1, saleCountFlag = 1, storeHasFlag = 1;
    Shangchengadapter shangchengadapter;
    /**
     * Rows shown by the adapter; the adapter is built once over this same list instance, so it
     * must be cleared and appended in place rather than reassigned.
     */
    List<Goodlist.DataBean> dataBeanList = new ArrayList<>();

    ImageView clear_button;
    RelativeLayout search;
    /**
     * Filter metadata from getSearchData; while it is null, tapping the filter button opens
     * nothing.
     */
    GoodsSearchInfo.DataBean searchBean;

    @Override
    public View initView() {

        shangchengBean = new ShangchengBean();
        View view = View.inflate(getContext(), R.layout.shangcheng_layout, null);
        view.findViewById(R.id.saoyisao).setOnClickListener(this);
        search = (RelativeLayout) view.findViewById(R.id.search);
        search.setOnClickListener(this);
        view.findViewById(R.id.buycar).setOnClickListener(this);
        sxtv = (CheckBox) view.findViewById(R.id.filter);
        sxtv.setOnClickListener(this);
        img = (ImageView) view.findViewById(R.id.img);
        img.setOnClickListener(this);
        slv = (ListView) view.findViewById(R.id.slv);
        search_bar = (LinearLayout) view.findViewById(R.id.search_bar);
        sw = (SwipeRefreshLayout) view.findViewById(R.id.sw);
        clear_button = (ImageView) view.findViewById(R.id.clear_button);
        clear_button.setOnClickListener(this);
        keyword_et = (EditText) view.findViewById(R.id.keyword_et);
        normal = (CheckBox) view.findViewById(R.id.normal);
        storeHas = (CheckBox) view.findViewById(R.id.storeHas);
        normal.setOnClickListener(this);
        storeHas.setOnClickListener(this);
        saleCount = (CheckBox) view.findViewById(R.id.saleCount);
        buyCarCount = (TextView) view.findViewById(R.id.gouwucount);
        saleCount.setOnClickListener(this);
        price = (CheckBox) view.findViewById(R.id.price);
        price.setOnClickListener(this);
        comment = (CheckBox) view.findViewById(R.id.comment);
        comment.setOnClickListener(this);
        // The helper ties the SwipeRefreshLayout to the ListView and reports pull-down as
        // onRefresh and reaching the end as onLoad.
        loadViewHelper = new SwipeLoadViewHelper<>(sw, slv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                shopgoodsList();
            }

            @Override
            public void onLoad() {
                // The next page follows from the rows already held at ten per page; for example,
                // 20 loaded rows give page 20 / 10 + 1 = 3.
                if (dataBeanList.size() % 10 == 0) {
                    page = dataBeanList.size() / 10 + 1;
                } else {
                    page = dataBeanList.size() / 10 + 2;
                }
                shopgoodsList();
            }
        });
        keyword_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                //修改回车键功能
                //按下的如果是回车键.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Hides the soft keyboard by using the window token of the view that currently
                    // has focus.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Unlike shopgoodsList, which copies only a non-empty keyword, this stores the
                    // trimmed text even when it is empty, so pressing Enter on a cleared field
                    // removes the keyword from the query.
                    ShangChengFragment.shangchengBean.keyword = keyword_et.getText().toString().trim();
                    page = 1;
                    shopgoodsList();
                }

                // Returning false leaves the key event unconsumed, so the EditText still receives
                // its normal Enter handling.
                return false;
            }
        });
        slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataBeanList.size() == 0) {
                    return;
                }
                // A position equal to the row count lies past the last goods row and opens
                // nothing.
                if (dataBeanList.size() == position) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ProductDetail.class);
                intent.putExtra("id", dataBeanList.get(position).getGid());
                // The detail screen's result arrives in onActivityResult, which reloads page 1.
                startActivityForResult(intent, 1009);
            }
        });
        // Both requests run asynchronously, so the filter button stays inert until the search
        // metadata has arrived.
        getSearchData();

        shopgoodsList();
        // With no stored user id the cart badge stays hidden, and shopgoodsList skips the cart
        // request in that case.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            buyCarCount.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Resets the sort and stock controls and replaces the whole query bean, which also clears the
     * brand, category and price filters; any text still in the keyword field is copied back in by
     * shopgoodsList.
     */
    public void getGoodsData() {
        page = 1;
        normal.setChecked(true);
        price.setChecked(false);
        priceFlag = 1;
        comment.setChecked(false);
        commentFlag = 1;
        saleCount.setChecked(false);
        saleCountFlag = 1;
        storeHas.setChecked(false);
        storeHas.setBackgroundDrawable(null);
        storeHasFlag = 1;
        shangchengBean.qm_exist = null;
        shangchengBean = new ShangchengBean();
        Drawable d = getResources().getDrawable(R.drawable.m_a_g1);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        price.setCompoundDrawables(null, null, d, null);
        comment.setCompoundDrawables(null, null, d, null);
        saleCount.setCompoundDrawables(null, null, d, null);
        shopgoodsList();
    }


    /**
     * Does the same control reset as getGoodsData, but only clears the stock flag and the three
     * sort keys, so the keyword and the brand, category and price filters survive.
     */
    public void getGoodsDataResetSort() {
        page = 1;
        normal.setChecked(true);
        price.setChecked(false);
        priceFlag = 1;
        comment.setChecked(false);
        commentFlag = 1;
        saleCount.setChecked(false);
        saleCountFlag = 1;
        storeHas.setChecked(false);
        storeHas.setBackgroundDrawable(null);
        storeHasFlag = 1;
        shangchengBean.qm_exist = null;

        shangchengBean.sales_sort = null;
        shangchengBean.price_sort = null;
        shangchengBean.comment_sort = null;

        Drawable d = getResources().getDrawable(R.drawable.m_a_g1);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        price.setCompoundDrawables(null, null, d, null);
        comment.setCompoundDrawables(null, null, d, null);
        saleCount.setCompoundDrawables(null, null, d, null);
        shopgoodsList();
    }

    /**
     * Sets the badge to the number of cart entries returned, not the total quantity; an empty cart
     * hides the badge.
     */
    private void cartList() {
        HttpHelper.cartList(new ArrayCallBack<Carlistbean.DataBean>(getActivity(), false) {
            @Override
            public void onSuccess(ArrayList<Carlistbean.DataBean> data) {
                if (data.size() == 0) {
                    buyCarCount.setVisibility(View.GONE);
                } else {
                    buyCarCount.setVisibility(View.VISIBLE);
                }
                // The count text is written even when the badge is hidden, so it shows "0" if some
                // other path makes the badge visible.
                buyCarCount.setText(data.size() + "");
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                super.onError(message, detail, statusCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page, for every request code, including returns from login,
        // cart and detail screens.
        page = 1;
        shopgoodsList();
    }

    @Override
    public void initData() {
    }

    /**
     * Sends the current bean and page, then updates the list when the response arrives; callers
     * set page and the bean before calling, and every sort, filter, search and refresh path ends
     * here.
     */
    public void shopgoodsList() {


        // An empty field leaves whatever keyword the bean already holds.
        if (!TextUtils.isEmpty(keyword_et.getText().toString().trim())) {
            shangchengBean.keyword = keyword_et.getText().toString().trim();
        }

        if (IndexFragment.im == 2) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.GONE);
        }

        // The page is captured at send time so the callback can tell whether a later action has
        // moved page since this request went out.
        final int requestPage = page;
        HttpHelper.shopgoodsList(page + "", pagesize + "", shangchengBean, new ArrayCallBack<Goodlist.DataBean>(getActivity(), true) {
            @Override
            public void onSuccess(ArrayList<Goodlist.DataBean> data) {
                // A response for a page other than the one now current belongs to an older query.
                if (requestPage != page) {
                    return;
                }

                // Page 1 replaces the list, while any later page appends to it.
                if (page == 1) {
                    dataBeanList.clear();
                }
                // A non-empty first page re-enables load-more, which an earlier empty response may
                // have switched off.
                if (data != null && data.size() > 0) {
                    if (page == 1) {
                        loadViewHelper.setHasMoreData(true);
                    }

                    dataBeanList.addAll(data);
                } else {
                    // An empty page, on the first load or a later one, stops further load-more
                    // calls until a non-empty page 1 arrives.
                    loadViewHelper.setHasMoreData(false);
                }
                if (shangchengadapter == null) {
                    shangchengadapter = new Shangchengadapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(shangchengadapter);
                }
                shangchengadapter.notifyDataSetChanged();

                // Both indicators are stopped whichever gesture started the request, because the
                // response does not record its trigger.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });

        // The cart badge is refreshed together with every list load while a user id is stored.
        if (!TextUtils.isEmpty(SharedUtil.getUserId())) {
            cartList();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Clears every sort key, sort flag and the stock filter, matching
            // getGoodsDataResetSort, and keeps the keyword and the brand filter.
            case R.id.normal:
                page = 1;
                normal.setChecked(true);
                price.setChecked(false);
                priceFlag = 1;
                comment.setChecked(false);
                commentFlag = 1;
                saleCount.setChecked(false);
                saleCountFlag = 1;
                storeHas.setChecked(false);
                storeHas.setBackgroundDrawable(null);
                storeHasFlag = 1;
                shangchengBean.qm_exist = null;

                shangchengBean.sales_sort = null;
                shangchengBean.price_sort = null;
                shangchengBean.comment_sort = null;

                Drawable d = getResources().getDrawable(R.drawable.m_a_g1);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                price.setCompoundDrawables(null, null, d, null);
                comment.setCompoundDrawables(null, null, d, null);
                saleCount.setCompoundDrawables(null, null, d, null);
                shopgoodsList();

                break;
            case R.id.img:
                //跳转到配件订单
                intent = new Intent(context, PeijianOreder.class);
                startActivity(intent);
                break;
            case R.id.saoyisao:
                //打开扫描界面扫描条形码或二维码
                intent = new Intent(context, ScanQRCodeActivity.class);
                // The scanner returns under request code 102, and onActivityResult answers it with
                // a page 1 reload like any other result.
                startActivityForResult(intent, REQUEST_CODE_RICHSCAN);
                break;
            // Swaps the collapsed search entry for the keyword input bar.
            case R.id.search:
                search_bar.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                break;
            case R.id.buycar:
                // Without a user id, login opens under code 1001; otherwise the cart opens under
                // 1234, and either return reloads the list.
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent1, 1001);
                } else {
                    Intent intent2 = new Intent(context, BuyCar.class);
                    startActivityForResult(intent2, 1234);
                }
                break;
            // Clears the price and comment sorts and their highlighting, but leaves their flags
            // and the stock filter unchanged, so coming back to price later continues its own
            // alternation.
            case R.id.saleCount:
                page = 1;
                normal.setChecked(false);
                price.setChecked(false);
                shangchengBean.price_sort = null;
                comment.setChecked(false);
                shangchengBean.comment_sort = null;
                shangchengBean.sales_sort = "1";

                Drawable dd = getResources().getDrawable(R.drawable.m_a_g1);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                price.setCompoundDrawables(null, null, dd, null);
                comment.setCompoundDrawables(null, null, dd, null);

                // Alternates on each tap: the first tap sends sales_sort "1" and sets the flag to
                // 2, and the second sends "2" and sets it back to 1.
                if (saleCountFlag == 1) {
                    shangchengBean.sales_sort = "1";
                    saleCount.setChecked(true);
                    Drawable d1 = getResources().getDrawable(R.drawable.m_a_rb1);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                    saleCount.setCompoundDrawables(null, null, d1, null);
                    saleCountFlag = 2;
                } else {
                    saleCount.setChecked(true);
                    shangchengBean.sales_sort = "2";
                    Drawable d1 = getResources().getDrawable(R.drawable.m_a_rt1);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                    saleCount.setCompoundDrawables(null, null, d1, null);
                    saleCountFlag = 1;
                }
                shopgoodsList();
                break;
            // Price follows the same two-state cycle as saleCount, after clearing the sales and
            // comment sorts and their icons.
            case R.id.price:
                normal.setChecked(false);
                comment.setChecked(false);
                shangchengBean.comment_sort = null;
                saleCount.setChecked(false);
                shangchengBean.sales_sort = null;
                page = 1;
                Drawable d2 = getResources().getDrawable(R.drawable.m_a_g1);
                d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
                comment.setCompoundDrawables(null, null, d2, null);
                saleCount.setCompoundDrawables(null, null, d2, null);

                // For example, a first price tap sends price_sort "1" with the m_a_rb1 icon, and a
                // second sends "2" with m_a_rt1.
                if (priceFlag == 1) {
                    price.setChecked(true);
                    shangchengBean.price_sort = "1";
                    Drawable d1 = getResources().getDrawable(R.drawable.m_a_rb1);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                    price.setCompoundDrawables(null, null, d1, null);
                    priceFlag = 2;
                } else {
                    price.setChecked(true);
                    shangchengBean.price_sort = "2";
                    Drawable d1 = getResources().getDrawable(R.drawable.m_a_rt1);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                    price.setCompoundDrawables(null, null, d1, null);
                    priceFlag = 1;
                }

                shopgoodsList();
                break;
            // Comment sorting mirrors price: it clears the other two sort keys and then alternates
            // comment_sort between "1" and "2".
            case R.id.comment:
                normal.setChecked(false);
                saleCount.setChecked(false);
                shangchengBean.sales_sort = null;
                price.setChecked(false);
                shangchengBean.price_sort = null;
                page = 1;
                Drawable d3 = getResources().getDrawable(R.drawable.m_a_g1);
                d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
                saleCount.setCompoundDrawables(null, null, d3, null);
                price.setCompoundDrawables(null, null, d3, null);

                if (commentFlag == 1) {
                    comment.setChecked(true);
                    shangchengBean.comment_sort = "1";
                    Drawable d1 = getResources().getDrawable(R.drawable.m_a_rb1);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                    comment.setCompoundDrawables(null, null, d1, null);
                    commentFlag = 2;
                } else {
                    comment.setChecked(true);
                    shangchengBean.comment_sort = "2";
                    Drawable d1 = getResources().getDrawable(R.drawable.m_a_rt1);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                    comment.setCompoundDrawables(null, null, d1, null);
                    commentFlag = 1;
                }
                shopgoodsList();
                break;
            // The filter CheckBox is unchecked at once, so it acts as a button; the list reloads
            // only when the popup posts its choices.
            case R.id.filter:
                sxtv.setChecked(false);
                normal.setChecked(false);
                page = 1;
                //显示品牌数据
                if (searchBean != null) {
                    // The popup is built once, with the metadata present at the first tap; later
                    // taps reuse it.
                    if (brandFilterPop == null) {
                        brandFilterPop = new BrandFilterPop(getActivity(), v, searchBean);
                    }
                    // The listener is set again on every tap, and each posted choice replaces its
                    // call to shopgoodsList for this fragment.
                    brandFilterPop.setDataPost(new BrandFilterPop.DataPost() {
                        @Override
                        public void dataPost(ShangchengBean bean) {
                            // Only category, brand and price-range fields are copied in, so the
                            // sorts, keyword and stock flag in the shared bean are kept.
                            shangchengBean.Gmaxid = bean.Gmaxid;
                            shangchengBean.Gmidid = bean.Gmidid;
                            shangchengBean.Gbrand = bean.Gbrand;
                            shangchengBean.maxPrice = bean.maxPrice;
                            shangchengBean.minPrice = bean.minPrice;

                            page = 1;
                            shopgoodsList();

                        }
                    });
                    brandFilterPop.showBrandPop(shangchengBean.Gmaxid);
                }

                break;
            // Only empties the field; the bean keeps its keyword and no reload follows.
            case R.id.clear_button:
                keyword_et.setText("");
                break;
            // Toggles the in-stock filter, with qm_exist "1" when on and null when off, and the
            // red background marking the on state.
            case R.id.storeHas:
                page = 1;

                if (storeHasFlag == 1) {
                    storeHas.setChecked(true);
                    storeHas.setBackgroundResource(R.drawable.red_round_bg);
                    shangchengBean.qm_exist = "1";
                    storeHasFlag = 2;
                } else {
                    storeHas.setChecked(false);
                    storeHas.setBackgroundDrawable(null);
                    shangchengBean.qm_exist = null;
                    storeHasFlag = 1;
                }

                shopgoodsList();
                break;
        }

    }

    TextView buyCarCount;
    private final int REQUEST_CODE_RICHSCAN = 102;

    /**
     * Resets the popup's selections and its own bean, then sets the category id on the shared
     * query; it does nothing at all, not even setting the id, before the popup exists, and it does
     * not reload the list.
     */
    public void resetFilter(String gmaxid) {
        if (brandFilterPop != null) {
            brandFilterPop.resetSelectType();
            brandFilterPop.scbean = new ShangchengBean();
            shangchengBean.Gmaxid = gmaxid;
        }

    }

    /**
     * Fetches the metadata the brand filter popup is built from; if the request fails, searchBean
     * stays null and the filter button does nothing.
     */
    private void getSearchData() {
        HttpHelper.goodsSearchInfo(new ObjectCallBack<GoodsSearchInfo.DataBean>(getActivity(), false) {
            @Override
            public void onSuccess(String message, GoodsSearchInfo.DataBean data) {
                searchBean = data;
            }
        });

    }
}
