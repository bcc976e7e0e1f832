/*
 * Shows the user's in-store balance with a scannable code, in one of two modes chosen by the "id"
 * Intent extra: promotional points through scoreCardUse, or member money through moneyUse. Both
 * callbacks show the amount with a yuan sign, show the code text, and render the same code as a
 * CODE_128 barcode bitmap through CreateOneDCode.
 */
package com.dorrivex.ssdq.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.JfenBean;
import com.dorrivex.ssdq.bean.MoneyBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

/**
 * 卖场使用
 */
public class UserActivity extends BaseActivity {
    private TextView mTvCode;
    String name;
    String pic;
    private ImageView img;
    private ImageView erweima_iv;
    private TextView yue;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.user_layout;
    }

    @Override
    public void initContentView() {

        erweima_iv = (ImageView) findViewById(R.id.erweima_iv);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        yue = (TextView) findViewById(R.id.yue);

        // Only the presence of a value other than -1 matters; the number itself is not used. A
        // missing extra gives -1 and selects the member-money mode.
        if (getIntent().getIntExtra("id", -1) != -1) {
            setTitle("卖场使用促销积分");
            doevent1();
        } else {
            setTitle("卖场使用会员金");
            doevent();
        }


    }

    private void doevent1() {
        HttpHelper.scoreCardUse(new ObjectCallBack<JfenBean.DataBean>(UserActivity.this) {
            @Override
            public void onSuccess(String message, JfenBean.DataBean data) {
                try {
                    // If barcode encoding throws WriterException, it is caught after both text
                    // views are filled, so only the image stays empty.
                    yue.setText("￥" + data.getScoreCard());
                    mTvCode.setText(data.getCode());
                    Bitmap bitmap = CreateOneDCode(data.getCode());
                    erweima_iv.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doevent() {
        HttpHelper.moneyUse(new ObjectCallBack<MoneyBean.DataBean>(UserActivity.this) {

            @Override
            public void onSuccess(String message, MoneyBean.DataBean data) {
                try {
                    yue.setText("￥" + data.getMoney());
                    mTvCode.setText(data.getCode());
                    Bitmap bitmap = CreateOneDCode(data.getCode());
                    erweima_iv.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 生成条形码的方法
     * <p>
     * 到时候展示的时候，只需要在imageview中用setImageBitmap，填入这个方法返回的Bitmap对象即可
     *
     * @param content 生成条形码的内容
     * @return 返回一个Bitmap对象，条形码图
     * @throws WriterException
     */
    public Bitmap CreateOneDCode(String content) throws WriterException {
        // 生成一维条码,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.CODE_128, 500, 200);
        // Size is read back from the matrix rather than assumed to be 500 by 200.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Fills a row-major ARGB array at index y * width + x. Set bits become opaque black, and
        // unset entries stay 0, which ARGB_8888 shows as fully transparent.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // A stride of width matches the row-major layout of the pixel array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
