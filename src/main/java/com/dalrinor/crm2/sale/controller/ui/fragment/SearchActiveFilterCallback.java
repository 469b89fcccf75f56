/*
 * Applies one page of follow-up search results to SearchDialogActiveFragment. The shared
 * filterRequest.page_info decides the mode: id equal to 0 marks a first page, which replaces
 * items, and any other id marks a load-more, which appends and ends the pull-up. On failure the
 * page counter is stepped back so the next load-more asks for the same page again.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class SearchActiveFilterCallback extends ResultCallBack<FollowFilterListBean> {
    final SearchDialogActiveFragment fragment;

    SearchActiveFilterCallback(SearchDialogActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FollowFilterListBean data) {
        fragment.filterRequest.page_info.identity = data.identity;
        // An empty page beyond the first rolls page back, so page 3 returning nothing becomes 2
        // and the next load-more retries page 3 instead of skipping to 4.
        if (ListUtils.isEmpty(data.list) && fragment.filterRequest.page_info.page > 1) {
            fragment.filterRequest.page_info.page--;
        }
        if (fragment.filterRequest.page_info.id == 0) {
            fragment.items.clear();
        } else {
            fragment.ptrlFollowSerch.loadMoreFinish(0);
        }
        fragment.items.addAll(data.list);
        // The empty view appears only when nothing has been loaded at all; the count title is set
        // only on a first page.
        if (fragment.items.isEmpty()) {
            fragment.tvCustomerCount.setText("");
            fragment.ptrlFollowSerch.setVisibility(View.GONE);
            fragment.tvCustomerCount.setVisibility(View.GONE);
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            if (fragment.filterRequest.page_info.id == 0) {
                fragment.tvCustomerCount.setVisibility(View.VISIBLE);
                fragment.tvCustomerCount.setText(fragment.buildCountTitle(fragment.filterType, data.total_count));
                fragment.ptrlFollowSerch.setVisibility(View.VISIBLE);
                fragment.llyEmptyViewSearch.setVisibility(View.GONE);
            }

        }
        // Keyword and filter type are passed to the adapter before the redraw so rows render with
        // the current search.
        fragment.adapter.setKeyword(fragment.searchText);
        fragment.adapter.setFilterType(fragment.filterType);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        if (fragment.filterRequest.page_info.id != 0) {
            fragment.ptrlFollowSerch.loadMoreFinish(1);
        }
        if (fragment.filterRequest.page_info.page > 1) {
            fragment.filterRequest.page_info.page--;
        }
    }
}
