/*
 * Handles the reply to the add-reminder request sent by RemindAddActivity's save button. Both
 * outcomes hide the loading indicator. Success shows a toast, reports RESULT_OK and closes the
 * screen, while failure shows the message and leaves the form open.
 */
package com.dalrinor.remind.controller.activity;

import android.app.Activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class AddRemindCallback implements HttpInterface<HttpResponse> {
    final RemindAddActivity activity;

    AddRemindCallback(RemindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        this.activity.dismissLoading();
        ToastUtils.showLongToast("添加成功");
        // RESULT_OK tells the activity that started this screen that a reminder was created.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFail(String message) {
        this.activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
