/*
 * Shows service comments in a RecyclerView through HFAdapter's hooks, using one holder type whose
 * layout comes from the style given to the constructor. Each holder fills in the nickname and
 * avatar or an anonymous label, the comment text, the star rating, the post time and a picture
 * grid. A tapped picture opens a viewer on that comment's full picture list, starting at the
 * tapped index.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import com.dorrivex.ssdq.http.HttpHelper;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrolia.swipeloadview.recyclerview.HFAdapter;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ServiceCommetList;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageView;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageViewAdapter;
import com.dorrivex.ssdq.utils.TimeUtils;
import com.dorrivex.ssdq.weight.CircleImageView;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter1 extends HFAdapter {
    private int mShowStyle;
    Context context;

    List<ServiceCommetList.DataBean> mPostList;

    private LayoutInflater mInflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent,
                                                        int viewType) {
        // Style 1 selects the fill layout and every other value selects the grid layout. viewType
        // plays no part.
        if (mShowStyle == 1) {
            return new PostViewHolder(mInflater.inflate(R.layout.item_post_fill_style, parent, false));
        }
        return new PostViewHolder(mInflater.inflate(R.layout.item_post_grid_style, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postHolder = (PostViewHolder) holder;
        postHolder.bind(mPostList.get(position));
    }

    @Override
    public int getItemCountHF() {
        // Reports just the comment list's size, and the list must not be null.
        return mPostList.size();
    }

    public PostAdapter1(Context context, List<ServiceCommetList.DataBean> postList, int showStyle) {
        this.context = context;
        mPostList = postList;

        mInflater = LayoutInflater.from(context);
        mShowStyle = showStyle;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder{

        private TextView name;
        private CircleImageView head;
        private TextView time;


        //内容
        private RatingBar ratingbar;
        private TextView mTvContent;
        //内容的图片
        private NineGridImageView mNglContent;
        public PostViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            head = (CircleImageView) itemView.findViewById(R.id.head);
            ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mNglContent = (NineGridImageView) itemView.findViewById(R.id.ngl_images);
            // Java runs field initializers after super() and before the rest of this constructor,
            // so mAdapter is non-null when it is attached here.
            mNglContent.setAdapter(mAdapter);
        }
        public void bind(ServiceCommetList.DataBean post) {

            // For anonymous comments ("1") the pending Glide load on the avatar is cancelled and
            // the image cleared, so a reused holder shows no earlier commenter's face. A null
            // anonymous flag throws.
            if(post.getAnonymous().equals("1")){
                name.setText("匿名评论");
                Glide.clear(head);
                head.setImageDrawable(null);
            }else {
                name.setText(post.getNickname());
                Glide.with(context)
                        .load(HttpHelper.IMG_HOST+post.getHead())
                        .placeholder(R.drawable.loading)
                        .into(head);
            }

            mNglContent.setImagesData(post.getImageList());
            mTvContent.setText(post.getComment());
            // add_time is in seconds. Appending three zeros makes milliseconds, so "1600000000"
            // becomes 1600000000000. Text that is not all digits throws NumberFormatException.
            time.setText(TimeUtils.getTime(Long.valueOf(post.getAdd_time()+"000")));
            // The star count is parsed as a whole number and widened to float for setRating, so
            // "3" shows 3.0 stars.
            ratingbar.setRating(Long.valueOf(post.getStar()));


        }

        /**
         * Loads every grid cell from IMG_HOST plus its stored path, centre-cropped, with the
         * loading drawable shown until the image arrives.
         */
        private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(HttpHelper.IMG_HOST + s)
                        .placeholder(R.drawable.loading)
                        .into(imageView);

            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, int index, List<String> list) {
                // The list is copied into an ArrayList so putExtra's Serializable overload can
                // pass it to the viewer along with the index of the tapped cell.
                ArrayList<String> imgPathList = new ArrayList<>();
                for (int i = 0; i  < list.size(); i ++){
                    imgPathList.add(list.get(i));
                }

                Intent intent = new Intent(context, PictureShowActivity.class);
                intent.putExtra("imgPathList", imgPathList);
                intent.putExtra("index",index);
                context.startActivity(intent);
            }

        };
    }

}
