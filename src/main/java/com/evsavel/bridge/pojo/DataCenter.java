/*
 * Process-wide holder that parses the user info and remote config JSON stored in shared
 * preferences under "user_info" and "remote_config". Each getter parses on first use and then
 * caches the result. reload clears both caches, so callers write the preferences first and call
 * reload afterwards, as GiftAccountBridge does. A missing value or a parse failure yields a
 * default-constructed object, so the getters never return null.
 */
package com.evsavel.bridge.pojo;

import com.google.gson.Gson;
import com.evsavel.Gift3Application;
import com.evsavel.common.util.BaseSharePreference;
import com.evsavel.gameservice.service.user.pojo.FullyUserInfo;
import com.evsavel.gameservice.service.user.pojo.RemoteConfig;

public class DataCenter {
    private static DataCenter instance;
    private FullyUserInfo userInfo;
    private RemoteConfig remoteConfig;

    public static DataCenter getInstance() {
        if (instance == null) {
            instance = new DataCenter();
        }
        return instance;
    }

    private DataCenter(){
    }

    /**
     * Drops the loaded user and config, so the next reads take what was stored last.
     */
    public void reload() {
        userInfo = null;
        remoteConfig = null;
    }

    /**
     * Loaded lazily from preferences once; later preference writes are picked up after reload.
     */
    public FullyUserInfo getFullyUserInfo() {
        if (userInfo == null) {
            String userInfoStr = (String) BaseSharePreference.getParam(Gift3Application.getInstance(), "user_info", "");
            try {
                // A parse exception is swallowed, which leaves userInfo null so that the fallback
                // below replaces it.
                userInfo = new Gson().fromJson(userInfoStr, FullyUserInfo.class);
            } catch (Exception e) {
            }
        }
        // Also covers the empty default string, for which Gson returns null instead of throwing.
        if (userInfo == null) {
            userInfo = new FullyUserInfo();
        }
        return userInfo;
    }

    public RemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            String configStr = (String) BaseSharePreference.getParam(Gift3Application.getInstance(), "remote_config", "");
            try {
                remoteConfig = new Gson().fromJson(configStr, RemoteConfig.class);
            } catch (Exception e) {
            }
        }
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig();
        }
        return remoteConfig;
    }

    public boolean isMoneyUser(){
        // Only an exact "m" in ut counts; a null or any other value gives false.
        return "m".equals(getFullyUserInfo().ut);
    }

    public String getUserId() {
        // When nothing valid is stored, this reads from the default-constructed fallback object.
        return getFullyUserInfo().userId;
    }
}
