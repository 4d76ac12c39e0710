/*
 * Lazily created singleton that builds and shows the three rate-us dialogs by type. Each dialog
 * gets the dialog_rate_us style and ignores touches outside it. The feedback listener stored here
 * is passed to each improve dialog at creation, so it must be set before that dialog is requested.
 * createDialog returns the shown dialog, or null when dialogType is null.
 */
package com.evsavel.dialog.rateus;

import android.app.Dialog;
import android.content.Context;

import com.evsavel.adslibrary.R;
import com.evsavel.dialog.BaseDialog;

public class NewRateUsDialogFactory {
    private static NewRateUsDialogFactory mNewRateUsDialogFactory = null;
    /**
     * Shared by every improve dialog this factory creates; it may be null, and the improve dialog
     * checks for that.
     */
    private NewRateUsImproveDialog.OnClickListener onClickListener;

    public void setOnClickListener(NewRateUsImproveDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private NewRateUsDialogFactory() {

    }

    /**
     * The null check is repeated inside the lock, so only the first caller that enters the lock
     * constructs the instance.
     */
    public static NewRateUsDialogFactory getInstance() {
        if (mNewRateUsDialogFactory == null) {
            synchronized (NewRateUsDialogFactory.class) {
                if (mNewRateUsDialogFactory == null) {
                    mNewRateUsDialogFactory = new NewRateUsDialogFactory();
                }
            }
        }
        return mNewRateUsDialogFactory;
    }

    public enum DialogType {
        NewRateUsDialog, //去评论界面
        NewRateUsImproveDialog, //选择了不满意的界面
        NewRateUsRecognitionDialog //如果用户选择满意会就会显示这个界面
    }

    public Dialog createDialog(Context context, DialogType dialogType) {
        BaseDialog dialog = null;
        if (dialogType == DialogType.NewRateUsDialog) {
            dialog = new NewRateUsDialog(context, R.style.dialog_rate_us);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (dialogType == DialogType.NewRateUsImproveDialog) {
            dialog = new NewRateUsImproveDialog(context, R.style.dialog_rate_us);
            ((NewRateUsImproveDialog)dialog).setOnClickListener(onClickListener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (dialogType == DialogType.NewRateUsRecognitionDialog) {
            dialog = new NewRateUsRecognitionDialog(context, R.style.dialog_rate_us);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        return dialog;
    }
}
