/*
 * Handles the reply to an order refund notify request. A reply judged successful by
 * isSuccessWithDataNull reports true to the caller and then notifies observers with
 * onOrderRefundChangeSuccess; anything else passes the server message to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderRefundNotifyCallback
    extends HttpCallBack<HttpResponse<Object>> {
  final OrderManager manager;
  final ResultCallBack callback;

  OrderRefundNotifyCallback(OrderManager manager, ResultCallBack callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onError(Call call, Exception e) {
    super.onError(call, e);
    // callback must be non-null; transport errors reach only the caller.
    this.callback.onFail(e.getMessage());
  }

  @Override
  public void onResponse(HttpResponse<Object> response) {
    if (response.isSuccessWithDataNull()) {
      this.callback.onSuccess(true);
      // Observers hear of the change after the caller, the reverse of the order in
      // CustomerChangeCallback5.
      manager.notifyAllObservers("onOrderRefundChangeSuccess");
    } else {
      this.callback.onFail(response.getMsg());
    }
  }
}
