/*
 * Handles the first request in the service sea panel's refresh chain. On failure it hides loading,
 * shows the error text and closes the activity. On success it hides loading at once, then asks the
 * service filter data manager for an incremental filter fetch for the panel's form, and
 * ServiceSeaFilterCallback closes the activity.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceSeaFetchCallback implements HttpInterface<Object> {
    final ServiceSeaFormSubMenuPanel panel;
    final Activity activity;
    ServiceSeaFetchCallback(ServiceSeaFormSubMenuPanel panel, Activity activity) {
        this.panel = panel;
        this.activity = activity;
    }
    @Override
    public void onFail(String failResult) {
        ((BasicActivity) activity).dismissLoading();
        ToastUtils.showToast(failResult);
        activity.finish();
    }

    @Override
    public void onSuccess(Object result) {
        ((BasicActivity) activity).dismissLoading();
        // Loading is already hidden before this fetch starts, so ServiceSeaFilterCallback only has
        // to close the activity.
        ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(panel.formId, new ServiceSeaFilterCallback(this));
    }
}
