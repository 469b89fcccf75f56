/*
 * Passes work card data from a request into the customer create form through bindWechatInfo; a
 * failure is ignored and the form stays as it was.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.card.model.bean.WCBean;

class WorkCardCallback implements HttpInterface<WCBean> {
    final CustomerCreateActivity activity;

    WorkCardCallback(CustomerCreateActivity customerCreateActivity) {
        this.activity = customerCreateActivity;
    }

    @Override
    public void onSuccess(WCBean wcBean) {
        this.activity.createFragment.bindWechatInfo(wcBean);
    }

    @Override
    public void onFail(String resultMessage) {
    }
}
