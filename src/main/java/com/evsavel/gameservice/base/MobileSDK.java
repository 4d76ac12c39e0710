/*
 * Copies the app's init parameters into the shared MobileSDKInitalCache and initialises
 * DeviceHelper. Requests, the HTTP client, error messages and services all read these values, so
 * this must run before any of them.
 */
package com.evsavel.gameservice.base;

import com.evsavel.common.util.DeviceHelper;
import com.evsavel.gameservice.service.user.pojo.AppInitParam;

public class MobileSDK {
	//Client App 需要調用此方法
	public static void initWithAppAuth(AppInitParam param)
	{
		MobileSDKInitalCache.getInstance().setCtx(param.getContext());
		MobileSDKInitalCache.getInstance().setServerAddress(param.getServerAddress());
		MobileSDKInitalCache.getInstance().setClientName(param.getClientName());
		MobileSDKInitalCache.getInstance().setDebugMode(param.isDebugMode());
		MobileSDKInitalCache.getInstance().setVersionName(param.getVersionName());
		DeviceHelper.init(param.getContext());
	}

}
