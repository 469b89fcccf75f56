/*
 * Last step of the service sea refresh chain: on success it only closes the activity, because
 * ServiceSeaFetchCallback already hid the loading indicator before starting the fetch.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

/**
 * 刷新左右类目的拉取接口
 */
class ServiceSeaFilterCallback extends ResultCallBack<List<DBFilter>> {
    final ServiceSeaFetchCallback fetchCallback;
    ServiceSeaFilterCallback(ServiceSeaFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }
    @Override
    public void onSuccess(List<DBFilter> list) {
        fetchCallback.activity.finish();
    }
}
