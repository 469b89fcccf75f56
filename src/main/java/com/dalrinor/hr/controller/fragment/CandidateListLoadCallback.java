/*
 * Applies one page of the candidate list response to CandidateListFragment, for either a
 * pull-to-refresh or a load-more request, as chosen by isRefresh. Both outcomes end the matching
 * spinner on overScroll, and only success updates candidates, lastId and pageNum.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.CandidateResponse;

class CandidateListLoadCallback implements HttpInterface<HttpResponse<CandidateResponse>> {

    final CandidateListFragment fragment;
    final boolean isRefresh;

    CandidateListLoadCallback(CandidateListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(HttpResponse<CandidateResponse> httpResponse) {
        // A refresh replaces the list: it is cleared and an empty ListBean goes in at index 0 as a
        // fixed first row, so server rows start at index 1.
        if (isRefresh) {
            fragment.candidates.clear();
            fragment.candidates.add(new CandidateResponse.ListBean());
            if (fragment.overScroll != null) {
                fragment.overScroll.finishRefresh();
            }
            if (fragment.emptyView != null) {
                // Uses the response's own list size rather than candidates, because after a
                // refresh candidates always holds the placeholder.
                if (httpResponse.getData().getList().size() == 0) {
                    fragment.emptyView.showMessage("暂时没有候选人", R.drawable.file_no_results);
                } else {
                    fragment.emptyView.hide();
                }
            }
        } else {
            if (fragment.overScroll != null) {
                fragment.overScroll.finishLoading();
            }
        }
        // lastId and pageNum advance after both refresh and load-more and feed the next request; a
        // failed call leaves them unchanged.
        fragment.lastId = httpResponse.getData().getIdentity();
        fragment.candidates.addAll(httpResponse.getData().getList());
        if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
        fragment.pageNum++;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        if (fragment.overScroll != null) {
            if (isRefresh) {
                fragment.overScroll.finishRefresh();
            } else {
                fragment.overScroll.finishLoading();
            }
        }
    }
}
