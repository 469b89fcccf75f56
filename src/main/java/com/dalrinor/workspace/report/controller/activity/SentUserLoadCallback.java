/*
 * Takes the list of users the report is already sent to and opens the user selector with those
 * users passed as disabled, department picking on, and SendUserCheckedListener receiving the
 * choice. On failure it dismisses loading and toasts the message.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.List;

class SentUserLoadCallback implements HttpInterface<HttpResponse<List<UserItem>>> {

    final SendUserClickListener parent;

    SentUserLoadCallback(SendUserClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(HttpResponse<List<UserItem>> listHttpResponse) {
        parent.activity.dismissLoading();
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle("添加发送人");
        userOptions.setCheckDept(true);

        // With no data, no disabled list is passed to the selector.
        if(listHttpResponse.getData() != null){
            userOptions.setDisabled(listHttpResponse.getData());
        }

        // The new listener keeps this callback as its parent, and that is how it later reaches the
        // activity's report id.
        UserManager.getInstance().intentToChecked(parent.activity,
                userOptions,
                new SendUserCheckedListener(this));
    }

    @Override
    public void onFail(String s) {
        parent.activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
