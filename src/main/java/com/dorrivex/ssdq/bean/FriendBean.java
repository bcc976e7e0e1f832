package com.dorrivex.ssdq.bean;

import com.hyphenate.easeui.model.FriendsBean;

import java.io.Serializable;

/**
 * searchFriends rows: friends as in the friend list.
 */
public class FriendBean implements Serializable {

    public static class DataBean extends FriendsBean.DataBean.FriendBean {
    }
}
