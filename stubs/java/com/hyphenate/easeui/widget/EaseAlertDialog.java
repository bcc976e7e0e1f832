// Stand-in for the EaseUI library's alert dialog: title, message, OK and (optionally) Cancel,
// reporting the choice to AlertDialogUser.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class EaseAlertDialog extends AlertDialog {
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        super(context);
        if (title != null) setTitle(title);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", (d, w) -> {
            if (user != null) user.onResult(true, bundle);
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {
                if (user != null) user.onResult(false, bundle);
            });
        }
    }
}
