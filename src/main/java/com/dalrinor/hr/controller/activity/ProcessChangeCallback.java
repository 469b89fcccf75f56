/*
 * HTTP callback for the candidate process change sent by ProcessStatusChangeActivity. On success
 * it hides the loading indicator, leaves the screen with the bar animation and shows a toast
 * matching the activity's viewType. On failure it hides loading and toasts the message it
 * receives.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ProcessChangeCallback implements HttpInterface<Object> {
    final ProcessStatusChangeActivity activity;
    ProcessChangeCallback(ProcessStatusChangeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        activity.barScrollHelper.exitWithAnimation();
        // Only INTERVIEW and EMPLOY get a toast.
        if (activity.viewType == ProcessStatusChangeActivity.Type.INTERVIEW) {
            ToastUtils.showToast("候选人转面试");
        } else if (activity.viewType == ProcessStatusChangeActivity.Type.EMPLOY) {
            ToastUtils.showToast("候选人已录用");
        }
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
