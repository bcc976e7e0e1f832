/*
 * Shows a bottom popup listing the categories of a GoodsSearchInfo.DataBean as an expandable list
 * of groups and their children, plus an all-types entry. The constructor takes the text of the
 * tapped TextView as the current type name, which the adapter uses to shade the matching group,
 * then inflates and wires the views. Group clicks are handled by hand so that at most one group is
 * open at a time, tracked in mCurrPostion. A child tap reports its group and child positions
 * through AllAlertCall.getids, and the all-types entry calls onAllTypeClick; both then dismiss the
 * popup. callBack must be called before either tap, since allAlertCall is used without a null
 * check.
 */
package com.dorrivex.ssdq.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.GoodsSearchInfo;

public class AllAlert implements View.OnClickListener {
    private PopupWindow popupWindow;
    ExpandableListView elCommonNum;
    ShareCallback shareCallback;
    /**
     * Position of the one expanded group, or -1 when all groups are collapsed.
     */
    private int mCurrPostion = -1;
    private Context context;
    private TextView mTvAllType;
    /**
     * Group whose getGmaxdesc equals this text is drawn with the colorebebeb background as the
     * current choice.
     */
    private String typeName;
    /**
     * Read on every adapter call rather than copied, so the list shows whatever this object holds
     * when rows are drawn.
     */
    GoodsSearchInfo.DataBean goodsSearchBean;
    AllAlertCall allAlertCall;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public AllAlert(Context context, View view, GoodsSearchInfo.DataBean goodsSearchBean) {
        super();
        this.context = context;
        this.goodsSearchBean = goodsSearchBean;
        // The view must be a TextView or the cast throws; its text is read only once, here.
        typeName = ((TextView) view).getText().toString();
        initView();
    }

    public void showShareWindow() {
        //启动进入动画
        Animation enterAnim = android.view.animation.AnimationUtils.loadAnimation(
                context, R.anim.in_from_right);
        // context must be an Activity, because its window's decor view anchors the popup.
        elCommonNum.startAnimation(enterAnim);
        //设置窗口弹出位置
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        //获取自定义布局文件all_alert.xml的视图
        View customView = inflater.inflate(R.layout.all_alert, null);
        //创建PopupWindow实例,宽度填满,高度自适应
        popupWindow = new PopupWindow(customView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        elCommonNum = (ExpandableListView) customView.findViewById(R.id.el_common_num);
        mTvAllType = (TextView) customView.findViewById(R.id.tv_all_type);
        mTvAllType.setOnClickListener(this);
        // The bace view closes the popup directly, with no animation and no callback.
        customView.findViewById(R.id.bace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        elCommonNum.setAdapter(new CommonNumAdapter());
        elCommonNum.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long l) {
                // Only positions are reported; the caller maps them back to its own copy of the
                // category data.
                allAlertCall.getids(groupPos, childPos);
                popupWindow.dismiss();
                // Returning false leaves the list's default child-click handling in place.
                return false;
            }
        });
        elCommonNum.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Three cases: none open (-1) expands the tapped group; tapping the open group
                // collapses it and resets to -1; otherwise, for example with group 2 open and
                // group 5 tapped, group 5 is expanded, group 2 collapsed, and mCurrPostion becomes
                // 5.
                if (mCurrPostion == -1) {
                    elCommonNum.expandGroup(groupPosition);
                    mCurrPostion = groupPosition;
                    elCommonNum.setSelectedGroup(groupPosition);
                } else if (mCurrPostion == groupPosition) {
                    elCommonNum.collapseGroup(groupPosition);
                    mCurrPostion = -1;
                } else {
                    elCommonNum.expandGroup(groupPosition);
                    elCommonNum.collapseGroup(mCurrPostion);
                    mCurrPostion = groupPosition;
                    elCommonNum.setSelectedGroup(groupPosition);
                }
                // Returning true stops the list from toggling the group itself, which would undo
                // the expand or collapse done above.
                return true; //表示收缩或者展开组 不能少 少了无效果
            }
        });
        //控制键盘是否可以获得焦点
        popupWindow.setFocusable(true);
        //触摸非PopupWindow弹窗填充区域，PopupWindow是否消失，这里控制消失
        popupWindow.setOutsideTouchable(true);
        //设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_type:
                // The listener is called before the popup is dismissed.
                allAlertCall.onAllTypeClick();
                popupWindow.dismiss();
                break;
        }
    }

    public interface ShareCallback {
        void shareCallback(View v, String str);
    }

    /**
     * Maps category i to group i and its getData entries to that group's children; positions are
     * used directly as indexes into goodsSearchBean.
     */
    class CommonNumAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            // The category list must be non-null, since the list asks for its size as soon as the
            // adapter is set.
            return goodsSearchBean.getCategory().size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return goodsSearchBean.getCategory().get(groupPosition).getData().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHoder groupViewHoder;
            // Recycled rows keep their holder in the view tag, so findViewById runs only when a
            // new row is inflated.
            if (convertView == null) {
                groupViewHoder = new GroupViewHoder();
                convertView = View.inflate(context, R.layout.item_group_xia, null);

                groupViewHoder.groupBg = (LinearLayout) convertView.findViewById(R.id.groupBg);
                groupViewHoder.textView = (TextView) convertView.findViewById(R.id.group);
                groupViewHoder.shangxia = (ImageView) convertView.findViewById(R.id.shangxia);
                convertView.setTag(groupViewHoder);
            } else {
                groupViewHoder = (GroupViewHoder) convertView.getTag();
            }
            // Text, icon and background are set on every call, because a recycled row still shows
            // the previous group's values.
            groupViewHoder.textView.setText(goodsSearchBean.getCategory().get(groupPosition).getGmaxdesc());
            // isExpanded follows the expandGroup and collapseGroup calls in the group click
            // listener, so the arrow flips as groups open and close.
            if (isExpanded) {
                groupViewHoder.shangxia.setImageResource(R.drawable.shangla2x);
            } else {
                groupViewHoder.shangxia.setImageResource(R.drawable.xiala);
            }
            // Both branches set a colour so that a recycled row does not keep the highlight from
            // another group.
            if (typeName != null && typeName.equals(goodsSearchBean.getCategory().get(groupPosition).getGmaxdesc())) {
                groupViewHoder.groupBg.setBackgroundColor(context.getResources().getColor(R.color.colorebebeb));
            } else {
                groupViewHoder.groupBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHoder childViewHoder;
            if (convertView == null) {
                childViewHoder = new ChildViewHoder();
                convertView = View.inflate(context, R.layout.item_child_, null);
                childViewHoder.textView1 = (TextView) convertView.findViewById(R.id.item_child);

                convertView.setTag(childViewHoder);
            } else {
                childViewHoder = (ChildViewHoder) convertView.getTag();
            }
            // Child text comes from getGmiddesc of the child entry at childPosition in that
            // group's getData list.
            childViewHoder.textView1.setText(goodsSearchBean.getCategory().get(groupPosition).getData().get(childPosition).getGmiddesc());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true, or the child click listener never fires.
            return true;
        }

        class GroupViewHoder {
            public LinearLayout groupBg;
            public TextView textView;
            public ImageView shangxia;
        }

        class ChildViewHoder {
            public TextView textView1;
        }
    }

    /**
     * Registers the receiver of child and all-types taps; it must be called before the popup is
     * shown.
     */
    public void callBack(AllAlertCall callBack) {
        allAlertCall = callBack;
    }

    public interface AllAlertCall {
        void getids(int groupPos, int childPos);

        void onAllTypeClick();
    }
}
