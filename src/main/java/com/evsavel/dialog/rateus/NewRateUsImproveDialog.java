/*
 * Dialog shown after a rating of one to four stars, with a later button and a feedback button.
 * Both buttons go through onClick: later only dismisses, while feedback first calls the optional
 * listener with the tapped view and then dismisses. NewRateUsDialogFactory sets the listener
 * before show, so it is in place before any click.
 */
package com.evsavel.dialog.rateus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavel.adslibrary.R;
import com.evsavel.dialog.BaseDialog;

/* * 选择不满意的提示框 **/
public class NewRateUsImproveDialog extends BaseDialog implements View.OnClickListener {
    // 稍后
    private TextView mDialogRateUsImproveLater = null;
    // 反馈
    private TextView mDialogRateUsImproveFeedback = null;

    /**
     * Null unless set; in that case the feedback button only dismisses the dialog.
     */
    private OnClickListener onClickListener;

    public NewRateUsImproveDialog(Context context) {
        super(context);
    }

    public NewRateUsImproveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnClickListener(NewRateUsImproveDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_rate_us_improve_later) {
            dismiss();
        } else if (viewId == R.id.dialog_rate_us_improve_feedback) {
            // The listener runs before dismiss, while the dialog is still showing.
            if (onClickListener != null)
                onClickListener.FeedBackClick(v);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 载入Dialog的布局 **/
        setContentView(R.layout.new_dialog_rate_us_improve);
        mDialogRateUsImproveLater = findViewById(R.id.dialog_rate_us_improve_later);
        mDialogRateUsImproveFeedback = findViewById(R.id.dialog_rate_us_improve_feedback);
        mDialogRateUsImproveLater.setOnClickListener(this);
        mDialogRateUsImproveFeedback.setOnClickListener(this);
    }

    /**
     * Callback for the feedback tap; it receives the feedback TextView.
     */
    public interface OnClickListener {
        void FeedBackClick(View v);
    }
}
