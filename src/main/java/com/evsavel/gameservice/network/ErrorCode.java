/*
 * Error codes for failed calls, plus lookup of a localized message for any code.
 */
package com.evsavel.gameservice.network;

import android.content.res.Resources;

import com.evsavel.adslibrary.R;
import com.evsavel.gameservice.base.MobileSDKInitalCache;

public final class ErrorCode {

    private ErrorCode() {
    }
 
    public static final int ERROR_OK = 0;
    public static final int ERROR_CONNECT_FAILED = -3;
    public static final int ERROR_CONNECT_TIMEOUT = -2;
    public static final int ERROR_EMPTY_RETURN = -6;
    public static final int ERROR_INVALID_PARAMETER = -5;
    
    /**
     * Looks up string resource error_ plus the code's absolute value, so -3 maps to error_3 and
     * HTTP 404 to error_404. With no such resource it returns error_999's text followed by the
     * code, as in (-3). Needs the Context set by init.
     */
    public static String getErrorMsg(int errCode)
    {
        Resources res = MobileSDKInitalCache.getInstance().getCtx().getResources();
        int resId = res.getIdentifier("error_"+Math.abs(errCode),
                "string",
                MobileSDKInitalCache.getInstance().getCtx().getPackageName());
        if (resId == 0) {
            return res.getString(R.string.error_999)+"("+errCode+")";
        } else {
            return res.getString(resId);
        }
    }
    
}
