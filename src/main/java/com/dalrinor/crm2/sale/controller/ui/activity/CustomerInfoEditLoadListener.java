/*
 * HTTP listener that fills the customer edit screen from a detail response: the contained customer
 * becomes the activity's customer and, if present, its field map becomes the fragment's defaults;
 * failure toasts the error.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerInfoEditLoadListener implements HttpInterface<DRPCustomerDetailBean> {
    final CustomerInfoEditActivity activity;

    CustomerInfoEditLoadListener(CustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DRPCustomerDetailBean data) {
        activity.dismissLoading();
        // A null customer inside the response clears activity.customer and skips the form setup.
        activity.customer = data.getCustomer();
        if (activity.customer != null) {
            activity.fieldValues = activity.customer.toFormFieldModelMap();
            activity.editFragment.setupDefaultValues(activity.fieldValues);
        }
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
