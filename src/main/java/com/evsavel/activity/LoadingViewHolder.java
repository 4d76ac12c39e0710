package com.evsavel.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsavel.adslibrary.util.CommonUtils;
import com.evsavel.bridge.GiftAccountBridge;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.common.widget.loadingprogress.ArcProgress;
import com.evsavel.common.widget.loadingprogress.OnTextCenter;

/**
 * The loading screen over the Unity view: an arc whose progress climbs while Unity logs in.
 */
public class LoadingViewHolder {
    private static final int CLIMB_INTERVAL_MS = 100;
    private static final int CLIMB_LIMIT = 99;

    private Context mContext;
    private ViewGroup mParent;
    private FrameLayout mLoadingView;
    private ArcProgress mArcProgress;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable climb = new Runnable() {
        @Override
        public void run() {
            if (mArcProgress.getProgress() < CLIMB_LIMIT) {
                mArcProgress.setProgress(mArcProgress.getProgress() + 1);
                mHandler.postDelayed(this, CLIMB_INTERVAL_MS);
            }
        }
    };

    public LoadingViewHolder(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        mLoadingView = new FrameLayout(context);
        mLoadingView.setBackgroundColor(Color.WHITE);
        mArcProgress = new ArcProgress(context);
        mArcProgress.setOnCenterDraw(new OnTextCenter(context));
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        mLoadingView.addView(mArcProgress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        parent.addView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mHandler.postDelayed(climb, CLIMB_INTERVAL_MS);
    }

    /**
     * Ends the loading screen: sets up the native ads from the stored config, then tells Unity.
     */
    public void loginSuccess() {
        mHandler.removeCallbacks(climb);
        mArcProgress.setProgress(100);
        CommonUtils.refreshNativeAdConfig(mContext, DataCenter.getInstance().getRemoteConfig().nativeAdsConfigs);
        mParent.removeView(mLoadingView);
        GiftAccountBridge.getInstance().OnLoadingAdsShowingCompleted();
    }
}
