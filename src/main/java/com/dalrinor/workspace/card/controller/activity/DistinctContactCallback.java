/*
 * Applies one page of contact search results to the relate-customer list activity. The request
 * that produced the page decides whether the list is replaced (page 1) or extended. A page of
 * fewer than 20 items tells the pull layout that no more pages exist. After merging, it shows
 * either the empty-result message or the list, then refreshes the adapter.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class DistinctContactCallback extends ResultCallBack<CommonListBean<DistinctContactBean>> {
    private final WCRelateCustomerListActivity activity;
    private final DistinctToolSearchRequest request;

    DistinctContactCallback(WCRelateCustomerListActivity activity, DistinctToolSearchRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<DistinctContactBean> data) {
        List<DistinctContactBean> customers = data.list;
        // Page 1 is a refresh: the old list is dropped and the refresh indicator is stopped.
        // Example: a first page of 12 results clears the list, stops refreshing and ends
        // load-more, since 12 < 20.
        if (request.page_info.page == 1) {
            activity.customers.clear();
            activity.pullLayoutView.setRefreshComplete();
            if (ListUtils.isEmpty(customers) || customers.size() < 20) {
                activity.pullLayoutView.setLoadMoreEnd();
            }
        } else {
            // For later pages, a full page of 20 or more keeps load-more enabled, while a short or
            // empty page ends it.
            if (ListUtils.isEmpty(customers) || customers.size() < 20) {
                activity.pullLayoutView.setLoadMoreEnd();
            } else {
                activity.pullLayoutView.setLoadMoreComplete();
            }
        }

        if (!ListUtils.isEmpty(customers)) {
            activity.customers.addAll(customers);
        }
        // This checks the merged list rather than the page, so an empty later page still shows the
        // earlier results.
        if (ListUtils.isEmpty(activity.customers)) {
            activity.emptyView.showMessage("暂无匹配结果", R.mipmap.search_no_record_gray);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String err) {
        super.onFail(err);
        ToastUtils.showToast(err);
        // This branch reads the activity's page field, not the request's page, to choose between
        // stopping the refresh and ending load-more.
        if (activity.page == 1) {
            activity.pullLayoutView.setRefreshComplete();
        } else {
            activity.pullLayoutView.setLoadMoreEnd();
        }
    }
}
