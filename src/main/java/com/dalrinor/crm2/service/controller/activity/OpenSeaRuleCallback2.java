/*
 * First step of picking a new owner. It receives the open-sea rule and, if one exists, fetches the
 * service permission users, passing the rule along so PermissionUsersCallback can narrow them and
 * open the owner chooser.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class OpenSeaRuleCallback2 extends ResultCallBack<DBRuleOpenSea> {

    final ServiceNormalCustomerDetailActivity outerActivity;

    OpenSeaRuleCallback2(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onSuccess(DBRuleOpenSea seaRule) {
        // PermissionUsersCallback reads the rule unconditionally, so a null rule ends the chain
        // here with a toast.
        if (seaRule == null) {
            ToastUtils.showToastRes(R.string.not_get_open_sea_rule);
            return;
        }
        ServiceCustomerDataManager.getInstance().getServicePermissionUsers(new PermissionUsersCallback(this, seaRule));
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
}
