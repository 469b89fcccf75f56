/*
 * Reads a group id from the server reply and hands only that id to the ResultCallBack. A failed
 * reply or a transport error reaches onFail with its message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.dto.ResponseGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class GroupIdCallback extends HttpCallBack<HttpResponse<ResponseGroupModel>> {
    final CustomerGroupManager groupManager;
    final ResultCallBack callback;

    GroupIdCallback(CustomerGroupManager groupManager, ResultCallBack callback) {
        this.groupManager = groupManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // There is no null check here or below, so a callback is required.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ResponseGroupModel> response) {
        if (response.isSuccess()) {
            ResponseGroupModel data = response.getData();
            // The rest of ResponseGroupModel is not passed on.
            callback.onSuccess(data.id);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
