/*
 * Fills the contact-select screen from a loaded contact list: the raw contacts are kept on the
 * activity for the later lookup by id, and each one is converted to a display model for the list.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class CusContactListCallback extends ResultCallBack<List<DBContact>> {
    final CusContactSelectActivity activity;

    CusContactListCallback(CusContactSelectActivity cusContactSelectActivity) {
        this.activity = cusContactSelectActivity;
    }

    @Override
    public void onSuccess(List<DBContact> list) {
        this.activity.dismissLoading();
        this.activity.dbContacts = list;
        // Clearing first makes each load replace the displayed models instead of adding to them;
        // on failure the previous list stays as it was.
        this.activity.contactModels.clear();
        for (int i = 0; i < list.size(); i++) {
            this.activity.contactModels.add(ModelConverter.toContactModel(list.get(i)));
        }
        this.activity.setItems(this.activity.contactModels);
        this.activity.setEmptyStateOnUi(false);
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        this.activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
