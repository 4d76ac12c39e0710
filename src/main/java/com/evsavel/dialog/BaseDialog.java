package com.evsavel.dialog;

import android.app.Dialog;
import android.content.Context;

import com.evsavel.adslibrary.R;

/**
 * Common base of the app's dialogs; without a theme it takes R.style.BaseDialog.
 */
public class BaseDialog extends Dialog {

    /**
     * Dialogs built without a theme all share R.style.BaseDialog.
     */
    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
