/*
 * Builds one lazily created Retrofit FansApi with Gson conversion and RxJava call adapters, aimed
 * at the address that host() resolves.
 */
package com.callavan.bigfans.model.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static FansApi fansApi;

    /**
     * The server's address: the system property bigfans.host when it is set, else FansApi.HOST.
     */
    public static String host(String defaultHost) {
        return System.getProperty("bigfans.host", defaultHost);
    }

    public static synchronized FansApi getfansApi() {
        // The synchronized method makes concurrent first callers share one instance; later calls
        // return the cached one, so a host property set after the first call has no effect.
        if (fansApi == null) {
            fansApi = new Retrofit.Builder()
                    .baseUrl(host(FansApi.HOST))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(FansApi.class);
        }
        return fansApi;
    }
}
