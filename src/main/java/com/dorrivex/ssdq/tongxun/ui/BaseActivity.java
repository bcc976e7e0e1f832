package com.dorrivex.ssdq.tongxun.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the chat screens that set their own content view.
 */
public class BaseActivity extends FragmentActivity {
}
