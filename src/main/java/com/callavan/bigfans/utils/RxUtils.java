/*
 * Provides RxJava 1 transformers for responses wrapped in StartupResponse. One moves the work to
 * the IO scheduler and delivers results on the main thread. Two others unwrap the payload with
 * getRet or turn the response into an ApiEx error. createData wraps a single value as an
 * Observable.
 */
package com.callavan.bigfans.utils;

import android.text.TextUtils;

import com.callavan.bigfans.model.bean.StartupResponse;
import com.callavan.bigfans.model.net.ApiEx;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {
    /**
     * Upstream work is subscribed on Schedulers.io, so it runs off the main thread. observeOn then
     * delivers every item, error and completion on the Android main thread.
     */
    public static <T> Observable.Transformer<StartupResponse<T>, StartupResponse<T>> rxScheduleHelper() {
        return new Observable.Transformer<StartupResponse<T>, StartupResponse<T>>() {


            @Override
            public Observable<StartupResponse<T>> call(Observable<StartupResponse<T>> tObservable) {
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    /**
     * Treats code 0 as success and emits getRet once. Any other code fails with an ApiEx whose
     * message is "*" plus getMsg; for example, code 1 with message "x" gives "*x". When the
     * message is null or empty, the error uses the fixed "*服务器返回error" text.
     */
    public static <T> Observable.Transformer<StartupResponse<T>, T> handleResult() {
        return new Observable.Transformer<StartupResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<StartupResponse<T>> startupResponseObservable) {
                return startupResponseObservable.flatMap(new Func1<StartupResponse<T>, Observable<T>>() {

                    @Override
                    public Observable<T> call(StartupResponse<T> tStartupResponse) {
                        if (tStartupResponse.getCode() == 0) {
                            return createData(tStartupResponse.getRet());
                        }else if (!TextUtils.isEmpty(tStartupResponse.getMsg())){
                            return Observable.error(new ApiEx("*"+tStartupResponse.getMsg()));
                        }else{
                            return Observable.error(new ApiEx("*服务器返回error"));
                        }
                    }
                });
            }
        };
    }

    /**
     * Ignores getCode and decides by the message alone. Both "签到成功!" and "今日已签到" emit getRet, so a
     * repeated sign-in on the same day still counts as success; any other message becomes the
     * fixed ApiEx error.
     */
    public static <T> Observable.Transformer<StartupResponse<T>, T> handleSign() {
        return new Observable.Transformer<StartupResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<StartupResponse<T>> startupResponseObservable) {
                return startupResponseObservable.flatMap(new Func1<StartupResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(StartupResponse<T> tStartupResponse) {
                        if (tStartupResponse.getMsg().equals("签到成功!")) {
                            return createData(tStartupResponse.getRet());
                        }else if (tStartupResponse.getMsg().equals("今日已签到")){
                            return createData(tStartupResponse.getRet());
                        }else{
                            return Observable.error(new ApiEx("*服务器返回error"));
                        }
                    }
                });
            }
        };
    }

    /**
     * Emits t once and completes, for each subscriber. An exception thrown from the subscriber's
     * onNext or onCompleted is routed to onError instead of escaping.
     */
    public static <T> Observable<T> createData(final T t) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
