/*
 * Keeps two lists: friends, reloaded through HttpHelper.friends, and shown, which the adapter
 * draws and show() replaces with either friends or converted search results. initView must run
 * before initData or search, because both use the search box, empty view and adapter that it
 * creates. The friend flag sent to the profile screen is checked against friends, not shown.
 */
package com.dorrivex.ssdq.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.FriendBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.tongxun.UserInformation;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.hyphenate.easeui.model.FriendsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts tab: the signed-in user's friends, a search over users by keyword, and a row opens the
 * profile (UserInformation) of that user. The list reloads when the tab is shown and after the
 * profile reports a change.
 */
public class TongXunFragment extends BaseFragment {
    /**
     * The last friend list loaded; it is cleared when no user id is stored and is the only source
     * for isFriend.
     */
    private final List<FriendsBean.DataBean.FriendBean> friends = new ArrayList<>();
    /**
     * The rows the adapter draws, kept apart from friends so a search can replace the display
     * without changing friend membership.
     */
    private final List<FriendsBean.DataBean.FriendBean> shown = new ArrayList<>();
    private EditText search;
    private TextView empty;
    private BaseAdapter adapter;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_tongxun, null);
        search = (EditText) view.findViewById(R.id.tx_search);
        empty = (TextView) view.findViewById(R.id.tx_empty);
        ListView lv = (ListView) view.findViewById(R.id.tx_list);
        lv.setEmptyView(empty);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, and name and head are set on every call, so a recycled row
                // never keeps the previous entry's values.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_friend, null);
                }
                FriendsBean.DataBean.FriendBean f = shown.get(position);
                ((TextView) convertView.findViewById(R.id.friend_name)).setText(f.getM_name());
                GlideUtils.setimg(context, f.getHead(), (ImageView) convertView.findViewById(R.id.friend_head));
                return convertView;
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, v, position, id) -> {
            FriendsBean.DataBean.FriendBean f = shown.get(position);
            Intent intent = new Intent(getActivity(), UserInformation.class);
            intent.putExtra("username", f);
            // 0 marks a user already in friends and 1 anyone else; for example, tapping a search
            // hit whose m_id matches a loaded friend sends 0.
            intent.putExtra("isfriend", isFriend(f.getM_id()) ? 0 : 1);
            startActivityForResult(intent, 1);
        });
        view.findViewById(R.id.tx_search_btn).setOnClickListener(v -> search());
        search.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        return view;
    }

    @Override
    public void initData() {
        // With no stored user id, no request is sent; friends is emptied so isFriend returns
        // false, and the list shows the login prompt.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            friends.clear();
            show(friends, "请先登录");
            return;
        }
        HttpHelper.friends(new ObjectCallBack<FriendsBean.DataBean>(getActivity(), false) {
            @Override
            public void onSuccess(String message, FriendsBean.DataBean data) {
                friends.clear();
                // A null response or a null friend list leaves friends empty.
                if (data != null && data.getFriend() != null) friends.addAll(data.getFriend());
                // Redraws only when the search box is blank, so a reload that arrives while search
                // results are on screen refreshes friends without replacing those results.
                if (TextUtils.isEmpty(search.getText().toString().trim())) show(friends, "暂无好友");
            }
        });
    }

    private void search() {
        String keyword = search.getText().toString().trim();
        // A blank keyword restores the friend list through initData; with no user id, initData
        // shows the login prompt even if a keyword was typed.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(SharedUtil.getUserId())) {
            initData();
            return;
        }
        HttpHelper.searchFriends(keyword, new ArrayCallBack<FriendBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<FriendBean.DataBean> data) {
                List<FriendsBean.DataBean.FriendBean> found = new ArrayList<>();
                for (FriendBean.DataBean d : data) {
                    // Copies five fields into the friend type, so shown holds one element type and
                    // the click handler can pass it as the profile extra.
                    FriendsBean.DataBean.FriendBean f = new FriendsBean.DataBean.FriendBean();
                    f.setM_id(d.getM_id());
                    f.setO_type(d.getO_type());
                    f.setM_name(d.getM_name());
                    f.setHead(d.getHead());
                    f.setUsername(d.getUsername());
                    found.add(f);
                }
                // With no matches, shown is empty and the empty view appears with the not-found
                // text.
                show(found, "没有找到相关用户");
            }
        });
    }

    private void show(List<FriendsBean.DataBean.FriendBean> list, String emptyText) {
        shown.clear();
        // Copies the entries, so later changes to the source list, such as friends.clear(), do not
        // change the display until show runs again.
        shown.addAll(list);
        empty.setText(emptyText);
        adapter.notifyDataSetChanged();
    }

    private boolean isFriend(String mId) {
        for (FriendsBean.DataBean.FriendBean f : friends) {
            // TextUtils.equals treats two nulls as equal, so a null mId matches any friend whose
            // m_id is also null.
            if (TextUtils.equals(f.getM_id(), mId)) return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the tab becomes visible; hiding the tab sends no request.
        if (!hidden) initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a reload, and other result codes leave the list
        // as it is.
        if (resultCode == android.app.Activity.RESULT_OK) initData();
    }
}
