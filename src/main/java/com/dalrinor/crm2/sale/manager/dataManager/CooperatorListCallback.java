/*
 * Relays the cooperator list response to the caller: the data on success, the server or exception
 * message on failure, with no local storage.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class CooperatorListCallback
    extends HttpCallBack<HttpResponse<List<CooperatorBean>>> {
  final CooperatorManager manager;
  final ResultCallBack callback;

  CooperatorListCallback(CooperatorManager manager, ResultCallBack callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onError(Call call, Exception e) {
    super.onError(call, e);
    // callback is not null-checked here or in onResponse, so getCooperatorList needs a non-null
    // callback.
    this.callback.onFail(e.getMessage());
  }

  @Override
  public void onResponse(HttpResponse<List<CooperatorBean>> response) {
    if (response.isSuccess()) {
      // The list is passed on as received.
      this.callback.onSuccess(response.getData());
    } else {
      this.callback.onFail(response.getMsg());
    }
  }
}
