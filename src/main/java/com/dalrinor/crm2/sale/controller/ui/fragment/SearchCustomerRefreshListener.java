/*
 * Pages the customer search: load-more moves the shared filter request on to the next page,
 * starting after the last row shown, and sends it again through applyOpenSeaParams.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.List;

/**
 * Paging listener for the customer search list. Only onLoadMore sends a request.
 */
class SearchCustomerRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final SearchDialogCustomerFragment fragment;

    SearchCustomerRefreshListener(SearchDialogCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // onRefresh sends no request; it only calls refreshFinish(0) on the list layout.
        fragment.ptrlCmSerch.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With a non-empty list, id becomes the last row's id and page goes up by one, for example
        // last id 812 on page 2 gives id 812 and page 3; with an empty list the request is sent
        // again unchanged.
        if (!fragment.commonFilterList.isEmpty()) {
            PageInfoModel pageInfo = fragment.filterRequest.page_info;
            List<CommonFilterBean> list = fragment.commonFilterList;
            pageInfo.id = list.get(list.size() - 1).id;
            fragment.filterRequest.page_info.page = fragment.filterRequest.page_info.page + 1;
        }
        fragment.applyOpenSeaParams(fragment.filterRequest);
    }
}
