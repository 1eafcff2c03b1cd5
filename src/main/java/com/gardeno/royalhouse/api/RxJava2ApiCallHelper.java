/*
 * Connects an Observable to a two-method callback: the work is subscribed on the io scheduler, and
 * each result or error is delivered on the Android main thread.
 */
package com.gardeno.royalhouse.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an API call on the io scheduler and reports its result on the main thread.
 */
public class RxJava2ApiCallHelper {

    private RxJava2ApiCallHelper() {
    }

    /**
     * Returns the Disposable so the caller can cancel. onSuccess runs once for each emitted item
     * and onFailed at most once, on error. Completion is not reported to the callback.
     */
    public static <T> Disposable call(Observable<T> observable, final RxJava2ApiCallback<T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) {
                        callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onFailed(throwable);
                    }
                });
    }
}
