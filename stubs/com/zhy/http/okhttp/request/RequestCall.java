// Stand-in for okhttputils' RequestCall: sends the request with okhttp3, parses on the worker thread, calls back on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        Platform.get().execute(() -> callback.onBefore(request, id));
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFail(callback, call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        sendFail(callback, call, new IOException("request failed, response code " + response.code()));
                    } else {
                        final Object result = callback.parseNetworkResponse(response, id);
                        Platform.get().execute(() -> {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        });
                    }
                } catch (Exception e) {
                    sendFail(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFail(final Callback callback, final Call call, final Exception e) {
        Platform.get().execute(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
