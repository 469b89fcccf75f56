/*
 * Last step of the form refresh chain: when the incremental filter fetch succeeds, it hides the
 * loading indicator and closes the activity held by the FormFetchCallback that created it.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.controller.activity.BasicActivity;

import java.util.List;

/**
 * 刷新左右类目的拉取接口
 */
class FormFilterCallback extends ResultCallBack<List<DBFilter>> {
    final FormFetchCallback fetchCallback;
    FormFilterCallback(FormFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }
    @Override
    public void onSuccess(List<DBFilter> list) {
        ((BasicActivity) fetchCallback.activity).dismissLoading();
        fetchCallback.activity.finish();
    }
}
