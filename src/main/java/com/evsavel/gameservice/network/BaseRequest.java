/*
 * Common JSON body fields for API requests, serialized by Gson under the snake_case names.
 */
package com.evsavel.gameservice.network;

import com.google.gson.annotations.SerializedName;
import com.evsavel.gameservice.base.MobileSDKInitalCache;

public class BaseRequest {
	
	@SerializedName("action")
	public String action;
	@SerializedName("client_name")
	public String clientName;
	@SerializedName("client_version")
	public String clientVersion;
	@SerializedName("timestamp")
	public long timestamp;
	
	/**
	 * Fills client name and version from the cache at construction time, so objects built before
	 * init carry nulls; timestamp is milliseconds since the epoch.
	 */
	public BaseRequest(){
		clientName = MobileSDKInitalCache.getInstance().getClientName();
		clientVersion = MobileSDKInitalCache.getInstance().getVersionName();
		timestamp = System.currentTimeMillis();
	}
	
	public BaseRequest(String action)
	{
		this();
		this.action = action;
	}
	
	/**
	 * Bypasses the cache and the clock, taking every value exactly as given.
	 */
	public BaseRequest(String action, String clientName, String clientVersion, long timestamp) {
		super();
		this.action = action;
		this.clientName = clientName;
		this.clientVersion = clientVersion;
		this.timestamp = timestamp;
	}
	
}
