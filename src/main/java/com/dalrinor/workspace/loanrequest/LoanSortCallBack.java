/*
 * Adapts the HttpManager callback for the loan sort request to an HttpInterface. Transport errors,
 * and responses whose isSuccess() is false, go to onFail as a message. On success, the whole
 * HttpResponse goes to onSuccess, not just its data.
 */
package com.dalrinor.workspace.loanrequest;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.loans.model.bean.AdvanceFilterGroup;

import java.util.List;

import okhttp3.Call;

class LoanSortCallBack extends HttpCallBack<HttpResponse<List<AdvanceFilterGroup>>> {
    final LoanSortManager manager;
    /**
     * Raw type, so onSuccess accepts the response object without a generic type check.
     */
    final HttpInterface httpInterface;
    LoanSortCallBack(LoanSortManager manager, HttpInterface httpInterface) {
        this.manager = manager;
        this.httpInterface = httpInterface;
    }

    @Override
    public void onError(Call call, Exception e) {

        httpInterface.onFail(e.getMessage());

    }

    @Override
    public void onResponse(HttpResponse<List<AdvanceFilterGroup>> response) {
        if(response.isSuccess()) {
            httpInterface.onSuccess(response);
        } else {
            httpInterface.onFail(response.getMsg());
        }


    }
}
