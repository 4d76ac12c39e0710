package com.evsavel.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class EmailUtils {

    /**
     * Opens the mail app on a message to email that names the app, the user, the version and the
     * device, with the error when one is given.
     */
    public static void sendError(Activity activity, String error, String userId, String versionName,
                                 String appName, String email) {
        StringBuilder body = new StringBuilder()
                .append("User ID: ").append(userId).append('\n')
                .append("Version: ").append(versionName).append('\n')
                .append("Device: ").append(DeviceHelper.currentDeviceModel()).append('\n')
                .append("OS: ").append(DeviceHelper.systemType()).append(' ')
                .append(DeviceHelper.systemVersion()).append('\n');
        if (error != null) {
            body.append("Error: ").append(error).append('\n');
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        activity.startActivity(intent);
    }
}
