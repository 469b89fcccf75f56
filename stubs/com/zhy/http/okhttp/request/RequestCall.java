// Stand-in for okhttputils (com.zhy:okhttputils, pre-2.5 API), which no registry serves.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    private Call newCall() {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        if (utils.getDebugTag() != null) {
            Log.d(utils.getDebugTag(), request.method() + " " + request.url());
        }
        return utils.getOkHttpClient().newCall(request);
    }

    /** Sends at once on the calling thread. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /** Sends in the background; the callback hears back on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendError(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                if (call.isCanceled()) {
                    sendError(call, new IOException("Canceled"));
                    return;
                }
                if (!response.isSuccessful()) {
                    sendError(call, new IOException("request failed, response code: " + response.code()));
                    response.close();
                    return;
                }
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    final Object result = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e);
                }
            }

            private void sendError(final Call call, final Exception e) {
                if (callback == null) {
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }
        });
    }
}
