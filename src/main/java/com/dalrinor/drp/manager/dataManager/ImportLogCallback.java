/*
 * Passes an import-log GET result to a DMListener. On success the list from getData goes to
 * onFinish; a server failure and a transport error both go to onError as text.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;

import java.util.List;

import okhttp3.Call;

/**
 * HttpCallBack for ImportLogManager.getImportLog
 */
class ImportLogCallback extends HttpCallBack<HttpResponse<List<ImportLog>>> {

    final ImportLogManager manager;
    final DMListener listener;

    ImportLogCallback(ImportLogManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Throwable.getMessage may return null, in which case the listener's onError receives null.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        listener.onError(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<ImportLog>> listHttpResponse) {
        if (listHttpResponse.isSuccess()) {
            listener.onFinish(listHttpResponse.getData());
        } else {
            listener.onError(listHttpResponse.getMsg());
        }
    }
}
