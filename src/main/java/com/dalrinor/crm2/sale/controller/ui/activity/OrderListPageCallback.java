/*
 * Handles one page of the order list response for OrderListActivity. On success it saves the
 * paging identity and converts the orders to display models. It then either appends them or
 * replaces the list and scrolls to the top, and enables loading more only for a full page. On an
 * empty page or a failure it steps the page counter back, so the same page is requested again.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class OrderListPageCallback extends ResultCallBack<CommonListBean<OrderSingleBean>> {
    final boolean append;
    final OrderListActivity activity;

    OrderListPageCallback(final OrderListActivity a, final boolean ap) {
        activity = a;
        append = ap;
    }

    @Override
    public void onSuccess(CommonListBean<OrderSingleBean> commonListBean) {
        activity.dismissLoading();
        // The identity from each response is kept in the page info, even when the page comes back
        // empty.
        activity.pageInfo.identity = commonListBean.identity;
        List models = new ArrayList<>();
        if (!ListUtils.isEmpty(commonListBean.list)) {
            models.addAll(ModelConverter.toOrderModelsFromSingle(commonListBean.list));
        } else {
            // Page 1 is never decremented; for example, an empty page 3 sets the counter back to
            // 2.
            if (activity.pageInfo.page > 1) {
                activity.pageInfo.page--;
            }
        }

        // append is fixed when the callback is built: true adds the models after the current
        // items, false replaces them and scrolls to position 0.
        if (append) {
            activity.appendItems(models);
        } else {
            activity.setItemsAndScrollTo(models, 0);
        }

        // a full page of 20 means more may follow
        activity.setLoadMoreEnabled(models.size() == 20);
    }

    @Override
    public void onFail(String tip) {
        activity.dismissLoading();
        super.onFail(tip);
        ToastUtils.showToast(tip);
        // A failed request on page 4 leaves the counter at 3, while a failure on page 1 keeps it
        // at 1.
        if (activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
    }
}
