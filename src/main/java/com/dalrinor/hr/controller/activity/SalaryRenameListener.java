/*
 * Handles the result of renaming a salary in SalarySendActivity. An error shows the message.
 * Success shows a toast and sets the screen title to the new name held in title.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SalaryRenameListener implements IMResultListener{
    final SalarySendActivity activity;
    final String title;

    SalaryRenameListener(SalarySendActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onError(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("重命名成功");
        // The title changes only once the rename succeeds, so a failed rename keeps the old title.
        activity.setTitle(title);
    }
}
