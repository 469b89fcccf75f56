/*
 * Applies one page of biz chance search results to the search dialog and updates the shared
 * request in place. A page_info id of 0 marks a fresh search that replaces the list; any other id
 * is a load-more that appends and ends the footer. Afterwards it switches between the list and the
 * empty view, sets the count title and updates the adapter's keyword highlighting.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.BizChanceFilterBean;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceFilterRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class SearchBizChanceCallback extends ResultCallBack<CommonListBean<BizChanceFilterBean>> {
    final SearchDialogBizChanceFragment fragment;
    final BizChanceFilterRequest request;

    SearchBizChanceCallback(SearchDialogBizChanceFragment fragment, BizChanceFilterRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<BizChanceFilterBean> result) {
        // The response's identity is copied into the shared request, so the next load-more sends
        // it back.
        request.page_info.identity = result.identity;
        // An empty page past the first steps the page back. For example, asking for page 3 and
        // getting nothing leaves page at 2, so the next load-more asks for page 3 again.
        if (ListUtils.isEmpty(result.list) && request.page_info.page > 1) {
            request.page_info.page--;
        }

        if(request.page_info.id == 0)
            fragment.bizChanceList.clear();
        else
            fragment.ptrlCmSerch.loadMoreFinish(0);
        fragment.bizChanceList.addAll(result.list);

        // Emptiness is judged on the whole accumulated list, so an empty later page keeps the
        // earlier results visible.
        if (fragment.bizChanceList.isEmpty()) {
            fragment.tvBizChanceCount.setText("");
            fragment.ptrlCmSerch.setVisibility(View.GONE);
            fragment.tvBizChanceCount.setVisibility(View.GONE);
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            fragment.tvBizChanceCount.setVisibility(View.VISIBLE);
            if(request.page_info.id == 0)
                fragment.tvBizChanceCount.setText(fragment.getTipTitle(fragment.searchType, result.total_count));
            fragment.ptrlCmSerch.setVisibility(View.VISIBLE);
            fragment.llyEmptyViewSearch.setVisibility(View.GONE);
        }
        fragment.adapter.setKeyword(fragment.searchKeyword);
        fragment.adapter.setHighlightType(fragment.searchType);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        // A failed load-more ends the footer with code 1, where a successful one passes 0.
        if (request.page_info.id != 0)
            fragment.ptrlCmSerch.loadMoreFinish(1);
        // Steps the page back by one so a retry asks for the same page, for example 3 back to 2;
        // page 1 is never decremented.
        if (request.page_info.page > 1) {
            request.page_info.page--;
        }
    }
}
