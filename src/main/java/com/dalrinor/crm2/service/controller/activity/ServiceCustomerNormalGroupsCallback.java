/*
 * Hands customer groups for the normal customer list to onGroupsLoaded; a failure runs the base
 * handling and then toasts the error, and neither path dismisses a loading indicator.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

/** 客户分组列表加载回调 */
class ServiceCustomerNormalGroupsCallback extends ResultCallBack<List<CustomerGroupModel>> {

    final ServiceCustomerList4NormalActivity activity;

    ServiceCustomerNormalGroupsCallback(ServiceCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(List<CustomerGroupModel> list) {
        // The list goes to onGroupsLoaded unchanged, with no emptiness check or subordinate filtering.
        activity.onGroupsLoaded(list);
    }
}
