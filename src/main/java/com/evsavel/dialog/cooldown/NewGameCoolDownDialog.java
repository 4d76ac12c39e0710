/*
 * Shows the cool-down screen by passing itself, as both the dialog and the argument source, to a
 * CoolDownDialogHolder during onCreate. The optional tips string is stored at construction and
 * served through getBundle.
 */
package com.evsavel.dialog.cooldown;

import android.content.Context;
import android.os.Bundle;

import com.evsavel.adslibrary.R;
import com.evsavel.dialog.BaseDialog;

public class NewGameCoolDownDialog extends BaseDialog implements IDialogBundle {
    private IWrapDialog mWrapDialog;
    private String mTips;

    public NewGameCoolDownDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    public NewGameCoolDownDialog(Context context, String tips) {
        this(context);
        mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWrapDialog = new CoolDownDialogHolder(this);
        mWrapDialog.initView(this);
        mWrapDialog.loadData();
    }

    @Override
    public Bundle getBundle() {
        // Builds a new Bundle on each call, so it always reflects the current mTips.
        Bundle bundle = new Bundle();
        bundle.putString("tips", mTips);
        return bundle;
    }

    public void updateCountDownTime(String remainString) {
        // The holder is created only in onCreate, so countdown updates sent before the dialog is
        // first shown are dropped.
        if (mWrapDialog != null) {
            mWrapDialog.updateCountDownTime(remainString);
        }
    }
}
