/*
 * Applies one page of fee search results to the search dialog. The returned identity value is
 * copied into the request's paging info for the next call; a request with page_info.id of 0 is a
 * first page that replaces the list and sets the count title, any other appends and ends the
 * load-more. Views are then switched on whether the whole list is empty, and the adapter is
 * refreshed with the current keyword and search type.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.request.FeeSearchRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class FeeSearchCallback extends ResultCallBack<CommonListBean<FeeListBean>> {
    final SearchDialogFeeFragment fragment;
    final FeeSearchRequest request;

    FeeSearchCallback(SearchDialogFeeFragment fragment, FeeSearchRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<FeeListBean> listBean) {
        request.page_info.identity = listBean.identity;
        // An empty page steps the page number back by one, e.g. an empty page 3 leaves page 2,
        // while page 1 stays 1.
        if (ListUtils.isEmpty(listBean.list)) {
            PageInfoModel pageInfo = request.page_info;
            if (pageInfo.page > 1) {
                pageInfo.page -= 1;
            }
        }
        if (request.page_info.id == 0) {
            fragment.feeList.clear();
        } else {
            fragment.ptrlCmSerch.loadMoreFinish(0);
        }
        fragment.feeList.addAll(listBean.list);
        if (fragment.feeList.isEmpty()) {
            fragment.tvFeeCount.setText("");
            fragment.ptrlCmSerch.setVisibility(View.GONE);
            fragment.tvFeeCount.setVisibility(View.GONE);
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            fragment.tvFeeCount.setVisibility(View.VISIBLE);
            if (request.page_info.id == 0) {
                fragment.tvFeeCount.setText(fragment.buildTipTitle(fragment.searchType, listBean.total_count));
            }
            fragment.ptrlCmSerch.setVisibility(View.VISIBLE);
            fragment.llyEmptyViewSearch.setVisibility(View.GONE);
        }
        fragment.adapter.setKeyword(fragment.keyword);
        fragment.adapter.setHighlightMode(fragment.searchType);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        PageInfoModel pageInfo = request.page_info;
        // A failure steps the page back the same way, and only a load-more is told it failed, with
        // code 1 instead of 0.
        if (pageInfo.page > 1) {
            pageInfo.page -= 1;
        }
        if (request.page_info.id != 0) {
            fragment.ptrlCmSerch.loadMoreFinish(1);
        }
    }
}
