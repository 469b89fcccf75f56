/*
 * Ends the group-setting flow once the customer record has been refetched. Success hides the
 * loading indicator, confirms with a toast and closes the activity. Failure shows the error and
 * also closes, because in the shown flow this callback only starts after the group update
 * succeeded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupSetCallback extends ResultCallBack<DBCustomer> {

    final GroupRelationGroupsCallback parent;

    GroupSetCallback(GroupRelationGroupsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        ToastUtils.showToast(errorMsg);
        parent.activity.finish();
    }

    @Override
    public void onSuccess(DBCustomer customer) {
        parent.activity.dismissLoading();
        ToastUtils.showToast("客户分组设置成功");
        parent.activity.finish();
    }

}
