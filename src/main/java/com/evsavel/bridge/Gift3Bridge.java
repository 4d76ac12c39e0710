/*
 * Game-center, wallet, card, code, reward and bonus-chest calls for the current user, sent to
 * Gift3Service under the Unity object name "AddOn". Methods that need parameters parse the request
 * JSON into a typed request with Gson. Every service call carries a UnityCallback holding the raw
 * JSON, so each result reaches Unity's _PlatformCallback paired with its request.
 * showCoolDownDialog builds and shows a dialog on the activity's UI thread.
 */
package com.evsavel.bridge;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.dialog.RewardNativeAdDialog;
import com.evsavel.dialog.cooldown.NewGameCoolDownDialog;
import com.evsavel.gameservice.service.gift3.Gift3Service;
import com.evsavel.gameservice.service.gift3.request.BonusChestReq;
import com.evsavel.gameservice.service.gift3.request.ClaimCardReq;
import com.evsavel.gameservice.service.gift3.request.GetCodeReq;
import com.evsavel.gameservice.service.gift3.request.PlayGameReq;
import com.evsavel.gameservice.service.gift3.request.ShowAdReq;
import com.unity3d.player.UnityPlayer;

public class Gift3Bridge extends Bridge {

    private Gift3Service gift3Service = new Gift3Service();
    private static CustomUnityPlayerActivity activity;


    @Override
    protected String getBridgeName() {
        return "AddOn";
    }

    public void onG3SceneLoaded() {
    }

    /**
     * Nothing is parsed here; reqJson is only echoed back with the result.
     */
    public void refreshGameCenter(final String reqJson) {
        gift3Service.refreshGameCenter(DataCenter.getInstance().getUserId(), new UnityCallback(reqJson));
    }

    public void playGame(final String playGameReqStr) {
        // The raw string, not the parsed request, is echoed back, so the reply carries exactly the
        // JSON that was passed in.
        PlayGameReq playGameReq = new Gson().fromJson(playGameReqStr, PlayGameReq.class);
        gift3Service.playGame(DataCenter.getInstance().getUserId(), playGameReq, new UnityCallback(playGameReqStr));

    }

    private void showSimpleReward(final String reqJson, final ShowAdReq showAdReq) {
        RewardNativeAdDialog rewardNativeAdDialog = new RewardNativeAdDialog(activity);
        rewardNativeAdDialog.setRewardFrom(showAdReq.rewardFrom);
        rewardNativeAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handleSuccess("", reqJson);
            }
        });
        rewardNativeAdDialog.show();
    }

    public void refreshWalletStatus(String reqJson) {
        gift3Service.refreshWalletStatus(DataCenter.getInstance().getUserId(), new UnityCallback(reqJson));
    }

    public void claimCard(String reqJson) {
        // The user id always comes from DataCenter, never from the JSON.
        ClaimCardReq claimCardReq = new Gson().fromJson(reqJson, ClaimCardReq.class);
        gift3Service.claimCard(DataCenter.getInstance().getUserId(), claimCardReq, new UnityCallback(reqJson));
    }

    public void getCode(String reqJson) {
        GetCodeReq getCodeReq = new Gson().fromJson(reqJson, GetCodeReq.class);
        gift3Service.getCode(DataCenter.getInstance().getUserId(), getCodeReq, new UnityCallback(reqJson));
    }

    public void getBigReward(String reqJson) {
        gift3Service.getBigReward(DataCenter.getInstance().getUserId(), new UnityCallback(reqJson));
    }

    public void refreshBonusChest(String reqJson) {
        // Only placementId is sent. A null or empty string makes Gson return null, and the field
        // read then throws; the unlock and do calls below parse the same way.
        BonusChestReq bonusChestReq = new Gson().fromJson(reqJson, BonusChestReq.class);
        gift3Service.refreshBonusChest(DataCenter.getInstance().getUserId(), bonusChestReq.placementId, new UnityCallback(reqJson));
    }

    public void unlockBonusChest(String reqJson) {
        BonusChestReq bonusChestReq = new Gson().fromJson(reqJson, BonusChestReq.class);
        gift3Service.unlockBonusChest(DataCenter.getInstance().getUserId(), bonusChestReq.placementId, new UnityCallback(reqJson));
    }

    public void doBonusChest(String reqJson) {
        BonusChestReq bonusChestReq = new Gson().fromJson(reqJson, BonusChestReq.class);
        gift3Service.doBonusChest(DataCenter.getInstance().getUserId(), bonusChestReq.placementId, new UnityCallback(reqJson));
    }

    public void showCoolDownDialog() {
        // Android views must be created and shown on the UI thread, so the dialog is posted there.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewGameCoolDownDialog newGameCoolDownDialog = new NewGameCoolDownDialog(UnityPlayer.currentActivity);
                newGameCoolDownDialog.show();
            }
        });
    }


}
