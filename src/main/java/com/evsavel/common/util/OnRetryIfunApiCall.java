/*
 * A callback interface with one method; the implementer reacts to a retry request.
 */
package com.evsavel.common.util;

public interface OnRetryIfunApiCall {
    void onRetry();
}
