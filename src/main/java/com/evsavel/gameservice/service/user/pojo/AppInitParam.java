/*
 * Holds the five start-up values without validation. The constructor sets each field once and only
 * getters read them, so null or empty values pass through unchanged.
 */
package com.evsavel.gameservice.service.user.pojo;

import android.content.Context;

/**
 * Values the host app hands to MobileSDK.initWithAppAuth.
 */
public class AppInitParam {
    private Context context;
    /**
     * GameServerTest passes a MockWebServer root URL here to send every SDK call to its local
     * server.
     */
    private String serverAddress;
    private String clientName;
    private boolean debugMode;
    private String versionName;

    public AppInitParam(Context context, String serverAddress, String clientName, boolean debugMode,
                        String versionName) {
        this.context = context;
        this.serverAddress = serverAddress;
        this.clientName = clientName;
        this.debugMode = debugMode;
        this.versionName = versionName;
    }

    public Context getContext() {
        return context;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getClientName() {
        return clientName;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getVersionName() {
        return versionName;
    }
}
