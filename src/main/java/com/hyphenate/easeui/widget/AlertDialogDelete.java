package com.hyphenate.easeui.widget;

import android.content.Context;

import com.dorrivex.ssdq.weight.AlertDialogCancel;

/**
 * The confirm dialog for deleting or adding a contact: AlertDialogCancel with the caller's message.
 */
public class AlertDialogDelete extends AlertDialogCancel {
    public AlertDialogDelete(Context context) {
        super(context);
    }
}
