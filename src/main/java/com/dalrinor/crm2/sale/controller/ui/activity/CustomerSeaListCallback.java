/*
 * Applies one page of sea customer results to the sea list activity. It records the returned
 * identity and converts each bean. It then replaces or appends the activity's items according to
 * the append flag fixed at construction. An empty page moves pageInfo.page back by one when it is
 * above 1, and the same happens on failure after the error toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公海客户
 */
class CustomerSeaListCallback extends ResultCallBack<CommonListBean<CustomerSingleBean>> {
    final CRMCustomerList4SeaActivity activity;
    /**
     * False replaces the list and scrolls to the top; true adds the rows after those already
     * shown.
     */
    final boolean append;

    CustomerSeaListCallback(CRMCustomerList4SeaActivity cRMCustomerList4SeaActivity, boolean z) {
        this.activity = cRMCustomerList4SeaActivity;
        this.append = z;
    }

    @Override
    public void onSuccess(CommonListBean<CustomerSingleBean> data) {
        // Ends up true only while fewer rows are loaded than total_count; it is passed to
        // setEmptyStateOnUi.
        boolean z = true;
        this.activity.dismissLoading();
        this.activity.pageInfo.identity = data.identity;
        List models = new ArrayList();
        // With no rows, models stays empty and is still passed to appendItems or
        // setItemsAndScrollTo below; for example page 4 becomes 3, while page 1 stays 1.
        if (ListUtils.isEmpty(data.list)) {
            if (this.activity.pageInfo.page > 1) {
                PageInfoModel pageInfoModel = this.activity.pageInfo;
                pageInfoModel.page--;
            }
        } else {
            for (CustomerSingleBean bean : data.list) {
                models.add(bean.transform());
            }
        }

        boolean append = this.append;
        if (append) {
            this.activity.appendItems(models);
        } else {
            this.activity.setItemsAndScrollTo(models, 0);
        }
        CRMCustomerList4SeaActivity cRMCustomerList4SeaActivity = this.activity;
        // fewer loaded rows than the total means further pages can be loaded
        if (cRMCustomerList4SeaActivity.items.size() >= data.total_count) {
            z = false;
        }
        // For example 20 items loaded of a total_count of 45 passes true, and 45 of 45 passes
        // false.
        cRMCustomerList4SeaActivity.setEmptyStateOnUi(z);
    }

    @Override
    public void onFail(String errMsg) {
        this.activity.dismissLoading();
        super.onFail(errMsg);
        ToastUtils.showToast(errMsg);
        // A failed request rolls the page back the same way as an empty result.
        if (this.activity.pageInfo.page > 1) {
            PageInfoModel pageInfoModel = this.activity.pageInfo;
            pageInfoModel.page--;
        }
    }
}
