/*
 * Typed result callback: onSuccess gets the parsed response, onFailed gets the error.
 */
package com.gardeno.royalhouse.api;

public interface RxJava2ApiCallback<T> {
    void onSuccess(T response);

    void onFailed(Throwable throwable);
}
