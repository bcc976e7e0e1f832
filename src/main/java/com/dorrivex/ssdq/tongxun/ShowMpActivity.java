/*
 * EaseShowMPActivity subclass whose initview only calls the parent's.
 */
package com.dorrivex.ssdq.tongxun;

import com.hyphenate.easeui.ui.EaseShowMPActivity;

public class ShowMpActivity extends EaseShowMPActivity {

    @Override
    public void initview() {
        super.initview();
    }

}
