/*
 * Base for the native side of the Unity bridge; each subclass names the Unity object that receives
 * its messages. UnityCallback keeps the request JSON alongside a service call, and when the call
 * ends it goes to handleSuccess or handleException. Both wrap the result and the request in a
 * ReqAndResp, serialise it with Gson and send it to that object's _PlatformCallback method, so the
 * reply can be matched to its request. callUnity sends any other method and payload to the same
 * object.
 */
package com.evsavel.bridge;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.bridge.pojo.PlatformResponse;
import com.evsavel.bridge.pojo.ReqAndResp;
import com.evsavel.common.util.LoggerUtils;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.network.ActionException;
import com.unity3d.player.UnityPlayer;

public abstract class Bridge {

    protected abstract String getBridgeName();
    class UnityCallback implements Callback<String> {

        private String reqJson;

        UnityCallback(String reqJson) {
            this.reqJson = reqJson;
        }

        @Override
        public void handle(String s) {
            handleSuccess(s, reqJson);
        }

        @Override
        public void exception(ActionException e) {
            handleException(e, reqJson);
        }
    }

    public Context getContext() {
        // Goes through the current Unity activity, so one must exist when this is called.
        return UnityPlayer.currentActivity.getApplicationContext();
    }

    protected void handleException(ActionException e, String reqJson) {
        PlatformResponse platformResponse = new PlatformResponse();
        // An error fills only meta and leaves data unset; handleSuccess does the reverse.
        platformResponse.meta.code = e.getErrorCode();
        platformResponse.meta.errorMsg = e.getErrorMessage();
        ReqAndResp reqAndResp = new ReqAndResp();
        reqAndResp.reqJson = reqJson;
        reqAndResp.platformResponse = platformResponse;
        UnityPlayer.UnitySendMessage(getBridgeName(), "_PlatformCallback", new Gson().toJson(reqAndResp));
    }

    protected void handleSuccess(String respJson, String reqJson) {
        LoggerUtils.e("handleSuccess respJson: " + respJson);
        LoggerUtils.e("handleSuccess reqJson: " + reqJson);
        PlatformResponse platformResponse = new PlatformResponse();
        platformResponse.data = respJson;
        ReqAndResp reqAndResp = new ReqAndResp();
        reqAndResp.reqJson = reqJson;
        reqAndResp.platformResponse = platformResponse;
        UnityPlayer.UnitySendMessage(getBridgeName(), "_PlatformCallback", new Gson().toJson(reqAndResp));
    }

    protected void callUnity(String methodName, String jsonParam) {
        UnityPlayer.UnitySendMessage(getBridgeName(), methodName, jsonParam);
    }
}
