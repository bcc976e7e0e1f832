/*
 * Shows the signed-in user's shopping cart: it fetches the items with HttpHelper.cartList into the
 * shared datas list, binds them through Caradapter, and shows the selected total and count
 * computed by doevent. Row checkboxes, the two select-all boxes, the quantity buttons and the
 * quantity text watcher all change datas and then call doevent. Quantity changes are sent to the
 * server through cartEdit. Deleting calls cartDel and reloads the list, and checkout passes the
 * selected items to JieSuan. The list handlers need datas to be loaded first, so several click
 * cases return early while it is still null.
 */
package com.dorrivex.ssdq.shangcheng;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.Carlistbean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.ParseUtil;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.NumAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class BuyCar extends FragmentActivity implements View.OnClickListener {

    /**
     * Cart items from the last successful load; null until the first reply arrives, and replaced
     * (not merged) on every reload.
     */
    ArrayList<Carlistbean.DataBean> datas;
    ListView car_lv;
    TextView sum, shuliang, bianji;
    CheckBox quanxuan, dequanxuan;
    Caradapter caradapter;
    LinearLayout lldelete, lljs;
    SwipeRefreshLayout sw;
    /**
     * Product id passed in through the "gid" extra; after each load its matching item starts
     * checked, and selecting or deleting it sets a COUNT 0 result for the caller.
     */
    String gid = "";
    /**
     * Static handle to the running cart screen, set in onCreate and cleared in onDestroy.
     */
    public static BuyCar instance;
    /**
     * Comma-joined ids built by the del click case and read by del(), so it must be filled before
     * del() runs.
     */
    String object_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buycar_layout);
        instance = this;
        // Without a stored user id the screen opens the login activity and finishes at once, so no
        // views are set up and no cart request is made.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            Toast.makeText(BuyCar.this, "请先登录", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(BuyCar.this, LoginActivity.class);
            startActivityForResult(i, 1001);
            finish();
        } else {
            // On API 19 and above the status bar is made translucent; on older versions the
            // top_view is hidden instead.
            if (Build.VERSION.SDK_INT >= 19) {
                // 透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                View top = findViewById(R.id.top_view);
                top.setVisibility(View.GONE);
            }
            initview();
            inidata();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points to this activity, so a newer cart screen that has
        // already replaced instance keeps it when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    private void initview() {
        // May be null when the extra is absent; every later comparison goes through
        // TextUtils.isEmpty first, so a null value simply matches no item.
        gid = getIntent().getStringExtra("gid");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.jiesuan).setOnClickListener(this);
        findViewById(R.id.del).setOnClickListener(this);
        quanxuan = (CheckBox) findViewById(R.id.quanxuan);
        dequanxuan = (CheckBox) findViewById(R.id.dequanxuan);
        bianji = (TextView) findViewById(R.id.bianji);
        shuliang = (TextView) findViewById(R.id.shuliang);
        sum = (TextView) findViewById(R.id.sum);
        sw = (SwipeRefreshLayout) findViewById(R.id.sw);
        lljs = (LinearLayout) findViewById(R.id.lljs);
        lldelete = (LinearLayout) findViewById(R.id.lldelete);
        bianji.setOnClickListener(this);
        quanxuan.setOnClickListener(this);
        dequanxuan.setOnClickListener(this);
        car_lv = (ListView) findViewById(R.id.car_lv);
        car_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(BuyCar.this, ProductDetail.class);
                // The row position indexes datas directly, since Caradapter.getItem returns null
                // and cannot be used here.
                intent.putExtra("id", datas.get(i).getGid());
                startActivityForResult(intent, 1009);
            }
        });
        // Pull-to-refresh reloads the whole list; the spinner is stopped in both the success and
        // error callbacks.
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                inidata();
            }
        });
    }

    /**
     * 加载数据
     */
    private void inidata() {
        HttpHelper.cartList(new ArrayCallBack<Carlistbean.DataBean>(BuyCar.this) {
            @Override
            public void onSuccess(ArrayList<Carlistbean.DataBean> data) {

                sw.setRefreshing(false);

                // The new list replaces the old one, so checked states from before the reload are
                // dropped except for the item matching gid.
                datas = data;
                for (int i = 0; i < datas.size(); i++) {
                    if (!TextUtils.isEmpty(gid) && gid.equals(datas.get(i).getGid())) {
                        datas.get(i).setIschecked(true);
                    }
                }
                // The adapter is created only once; later loads just notify it, because getCount
                // and getView always read the current datas field.
                if (caradapter == null) {
                    caradapter = new Caradapter();
                    car_lv.setAdapter(caradapter);
                } else {
                    caradapter.notifyDataSetChanged();
                }
                doevent();
            }

            @Override
            public void onError(String requestCode, String error, int statusCode) {
                super.onError(requestCode, error, statusCode);
                sw.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK triggers a reload, whatever the request code. The loop
        // below reads the list held before that reload, because inidata only sends the request and
        // returns before the reply arrives.
        if (resultCode == RESULT_OK) {
            inidata();
            for (Carlistbean.DataBean b : datas) {
                if (!TextUtils.isEmpty(gid) && gid.equals(b.getGid()) && b.ischecked()) {
                    setResult(RESULT_OK, new Intent().putExtra("COUNT", 0));
                    break;
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The exit animation is applied after onBackPressed, and finish is then called as
                // well.
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
                break;
            case R.id.bianji:
                // isEdit true means the checkout bar is visible. A click switches to the delete
                // bar and flips the flag; the next click switches back.
                if (isEdit) {
                    bianji.setText("完成");
                    lljs.setVisibility(View.GONE);
                    lldelete.setVisibility(View.VISIBLE);
                    isEdit = false;
                } else {
                    bianji.setText("编辑");
                    lljs.setVisibility(View.VISIBLE);
                    lldelete.setVisibility(View.GONE);
                    isEdit = true;
                }

                break;
            case R.id.quanxuan:
                // The box has already toggled when this runs, so its state says select or clear.
                // doevent then sets quanxuan from the actual selection.
                if (datas == null) break;
                if (!quanxuan.isChecked()) {
                    for (int t = 0; t < datas.size(); t++) {
                        datas.get(t).setIschecked(false);
                    }
                } else {
                    for (int t = 0; t < datas.size(); t++) {
                        datas.get(t).setIschecked(true);
                    }
                }
                doevent();
                caradapter.notifyDataSetChanged();
                break;
            case R.id.jiesuan:
                if (datas == null) break;
                // Builds "gid,num|" for each checked item; for example items g1 with quantity 2
                // and g3 with quantity 1 give "g1,2|g3,1|", and the trailing bar is cut before the
                // string is sent to JieSuan.
                String count = "";
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).ischecked())
                        count = count + datas.get(i).getGid() + "," + datas.get(i).getNum() + "|";
                }
                if (TextUtils.isEmpty(count)) {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(BuyCar.this, JieSuan.class);
                    i.putExtra("id", count.substring(0, count.length() - 1));
                    startActivityForResult(i, 1234);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
                break;
            // This follows the checkbox's own state after the click, then recomputes the total
            // and count with doevent.
            case R.id.dequanxuan:
                if (datas == null) break;
                if (dequanxuan.isChecked()) {
                    for (int t = 0; t < datas.size(); t++) {
                        datas.get(t).setIschecked(true);
                    }
                } else {
                    for (int t = 0; t < datas.size(); t++) {
                        datas.get(t).setIschecked(false);
                    }
                }
                doevent();
                caradapter.notifyDataSetChanged();
                break;
            case R.id.del:
                if (datas == null) break;
                // Reset first so ids from an earlier delete attempt are not carried into this one;
                // for checked g1 and g3 the result is "g1,g3,".
                object_id = "";
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).ischecked()) {
                        // If the item this screen was opened with is being deleted, the caller is
                        // told through a COUNT 0 result.
                        if (!TextUtils.isEmpty(gid) && gid.equals(datas.get(i).getGid())) {
                            setResult(RESULT_OK, new Intent().putExtra("COUNT", 0));
                        }
                        object_id = object_id + datas.get(i).getGid() + ",";
                    }
                }
                if (TextUtils.isEmpty(object_id)) {
                    Toast.makeText(BuyCar.this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    del();
                }
                break;

        }
    }

    private void del() {
        // Strips the trailing comma, so "g1,g3," is sent as "g1,g3"; on success the list is
        // reloaded from the server rather than edited locally.
        HttpHelper.cartDel(object_id.substring(0, object_id.length() - 1), new BaseCallBack(BuyCar.this, false) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(BuyCar.this, message, Toast.LENGTH_SHORT).show();
                inidata();
            }
        });
    }

    /**
     * Starts true, matching the layout's initial state with the checkout bar visible.
     */
    boolean isEdit = true;

    /**
     * Sends one item's new quantity to the server; the success reply is ignored and the local list
     * is not changed here.
     */
    private void doevent1(String gid, String num) {
        HttpHelper.cartEdit(gid, num, new BaseCallBack(BuyCar.this, false) {
            @Override
            public void onSuccess(String message, JSONObject result) {

            }
        });
    }


    /**
     * Caches one row's views plus the TextWatcher currently attached to its quantity field, so a
     * recycled row can detach the old watcher before it is bound to another position.
     */
    class ViewHoder {
        ImageView img;
        TextView yanse, price, name, sl, jian, jia, pishu;
        CheckBox ktcb;
        TextWatcher watcher;

    }

    /**
     * Scratch value shared by all rows' plus and minus handlers; it is read from the field and
     * written back within a single click.
     */
    int quantity;

    /**
     * 价格与数量计算方法
     */
    private void doevent() {
        // Sums price times quantity over checked items with BigDecimal; for example one checked
        // item at 12.5 with quantity 2 gives "￥25.0" and a count of 1.
        BigDecimal s = BigDecimal.valueOf(0.0);
        int p = 0;
        for (int tt = 0; tt < datas.size(); tt++) {
            if (datas.get(tt).ischecked()) {
                p++;
                // Price and quantity are parsed from strings, so a null or non-numeric value in
                // any checked item throws here.
                double p2 = Double.valueOf(datas.get(tt).getGsale_price());
                int n = Integer.valueOf(datas.get(tt).getNum());
                s = s.add(BigDecimal.valueOf(p2).multiply(BigDecimal.valueOf(n)));
            }
        }
        // quanxuan is checked only when every item is selected; an empty list leaves it unchecked,
        // with a total of "￥0.0" and a count of 0.
        if (datas.size() > 0 && datas.size() == p) {
            quanxuan.setChecked(true);
        } else {
            quanxuan.setChecked(false);
        }

        sum.setText("￥" + s.toPlainString());
        shuliang.setText(p + "");
    }

    public class Caradapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId carry no data, so callers index datas by position instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHoder viewHoder;
            // Rows are inflated once and reused via the view tag; every field below is rebound on
            // each call because a recycled row may show a different item.
            if (view == null) {
                viewHoder = new ViewHoder();
                view = View.inflate(SSdqApp.getContext(), R.layout.item_buycar, null);
                viewHoder.img = (ImageView) view.findViewById(R.id.img);
                viewHoder.sl = (TextView) view.findViewById(R.id.sl);
                viewHoder.jia = (TextView) view.findViewById(R.id.jia);
                viewHoder.jian = (TextView) view.findViewById(R.id.jian);
                viewHoder.name = (TextView) view.findViewById(R.id.name);
                viewHoder.ktcb = (CheckBox) view.findViewById(R.id.ktcb);
                viewHoder.yanse = (TextView) view.findViewById(R.id.yanse);
                viewHoder.price = (TextView) view.findViewById(R.id.price);
                viewHoder.pishu = (TextView) view.findViewById(R.id.ps);

                view.setTag(viewHoder);
            } else {
                viewHoder = (ViewHoder) view.getTag();
            }


            final Carlistbean.DataBean b1 = datas.get(i);
            viewHoder.name.setText(b1.getGdesc());
            viewHoder.price.setText(CountUtils.saveTwo(b1.getGsale_price()));
            viewHoder.yanse.setText(b1.getColor());
            viewHoder.pishu.setText(b1.getGspecs2());
            // The previous watcher is removed before setText, so binding a stored quantity does
            // not trigger a stock check or a cartEdit request for this position.
            viewHoder.sl.removeTextChangedListener(viewHoder.watcher);
            viewHoder.sl.setText(b1.getNum());
            // The dialog result is only written into the field; the watcher added below then does
            // the stock check, saving and server update.
            viewHoder.sl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumAlertDialog dialog = new NumAlertDialog(BuyCar.this);
                    dialog.setCallBack(new NumAlertDialog.Callback() {
                        @Override
                        public void serCallBack(String data) {
                            // A value that parses to zero is refused with a toast and the field is
                            // left unchanged.
                            int num = ParseUtil.parseInt(data);
                            if (num == 0) {
                                Toast.makeText(BuyCar.this, "修改数量不能为零", Toast.LENGTH_SHORT).show();
                            } else {
                                viewHoder.sl.setText(data);
                            }
                        }
                    });
                }
            });
            if (b1.ischecked()) {
                viewHoder.ktcb.setChecked(true);
            } else {
                viewHoder.ktcb.setChecked(false);
            }
            // Flips the item's stored checked flag and recomputes totals; no adapter refresh is
            // needed because the box already shows its new state.
            viewHoder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (b1.ischecked()) {
                        datas.get(i).setIschecked(false);
                        doevent();
                    } else {
                        datas.get(i).setIschecked(true);
                        doevent();
                    }
                }
            });
            // The thumbnail path is relative to HttpHelper.HOST, and the image is cached on disk
            // and shown over a solid color placeholder.
            Glide.with(BuyCar.this).load(HttpHelper.HOST + datas.get(i).getThumb())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                    .crossFade().into(viewHoder.img);
            // Runs on every text change of the quantity field, including setText calls made by the
            // +, - and dialog handlers. The row's earlier watcher was removed above.
            viewHoder.sl.addTextChangedListener(viewHoder.watcher = new TextWatcher() {
                BigDecimal bg3;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field is ignored, so clearing the text neither saves nor shows the
                    // stock message.
                    String number = viewHoder.sl.getText().toString().trim();
                    if (!TextUtils.isEmpty(number)) {
                        // A missing stock value counts as zero, so any positive quantity then
                        // fails the check below.
                        if (datas.get(i).getQm_num() == null) {
                            bg3 = new BigDecimal("0");
                        } else {
                            bg3 = new BigDecimal(CountUtils.saveOne(datas.get(i).getQm_num()));
                        }
                        // The field text must be a plain number, otherwise the BigDecimal
                        // constructor throws NumberFormatException.
                        BigDecimal count = new BigDecimal(viewHoder.sl.getText().toString().trim());
                        // Accepts the quantity when stock is greater than or equal to it; with
                        // stock 5, typing 5 is saved and typing 6 shows the out-of-stock toast.
                        if (bg3.compareTo(count) != -1) {
                            int m = Integer.valueOf(viewHoder.sl.getText().toString().trim());
                            b1.setNum(String.valueOf(m));
                            datas.get(i).setNum(String.valueOf(m));
                            doevent();
                            doevent1(datas.get(i).getGid(), datas.get(i).getNum());
                            caradapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(BuyCar.this, "超出库存", Toast.LENGTH_SHORT).show();
                            // The refresh rebinds the row, and setText then restores the field to
                            // the item's unchanged stored quantity.
                            caradapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            viewHoder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field must hold an integer or Integer.valueOf throws.
                    quantity = Integer.valueOf(viewHoder.sl.getText().toString().trim());
                    // At quantity 1 nothing happens, so the minus button never goes below one; a
                    // value of -1 is reset to "1", and any other value is lowered by one, for
                    // example 3 becomes 2.
                    if (quantity != 1) {
                        if (quantity == -1 || quantity == 1) {
                            viewHoder.sl.setText("1");
                            b1.setNum(String.valueOf("1"));
                            datas.get(i).setNum(String.valueOf("1"));
                            doevent();
                            caradapter.notifyDataSetChanged();
                        } else {
                            quantity -= 1;
                            // This setText also fires the row's watcher, which stores the value,
                            // recomputes totals and sends cartEdit before the lines below run.
                            viewHoder.sl.setText(quantity + "");
                            b1.setNum(String.valueOf(quantity));
                            datas.get(i).setNum(String.valueOf(quantity));
                            doevent();
                            caradapter.notifyDataSetChanged();
                        }
                        // Sends the reduced quantity to the server, for both the reset and the
                        // decrement branches.
                        doevent1(datas.get(i).getGid(), datas.get(i).getNum());

                    }
                }
            });
            viewHoder.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing stock value counts as 0. With stock 5, a quantity
                    // of 4 becomes 5, while a quantity of 5 shows the out-of-stock message.
                    BigDecimal count = datas.get(i).getQm_num() == null ? new BigDecimal("0")
                            : new BigDecimal(datas.get(i).getQm_num());
                    BigDecimal count1 = new BigDecimal(viewHoder.sl.getText().toString().trim());
                    // only increase while the current quantity is below the stock
                    if (count.compareTo(count1) == 1) {
                        // The text was already checked to be below stock, so the value after
                        // adding one is at most the stock value.
                        quantity = Integer.valueOf(viewHoder.sl.getText().toString().trim());
                        quantity += 1;
                        viewHoder.sl.setText(quantity + "");
                        b1.setNum(String.valueOf(quantity));
                        datas.get(i).setNum(String.valueOf(quantity));
                        // The setText above has already run the watcher's save and server update
                        // for this value.
                        doevent1(datas.get(i).getGid(), datas.get(i).getNum());
                        doevent();
                    } else {
                        Toast.makeText(BuyCar.this, "超出库存", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }
    }
}
