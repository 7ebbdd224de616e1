/*
 * Builds and shows a one-button alert; the OK button only dismisses it, since its listener is
 * null.
 */
package com.evrenex.panduanmendidikanaksholeh.util;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogManager {

    /**
     * Shows an alert with a title, a message and OK. status picks the icon: true for info, false
     * for an alert, null for none.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        // A Boolean rather than a boolean, so null can mean no icon; for example, false gives the
        // alert icon.
        if (status != null) {
            builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        }
        builder.show();
    }
}
