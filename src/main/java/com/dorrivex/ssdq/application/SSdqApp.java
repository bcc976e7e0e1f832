/*
 * Sets up app-wide state when the process starts: it stores itself in a static field, then
 * initializes the two SharedUtil stores and the RequestManager, so the static getters can hand out
 * the application object as a Context.
 */
package com.dorrivex.ssdq.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.http.RequestManager;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.hyphenate.easeui.utils.SharedUtil1;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.FunctionConfig;

/**
 * 应用入口：初始化本地存储与网络请求。
 */
public class SSdqApp extends Application {

    public static List<Activity> activityList = new ArrayList<>();
    private static SSdqApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so anything they trigger can already read getContext().
        instance = this;
        SharedUtil.init(this);
        SharedUtil1.init(this);
        RequestManager.getInstance().init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static SSdqApp getInstance() {
        return instance;
    }

    /**
     * Builds a new default FunctionConfig on every call; nothing is cached between calls.
     */
    public static FunctionConfig getFunctionConfig() {
        return new FunctionConfig.Builder().build();
    }
}
