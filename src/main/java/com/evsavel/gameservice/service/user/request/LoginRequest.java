/*
 * Fills a login payload at construction from DeviceHelper readings, split across three nested
 * objects whose JSON keys the annotations give for Gson.
 */
package com.evsavel.gameservice.service.user.request;

import com.google.gson.annotations.SerializedName;
import com.evsavel.common.util.DeviceHelper;
import com.evsavel.common.util.RestUtil;
import com.evsavel.gameservice.network.BaseRequest;
import com.evsavel.gameservice.service.user.pojo.DeviceInfo;
import com.evsavel.gameservice.service.user.pojo.LoginInfo;
import com.evsavel.gameservice.service.user.pojo.User;

public class LoginRequest extends BaseRequest {
    @SerializedName("login_info") public LoginInfo loginInfo = new LoginInfo();
    @SerializedName("user") public User user = new User();
    @SerializedName("device_info") public DeviceInfo deviceInfo = new DeviceInfo();

    public LoginRequest() {
        // The action is set on the inherited field, marking every LoginRequest as a sign-up.
        action = RestUtil.Action.SIGN_UP;

        deviceInfo.advertiseId = null;
        deviceInfo.deviceId = DeviceHelper.currentAndroidID();
        // Sent as the string YES or NO per DeviceHelper.isRooted(), not as a boolean.
        deviceInfo.needWuPower = DeviceHelper.isRooted() ? "YES" : "NO";
        deviceInfo.osTypeVersion = DeviceHelper.systemType() + " " + DeviceHelper.systemVersion();
        deviceInfo.deviceModel = DeviceHelper.currentDeviceModel();

        loginInfo.carrier = DeviceHelper.currentCarrierName();
        loginInfo.deviceId = DeviceHelper.currentAndroidID();
        loginInfo.networkConfig = DeviceHelper.currentNetworkConfig();

        user.countryCode = DeviceHelper.currentCountry();
        // The Android ID plus a fixed suffix, so one device yields the same name each time.
        user.name = DeviceHelper.currentAndroidID() + "_com.evsavel.adslibrary";
        user.timezone = DeviceHelper.currentIntTimeZone();
    }
}
