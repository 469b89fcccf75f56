/*
 * Handles the response to adding a cooperator. On success it notifies the manager's observers with
 * onCustomerChangeSuccess and then hands the response list to the caller; on failure it reports
 * the message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class CustomerChangeCallback5
    extends HttpCallBack<HttpResponse<List>> {
  final CooperatorManager manager;
  final ResultCallBack callback;

  CustomerChangeCallback5(CooperatorManager manager, ResultCallBack callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onError(Call call, Exception e) {
    super.onError(call, e);
    // callback must be non-null; observers are not notified on transport errors.
    this.callback.onFail(e.getMessage());
  }

  @Override
  public void onResponse(HttpResponse<List> response) {
    if (response.isSuccess()) {
      // Observers run before the caller hears of success.
      manager.notifyAllObservers("onCustomerChangeSuccess");
      this.callback.onSuccess(response.getData());
    } else {
      this.callback.onFail(response.getMsg());
    }
  }
}
