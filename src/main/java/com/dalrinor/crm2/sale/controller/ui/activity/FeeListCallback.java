/*
 * Handles one page of fees for the fee list screen, either appending it or replacing the list
 * according to the flag chosen when the request was made. The response's identity is stored in the
 * activity's pageInfo, and the page counter is stepped back when a page beyond the first returns
 * nothing or the request fails.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class FeeListCallback extends ResultCallBack<CommonListBean<FeeListBean>> {
    final boolean append;
    final FeeListActivity activity;

    FeeListCallback(FeeListActivity feeListActivity, boolean z) {
        this.activity = feeListActivity;
        this.append = z;
    }

    @Override
    public void onSuccess(CommonListBean<FeeListBean> feeListBeanCommonListBean) {
        this.activity.dismissLoading();
        this.activity.pageInfo.identity = feeListBeanCommonListBean.identity;
        List<FeeListBean> beans = new ArrayList<>();
        // Example: loading page 2 and getting no rows resets page to 1, appends an empty list, and
        // passes false to setEmptyStateOnUi, since 0 is not 20.
        if (ListUtils.isEmpty(feeListBeanCommonListBean.list)) {
            if (this.activity.pageInfo.page > 1) {
                PageInfoModel pageInfoModel = this.activity.pageInfo;
                pageInfoModel.page--;
            }
        } else {
            beans.addAll(feeListBeanCommonListBean.list);
        }
        if (this.append) {
            this.activity.appendItems(beans);
        } else {
            this.activity.setItemsAndScrollTo(beans, 0);
        }
        // a full page of 20 means more may follow
        this.activity.setEmptyStateOnUi(beans.size() == 20);
    }

    @Override
    public void onFail(String msg) {
        this.activity.dismissLoading();
        super.onFail(msg);
        ToastUtils.showToast(msg);
        if (this.activity.pageInfo.page > 1) {
            PageInfoModel pageInfoModel = this.activity.pageInfo;
            pageInfoModel.page--;
        }
    }
}
