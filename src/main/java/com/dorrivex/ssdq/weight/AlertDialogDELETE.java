package com.dorrivex.ssdq.weight;

import android.content.Context;

/**
 * The confirm dialog for deleting or adding a contact: AlertDialogCancel with the caller's message.
 */
public class AlertDialogDELETE extends AlertDialogCancel {
    public AlertDialogDELETE(Context context) {
        super(context);
    }
}
