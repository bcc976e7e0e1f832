/*
 * Shows shipment tracking for one order named by the "id" and "otype" intent extras.
 * initContentView reads the extras, binds the views and requests the tracking data, showing the
 * "tumb" image meanwhile. The response sets status, carrier, tracking number and phone, reloads
 * the image from the server's thumbnail, and rebuilds the progress timeline. The response is kept
 * in data1 so that tapping the phone field can open a dialog with that number.
 */
package com.dorrivex.ssdq.me;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Wuliulist;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.weight.AlertDialog;

public class WuliuCheck extends BaseActivity implements View.OnClickListener {
    TextView wuliustutas,wuliucompany,wuliubianhao,wuliudianhua;
    ImageView tupian;
    LinearLayout jindu;
    /**
     * Values from the intent extras; tumb is appended to HttpHelper.IMG_HOST to form the first
     * image URL.
     */
    String id,tumb,otype;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.wuliu;
    }
    @Override
    public void initContentView() {
        setTitle("查看物流");
        id = getIntent().getStringExtra("id");
        tumb = getIntent().getStringExtra("tumb");
        otype = getIntent().getStringExtra("otype");
        tupian =(ImageView) findViewById(R.id.tupian);
        jindu =(LinearLayout) findViewById(R.id.jindu);
        wuliustutas =(TextView) findViewById(R.id.wuliustutas);
        wuliucompany =(TextView) findViewById(R.id.wuliucompany);
        wuliubianhao =(TextView) findViewById(R.id.wuliubianhao);
        wuliudianhua =(TextView) findViewById(R.id.wuliudianhua);
        wuliudianhua.setOnClickListener(this);
        initdata();
        // The same solid colour serves as both placeholder and error image, so a missing or failed
        // image leaves a coloured block rather than an empty view.
        Glide.with( this )
                .load( HttpHelper.IMG_HOST +tumb)
                .centerCrop()
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .placeholder( new ColorDrawable( Color.parseColor( "#e5005f" ) ) )
                .error( new ColorDrawable( Color.parseColor( "#e5005f" ) ) )
                .crossFade()
                .into( tupian );

    }

    private void initdata() {
        HttpHelper.orderExpress(id,otype,new ObjectCallBack<Wuliulist.DataBean>( this) {
            @Override
            public void onSuccess(String message, Wuliulist.DataBean data) {
                data1=data;
                // Status "0" shows the unsigned label; any other value, including an unexpected
                // one, shows the signed label.
                if (data.getIscheck().equals("0")){
                    wuliustutas.setText("未签收");
                }else {
                    wuliustutas.setText("签收");
                }
                // Replaces the intent's thumbnail with the one from the response.
                Glide.with( WuliuCheck.this )
                        .load( HttpHelper.IMG_HOST+data.getThumb())
                        .centerCrop()
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .placeholder( new ColorDrawable( Color.parseColor( "#e5005f" ) ) )
                        .error( new ColorDrawable( Color.parseColor( "#e5005f" ) ) )
                        .crossFade()
                        .into(tupian );
                wuliucompany.setText(data.getCom());
                wuliubianhao.setText(data.getNu());
                wuliudianhua.setText(data.getTel());
                // Clearing first keeps a repeated response from duplicating timeline rows.
                jindu.removeAllViews();
                // One inflated row per tracking entry, appended in the server's order; with 3
                // entries, rows 0 and 1 keep the layout's own marker settings and row 2 shows hong
                // and hides hui.
                for (int i=0;i<data.getData().size();i++){
                    View view=View.inflate(WuliuCheck.this,R.layout.item_wuiu,null);
                    TextView jindu1_message=(TextView) view.findViewById(R.id.jindu1_message);
                    TextView jindu1_time=(TextView)view.findViewById(R.id.jindu1_time);
                    ImageView hong =(ImageView) view.findViewById(R.id.hong);
                    ImageView hui =(ImageView) view.findViewById(R.id.hui);
                    // last entry gets the highlighted marker
                    if (i==data.getData().size()-1){
                        hong.setVisibility(View.VISIBLE);
                        hui.setVisibility(View.GONE);
                    }
                    jindu1_message.setText(data.getData().get(i).getContext());
                    jindu1_time.setText(data.getData().get(i).getFtime());
                    jindu.addView(view);
                }
            }
        });
    }

    /**
     * Set by onSuccess and null until then, which onClick checks.
     */
    Wuliulist.DataBean data1;


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wuliudianhua:
                // Ignores taps that arrive before the response, or when the response has no phone
                // number.
                if (data1 != null && !TextUtils.isEmpty(data1.getTel())){
                    AlertDialog           alertDialog = new AlertDialog( this );
                    alertDialog.setMessage( data1.getTel() );
                    alertDialog.setPositiveButton( data1.getTel());
                }
                break;
        }
    }
}
