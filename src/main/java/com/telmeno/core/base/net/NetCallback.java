package com.telmeno.core.base.net;

/**
 * Answer of a request to the game server, delivered on the main thread.
 */
public interface NetCallback<T> {
    void onSuccess(T data);

    void onFail(String message);
}
