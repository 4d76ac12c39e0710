package com.evsavel;

/**
 * Hands one result of an ad call back to its caller.
 */
public interface AdCallback<T> {
    void handle(T result);
}
