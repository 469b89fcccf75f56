/*
 * Applies paged user orders to the WeChat order list fragment. It chooses between replacing and
 * appending from the requested page, not from the fragment's counter. It returns early when
 * plvUserOrder is null, after storing identity on success. On failure it closes the matching
 * indicator and, for later pages, rolls the page counter back.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderListRequest;

/**
 * 微信端查看用户订单
 */
class CardWeChatOrderListCallback implements HttpInterface<CommonListBean<CardOrderListBean>> {

    final CardWeChatOrderListFragment fragment;
    final CardOrderListRequest request;

    CardWeChatOrderListCallback(CardWeChatOrderListFragment fragment, CardOrderListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<CardOrderListBean> data) {
        fragment.identity = data.getIdentity();
        // identity is stored before this check, so it is kept even when the list view is null.
        if (fragment.plvUserOrder == null) {
            return;
        }
        if (request.page_info.page == 1) {
            fragment.orderList.clear();
            fragment.orderList.addAll(data.getList());
            fragment.plvUserOrder.finishRefresh();
        } else {
            fragment.orderList.addAll(data.getList());
            fragment.plvUserOrder.finishLoadMore();
        }
        // A short page, for example 12 of 20 rows, marks the end of load-more.
        if (data.getList().size() < 20) {
            fragment.plvUserOrder.setLoadMoreEnd();
        }
        if (fragment.orderList.size() == 0) {
            fragment.emptyView.showMessage("暂无订单", R.mipmap.search_no_record_gray);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showLongToast(error);
        if (fragment.plvUserOrder == null) {
            return;
        }
        if (request.page_info.page == 1) {
            fragment.plvUserOrder.finishRefresh();
        } else {
            fragment.plvUserOrder.finishLoadMore();
            // A failed page 2 sets the counter to 1, so the next load-more asks for page 2 again.
            fragment.page = request.page_info.page - 1;
        }
    }
}
