/*
 * Handles one page of the white list response for WhiteListActivity, in the same way as the order
 * list pager but without converting the items. It stores the paging identity and appends or
 * replaces the list. It enables loading more only for a full page of 20, and rolls the page
 * counter back on an empty page or on failure.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteListPageCallback extends ResultCallBack<CommonListBean<WhiteListBiz>> {
    final WhiteListActivity activity;
    final boolean append;

    WhiteListPageCallback(final WhiteListActivity a, final boolean appd) {
        activity = a;
        append = appd;
    }

    @Override
    public void onSuccess(CommonListBean<WhiteListBiz> listBean) {
        activity.dismissLoading();
        activity.pageInfo.identity = listBean.identity;
        // An empty response on page 2 sets the counter back to 1, while page 1 stays as it is.
        if (ListUtils.isEmpty(listBean.list)) {
            if (activity.pageInfo.page > 1) {
                activity.pageInfo.page--;
            }
        }

        if (append) {
            // The response list goes to the activity as it is, with no model conversion.
            activity.appendItems(listBean.list);
        } else {
            activity.setItemsAndScrollTo(listBean.list, 0);
        }

        // a full page of 20 means more may follow
        activity.setLoadMoreEnabled(listBean.list.size() == 20);
    }

    @Override
    public void onFail(String tip) {
        // Unlike the order pager, this failure path does not call the base onFail.
        activity.dismissLoading();
        ToastUtils.showToast(tip);
        if (activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
    }
}
