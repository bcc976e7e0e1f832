/*
 * Signs a user in with a typed account name and password, or through WeChat or QQ authorization
 * from the UMeng share API, then sends the result to the app's server through HttpHelper. When the
 * server returns a user, SharedUtil stores it and the app logs into the Hyphenate chat client with
 * the returned chat credentials. Password logins also register the user id with JPush. When a
 * social login has no linked user, RegisterActivity opens with the returned openid and a type
 * string. Each social button is disabled on tap and re-enabled when its listener completes, fails
 * or is cancelled; onActivityResult must forward results to UMShareAPI for those callbacks to
 * arrive.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.RegisterSusseccBean1;
import com.hyphenate.easeui.utils.SharedUtil1;
import com.dorrivex.ssdq.bean.QwBean;
import com.dorrivex.ssdq.bean.RegisterSusseccBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.tongxun.DemoApplication;
import com.dorrivex.ssdq.tongxun.DemoHelper;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends FragmentActivity implements View.OnClickListener {
	TextView nicknameTextView;
	TextView openidTextView;
	EditText name_et, ps_et;
	CheckBox yan;
	int me;
	int isflash;
	/**
	 * Static, so the values outlive this instance; mHandler writes nicknameString from a received
	 * JSON message.
	 */
	public static String nicknameString, openidString, mAppid;
	public static QQAuth mQQAuth;
	public ImageView qq, weixin;
	ImageView userlogo;
	private Tencent mTencent;
	private IWXAPI api;
	public static String TAG = "LoginActivity";
	/**
	 * Receives the WeChat authorization started in WXLogin; on completion the map's openid goes to
	 * the server, with empty strings as the second and third arguments.
	 */
	private UMAuthListener umAuthListener1 = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
			// onClick disabled the button to stop repeated taps while authorization runs, so every
			// terminal callback turns it back on.
			weixin.setEnabled(true);
			Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
			// With a null map the flow stops after the toast: no server call is made and the
			// activity stays open.
			if (map != null) {
				HttpHelper.loginSocialiteWechat(map.get("openid"), "", "", new ObjectCallBack<QwBean.DataBean>(LoginActivity.this) {
					@Override
					public void onSuccess(String message,
										  QwBean.DataBean data) {
						// A null user means the openid has no linked account, so registration
						// opens with uid set to the openid, type "wechat" and uid1 set to 11; this
						// activity then finishes so back does not return to it.
						if (data.getUser()==null) {
							Intent in = new Intent(LoginActivity.this,
									RegisterActivity.class);
							in.putExtra("uid", data.getOpenid());
							System.out.println(data.getOpenid()+"============================================");
							in.putExtra("type", "wechat");
							in.putExtra("uid1", 11);
							startActivity(in);
							finish();
						} else {

							SharedUtil.saveUser(data.getUser());
							// loginHuanxin only starts the asynchronous chat login, so finish()
							// runs without waiting for its result.
							loginHuanxin(data.getUser());
                            finish();
						}
					}

					@Override
					public void onError(String msg, String barCode,
										int statusCode) {
						super.onError(msg, barCode, statusCode);
						Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_LONG).show();
					}
				});
			}
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
			weixin.setEnabled(true);
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
			weixin.setEnabled(true);
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The translucent status bar flag needs API 19; on older versions top_view is hidden
		// instead.
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			findViewById(R.id.top_view).setVisibility(View.GONE);
		}
		initview();
	}
	/**
	 * Assigned by WXLogin and LoginQQ just before each authorization request.
	 */
	private UMShareAPI mShareAPI = null;
	private void initview() {
		// Publishes this activity through the static instance field before the views are wired.
		instance = this;
		// Both extras default to -1 when the starting intent does not carry them.
		isflash = getIntent().getIntExtra("noflash", -1);
		me = getIntent().getIntExtra("me", -1);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.zhuce).setOnClickListener(this);
		findViewById(R.id.forgetps).setOnClickListener(this);
		findViewById(R.id.login_bt).setOnClickListener(this);
		qq = (ImageView) findViewById(R.id.qq);
		qq.setOnClickListener(this);
		weixin = (ImageView) findViewById(R.id.weixin);

		weixin.setOnClickListener(this);
		yan = (CheckBox) findViewById(R.id.yan);
		yan.setOnClickListener(this);
		ps_et = (EditText) findViewById(R.id.ps_et);
		name_et = (EditText) findViewById(R.id.name_et);
		// Prefills the stored login name and puts the cursor after its last character.
		if (!TextUtils.isEmpty(SharedUtil.getLoginname())) {
			name_et.setText(SharedUtil.getLoginname());
			name_et.setSelection(SharedUtil.getLoginname().length());
		}
	}

	/**
	 * Server WeChat login that sends the literal "wechat" and the code from SharedUtil.getcode(),
	 * and handles the reply the same way as umAuthListener1.
	 */
	public void wechalogin() {
		weixin.setEnabled(true);
		HttpHelper.loginSocialiteWechat("wechat", SharedUtil.getcode(), "", new ObjectCallBack<QwBean.DataBean>(LoginActivity.this) {
			@Override
			public void onSuccess(String message,
								  QwBean.DataBean data) {
				if (data.getUser()==null) {
					Intent in = new Intent(LoginActivity.this,
							RegisterActivity.class);
					in.putExtra("uid", data.getOpenid());
					System.out.println(data.getOpenid()+"============================================");
					in.putExtra("type", "wechat");
					in.putExtra("uid1", 11);
					startActivity(in);
					finish();
				} else {
					SharedUtil.saveUser(data.getUser());
					loginHuanxin(data.getUser());
                    finish();
				}
			}

			@Override
			public void onError(String msg, String barCode,
								int statusCode) {
				super.onError(msg, barCode, statusCode);
				Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.yan:
				showPwd();
				break;
			case R.id.login_bt:
				String name = name_et.getText().toString().trim();
				String ps = ps_et.getText().toString().trim();
				// The name is saved before validation, so an empty or rejected attempt still
				// overwrites the stored value.
				SharedUtil.saveCount(name);
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ps)) {
					Toast.makeText(this, "信息不全", Toast.LENGTH_SHORT).show();
					return;
				}

				// Only the lower bound is checked here: a five-character password stops with a
				// toast, and six or more characters go on to httprequest.
				if (ps.length() < 6) {
					Toast.makeText(this, "密码位数为6到10位", Toast.LENGTH_SHORT).show();
					return;
				}
				httprequest(ps, name);
				break;
			case R.id.zhuce:
				Intent in = new Intent(this, RegisterActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				break;
			case R.id.forgetps:
				Intent in1 = new Intent(this, Forgetps.class);
				startActivity(in1);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				break;
			case R.id.weixin:
				weixin.setEnabled(false);
				WXLogin();
				break;
			case R.id.qq:
				qq.setEnabled(false);
				LoginQQ();
				break;
			default:
				break;
		}
	}

	private void WXLogin() {
		mShareAPI = UMShareAPI.get(this);
		// The result reaches umAuthListener1 once onActivityResult has passed the returned data to
		// UMShareAPI.
		mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener1);
	}

	public static LoginActivity instance;
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// UMShareAPI needs these results to deliver WeChat and QQ authorization outcomes to their
		// listeners.
		UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
	}
	private void httprequest(String ps, String name) {
		// On success the full user is saved, then a RegisterSusseccBean1 copy holding only id,
		// user_id and token is saved through SharedUtil1, then the chat login starts and JPush is
		// set up.
		HttpHelper.login(name, ps, new ObjectCallBack<RegisterSusseccBean.DataBean>(this) {
			@Override
			public void onSuccess(String message, RegisterSusseccBean.DataBean data) {
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT)
						.show();
				SharedUtil.saveUser(data);
				// 保存用户信息环信
				RegisterSusseccBean1.DataBean k = new RegisterSusseccBean1.DataBean();
				k.setId(data.getId());
				k.setUser_id(data.getUser_id());
				k.setToken(data.getToken());
				SharedUtil1.saveUser(k);
				// 登录环信
				huanxin(data);
				// huanxin has already called finish(), but finish only schedules destruction, so
				// the activity is still a usable context here.
				setJPush(data.getUser_id());
			}

			@Override
			public void onStatusError(String msg, String barCode, int statusCode) {
				super.onStatusError(msg, barCode, statusCode);
			}
		});
	}

	// 登录环信
	private void huanxin(final RegisterSusseccBean.DataBean data) {
		// Runs the chat login on a background thread, then immediately returns RESULT_OK to any
		// caller and closes without waiting for the chat result.
		new Thread(new Runnable() {
			public void run() {
				loginHuanxin(data);
			}
		}).start();
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();

	}

	public void LoginQQ() {
		mShareAPI = UMShareAPI.get(this);
		mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
	}

	/**
	 * Receives the QQ authorization started in LoginQQ; unlike the WeChat path, it sends "qq" with
	 * the access_token as the third argument.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
			qq.setEnabled(true);
			Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
			if (map != null) {
				Log.d("auth callbacl","getting data");
				String access_token = map.get("access_token");
				HttpHelper.loginSocialite("qq", "", access_token, new ObjectCallBack<QwBean.DataBean>(LoginActivity.this) {
					@Override
					public void onSuccess(String message,
										  QwBean.DataBean data) {
						// Unlike the WeChat path, this one keeps the login screen open under
						// registration. A linked user goes through huanxin, so the caller also
						// receives RESULT_OK. With no onError override, server errors get only
						// ObjectCallBack's default handling.
						if (data.getUser()==null) {
							Intent in = new Intent(LoginActivity.this,
									RegisterActivity.class);
							in.putExtra("uid", data.getOpenid());
							in.putExtra("type", "qq");
							in.putExtra("uid1", 11);
							startActivity(in);
						} else {
							SharedUtil.saveUser(data.getUser());
							huanxin(data.getUser());
						}
					}
				});
			}
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
			qq.setEnabled(true);
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
			qq.setEnabled(true);
		}
	};

	/**
	 * Logs into EMClient with the server-issued chat account and password. On success it loads
	 * local groups and conversations, pushes DemoApplication.currentUserNick as the display nick,
	 * then asks DemoHelper's profile manager to fetch the current user's info. Failures are only
	 * printed.
	 */
	private void loginHuanxin(RegisterSusseccBean.DataBean data) {

		EMClient.getInstance().login(data.getHuanxin(),
				data.getHuanxin_pwd(), new EMCallBack() {
					@Override
					public void onSuccess() {
						// ** manually load all local groups and
						// conversations
						EMClient.getInstance().groupManager()
								.loadAllGroups();
						EMClient.getInstance().chatManager()
								.loadAllConversations();

						// 更新当前用户的nickname
						boolean updatenick = EMClient
								.getInstance()
								.updateCurrentUserNick(
										DemoApplication.currentUserNick
												.trim());
						if (!updatenick) {
							Log.e("LoginActivity",
									"update current user nick fail");
						}
						DemoHelper.getInstance().getUserProfileManager()
								.asyncGetCurrentUserInfo();
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(final int code, final String message) {
						System.out.println(message);
					}
				});
	}

	private void showPwd() {
		// A checked box shows the password as plain text; unchecked masks it again.
		if (yan.isChecked()) {
			// 显示密码
			ps_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


		} else {
			// 密码不可见
			ps_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * Message what 0 carries a JSONObject whose optional nickname goes into nicknameString and
	 * nicknameTextView; what 1 carries a Bitmap for userlogo; other values are ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject response = null;
				response = (JSONObject) msg.obj;
				if (response.has("nickname")) {
					try {
						nicknameString = response.getString("nickname");
						nicknameTextView.setText(nicknameString);
						Log.e(TAG, "--" + nicknameString);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == 1) {
				Bitmap bitmap = (Bitmap) msg.obj;
				userlogo.setImageBitmap(bitmap);
			}
		}

	};

	private void setJPush(String user_id) {
		// A null or empty user id skips JPush setup entirely.
		if (!TextUtils.isEmpty(user_id)) {
			String alias = user_id;
			String tags = user_id;//JPush推送时定向推送ID
			// The same user id serves as the alias and as the only tag, for example id "42" gives
			// alias "42" and tags {"42"}.
			Set<String> set = new HashSet<>(Arrays.asList(tags));
			//用户id作为别名和标签
			JPushInterface.setAliasAndTags(this, alias, set, new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
					// Result code 0 is logged as success; any other code is logged as failure and
					// not retried.
					switch (i){
						case 0:
							Log.i("TAG","设置别名成功");
							break;
						default:
							Log.i("TAG","设置别名失败");
							break;
					}
				}
			});


		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
