/*
 * Applies one page of customer search results to the search fragment. It copies the returned
 * identity onto the shared request, appends the rows to the shared list, switches between the list
 * and the empty view, ends load-more for paged requests and refreshes the adapter with the current
 * keyword and search type. On failure it ends load-more with code 1 and steps the page back.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class SearchCustomerListCallback extends ResultCallBack<CustomerFilterListBean> {
    final SearchDialogCustomerFragment fragment;

    SearchCustomerListCallback(SearchDialogCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CustomerFilterListBean crmCustomerFilterListBean) {
        // The identity is copied before anything else, whether or not the page holds rows.
        fragment.filterRequest.page_info.identity = crmCustomerFilterListBean.identity;
        // onLoadMore raised the page before sending, so an empty page steps it back; for example,
        // page 3 empty goes back to 2 and the next load-more asks for 3 again, while page 1 is
        // never lowered.
        if (ListUtils.isEmpty(crmCustomerFilterListBean.list)) {
            //没有返回数据,恢复page_info的page
            if (fragment.filterRequest.page_info.page > 1) {
                fragment.filterRequest.page_info.page--;
            }
        }

        // An id of 0 marks a new search, set by the text watcher, so old rows are cleared; a
        // non-zero id is a load-more from the last row, so rows are appended.
        if (fragment.filterRequest.page_info.id == 0)
            fragment.commonFilterList.clear();
        fragment.commonFilterList.addAll(crmCustomerFilterListBean.list);


        // The empty check uses the whole accumulated list, so an empty later page still leaves the
        // earlier results visible.
        if (fragment.commonFilterList.isEmpty()) {
            fragment.tvCustomerCount.setText("");
            fragment.ptrlCmSerch.setVisibility(View.GONE);
            fragment.tvCustomerCount.setVisibility(View.GONE);
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        }else{
            // The count line shows the total_count of a new search and keeps that text while later
            // pages load.
            fragment.tvCustomerCount.setVisibility(View.VISIBLE);
            //加载新搜索内容时,更新tipView
            if(0 == fragment.filterRequest.page_info.id)
                fragment.tvCustomerCount.setText(fragment.buildSearchTip(fragment.searchType, crmCustomerFilterListBean.total_count));
            fragment.ptrlCmSerch.setVisibility(View.VISIBLE);
            fragment.llyEmptyViewSearch.setVisibility(View.GONE);
        }

        //等adpater填满后再结束加载更多
        if (fragment.filterRequest.page_info.id != 0)
            fragment.ptrlCmSerch.loadmoreFinish(0);

        // Owner display, keyword and highlight mode are set on every result before
        // notifyDataSetChanged, so rows redraw with the current search text and type.
        fragment.adapter.setShowOwner(true);
        fragment.adapter.setKeyword(fragment.tipLabel);
        fragment.adapter.setHighlightMode(fragment.searchType);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String data) {
        super.onFail(data);
        // Load-more finishes with code 1 here and code 0 on success; a new search, with id 0,
        // calls no finish.
        if (fragment.filterRequest.page_info.id != 0)
            fragment.ptrlCmSerch.loadmoreFinish(1);
        //请求失败的恢复page
        if (fragment.filterRequest.page_info.page > 1)
            fragment.filterRequest.page_info.page--;
    }
}
