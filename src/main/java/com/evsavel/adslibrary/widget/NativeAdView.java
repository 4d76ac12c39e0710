/*
 * Shows one ad inside this layout: an integer type picks a layout, and initView inflates it into
 * this view and wraps it in an AdHolder kept in mAdHolder. loadAd later fetches an ad by placement
 * key and hands it to that holder. The type comes from the int constructor, from the adType XML
 * attribute, or from setAdStyle, which rebuilds the layout. setPlacementKey must come before
 * loadAd. isShowFbAdSponsored acts only on the holder that exists when it is called, and
 * setShowAdWords takes effect at the next initView. Shown ads and clicks are reported to
 * TrackCenter under adTag.
 */
package com.evsavel.adslibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evsavel.AdCallback;
import com.evsavel.adslibrary.AdsManager;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.common.track.TrackCenter;

import java.util.Random;

public class NativeAdView extends RelativeLayout {

    /**
     * Layout selectors read by initView. The card values 3 to 8 are contiguous, and AD_TYPE_RANDOM
     * resolves only to 3 through 7. Any value with no case inflates nothing and leaves mAdHolder
     * null.
     */
    public static final int AD_TYPE_BANNER = 0;
    public static final int AD_TYPE_NATIVEAD_1 = 1;
    public static final int AD_TYPE_NATIVEAD_1_WITH_BTN = 2;
    public static final int NATIVE_AD_CARD_COOLBLACK = 3;
    public static final int NATIVE_AD_CARD_COLORBORDER = 4;
    public static final int NATIVE_AD_CARD_MERGEDBLACK = 5;
    public static final int NATIVE_AD_CARD_WOODY = 6;
    public static final int NATIVE_AD_CARD_CUBE = 7;
    public static final int NATIVE_AD_CARD_ENVELOPE = 8;
    public static final int AD_TYPE_RANDOM = 9;
    public static final int AD_TYPE_HIDE = 10;
    public static final int AD_TYPE_BANNER_2 = 11;
    private Context mContext;

    /**
     * Default background colour, which the bgColor attribute can override. initView applies it
     * only to the hide, both banner and type-one layouts, never to the card layouts.
     */
    private int mBgColor = Color.parseColor("#fcfafa");
    private int adType = -1;
    private String adStyle = AdStyle.card_coolblack;
    /**
     * Stays null unless the rightBtnBg attribute is set. AD_TYPE_BANNER and the type-one layouts
     * pass it to setBackground even when it is null, which clears the button's background, while
     * AD_TYPE_BANNER_2 skips a null value.
     */
    private Drawable mRightBtnBg;
    /**
     * Replaced on every initView; it stays null while no layout case has matched.
     */
    private AdHolder mAdHolder;
    private String placementKey;
    private String adTag = "";
    /**
     * Defaults to false, which hides the ad-words view of any layout that has one.
     */
    private boolean isShowAdWords;

    /**
     * Programmatic path: the given type goes straight to initView with no XML attributes, so the
     * colour keeps its default and the button background stays null.
     */
    public NativeAdView(Context context, int adType) {
        super(context);
        this.mContext = context;
        this.adType = adType;
        initView();
    }

    public NativeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs, 0);
    }

    /**
     * Only stored here; the value is applied at the next initView, for example one triggered by
     * setAdStyle.
     */
    public NativeAdView setShowAdWords(boolean isShow) {
        isShowAdWords = isShow;
        return this;
    }

    /**
     * Calling equals on the constant side lets a null style fall through safely. Any unmatched
     * string becomes AD_TYPE_RANDOM, which initView then turns into one of the types 3 to 7; for
     * example, card_cube gives 7.
     */
    public NativeAdView setAdStyle(String style) {
        this.adStyle = style;
        if (AdStyle.card_colorborder.equals(style)) {
            adType = NATIVE_AD_CARD_COLORBORDER;
        } else if (AdStyle.card_coolblack.equals(style)) {
            adType = NATIVE_AD_CARD_COOLBLACK;
        } else if (AdStyle.card_cube.equals(style)) {
            adType = NATIVE_AD_CARD_CUBE;
        } else if (AdStyle.card_envelope.equals(style)) {
            adType = NATIVE_AD_CARD_ENVELOPE;
        } else if (AdStyle.card_mergedblack.equals(style)) {
            adType = NATIVE_AD_CARD_MERGEDBLACK;
        } else if (AdStyle.card_woody.equals(style)) {
            adType = NATIVE_AD_CARD_WOODY;
        } else {
            adType = AD_TYPE_RANDOM;
        }
        // initView inflates with this view as parent, so without clearing, the new layout would be
        // added beside the old one.
        removeAllViews();
        initView();
        return this;
    }

    /**
     * Forwards to the current holder only. A later setAdStyle builds a new holder that does not
     * receive this call, and mAdHolder is null here if no layout matched.
     */
    public NativeAdView isShowFbAdSponsored(boolean isShow) {
        mAdHolder.isShowFbAdSponsored(isShow);
        return this;
    }

    /**
     * Passes null attributes, so init reads only attribute defaults and the type becomes
     * AD_TYPE_NATIVEAD_1.
     */
    public NativeAdView(Context context) {
        this(context,null);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.NativeAdView, defStyle, 0);

        mBgColor = a.getColor(
                R.styleable.NativeAdView_bgColor,
                mBgColor);
        mRightBtnBg = a.getDrawable(R.styleable.NativeAdView_rightBtnBg);
        // The default is AD_TYPE_NATIVEAD_1, which shares the layout of AD_TYPE_NATIVEAD_1_WITH_BTN
        // below.
        adType = a.getInt(R.styleable.NativeAdView_adType, AD_TYPE_NATIVEAD_1);
        // The TypedArray must not be read after this call, so every attribute is read above it.
        a.recycle();

        initView();

    }

    /**
     * Resolves AD_TYPE_RANDOM, inflates the matching layout into this view and builds its holder.
     * It then applies the colour and button background where the layout has those views, and
     * finally sets ad-words visibility.
     */
    private void initView() {
        // Overwrites adType, so later reads see the concrete card, not AD_TYPE_RANDOM. Example:
        // nextInt(5) = 4 gives 7, CUBE.
        if (adType == AD_TYPE_RANDOM) {
            adType = new Random().nextInt(5) + NATIVE_AD_CARD_COOLBLACK;
        }
        switch(adType) {
            case AD_TYPE_HIDE:
                @SuppressLint("ResourceType")
                View nativeHideAdView = LayoutInflater.from(mContext).inflate(R.layout.native_hide, this);
                mAdHolder = new NativeHideAdHolder(mContext, nativeHideAdView);
                ((NativeHideAdHolder)mAdHolder).mHideAdView.setBackgroundColor(mBgColor);
                break;
            case AD_TYPE_BANNER:
                @SuppressLint("ResourceType")
                View bannerAdView = LayoutInflater.from(mContext).inflate(R.layout.banner_ad, this);
                mAdHolder = new BannerAdHolder(mContext, bannerAdView, true);
                ((BannerAdHolder)mAdHolder).mAdActionTv.setBackground(mRightBtnBg);
                ((BannerAdHolder)mAdHolder).mBannerAdView.setBackgroundColor(mBgColor);
                break;
            case AD_TYPE_BANNER_2:
                @SuppressLint("ResourceType")
                View simpleBannerAdView = LayoutInflater.from(mContext).inflate(R.layout.simple_banner_ad, this);
                mAdHolder = new BannerAdHolder(mContext, simpleBannerAdView, false);
                if (mRightBtnBg != null) {
                    ((BannerAdHolder) mAdHolder).mAdActionTv.setBackground(mRightBtnBg);
                }
                ((BannerAdHolder)mAdHolder).mBannerAdView.setBackgroundColor(mBgColor);
                break;
            case AD_TYPE_NATIVEAD_1:
            case AD_TYPE_NATIVEAD_1_WITH_BTN:
                @SuppressLint("ResourceType")
                View nativeAdTypeOneWithBtn = LayoutInflater.from(mContext).inflate(R.layout.native_ad_1_with_btn, this);
                mAdHolder = new NativeAdTypeOneWithBtnHolder(mContext, nativeAdTypeOneWithBtn);
                ((NativeAdTypeOneWithBtnHolder)mAdHolder).mAdActionTv.setBackground(mRightBtnBg);
                ((NativeAdTypeOneWithBtnHolder)mAdHolder).mAdTitleBg.setBackgroundColor(mBgColor);
                break;
            // The card layouts take neither mBgColor nor mRightBtnBg; they differ only in the
            // layout and the two flags passed to NativeAdGetCoinAdHolder.
            case NATIVE_AD_CARD_COOLBLACK: {
                @SuppressLint("ResourceType")
                View nativeAdCardCoolblackView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_card_coolblack, this);
                mAdHolder = new NativeAdGetCoinAdHolder(mContext, nativeAdCardCoolblackView, true, true);
                break;
            }
            case NATIVE_AD_CARD_COLORBORDER: {
                @SuppressLint("ResourceType")
                View nativeAdCardColorborderView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_card_colorborder, this);
                mAdHolder = new NativeAdGetCoinAdHolder(mContext, nativeAdCardColorborderView, true, false);
                break;
            }
            case NATIVE_AD_CARD_CUBE: {
                @SuppressLint("ResourceType")
                View nativeAdCardCubeView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_card_cube, this);
                mAdHolder = new NativeAdGetCoinAdHolder(mContext, nativeAdCardCubeView, false, false);
                break;
            }
            case NATIVE_AD_CARD_ENVELOPE: {
                @SuppressLint("ResourceType")
                View nativeAdCardEnvelopeView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_card_envelope, this);
                mAdHolder = new NativeAdGetCoinAdHolder(mContext, nativeAdCardEnvelopeView, false, false);
                break;
            }
            case NATIVE_AD_CARD_MERGEDBLACK: {
                @SuppressLint("ResourceType")
                View nativeAdCardMergeblackView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_card_mergedblack, this);
                mAdHolder = new NativeAdGetCoinAdHolder(mContext, nativeAdCardMergeblackView, true, true);
                break;
            }
            case NATIVE_AD_CARD_WOODY: {
                @SuppressLint("ResourceType")
                View nativeAdCardWoodyView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_card_woody, this);
                mAdHolder = new NativeAdGetCoinAdHolder(mContext, nativeAdCardWoodyView, false, false);
                break;
            }
            default:
                break;
        }

        // Runs after every rebuild, so the current isShowAdWords reaches the new layout. It is
        // skipped when there is no holder or the holder returns no view.
        if (mAdHolder != null && mAdHolder.getAdWordsView() != null) {
            mAdHolder.getAdWordsView().setVisibility(isShowAdWords ? VISIBLE : GONE);
        }
    }

    /**
     * Does nothing when placementKey is null or empty, and adCallback is then never called. For a
     * delivered ad it reports true first and binds the ad afterwards; fetchType goes to AdsManager
     * unchanged.
     */
    public void loadAd(String fetchType, final AdCallback<Boolean> adCallback) {
        if (!TextUtils.isEmpty(placementKey)) {
            AdsManager.getInstance().fetchAdWithType(placementKey, fetchType, new AdCallback<ReformedNativeAd>() {
                @Override
                public void handle(final ReformedNativeAd reformedNativeAd) {
                    if (adCallback != null) {
                        adCallback.handle(true);
                    }
                    loadAdContent(reformedNativeAd);
                }
            });
        }
    }

    public NativeAdView setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
        return this;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public NativeAdView setAdTag(String tag) {
        adTag = tag;
        return this;
    }

    /**
     * Records the show before binding, attaches click tracking to the ad object itself, and then
     * lets the current holder fill its views, so mAdHolder must be non-null here.
     */
    private void loadAdContent(final ReformedNativeAd reformedNativeAd) {
        TrackCenter.getInstance().onNativeAdShow(adTag, reformedNativeAd);
        reformedNativeAd.setOnAdClickListener(new ReformedNativeAd.AdClickListener() {
            @Override
            public void onClick() {
                // adTag is read when the click happens, not when the ad loads, so a later setAdTag
                // changes the tag on click reports.
                TrackCenter.getInstance().onNativeAdClick(adTag, reformedNativeAd);
            }
        });
        mAdHolder.loadAdContent(reformedNativeAd);
    }



}
