package com.evsavel.common.track;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evsavel.Gift3Application;
import com.evsavel.adslibrary.R;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.common.util.LoggerUtils;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.base.MobileSDKInitalCache;
import com.evsavel.gameservice.network.ActionException;
import com.evsavel.gameservice.service.track.TrackService;
import com.evsavel.gameservice.service.track.pojo.Record;
import com.evsavel.gameservice.service.track.response.SingleRecordResp;

/**
 * Sends one analytics record per event: who, which app and when, plus the event's own pair.
 */
public class TrackCenter {
    private static final String EVENT_NATIVE_AD_SHOW = "native_ad_show";
    private static final String EVENT_NATIVE_AD_CLICK = "native_ad_click";

    private static TrackCenter instance;
    private TrackService trackService = new TrackService();

    public static TrackCenter getInstance() {
        if (instance == null) {
            instance = new TrackCenter();
        }
        return instance;
    }

    public void onEvent(String eventId, String eventKey, String eventValue) {
        send(newRecord(eventId), eventKey, eventValue);
    }

    public void onNativeAdShow(String tag, ReformedNativeAd reformedNativeAd) {
        send(newAdRecord(EVENT_NATIVE_AD_SHOW, reformedNativeAd), "tag", tag);
    }

    public void onNativeAdClick(String tag, ReformedNativeAd reformedNativeAd) {
        send(newAdRecord(EVENT_NATIVE_AD_CLICK, reformedNativeAd), "tag", tag);
    }

    private Record newRecord(String eventName) {
        Record record = new Record();
        record.appName = Gift3Application.getInstance().getString(R.string.app_name);
        record.appVersion = MobileSDKInitalCache.getInstance().getVersionName();
        record.platform = "ANDROID";
        record.eventType = eventName;
        record.userId = DataCenter.getInstance().getUserId();
        record.userMode = DataCenter.getInstance().getFullyUserInfo().ut;
        record.time = String.valueOf(System.currentTimeMillis());
        return record;
    }

    private Record newAdRecord(String eventName, ReformedNativeAd reformedNativeAd) {
        Record record = newRecord(eventName);
        record.adPlatform = reformedNativeAd.getAdsPlatform().getValue();
        record.placementId = reformedNativeAd.getPlacementId();
        record.placementKey = reformedNativeAd.getPlacementKey();
        return record;
    }

    private void send(Record record, String key, String value) {
        JsonObject json = new Gson().toJsonTree(record).getAsJsonObject();
        json.addProperty(key, value);
        trackService.singleRecord(json.toString(), new Callback<SingleRecordResp>() {
            @Override
            public void handle(SingleRecordResp result) {
            }

            @Override
            public void exception(ActionException ex) {
                LoggerUtils.e("track failed: " + ex.getErrorCode());
            }
        });
    }
}
