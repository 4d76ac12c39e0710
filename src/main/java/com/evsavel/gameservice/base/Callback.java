/*
 * Receives one asynchronous result: handle gets the value, exception gets the error.
 */
package com.evsavel.gameservice.base;

import com.evsavel.gameservice.network.ActionException;

public interface Callback<T> {
	
	void handle(T result);
	
	void exception(ActionException ex);

}
