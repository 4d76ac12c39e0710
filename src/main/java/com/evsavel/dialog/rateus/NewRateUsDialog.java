/*
 * Rate-us dialog with five star buttons and a leave button. onCreate loads the layout, routes
 * every click to this dialog and fills three parallel lists: the star views, their plain drawables
 * and their pressed drawables, where index 0 is the first star. Only the first click on any of
 * these buttons is handled. A star tap lights that many stars and, after 300 ms, uses
 * NewRateUsDialogFactory to open the improve dialog for one to four stars or the recognition
 * dialog for five, then dismisses this dialog.
 */
package com.evsavel.dialog.rateus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.adslibrary.R;
import com.evsavel.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/** 去评论的页面 **/
public class NewRateUsDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTitle = null;
    private ImageView mNew_rate_us_dialog_leave_iv = null;
    private ImageView mNew_rate_us_dialog_star_1_iv = null;
    private ImageView mNew_rate_us_dialog_star_2_iv = null;
    private ImageView mNew_rate_us_dialog_star_3_iv = null;
    private ImageView mNew_rate_us_dialog_star_4_iv = null;
    private ImageView mNew_rate_us_dialog_star_5_iv = null;

    /**
     * Parallel lists for stars one to five, each given five entries in onCreate; showRule indexes
     * all three with the same position.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<Integer> sourceDefaultId = new ArrayList<>();
    private List<Integer> sourcePressId = new ArrayList<>();

    private Context mContext = null;
    /**
     * Refers to this dialog so the delayed runnables can dismiss it.
     */
    private Dialog mDialog = null;
    // 判断是否点击过
    private boolean isClick = false;
    /**
     * Bound to the thread that constructs the dialog; it posts the follow-up dialogs.
     */
    private Handler mHandler = null;

    public NewRateUsDialog(Context context) {
        super(context);
        this.mContext = context;
        this.mHandler = new Handler();
        this.mDialog = this;
    }

    public NewRateUsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mDialog = this;
        this.mHandler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 载入Dialog的布局 **/
        setContentView(R.layout.new_dialog_rate_us);
        mTitle = findViewById(R.id.new_rate_us_dialog_info_tv);
        mTitle.setText(mContext.getString(R.string.new_dialog_rate_us_info, ""));

        mNew_rate_us_dialog_leave_iv = findViewById(R.id.new_rate_us_dialog_leave_iv);

        mNew_rate_us_dialog_star_1_iv = findViewById(R.id.new_rate_us_dialog_star_1_iv);
        mNew_rate_us_dialog_star_2_iv = findViewById(R.id.new_rate_us_dialog_star_2_iv);
        mNew_rate_us_dialog_star_3_iv = findViewById(R.id.new_rate_us_dialog_star_3_iv);
        mNew_rate_us_dialog_star_4_iv = findViewById(R.id.new_rate_us_dialog_star_4_iv);
        mNew_rate_us_dialog_star_5_iv = findViewById(R.id.new_rate_us_dialog_star_5_iv);

        // The leave button and all five stars share one listener, and onClick branches on the view
        // id.
        mNew_rate_us_dialog_leave_iv.setOnClickListener(this);
        mNew_rate_us_dialog_star_1_iv.setOnClickListener(this);
        mNew_rate_us_dialog_star_2_iv.setOnClickListener(this);
        mNew_rate_us_dialog_star_3_iv.setOnClickListener(this);
        mNew_rate_us_dialog_star_4_iv.setOnClickListener(this);
        mNew_rate_us_dialog_star_5_iv.setOnClickListener(this);

        imageViewList.add(mNew_rate_us_dialog_star_1_iv);
        imageViewList.add(mNew_rate_us_dialog_star_2_iv);
        imageViewList.add(mNew_rate_us_dialog_star_3_iv);
        imageViewList.add(mNew_rate_us_dialog_star_4_iv);
        imageViewList.add(mNew_rate_us_dialog_star_5_iv);

        sourceDefaultId.add(R.drawable.dialog_rate_us1);
        sourceDefaultId.add(R.drawable.dialog_rate_us2);
        sourceDefaultId.add(R.drawable.dialog_rate_us3);
        sourceDefaultId.add(R.drawable.dialog_rate_us4);
        sourceDefaultId.add(R.drawable.dialog_rate_us5);

        sourcePressId.add(R.drawable.dialog_rate_us1_pressed);
        sourcePressId.add(R.drawable.dialog_rate_us2_pressed);
        sourcePressId.add(R.drawable.dialog_rate_us3_pressed);
        sourcePressId.add(R.drawable.dialog_rate_us4_pressed);
        sourcePressId.add(R.drawable.dialog_rate_us5_pressed);
    }

    @Override
    public void onClick(View v) {
        // Only the first click counts, including a tap on leave; later taps, even during the 300
        // ms delay, are ignored.
        if (isClick) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.new_rate_us_dialog_leave_iv) {
            dismiss();
        } else if (viewId == R.id.new_rate_us_dialog_star_1_iv) {
            showRule(1);
            showImproveDialog();
        } else if (viewId == R.id.new_rate_us_dialog_star_2_iv) {
            showRule(2);
            showImproveDialog();
        } else if (viewId == R.id.new_rate_us_dialog_star_3_iv) {
            showRule(3);
            showImproveDialog();
        } else if (viewId == R.id.new_rate_us_dialog_star_4_iv) {
            showRule(4);
            showImproveDialog();
        } else if (viewId == R.id.new_rate_us_dialog_star_5_iv) {
            // Five stars is the only rating that leads to the recognition dialog.
            showRule(5);
            showRecognitionDialog();
        }
        // Set after every branch, so any handled tap locks the dialog.
        isClick = true;
    }

    /**
     * 满意度显示规则
     */
    private void showRule(int position) {
        // For position 3, indices 0 to 2 get pressed drawables and indices 3 to 4 get plain ones,
        // so exactly three stars look lit; a position above 5 makes get throw.
        int i;
        for (i = 0; i < position; i++) {
            imageViewList.get(i).setImageResource(sourcePressId.get(i));
        }
        for (i = position; i < 5; i++) {
            imageViewList.get(i).setImageResource(sourceDefaultId.get(i));
        }
    }

    /**
     * 显示不满意弹窗
     */
    private void showImproveDialog() {
        // The stars stay lit for 300 ms; then the factory creates and shows the improve dialog,
        // and this dialog is dismissed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewRateUsDialogFactory.getInstance().createDialog(mContext, NewRateUsDialogFactory.DialogType.NewRateUsImproveDialog);
                mDialog.dismiss();
            }
        }, 300);
    }

    /**
     * 显示满意的提示框
     */
    private void showRecognitionDialog() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same 300 ms sequence as showImproveDialog, but opens the recognition dialog.
                NewRateUsDialogFactory.getInstance().createDialog(mContext, NewRateUsDialogFactory.DialogType.NewRateUsRecognitionDialog);
                mDialog.dismiss();
            }
        }, 300);
    }
}
