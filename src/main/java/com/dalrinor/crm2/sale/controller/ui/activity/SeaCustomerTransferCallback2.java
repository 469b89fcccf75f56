/*
 * Receives the ids of users a public-sea customer can be transferred to. An empty list shows a "no
 * transfer user" toast; otherwise the activity shows a user picker built from those ids. Failure
 * is left to ResultCallBack.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

/*
 * <p> 获取可转入公海的用户的回调 </p>
 */
class SeaCustomerTransferCallback2 extends ResultCallBack<List<Long>> {

    final SeaCustomerDetailActivity activity;

    SeaCustomerTransferCallback2(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Long> userIds) {
        if (ListUtils.isEmpty(userIds)) {
            ToastUtils.showToastRes(R.string.text_no_transfer_user);
        } else {
            activity.showUserPicker(userIds);
        }
    }

}
