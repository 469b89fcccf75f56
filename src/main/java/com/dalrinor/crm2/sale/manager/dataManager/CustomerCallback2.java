/*
 * Receives the server reply about a single customer. On success it hands the customer to the
 * caller first, then asks the manager to refresh that customer id with the flag set to true. On an
 * error or a rejected reply it passes the message on. Every step depends on a callback having been
 * given.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBSCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerCallback2
        extends HttpCallBack<HttpResponse<DBSCustomer>> {
    /**
     * The manager is used to refresh the customer after a successful reply.
     */
    final CustomerDataManager customerDataManager;
    /**
     * The customer id is kept so the matching customer can be refreshed once the server answers.
     */
    final long customer_id;
    final ResultCallBack resultCallBack;

    CustomerCallback2(CustomerDataManager customerdatamanager, ResultCallBack resultcallback, long customerId) {
        customerDataManager = customerdatamanager;
        resultCallBack = resultcallback;
        customer_id = customerId;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        if (resultCallBack != null)
            resultCallBack.onFail(exception.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBSCustomer> httpresponse) {
        if (httpresponse.isSuccess()) {
            // The refresh runs only when a callback was given, and only after the caller has
            // received the data. With no callback, a success changes nothing locally.
            if (resultCallBack != null) {
                resultCallBack.onSuccess(httpresponse.getData());
                customerDataManager.refreshCustomer(customer_id, true);
            }
        } else {
            if (resultCallBack != null) resultCallBack.onFail(httpresponse.getMsg());
        }
    }
}
