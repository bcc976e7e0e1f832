/*
 * Adds nothing of its own; all behaviour comes from Umeng's ShareCallbackActivity.
 */
package com.dorrivex.ssdq.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {

}
