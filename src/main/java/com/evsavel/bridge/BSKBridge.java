/*
 * Sends the current user's basketball score and leaderboard requests to BasketballService under
 * the Unity object name "Platform_oc". Score sync ignores both its result and its error, so
 * nothing goes back to Unity. The leaderboard reply or error returns through UnityCallback
 * together with the original request JSON.
 */
package com.evsavel.bridge;

import com.evsavel.bridge.pojo.DataCenter;
import com.evsavel.gameservice.base.Callback;
import com.evsavel.gameservice.network.ActionException;
import com.evsavel.gameservice.service.basketball.BasketballService;
import com.evsavel.gameservice.service.basketball.request.ScoreSyncReq;

public class BSKBridge extends Bridge {
    private BasketballService bskService = new BasketballService();

    public void syncScore(int score) {
        ScoreSyncReq req = new ScoreSyncReq();
        req.score = score;
        bskService.syncScore(DataCenter.getInstance().getUserId(), req, new Callback<String>() {
            @Override
            public void handle(String s) {
            }

            @Override
            public void exception(ActionException e) {
            }
        });
    }

    public void leaderBoard(String reqJson) {
        bskService.leaderBoard(DataCenter.getInstance().getUserId(), new UnityCallback(reqJson));
    }

    @Override
    protected String getBridgeName() {
        return "Platform_oc";
    }
}
