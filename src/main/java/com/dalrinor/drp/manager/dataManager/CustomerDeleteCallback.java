/*
 * Handles the reply to a customer delete. A transport error or failed reply goes to the caller's
 * onFail with a message. Success goes to onSuccess, followed by an incremental fetch of each id,
 * through the crm2 sale CustomerDataManager.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerDeleteCallback extends HttpCallBack<HttpResponse> {

    final CustomerDataManager customerManager;
    final ResultCallBack callback;
    final String customerIds;

    CustomerDeleteCallback(CustomerDataManager customerManager, ResultCallBack callback, String customerIds) {
        this.customerManager = customerManager;
        this.callback = callback;
        this.customerIds = customerIds;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            callback.onSuccess(response);

            // customerIds may hold several ids; each one is refreshed on its own.
            for (String id : customerIds.split("[^0-9]+")) {
                // Splitting on runs of non-digits leaves an empty first item when the string
                // starts with a separator, e.g. ",12,34" gives "", "12", "34"; the empty item is
                // skipped so Long.valueOf never sees it.
                if (!id.isEmpty()) {
                    com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager.getInstance().
                            fetchIncrementCustomer(Long.valueOf(id), null, true);
                }
            }
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
