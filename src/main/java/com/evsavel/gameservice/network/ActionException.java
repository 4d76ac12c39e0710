package com.evsavel.gameservice.network;

/**
 * A failed server call, carried by its error code; the message comes from ErrorCode.
 */
public class ActionException extends Exception {
    private int errorCode;

    public ActionException(int errorCode) {
        // The exception message is only the numeric code. getErrorMessage gives the readable text.
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return ErrorCode.getErrorMsg(errorCode);
    }
}
