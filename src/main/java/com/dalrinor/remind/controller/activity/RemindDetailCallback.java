/*
 * Handles the reply to a remind detail request for RemindDetailActivity: success hides the loading
 * indicator, stores the new bean, rebuilds the form values from it and refreshes the right-hand
 * button, while failure hides the indicator and shows the error.
 */
package com.dalrinor.remind.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.remind.model.bean.RemindDetailBean;

import java.util.Map;

class RemindDetailCallback implements HttpInterface<RemindDetailBean> {

    final RemindDetailActivity activity;

    RemindDetailCallback(RemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RemindDetailBean detailBean) {
        activity.dismissLoading();
        // Both the values map and the form are emptied before applying, so fields from an earlier
        // load cannot linger when the new detail lacks them.
        activity.valuesMap.clear();
        activity.formFragment.removeAllValues();
        activity.detailBean = detailBean;
        Map<String, Object> formValuesMap = activity.buildValueMap(detailBean);
        activity.applyValues(formValuesMap);
        activity.updateRightButton();
    }

    @Override
    public void onFail(String errorMsg) {
        activity.dismissLoading();
        ToastUtils.showLongToast(errorMsg);
    }
}
