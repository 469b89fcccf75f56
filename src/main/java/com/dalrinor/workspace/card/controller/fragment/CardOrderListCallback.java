/*
 * Applies a page of order search results to the order search dialog. Page 1 replaces orderList and
 * later pages append. Both pull indicators are closed, and either the empty view or the
 * total-count text is shown. A failed load-more moves the page counter back one.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderListRequest;

class CardOrderListCallback implements HttpInterface<CommonListBean<CardOrderListBean>> {

    final CardOrderSearchDialogFragment fragment;
    final CardOrderListRequest request;

    CardOrderListCallback(CardOrderSearchDialogFragment fragment, CardOrderListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<CardOrderListBean> data) {
        fragment.identity = data.getIdentity();
        // Uses the fragment's counter, not the request, to choose between replacing and appending.
        if (fragment.page == 1) {
            fragment.orderList.clear();
        }
        fragment.orderList.addAll(data.getList());
        fragment.adapter.notifyDataSetChanged();
        fragment.plView.setRefreshComplete();
        fragment.plView.setLoadMoreComplete();
        if (data.getList().size() < 20) {
            fragment.plView.setLoadMoreEnd();
        }
        // Emptiness is checked on the merged list, so an empty later page still leaves the earlier
        // results showing.
        if (ListUtils.isEmpty(fragment.orderList)) {
            fragment.emptyView.showMessage("暂无记录", R.mipmap.search_no_record_gray);
            fragment.tvSearchResultCount.setVisibility(View.GONE);

        } else {
            fragment.tvSearchResultCount.setVisibility(View.VISIBLE);
            fragment.tvSearchResultCount.setText(fragment.buildSearchTipTitle(data.getTotal_count()));

            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showLongToast(error);
        // On page 1 only the refresh indicator is closed. On page 4 the counter drops to 3, so the
        // next load-more requests page 4 again.
        int page = request.page_info.page;
        if (page == 1) {
            fragment.plView.setRefreshComplete();
        } else {
            fragment.page = page - 1;
            fragment.plView.setLoadMoreComplete();
        }
    }
}
