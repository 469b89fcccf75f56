/*
 * Reports the outcome of an interviewer edit request with a toast on both paths, and on success
 * also calls UserManager's checkedComplete().
 */
package com.dalrinor.hr.controller.adapter;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;

class InterviewerEditCallback implements HttpInterface<Object> {

    final InterviewerCheckedListener owner;

    InterviewerEditCallback(InterviewerCheckedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("面试官修改成功");
        UserManager.getInstance().checkedComplete();
    }

    @Override
    public void onFail(String fail) {
        // The failure text from the request is shown as it arrives.
        ToastUtils.showToast(fail);
    }

}
