/*
 * Receives account calls from the Unity side and answers them. OnCreate gathers device details and
 * the Google Play advertising ID, serializes them with Gson and hands the JSON back, with the
 * original request, through handleSuccess. After a login or relogin, the user and remote config
 * strings go to shared preferences under "user_info" and "remote_config", and DataCenter is reset
 * so that its next reads parse the new values. A login failure shows an error dialog whose retry
 * sends "_OnTryLoginAgain" to Unity. UI work is posted to the UI thread of
 * UnityPlayer.currentActivity, which is cast to CustomUnityPlayerActivity.
 */
package com.evsavel.bridge;

import com.google.gson.Gson;
import com.evsavel.Gift3Application;
import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.activity.LoadingViewHolder;
import com.evsavel.adslibrary.util.CommonUtils;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.bridge.pojo.DeviceCommonInfo;
import com.evsavel.common.advertising.GooglePlayAdvertiseIdListener;
import com.evsavel.common.advertising.GooglePlayServiceHelper;
import com.evsavel.common.util.AlertDialogUtils;
import com.evsavel.common.util.BaseSharePreference;
import com.evsavel.common.util.DeviceHelper;
import com.evsavel.common.util.OnRetryIfunApiCall;
import com.evsavel.gameservice.network.ActionException;
import com.unity3d.player.UnityPlayer;

/**
 * 账号相关路由
 */
public class GiftAccountBridge extends Bridge {

    private static GiftAccountBridge instance;

    /**
     * Returns null until OnCreate has run; each OnCreate call replaces the stored instance with
     * the bridge it was called on.
     */
    public static GiftAccountBridge getInstance() {
        return instance;
    }

    // 与UnityPlayerActivity对应
    public void OnCreate(final String req) {
        instance = this;
        // Initialised before the advertising lookup starts, because CallUnityLogin reads
        // DeviceHelper values from inside the callback.
        DeviceHelper.init(getContext());
        // The listener is called from the Runnable that GooglePlayServiceHelper hands to
        // ThreadUtils.execute, so CallUnityLogin and handleSuccess run on that thread rather than
        // being posted to the UI thread.
        GooglePlayServiceHelper.getInstance().getAdvertisingId(getContext(), new GooglePlayAdvertiseIdListener() {
            @Override
            public void onGooglePlayAdvertiseIdGet(String advertiseId, boolean isLAT) {
                CallUnityLogin(advertiseId);
            }

            @Override
            public void onFailed() {
                // Login still goes ahead when the lookup fails, with an empty advertising ID in
                // the payload.
                CallUnityLogin("");
            }

            private void CallUnityLogin(String advertiseId) {
                DeviceCommonInfo deviceCommonInfo = new DeviceCommonInfo();
                deviceCommonInfo.country_code = DeviceHelper.currentCountry();
                deviceCommonInfo.timezone = DeviceHelper.currentIntTimeZone();
                deviceCommonInfo.device_id = DeviceHelper.currentAndroidID();
                deviceCommonInfo.advertiseId = advertiseId;
                deviceCommonInfo.device_model = DeviceHelper.currentDeviceModel();
                deviceCommonInfo.os_TypeVersion = DeviceHelper.systemType() + " " + DeviceHelper.systemVersion();
                deviceCommonInfo.carrier = DeviceHelper.currentCarrierName();
                deviceCommonInfo.name = DeviceHelper.currentAndroidID() + "_com.evsavel.adslibrary";
                handleSuccess(new Gson().toJson(deviceCommonInfo), req);
            }
        });
    }

    // 用户登录完毕后会调用
    public void LoginSucceed(String user, String config){
        // These keys must match the ones DataCenter reads, and reload has to follow the writes, or
        // DataCenter keeps returning its earlier parse.
        BaseSharePreference.setParam(getContext(), "user_info", user);
        BaseSharePreference.setParam(getContext(), "remote_config", config);
        DataCenter.getInstance().reload();
        // The loading view is part of the activity's UI, so it is updated on the UI thread; the
        // cast requires the current Unity activity to be a CustomUnityPlayerActivity.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingViewHolder loadingHolder = ((CustomUnityPlayerActivity) UnityPlayer.currentActivity).getLoadingHolder();
                if (loadingHolder != null) {
                    loadingHolder.loginSuccess();
                }
            }
        });
    }

    // 用户登录失败会调用
    public void LoginFail(final int code, final String message){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error code is wrapped in an ActionException for the dialog; choosing retry
                // sends "_OnTryLoginAgain" to Unity through callUnity.
                AlertDialogUtils.showIfunApiErrorDialog(UnityPlayer.currentActivity, true, new ActionException(code), new OnRetryIfunApiCall() {
                    @Override
                    public void onRetry() {
                        callUnity("_OnTryLoginAgain", "");
                    }
                });
            }
        });
    }

    /**
     * Stores and reloads like LoginSucceed but leaves the loading view alone and refreshes the
     * native ad settings instead; reload must run first, or getRemoteConfig would return the
     * previously cached config.
     */
    public void ReloginSucceed(String user, String config){
        BaseSharePreference.setParam(getContext(), "user_info", user);
        BaseSharePreference.setParam(getContext(), "remote_config", config);
        DataCenter.getInstance().reload();
        CommonUtils.refreshNativeAdConfig(Gift3Application.getInstance(), DataCenter.getInstance().getRemoteConfig().nativeAdsConfigs);
    }

    // 与CustomUnityPlayerActivity对应
    public void OnLoadingAdsShowingCompleted() {
        // Calls UnitySendMessage directly, targeting the Unity object named by getBridgeName
        // ("GeneralBridges") with an empty message.
        UnityPlayer.UnitySendMessage(getBridgeName(), "_OnLoadingAdsShowingCompleted", "");
    }

    @Override
    protected String getBridgeName() {
        return "GeneralBridges";
    }
}
