/*
 * Receives the ids of users a BizChance can be transferred to and opens a single-select user
 * picker over them. The choice then goes to BizChanceOwnerCheckedListener, which reads this
 * callback's activity and ids to build the request.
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

class BizChanceOwnerLoadCallback extends ResultCallBack<List<Long>> {
    final BizChanceListActivity activity;
    final String ids;

    BizChanceOwnerLoadCallback(BizChanceListActivity activity, String ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(List<Long> data) {
        // No candidate users ends the flow here with a toast instead of opening the picker.
        if (ListUtils.isEmpty(data)) {
            activity.dismissLoading();
            ToastUtils.showToastRes(R.string.text_no_transfer_user);
            return;
        }

        UserOptions options = new UserOptions();
        options.setTitle(activity.getString(R.string.select_customer_owner));
        options.setSingle(true);
        activity.dismissLoading();
        // The raw ArrayList cast requires the delivered list to be an ArrayList; any other List
        // implementation throws ClassCastException.
        UserManager.getInstance().intentToCustomUser(activity, (ArrayList) data, options, new BizChanceOwnerCheckedListener(BizChanceOwnerLoadCallback.this));
    }
}
