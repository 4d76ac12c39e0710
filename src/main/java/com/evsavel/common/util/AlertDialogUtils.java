package com.evsavel.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evsavel.gameservice.network.ActionException;

public class AlertDialogUtils {

    /**
     * Shows the error's message with a retry button that hands over to onRetry.
     */
    public static AlertDialog showIfunApiErrorDialog(Activity activity, boolean cancelable, ActionException e,
                                                     final OnRetryIfunApiCall onRetry) {
        return new AlertDialog.Builder(activity)
                .setMessage(e.getErrorMessage())
                .setCancelable(cancelable)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onRetry.onRetry();
                    }
                })
                .show();
    }
}
