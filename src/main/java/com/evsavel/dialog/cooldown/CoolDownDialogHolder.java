/*
 * Fills a full-screen, non-cancelable cool-down dialog with a countdown label, an optional tip and
 * one native ad. initView must run first: it sets the layout, caches the views and reads the
 * "tips" string from the bundle that IDialogBundle supplies. loadData then fetches a game ad after
 * a short delay, and loadAdContent binds that ad to the cached views. updateCountDownTime can be
 * called at any time, but it does nothing until initView has cached the countdown label.
 */
package com.evsavel.dialog.cooldown;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.evsavel.AdCallback;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.AdsPlatform;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.categories.Admob;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.common.util.ImageUtils;
import com.evsavel.gameservice.service.user.pojo.AdsConstant;

import java.util.ArrayList;

public class CoolDownDialogHolder implements IWrapDialog {
    private static final String TAG = "CoolDownDialogHolder";
    /**
     * Taken from the dialog in initView and used later by the image loading in loadAdContent.
     */
    private Context mContext;

    private TextView mCoolDownTimeTv;
    private ImageView mAdIconIv;
    private TextView mAdTitleTv;
    private ImageView mAdCoverIv;
    private LinearLayout mAdChoice;
    private TextView mAdActionTv;
    private RelativeLayout mAdContent;
    private TextView mTipTv;
    /**
     * Source of the tips string, read once in initView.
     */
    private IDialogBundle dialogBundle;
    /**
     * Bound to the ad only when the ad comes from Admob; other platforms use mAdContent instead.
     */
    private NativeContentAdView nativeContentAdView;

    public CoolDownDialogHolder(IDialogBundle dialogBundle) {
        this.dialogBundle = dialogBundle;
    }

    @Override
    public void initView(Dialog dialog) {
        mContext = dialog.getContext();

        // The layout must be set before any findViewById call below, or those lookups return null.
        dialog.setContentView(R.layout.new_dialog_game_cool_down);
        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            // Stretches the window to the full screen; getWindow can return null, so the call is
            // guarded.
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The back key cannot close the dialog; the close button wired below dismisses it.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.cooldown_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mCoolDownTimeTv = dialog.findViewById(R.id.cool_down_time);
        mAdIconIv = dialog.findViewById(R.id.ad_icon_iv);
        mAdTitleTv = dialog.findViewById(R.id.ad_title_tv);
        mAdCoverIv = dialog.findViewById(R.id.ad_cover_iv);
        mAdChoice = dialog.findViewById(R.id.ad_choices_container);
        mAdActionTv = dialog.findViewById(R.id.ad_action_tv);
        mAdContent = dialog.findViewById(R.id.ad_rootview_rl);
        mTipTv = dialog.findViewById(R.id.cool_down_title_tv);
        nativeContentAdView = dialog.findViewById(R.id.nativeContentAdView);

        // The layout's default title text is replaced only when tips is non-null and non-empty.
        String tips =  dialogBundle.getBundle().getString("tips");
        if (!TextUtils.isEmpty(tips)) {
            mTipTv.setText(tips);
        }
    }

    @Override
    public void loadData() {
        // The fetch runs at least 100 ms later through the Looper of the thread that calls
        // loadData, so the views cached by initView exist by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests a GAME ad and allows a cached one; the callback passes the ad straight
                // to loadAdContent.
                AdsManager.getInstance().fetchAdWithType(AdsConstant.GAME, AdsManager.FETCH_TYPE_WITH_CACHE, new AdCallback<ReformedNativeAd>() {
                    @Override
                    public void handle(ReformedNativeAd reformedNativeAd) {
                        loadAdContent(reformedNativeAd);
                    }
                });
            }
        },100);
    }

    @Override
    public void updateCountDownTime(String remainString) {
        // The label is null until initView runs, so earlier updates are dropped.
        if (mCoolDownTimeTv != null) {
            // The label may start hidden, and the first update reveals it.
            if (mCoolDownTimeTv.getVisibility() == View.GONE) {
                mCoolDownTimeTv.setVisibility(View.VISIBLE);
            }
            mCoolDownTimeTv.setText(remainString);
        }
    }

    private void loadAdContent(ReformedNativeAd reformedNativeAd) {
        reformedNativeAd.setOnAdClickListener(new ReformedNativeAd.AdClickListener() {
            @Override
            public void onClick() {

            }
        });
        mAdTitleTv.setText(reformedNativeAd.getTitle());
        ImageUtils.fetchPicWithoutCache(mContext, reformedNativeAd.getIconUrl(), R.drawable.placeholdericon, mAdIconIv);
        ImageUtils.fetchPicWithoutCache(mContext, reformedNativeAd.getCoverUrl(), R.drawable.placeholder, mAdCoverIv);
        // Removes the previous ad choices view, so loading a second ad does not stack a second
        // view on the first.
        mAdChoice.removeAllViews();
        View adsChoiceView = reformedNativeAd.getAdChoicesView();
        if (adsChoiceView != null) {
            mAdChoice.addView(adsChoiceView);
            mAdChoice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            mAdChoice.setVisibility(View.INVISIBLE);
        }

        // Admob ads are bound through NativeContentAdView, and the cast depends on this platform
        // check; the cover image is registered as the body view.
        if (reformedNativeAd.getAdsPlatform() == AdsPlatform.Admob) {
            nativeContentAdView.setNativeAd(((Admob) reformedNativeAd).getNativeAd());
            nativeContentAdView.setHeadlineView(mAdTitleTv);
            nativeContentAdView.setBodyView(mAdCoverIv);
            nativeContentAdView.setCallToActionView(mAdActionTv);
        } else {
            // For other platforms, the title, action, icon and cover views are registered as
            // clickable inside mAdContent.
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mAdTitleTv);
            viewList.add(mAdActionTv);
            viewList.add(mAdIconIv);
            viewList.add(mAdCoverIv);
            AdsManager.getInstance().registerViewForInteraction(reformedNativeAd, mAdContent, viewList);
        }
        // The impression is reported after binding on both paths.
        AdsManager.getInstance().impressNativeAd(reformedNativeAd);
    }
}
