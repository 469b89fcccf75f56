/*
 * Handles one page of selectable orders. It stores the response's identity, copies the orders, and
 * passes non-empty pages through addPreSelected. It then replaces or appends the shown rows and
 * keeps activity.orders in step with them.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class OrderSelectListCallback extends ResultCallBack<CommonListBean<OrderSingleBean>> {
    final ServiceOrderSelectActivity activity;
    final boolean isLoadMore;


    OrderSelectListCallback(ServiceOrderSelectActivity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(CommonListBean<OrderSingleBean> result) {
        activity.dismissLoading();
        // identity from every response, including an empty one, overwrites the value kept on
        // pageInfo.
        activity.pageInfo.identity = result.identity;
        // Copying into a new list turns a null response list into an empty one before it is used
        // below.
        List<OrderSingleBean> orders = new ArrayList<>();
        if (result.list != null) {
            orders.addAll(result.list);
        }
        if (!ListUtils.isEmpty(orders)) {
            activity.addPreSelected(orders);
        } else if (activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
        // activity.orders mirrors the shown rows: a fresh load clears it and refills it, and load
        // more appends to it.
        if (!isLoadMore) {
            activity.setItemsAndScrollTo(orders, 0);
            activity.orders.clear();
            activity.orders.addAll(orders);
        } else {
            activity.appendItems(orders);
            activity.orders.addAll(orders);
        }

        // Load more stays on only when this page returned exactly 20 orders. For example, 20 rows
        // allow another request, while 13 rows mark the end.
        activity.setLoadMoreEnabled(orders.size() == 20);
    }


    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        activity.dismissLoading();
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
        // A failed page past the first rolls the counter back by one; page 1 is left as it is.
        if (activity.pageInfo.page > 1)
            activity.pageInfo.page--;
    }
}
