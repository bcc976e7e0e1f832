/*
 * Runs the settings screen: cache size and clearing, links to feedback, help, terms and about
 * pages, a hotline dialog, link sharing and logout. initContentView starts two requests: shareUrl
 * fills title, content and androidUrl, which share later reads, and appConfig fills the hotline
 * text. Sharing picks a platform from the tag ShareSelectUtil reports and reports the outcome
 * through umShareListener; onActivityResult hands results to UMShareAPI so that listener can hear
 * back from the platform app. Logout removes WeChat authorization, logs out of the chat client,
 * resets the push alias and tags, clears the stored user and relaunches the app, without waiting
 * for any of the asynchronous results.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dorrivex.ssdq.BannerActivity;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.SSDQMainActivity;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AppConfigBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.weight.ShareSelectUtil;
import com.dorrivex.ssdq.utils.ImageCatchUtil;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialog;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Setting extends BaseActivity implements View.OnClickListener {

    TextView hotline, cahe_tv;
    RelativeLayout fenxiang;
    /**
     * Empty until shareUrl succeeds; a share started earlier sends an empty title, description and
     * link.
     */
    String title = "", content = "", androidUrl = "";

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.setting;
    }

    @Override
    public void initContentView() {
        setTitle("设置");
        findViewById(R.id.clear_cahe).setOnClickListener(this);
        findViewById(R.id.fankui).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        hotline = findViewById(R.id.hotline);
        hotline.setOnClickListener(this);

        fenxiang = findViewById(R.id.fenxiang);

        cahe_tv = findViewById(R.id.cahe_tv);
        // The size text is read once here; clear later replaces it with "0" rather than measuring
        // again.
        cahe_tv.setText(ImageCatchUtil.getInstance().getCacheSize());

        fenxiang.setOnClickListener(this);
        findViewById(R.id.fwtk).setOnClickListener(this);
        findViewById(R.id.gywm).setOnClickListener(this);
        findViewById(R.id.bian).setOnClickListener(this);

        shareUrl();
        appConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cahe:
                clear();
                break;
            case R.id.fankui:
                Intent intent = new Intent(this, Fankui.class);
                startActivity(intent);
                break;
            case R.id.help:
                Intent i12 = new Intent(this, Help.class);
                startActivity(i12);
                break;
            case R.id.hotline:
                // The hotline text, which appConfig fills, serves as both the message and the
                // positive button label.
                AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.setMessage(hotline.getText().toString());
                alertDialog.setPositiveButton(hotline.getText().toString());

                break;
            case R.id.fenxiang:
                // The window is anchored to the fenxiang view; each reported tag string selects
                // the platform passed to share, and an unmatched tag does nothing.
                ShareSelectUtil shareSelectUtil = new ShareSelectUtil(this, fenxiang);
                shareSelectUtil.setShareCallback(new ShareSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String tag) {
                        switch (tag) {
                            case "qqhy":
                                share(SHARE_MEDIA.QQ);
                                break;
                            case "wxpyq":
                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case "wxhy":
                                share(SHARE_MEDIA.WEIXIN);
                                break;
                            case "qqkj":
                                share(SHARE_MEDIA.QZONE);
                                break;
                            case "xlwb":
                                share(SHARE_MEDIA.SINA);
                                break;
                            case "zfbhy":
                                share(SHARE_MEDIA.ALIPAY);
                                break;
                            case "shq":

                                break;
                        }
                    }
                });
                shareSelectUtil.showShareWindow();
                break;
            case R.id.fwtk:
                Intent i1 = new Intent(this, com.dorrivex.ssdq.Fuwuurl.class);
                i1.putExtra("url", 1);
                startActivity(i1);
                break;
            case R.id.gywm:
                Intent intent15 = new Intent(this, BannerActivity.class);
                intent15.putExtra("id", 110);
                startActivity(intent15);
                break;
            case R.id.bian:
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(this);
                alertDialogCancel.setMessage("确定退出登录");
                alertDialogCancel.setTitle("温馨提示");
                // Logout runs only from the dialog's callback, so nothing is cleared unless the
                // user confirms.
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        logout();
                    }
                });
                break;
        }
    }

    private void appConfig() {
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                hotline.setText(data.getHot_line());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the sharing library finish a share or authorization that returned
        // through this activity, which is how umShareListener gets its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享
     */
    private void share(SHARE_MEDIA tag) {
        // The link card combines androidUrl, title and content from shareUrl with the app icon as
        // thumbnail.
        UMWeb umWeb = new UMWeb(androidUrl);
        umWeb.setThumb(new UMImage(this, R.mipmap.icon));
        umWeb.setTitle(title);
        umWeb.setDescription(content);
        new ShareAction(this)
                .setPlatform(tag)
                .withExtra(new UMImage(this, R.mipmap.icon))
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Only turns the platform outcome into a toast; onStart shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(Setting.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Setting.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Setting.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void shareUrl() {
        HttpHelper.shareUrl(new BaseCallBack(this, true) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // The values live under a "data" object; optString gives an empty string for any
                // missing key, so absent fields leave the defaults empty.
                JSONObject jsonObject = result.optJSONObject("data");
                title = jsonObject.optString("title");
                content = jsonObject.optString("content");
                androidUrl = jsonObject.optString("android");
                Log.i("Setting", "title=>" + title);
                Log.i("Setting", "content=>" + content);
                Log.i("Setting", "android=>" + androidUrl);
            }
        });
    }

    private void clear() {
        ImageCatchUtil.getInstance().clearImageAllCache();
        // The toast reads the old size text before the label is reset, so it reports the amount
        // that was just cleared.
        Toast.makeText(this, "成功清除" + cahe_tv.getText().toString().trim(), Toast.LENGTH_SHORT).show();
        cahe_tv.setText("0");
    }

    /**
     * 注销登录
     */
    private void logout() {
        //删除授权
        UMShareAPI.get(SSdqApp.getInstance()).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            // Every callback here is empty, so the deauthorization result is ignored and logout
            // carries on at once.
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });

//        环信注销
        EMClient.getInstance().logout(false, new EMCallBack() {
            // These callbacks are also empty; the relaunch below can happen before the chat logout
            // completes.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
//        清除所有极光别名与标签
        logoutJPush("");
//        清除本地用户信息
        SharedUtil.clearUser();
//        吐司，退出应用，重启应用
        restartApplication();
    }

    /**
     * 清除极光别名与标签
     */
    private void logoutJPush(String user_id) {
        // Alias and the single tag both come from user_id, so the tag set always holds exactly one
        // element.
        String alias = user_id;
        String tags = user_id;
        Set<String> tagSet = new HashSet<String>(Arrays.asList(tags));
        JPushInterface.setAliasAndTags(this, alias, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String passAlias, Set<String> tags) {
                // Code 0 is logged as success and any other code as failure; nothing else reacts
                // to the result.
                switch (responseCode) {
                    case 0:
                        Log.i("TAG", "设置别名成功");
                        break;
                    default:
                        Log.i("TAG", "设置别名失败");
                        break;
                }
            }
        });
    }

    /**
     * 重启应用
     */
    private void restartApplication() {
        // SSDQMainActivity.getInstance() must return the live main activity, or this call throws
        // before the relaunch.
        SSDQMainActivity.getInstance().finish();
        finish();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TOP on the launch intent clears any remaining activities above the launcher
        // activity so the app starts again from its entry screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Toast.makeText(this, "注销程序", Toast.LENGTH_SHORT).show();
        startActivity(intent);
    }
}
