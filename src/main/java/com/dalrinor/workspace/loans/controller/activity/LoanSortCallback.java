/*
 * Receives the result of the loan sort request started in onCreate of the loan application screen,
 * builds the filter popup from the returned groups, and only logs failures.
 */
package com.dalrinor.workspace.loans.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.workspace.loans.model.bean.AdvanceFilterGroup;

import java.util.List;

class LoanSortCallback implements HttpInterface<HttpResponse<List<AdvanceFilterGroup>>> {

    final LoansApplicationActivity activity;

    LoanSortCallback(LoansApplicationActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<List<AdvanceFilterGroup>> response) {

        // A null response leaves the popup unbuilt, so the filter button then shows nothing.
        if (response != null) {

            activity.buildSortPopup(response.getData());
        }
    }

    @Override
    public void onFail(String errorMsg) {

        LogUtil.d(errorMsg);
    }
}
