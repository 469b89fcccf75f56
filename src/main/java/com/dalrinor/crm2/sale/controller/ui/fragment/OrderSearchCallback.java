/*
 * Applies an order search response to SearchDialogOrderFragment. It keeps the fragment's
 * searchRequest paging in step, replaces the list on a fresh search or appends on load-more, and
 * switches between the result list and the empty view. It then refreshes the adapter with the
 * current keyword and search type.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.OrderFilterListBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderSearchCallback extends ResultCallBack<OrderFilterListBean> {
    final SearchDialogOrderFragment fragment;

    OrderSearchCallback(SearchDialogOrderFragment searchDialogOrderFragment) {
        this.fragment = searchDialogOrderFragment;
    }

    @Override
    public void onSuccess(OrderFilterListBean data) {
        this.fragment.searchRequest.page_info.identity = data.identity;
        // On an empty later page, the page rolls back (for example 4 becomes 3) so it keeps
        // pointing at the last page with rows.
        if (ListUtils.isEmpty(data.list) && this.fragment.searchRequest.page_info.page > 1) {
            PageInfoModel pageInfoModel = this.fragment.searchRequest.page_info;
            pageInfoModel.page--;
        }
        // An id of 0 marks a fresh search from the text watcher, so the old rows are dropped.
        // Otherwise the rows are appended and the load-more spinner is closed with code 0.
        if (this.fragment.searchRequest.page_info.id == 0) {
            this.fragment.orderList.clear();
        } else {
            this.fragment.ptrlCmSerch.loadmoreFinish(0);
        }
        this.fragment.orderList.addAll(data.list);
        // This is checked after merging, so an empty load-more page on top of earlier rows keeps
        // the list visible. Only a total of zero rows shows the empty view.
        if (this.fragment.orderList.isEmpty()) {
            this.fragment.tvOrderCount.setText("");
            this.fragment.ptrlCmSerch.setVisibility(8);
            this.fragment.tvOrderCount.setVisibility(8);
            this.fragment.llyEmptyViewSearch.setVisibility(0);
        } else {
            this.fragment.tvOrderCount.setVisibility(0);
            // The count tip is built from total_count only on a fresh search, so load-more pages
            // keep the text set by the first page.
            if (this.fragment.searchRequest.page_info.id == 0) {
                this.fragment.tvOrderCount.setText(this.fragment.buildTipTitle(this.fragment.searchType, data.total_count));
            }
            this.fragment.ptrlCmSerch.setVisibility(0);
            this.fragment.llyEmptyViewSearch.setVisibility(8);
        }
        // Keyword and search type are pushed on every response, so highlighting matches the query
        // that produced these rows.
        this.fragment.adapter.setKeyword(this.fragment.keyword);
        this.fragment.adapter.setSearchType(this.fragment.searchType);
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        // A failed load-more still releases the pull-to-load layout.
        if (this.fragment.searchRequest.page_info.id != 0) {
            this.fragment.ptrlCmSerch.loadmoreFinish(1);
        }
        // A failure undoes the page step the same way as an empty page does, whether or not the
        // load was a load-more.
        if (this.fragment.searchRequest.page_info.page > 1) {
            PageInfoModel pageInfoModel = this.fragment.searchRequest.page_info;
            pageInfoModel.page--;
        }
    }
}
