/*
 * Keeps an estimate of server time by pairing one server timestamp with the local clock reading
 * taken when it arrived. syncNetWorkTime fetches the timestamp through getNetTime and stores both
 * values in the shared static fields. nowNetWorkTime then adds the local time elapsed since that
 * moment to the stored server time.
 */
package com.dalrinor.utils;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.workspace.report.model.request.GetNetTimeRequestModel;
import com.dalrinor.workspace.report.model.response.NetTimeBean;

import java.util.Date;

import okhttp3.Call;

public class NetWortTimeUtils {

    // 从网络同步的一次
    public static long initTime = 0;
    public static long realNetTime = 0;

    /**
     * 返回当前网络时间。起始时间是同步网络时间那一刻
     *
     * @param now new Date().getTime ()
     */
    public static long nowNetWorkTime(long now) {
        // Example: synced at local 1000 with server 5000, a call with now 1500 gives 5000 + 500 =
        // 5500; before any sync both fields are 0 and the result equals now.
        long dif = now - initTime;
        return realNetTime + dif;
    }

    /**
     * 同步时间
     */
    public static void syncNetWorkTime() {
        getNetTime(new HttpInterface<HttpResponse<NetTimeBean>>() {
            @Override
            public void onSuccess(HttpResponse<NetTimeBean> data) {
                initTime = new Date().getTime();
                // A success without data stores 0 as server time while initTime still moves
                // forward; a failure leaves both fields unchanged.
                realNetTime = data.getData() != null ? data.getData().getServer_time() : 0;
            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    /**
     * 获取服务器时间
     *
     * @param mlistener 结果回调
     */
    public static void getNetTime(final HttpInterface<HttpResponse<NetTimeBean>> mlistener) {
        HttpManager.get(new GetNetTimeRequestModel(), new HttpCallBack<HttpResponse<NetTimeBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (mlistener != null) {
                    mlistener.onFail(e != null ? e.getMessage() : null);
                }
            }

            @Override
            public void onResponse(HttpResponse<NetTimeBean> response) {
                // The listener gets onSuccess only when the response reports success; otherwise
                // onFail receives the response message, and transport errors pass the exception
                // message or null.
                if (response.isSuccess()) {
                    if (mlistener != null) {
                        mlistener.onSuccess(response);
                    }
                } else {
                    if (mlistener != null) {
                        mlistener.onFail(response.getMsg());
                    }
                }
            }
        });
    }
}
