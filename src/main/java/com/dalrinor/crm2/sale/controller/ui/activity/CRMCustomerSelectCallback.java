/*
 * Receives one page of customers for the customer-select screen, converts each bean with
 * transform, and either replaces or extends the activity's customer list depending on which page
 * was requested. Paging state lives in the activity's pageInfo: each response's identity is stored
 * there, and the page counter is stepped back when a later page comes back empty or the request
 * fails, so the counter does not move past a page that yielded nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CRMCustomerSelectCallback extends ResultCallBack<CommonListBean<CustomerSingleBean>> {
    final CRMCustomerList4SelectActivity activity;

    CRMCustomerSelectCallback(CRMCustomerList4SelectActivity cRMCustomerList4SelectActivity) {
        this.activity = cRMCustomerList4SelectActivity;
    }

    @Override
    public void onSuccess(CommonListBean<CustomerSingleBean> commonListBean) {
        this.activity.pageInfo.identity = commonListBean.identity;
        // Read before the decrement below so the replace-or-append choice follows the page
        // actually requested: if page 3 comes back empty, page drops to 2 but the append branch
        // still runs and adds nothing.
        int requestedPage = this.activity.pageInfo.page;
        if (ListUtils.isEmpty(commonListBean.list) && this.activity.pageInfo.page > 1) {
            CRMCustomerList4SelectActivity cRMCustomerList4SelectActivity = this.activity;
            cRMCustomerList4SelectActivity.pageInfo.page--;
        }
        List models = new ArrayList<>();
        for (CustomerSingleBean itemBean : commonListBean.list) {
            models.add(itemBean.transform());
        }
        if (requestedPage == 1) {
            this.activity.customers.clear();
            this.activity.customers.addAll(models);
            this.activity.setItemsAndScrollTo(this.activity.customers, 0);
        } else {
            this.activity.customers.addAll(models);
            this.activity.setItems(this.activity.customers);
        }
        // fewer loaded rows than the total means further pages can be loaded
        this.activity.setEmptyStateOnUi(this.activity.customers.size() < commonListBean.total_count);
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        ToastUtils.showToast(msg);
        if (this.activity.pageInfo.page > 1) {
            CRMCustomerList4SelectActivity cRMCustomerList4SelectActivity = this.activity;
            cRMCustomerList4SelectActivity.pageInfo.page--;
        }
    }
}
