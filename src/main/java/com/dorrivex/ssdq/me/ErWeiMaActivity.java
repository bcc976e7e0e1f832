/*
 * Shows a QR code for the current user together with their avatar and name. The caller passes pic,
 * name and phone as string extras; initContentView builds a text payload from phone, the user id
 * kept by SharedUtil and name, draws it with CodeUtils into erweima_iv, puts the name in the label
 * and loads the avatar with GlideUtils.
 */
package com.dorrivex.ssdq.me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Hashtable;

public class ErWeiMaActivity extends BaseActivity {
    private ImageView img;
    String pic;
    String name;
    String phone;
    private ImageView erweima_iv;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_fen_xiao_er_wei_ma;
    }

    private TextView my_fenxiaohao_tv;

    @Override
    public void initContentView() {
        setTitle("我的二维码");
        // A missing extra comes back null, and string concatenation then writes it into the
        // payload as the text null.
        pic = getIntent().getStringExtra("pic");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");

        img = (ImageView) findViewById(R.id.img);
        erweima_iv = (ImageView) findViewById(R.id.erweima_iv);
        my_fenxiaohao_tv = (TextView) findViewById(R.id.my_fenxiaohao_tv);
        // Four comma-separated fields follow the prefix ssdquser:, e.g. phone 138, id 7 and name N
        // give ssdquser:138,7,N,0; commas inside name are not escaped, so they would add fields.
        String content = "ssdquser:" + phone + "," + SharedUtil.getUserId() + "," + name + ",0";
        qRCode(content);
        my_fenxiaohao_tv.setText(name);
        GlideUtils.setimg(this,pic,img);
    }

    /**
     * Receives the whole payload despite the parameter name and draws a 400 by 400 pixel code,
     * passing null where a logo bitmap could go.
     */
    private void qRCode(String phone) {//二维码
        Bitmap mBitmap = CodeUtils.createImage(phone, 400, 400, null);
        erweima_iv.setImageBitmap(mBitmap);
    }

    private Bitmap generateQRCode(String content) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            //生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500, hints);
            bitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
