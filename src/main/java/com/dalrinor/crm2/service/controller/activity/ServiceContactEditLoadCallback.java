/*
 * Fills the contact edit screen once its contact loads, storing the result on the activity before
 * binding it so later edits and saves work on that same object.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBSContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

/** 联系人编辑页面数据填充加载 */
class ServiceContactEditLoadCallback extends ResultCallBack<DBSContact> {

    final ServiceContactEditActivity activity;

    ServiceContactEditLoadCallback(ServiceContactEditActivity serviceContactEditActivity) {
        this.activity = serviceContactEditActivity;
    }

    @Override
    public void onSuccess(DBSContact dbsContact) {
        activity.contact = dbsContact;
        activity.bindContact(activity.contact);
    }
}
