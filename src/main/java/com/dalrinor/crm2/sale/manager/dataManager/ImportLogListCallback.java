/*
 * Passes a List of ImportLog to a DMListener for CustomerDataManager. When isSuccess holds,
 * onFinish gets the list. A failed reply sends the server message to onError, and a network
 * failure sends the exception message there.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;

import java.util.List;

import okhttp3.Call;

/**
 * CustomerDataManager 导入记录列表的网络回调
 */
class ImportLogListCallback extends HttpCallBack<HttpResponse<List<ImportLog>>> {
    final CustomerDataManager customerManager;
    /**
     * Required: each outcome calls it with no null check.
     */
    final DMListener listener;

    ImportLogListCallback(CustomerDataManager customerManager, DMListener listener) {
        this.customerManager = customerManager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        this.listener.onError(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<ImportLog>> response) {
        if (response.isSuccess()) {
            this.listener.onFinish(response.getData());
        } else {
            this.listener.onError(response.getMsg());
        }
    }
}
