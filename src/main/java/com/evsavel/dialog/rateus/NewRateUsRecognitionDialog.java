/*
 * onCreate sets the two-button layout and makes the dialog itself the click listener for both
 * buttons. onClick opens a view intent for the store page of the app's own package on the rate
 * button, then closes the dialog on either button.
 */
package com.evsavel.dialog.rateus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evsavel.adslibrary.R;
import com.evsavel.dialog.BaseDialog;

/** 选择满意后的提示框: "rate" opens the app's store page, "later" closes. **/
public class NewRateUsRecognitionDialog extends BaseDialog implements View.OnClickListener {

    public NewRateUsRecognitionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dialog_rate_us_recognition);
        findViewById(R.id.dialog_rate_us_recognition_rate).setOnClickListener(this);
        findViewById(R.id.dialog_rate_us_recognition_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_rate_us_recognition_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getContext().getPackageName()));
            // The flag lets startActivity work when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
        // Runs after the store launch as well, so the dialog never stays open after either button.
        dismiss();
    }
}
