/*
 * Holds the process-wide settings written by MobileSDK.initWithAppAuth and read by the networking
 * classes: server address, client name, version name, debug flag and Android Context.
 */
package com.evsavel.gameservice.base;

import android.content.Context;

public class MobileSDKInitalCache {
	/**
	 * Created eagerly when the class loads and never replaced, so every getInstance call returns
	 * the same object; its fields stay null or false until the setters run.
	 */
	private static MobileSDKInitalCache me = new MobileSDKInitalCache();
	private MobileSDKInitalCache(){}
	private String serverAddress;
	private String clientName;
	private boolean isDebugMode;
	private Context ctx;
	private String versionName;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public static MobileSDKInitalCache getInstance()
	{
		return me;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public boolean isDebugMode() {
		return isDebugMode;
	}

	public void setDebugMode(boolean debugMode) {
		isDebugMode = debugMode;
	}
}
