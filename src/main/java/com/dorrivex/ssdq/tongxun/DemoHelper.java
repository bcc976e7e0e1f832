/*
 * A lazily created singleton that hands out one DemoModel, built on first use from the app
 * context, and one UserProfileManager. getInstance and getModel are synchronized, so threads share
 * one of each.
 */
package com.dorrivex.ssdq.tongxun;

import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.UserInfoBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.SharedUtil;

/**
 * Chat helper: the chat settings model and the signed-in user's profile.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel model;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) instance = new DemoHelper();
        return instance;
    }

    public synchronized DemoModel getModel() {
        if (model == null) model = new DemoModel(SSdqApp.getContext());
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public static class UserProfileManager {
        /**
         * Fetches the signed-in user's profile and keeps the nickname and avatar.
         */
        public void asyncGetCurrentUserInfo() {
            // No screen is passed, so no loading dialog shows, and status errors toast with the
            // app context.
            HttpHelper.userInfo(new ObjectCallBack<UserInfoBean.DataBean>() {
                @Override
                public void onSuccess(String message, UserInfoBean.DataBean data) {
                    // A null name is stored as an empty string, so this update never puts null
                    // into currentUserNick.
                    DemoApplication.currentUserNick = data.getM_name() == null ? "" : data.getM_name();
                    SharedUtil.saveimg(data.getHead());
                }
            });
        }
    }
}
