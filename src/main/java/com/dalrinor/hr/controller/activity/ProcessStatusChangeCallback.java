/*
 * Receives the reply to the status-change request sent from ProcessStatusChangeActivity. Both
 * outcomes dismiss the loading indicator. Success also closes the screen with an animation and
 * shows a fixed toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.Map;

class ProcessStatusChangeCallback implements HttpInterface<HttpResponse<Map<String, Integer>>> {
    final ProcessStatusChangeActivity activity;

    ProcessStatusChangeCallback(ProcessStatusChangeActivity activity) {
        this.activity = activity;
    }

    /**
     * The response body is not read. Only closing the screen and the toast depend on success.
     */
    @Override public void onSuccess(HttpResponse<Map<String, Integer>> response) {
        activity.dismissLoading();
        activity.barScrollHelper.exitWithAnimation();
        ToastUtils.showToast("候选人已淘汰");
    }

    @Override public void onFail(String erroMsg) {
        activity.dismissLoading();
        // The failure message is shown exactly as received.
        ToastUtils.showToast(erroMsg);
    }
}
