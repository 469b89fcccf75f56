/*
 * Handles the response to a customer group setting change. On success it tells the caller,
 * notifies observers and starts a group increment reload. On error or a failed response it empties
 * the manager's groups and fires onCustomerGroupIncrementComplete.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerGroupSettingCallback extends HttpCallBack<HttpResponse<Object>> {

    final CustomerGroupManager groupManager;
    final ResultCallBack callback;

    CustomerGroupSettingCallback(CustomerGroupManager groupManager, ResultCallBack callBack) {
        this.groupManager = groupManager;
        this.callback = callBack;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
        groupManager.groups.clear();
        groupManager.notifyAllObservers("onCustomerGroupIncrementComplete");
    }

    @Override
    public void onResponse(HttpResponse<Object> value) {
        if (value.isSuccess()) {
            // Success reports true rather than the response data.
            callback.onSuccess(true);
            groupManager.notifyAllObservers("onCustomerGroupSettingSuccess");
            groupManager.getGroupIncrement();
        } else {
            // The order differs from onError: here groups are cleared and observers notified
            // before the caller's onFail.
            groupManager.groups.clear();
            groupManager.notifyAllObservers("onCustomerGroupIncrementComplete");
            callback.onFail(value.getMsg());
        }
    }
}
