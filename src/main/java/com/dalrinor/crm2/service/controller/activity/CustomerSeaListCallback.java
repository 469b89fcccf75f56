/*
 * Handles one page of customer-sea results. It converts each bean to a list model, then replaces
 * or appends the list depending on isLoadMore. Load more is set by comparing page × limit with
 * total_count. For example, page 2 with limit 20 and total 45 gives 40 < 45, so load more stays
 * on; page 3 gives 60, so it turns off.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CustomerSeaListCallback extends ResultCallBack<CommonListBean<CustomerSingleBean>> {
    final ServiceCustomerList4SeaActivity activity;
    final boolean isLoadMore;

    CustomerSeaListCallback(ServiceCustomerList4SeaActivity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(CommonListBean<CustomerSingleBean> bean) {
        activity.dismissLoading();
        // An empty page past the first undoes the page increment, so the next load-more asks for
        // the same page again. For example, an empty page 3 moves the counter back to 2.
        if (ListUtils.isEmpty(bean.list) && activity.pageInfo.page > 1) {
            activity.pageInfo.page--;
        }
        List data = new ArrayList<>();
        // A null list yields an empty data list, which still replaces the shown items on a fresh
        // load.
        if (bean.list != null) {
            for (CustomerSingleBean b : bean.list) {
                data.add(b.transform());
            }
        }
        // A fresh load replaces all rows and scrolls to the top; load more only appends.
        if (isLoadMore) {
            activity.appendItems(data);
        } else {
            activity.setItemsAndScrollTo(data, 0);
        }
        // Load more stays enabled while the pages loaded so far hold fewer rows than total_count.
        activity.setLoadMoreEnabled(activity.pageInfo.page * activity.pageInfo.limit < bean.total_count);
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
        // A failed page past the first rolls the counter back by one so a retry requests the same
        // page. Page 1 is left as it is.
        if (activity.pageInfo.page > 1)
            activity.pageInfo.page--;
    }
}
