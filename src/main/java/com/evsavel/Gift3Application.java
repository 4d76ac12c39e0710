package com.evsavel;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evsavel.common.util.RestUtil;
import com.evsavel.gameservice.base.MobileSDK;
import com.evsavel.gameservice.service.user.pojo.AppInitParam;

/**
 * The app: keeps its instance for code without a context and sets up the game server SDK.
 */
public class Gift3Application extends Application {
    private static final String CLIENT_NAME = "gift3";

    private static Gift3Application instance;

    public static Gift3Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        boolean isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        MobileSDK.initWithAppAuth(new AppInitParam(this, RestUtil.Param.FORMAL_SERVER_URL, CLIENT_NAME,
                isDebuggable, getVersionName()));
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
