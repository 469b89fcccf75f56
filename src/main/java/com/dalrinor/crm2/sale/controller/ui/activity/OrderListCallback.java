/*
 * Applies one page of orders to OrderSelectActivity. The append flag, fixed per request, decides
 * whether the page replaces the list and scrolls to the top or is added below it, and the orders
 * list follows the same rule. An empty page after the first steps pageInfo.page back by one, and
 * so does a failure.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * <p> 获取订单列表的回调 </p>
 */
class OrderListCallback extends ResultCallBack<CommonListBean<OrderSingleBean>> {

    final OrderSelectActivity activity;
    final boolean append;

    OrderListCallback(OrderSelectActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(CommonListBean<OrderSingleBean> rootData) {
        activity.dismissLoading();
        activity.pageInfo.identity = rootData.identity;
        // Copies the page into a new list. A null rootData.list counts as an empty page.
        List<OrderSingleBean> items = new ArrayList<>();
        if (rootData.list != null) {
            items.addAll(rootData.list);
        }
        // Pre-selection runs only for a non-empty page, before the rows are shown.
        if (ListUtils.isEmpty(items)) {
            if (activity.pageInfo.page > 1) {
                activity.pageInfo.page--;
            }
        } else {
            activity.addPreSelected(items);
        }

        if (!append) {
            activity.setItemsAndScrollTo(items, 0);
            activity.orders.clear();
            activity.orders.addAll(items);
        } else {
            activity.appendItems(items);
            activity.orders.addAll(items);
        }
        // Only a full page of 20 keeps load-more on; for example, 13 rows turn it off, and so does
        // an empty page.
        activity.setLoadMoreEnabled(items.size() == 20);
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        activity.dismissLoading();
        super.onFail(errorMsg);
        ToastUtils.showToast(errorMsg);
        if (activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
    }

}
