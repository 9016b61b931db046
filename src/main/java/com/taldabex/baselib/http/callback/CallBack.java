package com.taldabex.baselib.http.callback;

import com.taldabex.baselib.http.exception.ApiException;

/**
 * Result of a request, called on the main thread: onStart, then onSuccess or onError, then onCompleted.
 * T (read from the subclass's type argument) is what the reply's "data" is parsed into.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
