/*
 * Runs a Retrofit call asynchronously and turns each outcome into exactly one call on the SDK
 * Callback. A non-null body from HTTP 200 goes to handle. An empty body, any other status or a
 * transport failure goes to exception as an ActionException carrying an ErrorCode value or the
 * HTTP status.
 */
package com.evsavel.gameservice.base;

import com.evsavel.gameservice.network.ActionException;
import com.evsavel.gameservice.network.ErrorCode;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseService {
	
    protected void enqueueRetrofitCall(Call call, Callback callback)
    {
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // With a null callback the response is dropped without any report.
                if (callback != null)
                {
                    // Only status 200 counts as success, so a 201 or 204 reply ends up in
                    // exception with that status code.
                    if (200 == response.code())
                    {
                        if (response.body() != null) {
                           callback.handle(response.body());
                        }
                        else
                        { //empty
                            callback.exception(new ActionException(ErrorCode.ERROR_EMPTY_RETURN));
                        }
                    }
                    else
                    { //http error
                        callback.exception(new ActionException(response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                if (callback != null)
                {
                    // Timeouts get their own code; every other failure, including a cancelled
                    // call, becomes ERROR_CONNECT_FAILED.
                    if (t instanceof SocketTimeoutException) {
                        callback.exception(new ActionException(ErrorCode.ERROR_CONNECT_TIMEOUT));
                    } else { //other error
                        callback.exception(new ActionException(ErrorCode.ERROR_CONNECT_FAILED));
                    }
                }
            }
        });

    }

}
