/*
 * Shows the detail page of one feature service, whose id comes from the "id" intent extra.
 * initdata sends two independent requests. One fetches up to 999 comments only to show their count
 * in the header. The other fetches the service detail, fills the title, text and image, and
 * inflates one row into nsw for each comment the detail carries. That detail is kept in data1,
 * which the booking button needs before it can open TeseDetail; the comment area opens
 * TeseCommentListActivity.
 */
package com.dorrivex.ssdq.index.shouye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ServiceCommetList;
import com.dorrivex.ssdq.bean.TeseDeTail;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.tesefuwu.TeseDetail;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageView;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageViewAdapter;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.TimeUtils;
import com.dorrivex.ssdq.weight.CircleImageView;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色服务详情
 */

public class TeseYyActicvity extends BaseActivity implements View.OnClickListener {
    TextView con;
    ImageView img;
    TextView tips;


    LinearLayout nsw;


    //评论总数
    TextView cosize;


    String id;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.tese_layout;
    }


    /**
     * Made visible only when the detail response has at least one comment; a click on it opens the
     * full comment list.
     */
    LinearLayout pdcomment;

    @Override
    public void initContentView() {
        ncom=(TextView)findViewById(R.id.ncom);
        id = getIntent().getStringExtra("id");
        con = (TextView) findViewById(R.id.con);
        tips = (TextView) findViewById(R.id.tips);
        img = (ImageView) findViewById(R.id.img);
        cosize = (TextView) findViewById(R.id.cosize);


        nsw = (LinearLayout) findViewById(R.id.nsw);


        pdcomment = (LinearLayout) findViewById(R.id.pdcomment);
        pdcomment.setOnClickListener(this);
        findViewById(R.id.yuyue_bg).setOnClickListener(this);


        initdata();
    }

    /**
     * Shown when the detail has no comments, and hidden while comment rows are built.
     */
    TextView ncom;

    /**
     * Holds the bean from the last successful specialTypeDetail call; it is null until that
     * response arrives.
     */
    TeseDeTail.DataBean data1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yuyue_bg:
                // Clicks before the detail loads are ignored because data1 is still null.
                if (data1 != null) {
                    Intent teseDetail = new Intent(this, TeseDetail.class);
                    teseDetail.putExtra("id", data1.getId());
                    // The whole bean is passed, as well as separate name, image and tips extras.
                    teseDetail.putExtra("bean", data1);
                    teseDetail.putExtra("name", data1.getName());
                    teseDetail.putExtra("img", data1.getImage());
                    teseDetail.putExtra("tips", data1.getTips());
                    startActivity(teseDetail);
                }


                break;
            case R.id.pdcomment:
                Intent comment = new Intent(this, TeseCommentListActivity.class);
                // Passes the id taken from the loaded detail, not the intent extra.
                comment.putExtra("id",data1.getId());
                startActivity(comment);
                break;
            default:
                break;

        }
    }


    private void initdata() {

        // Asks for page 1 with a page size of 999 so that one response holds the comments counted
        // in the header; only data.size() is used.
        HttpHelper.commentList2("5", id, String.valueOf(1), String.valueOf(999), new ArrayCallBack<ServiceCommetList.DataBean>(this,false) {
            @Override
            public void onSuccess(ArrayList<ServiceCommetList.DataBean> data) {
                cosize.setText("顾客对服务的评价（" + data.size() + "）");

            }

            @Override
            public void onError(String message, String msg, int resCode) {
                super.onError(message, msg, resCode);
            }
        });

        // Runs alongside the count request, so either response may arrive first.
        HttpHelper.specialTypeDetail(id, new ObjectCallBack<TeseDeTail.DataBean>(this) {
            @Override
            public void onSuccess(String message, TeseDeTail.DataBean data) {
                data1 = data;
                setTitle(data1.getName());
                con.setText(data.getContent());
                tips.setText(data.getTips());

                GlideUtils.setimg(TeseYyActicvity.this, data.getImage(), img);



                // An empty comment list shows ncom. Otherwise the pdcomment area appears and one
                // con_item row is inflated for each comment.
                if (data.getCommentList().size() == 0) {
                    ncom.setVisibility(View.VISIBLE);
                } else {
                    pdcomment.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getCommentList().size(); i++) {
                        View view = View.inflate(TeseYyActicvity.this, R.layout.con_item, null);
                        CircleImageView head = (CircleImageView) view.findViewById(R.id.head);
                        TextView time = (TextView) view.findViewById(R.id.time);
                        TextView anme = (TextView) view.findViewById(R.id.anme);
                        NineGridImageView com_images = (NineGridImageView) view.findViewById(R.id.com_images);
                        RatingBar ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
                        TextView com = (TextView) view.findViewById(R.id.com);
                        ncom.setVisibility(View.GONE);
                        // Appending "000" to the add_time string multiplies its value by 1000
                        // before TimeUtils.getTime formats it; for example "12" becomes 12000.
                        time.setText(TimeUtils.getTime(Long.valueOf(data.getCommentList().get(i).getAdd_time() + "000")));
                        // When anonymous is "1", the nickname is replaced with the 匿名 label and no
                        // avatar is loaded, so head keeps its layout default.
                        if (data.getCommentList().get(i).getAnonymous().equals("1")) {
                            anme.setText("匿名");

                        } else {
                            anme.setText(data.getCommentList().get(i).getNickname());

                            // The avatar path is relative and gets HttpHelper.HOST as a prefix.
                            Glide.with(TeseYyActicvity.this).load(HttpHelper.HOST + data.getCommentList().get(i).getHead()).placeholder(R.drawable.loading).into(head);
                        }

                        com.setText(data.getCommentList().get(i).getComment());

                        // The star string is parsed as a long and widened to float for the
                        // RatingBar; a non-numeric string throws NumberFormatException.
                        ratingbar.setRating(Long.valueOf(data.getCommentList().get(i).getStar()));


                        // Each comment row gets its own adapter, which loads each grid image from
                        // HOST plus its path, center-cropped, with a loading placeholder.
                        NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                Glide
                                        .with(context)
                                        .load(HttpHelper.HOST + s)
                                        .placeholder(R.drawable.loading)
                                        .into(imageView);
                            }

                            @Override
                            protected ImageView generateImageView(Context context) {
                                return super.generateImageView(context);
                            }

                            @Override
                            protected void onItemImageClick(Context context, int index, List<String> list) {
                                // Copies the tapped comment's image list into an ArrayList so it
                                // can travel as a serializable extra, together with the tapped
                                // index.
                                ArrayList<String> imgPathList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    imgPathList.add(list.get(i));
                                }
                                Intent intent = new Intent(context, PictureShowActivity.class);
                                intent.putExtra("imgPathList", imgPathList);
                                intent.putExtra("index", index);
                                context.startActivity(intent);
                            }
                        };
                        com_images.setAdapter(mAdapter);
                        com_images.setImagesData(data.getCommentList().get(i).getImageList());


                        // Rows are appended to nsw in the order of the comment list.
                        nsw.addView(view);

                    }

                }


            }
        });
    }
}
