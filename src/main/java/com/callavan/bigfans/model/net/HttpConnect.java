/*
 * Sends a form-encoded POST with OkHttp to the address from RetrofitHelper.host plus a path, then
 * hands the raw body text or the IOException to a ResponseListener. OkHttp calls back on its own
 * worker thread, so both outcomes are reposted through a main-looper Handler before the listener
 * runs.
 */
package com.callavan.bigfans.model.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST whose answer comes back on the main thread.
 */
public class HttpConnect {

    /**
     * One shared client for every call, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(String url, Map<String, String> params, String path, final ResponseListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values become empty strings, since FormBody.Builder.add does not accept null.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(RetrofitHelper.host(url) + path).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.Failure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread so the main thread never blocks; any
                // HTTP status reaches getResponse, with no check on it.
                final String msg = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getResponse(msg);
                    }
                });
            }
        });
    }
}
