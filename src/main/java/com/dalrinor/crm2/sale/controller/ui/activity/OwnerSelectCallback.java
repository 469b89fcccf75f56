/*
 * Handles the user ids returned when choosing a new owner on the business-chance detail screen. On
 * failure it hides loading and shows the error text. On success with at least one id, it opens a
 * single-choice user picker over those ids, titled with the owner-selection string.
 * OwnerChangeCheckListener receives the choice.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

class OwnerSelectCallback extends ResultCallBack<List<Long>>{
    final BizChanceDetailActivity activity;

    OwnerSelectCallback(BizChanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(List<Long> data) {
        // A null or empty list shows the no-transfer-user message and opens no picker.
        if (ListUtils.isEmpty(data)){
            ToastUtils.showToastRes(R.string.text_no_transfer_user);
            return;
        }
        UserOptions options = new UserOptions();
        options.setTitle(activity.getString(R.string.select_customer_owner));
        options.setSingle(true);
        // Loading is dismissed just before the picker opens.
        activity.dismissLoading();
        UserManager.getInstance().intentToCustomUser(activity, (ArrayList)data,options,new OwnerChangeCheckListener(this));

    }
}
