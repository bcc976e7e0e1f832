/*
 * Abstract base that gives every screen a common frame: a status-bar placeholder, a title bar with
 * a back button, a title, right-side text or an image, and a content panel. onCreate builds the
 * frame, inflates the subclass layout returned by onCreated into the panel, and then calls
 * initContentView, so subclasses can use the title setters there. Each created activity is added
 * to SSdqApp.activityList, and the analytics agent is told of every pause and resume.
 */
package com.dorrivex.ssdq;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.application.SSdqApp;
import com.umeng.analytics.MobclickAgent;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private FrameLayout contentPanel;
    private View top_view;
    private ImageView back_iv;
    private ImageView right_iv;
    private TextView title_tv;
    private TextView right_tv;
    private LinearLayout title_template, title_bar_lly;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("当前打开的Activity", getClass().getName());
        setContentView(R.layout.activity_base);
        // On API 19 and above the status bar is made translucent and top_view stays as a
        // placeholder above the title bar. Below 19, top_view is hidden instead.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        else//其他机型
            findViewById(R.id.top_view).setVisibility(View.GONE);//隐藏占位框
        top_view = findViewById(R.id.top_view);//最上层占位框
        title_bar_lly = (LinearLayout) findViewById(R.id.title_bar_lly);//title
        title_template = (LinearLayout) findViewById(R.id.title_template);//title

        back_iv = (ImageView) findViewById(R.id.back_iv);//返回
        right_iv = (ImageView) findViewById(R.id.right_iv);//右侧菜单
        title_tv = (TextView) findViewById(R.id.title_tv);//标题

        right_tv = (TextView) findViewById(R.id.right_tv);
        // Back runs the normal back handling, plays the left-in/right-out transition, and then
        // calls finish.
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
            }
        });


        contentPanel = (FrameLayout) findViewById(R.id.contentPanel);
        // This call must come after every findViewById above, because subclasses call setTitle and
        // the other setters from initContentView, and those setters use these fields.
        getContentPanel(savedInstanceState);
        SSdqApp.activityList.add(this);
    }

    public void hintTitleBar() {//影藏标题栏和占位框
        top_view.setVisibility(View.GONE);
        title_bar_lly.setVisibility(View.GONE);
    }

    public void showTitleBar() {//显示标题栏和占位框
        top_view.setVisibility(View.VISIBLE);
        title_bar_lly.setVisibility(View.VISIBLE);
    }

    /**
     * Overloads Activity.setTitle(CharSequence). A String argument picks this method, which writes
     * to title_tv rather than to the window title.
     */
    public void setTitle(String title) {
        title_tv.setText(title);
    }

    public void setTitleBarBackground(int res) {//设置标题背景色
        top_view.setBackgroundResource(res);
        title_template.setBackgroundResource(res);
    }

    /**
     * Replaces the framework version, so the string resource id goes to title_tv.
     */
    @Override
    public void setTitle(int title) {
        title_tv.setText(title);
    }


    /**
     * Changes only the text. The visibility of right_tv and right_iv is left as it is.
     */
    public void setRightTxt(String rightId) {
        right_tv.setText(rightId);
    }

    public void setRightImg(int rightId) {
        right_iv.setImageResource(rightId);
    }

    public void setRightTxtClicklistener(View.OnClickListener listener) {
        right_tv.setOnClickListener(listener);
    }

    /**
     * Replaces both the back icon and the default back handler set in onCreate.
     */
    public void setLeftClicklistener(int id, View.OnClickListener listener) {
        back_iv.setImageResource(id);
        back_iv.setOnClickListener(listener);
    }

    /**
     * 设置右侧文字
     */
    public void setRightTxtAndClicklistener(String txt, View.OnClickListener listener) {
        // Right-side text and image are shown one at a time, so this call hides the image and the
        // image variant below hides the text.
        right_tv.setVisibility(View.VISIBLE);
        right_iv.setVisibility(View.GONE);
        right_tv.setText(txt);
        right_tv.setOnClickListener(listener);
    }

    /**
     * 设置右侧图片
     */
    public void setRightImgAndClicklistener(int id, View.OnClickListener listener) {
        right_tv.setVisibility(View.GONE);
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(id);
        right_iv.setOnClickListener(listener);
    }

    /**
     * 获取当前界面layout
     */
    public abstract int onCreated(Bundle savedInstanceState);

    /**
     * 初始化当前界面组件
     */
    public abstract void initContentView();
    /**
     * 初始化内容活动
     */
    private void getContentPanel(Bundle savedInstanceState) {
        // onCreated is called only here, after the base views exist. The layout it returns is
        // placed in contentPanel before initContentView looks up its views.
        View view = View.inflate(this, onCreated(savedInstanceState), null);
        contentPanel.addView(view);//包含子control的layout
        initContentView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent for every subclass, so a subclass
        // that overrides these methods must call super to keep that reporting.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
