/*
 * Last step of the service refresh chain: on success it hides the loading indicator again and
 * closes the activity held by the ServiceFetchCallback that created it.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.controller.activity.BasicActivity;

import java.util.List;

/**
 * 刷新左右类目的拉取接口
 */
class ServiceFilterCallback extends ResultCallBack<List<DBFilter>> {
    final ServiceFetchCallback fetchCallback;
    ServiceFilterCallback(ServiceFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }
    @Override
    public void onSuccess(List<DBFilter> list) {
        ((BasicActivity) fetchCallback.activity).dismissLoading();
        fetchCallback.activity.finish();
    }
}
