/*
 * Prefills the edit screen with a fetched record. It stores the bean, which lets submit proceed,
 * turns the bean into default form values and sets the title from its relation type; for example,
 * 3 gives "编辑回款单". Both paths hide the loading indicator, and a null record does nothing more.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.Map;

class DRPReceiveEditLoadCallback extends Callback2<DRPReceiveBean> {

    final DRPReceiveEditActivity activity;

    DRPReceiveEditLoadCallback(DRPReceiveEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPReceiveBean receive) {
        activity.dismissLoading();
        if (receive != null) {
            activity.receiveBean = receive;
            Map<String, Object> data = ModelUtils.objectToMap(activity.receiveBean);
            activity.receiveFragment.setDefaultValues(data);
            activity.setTitle(activity.getTitleForType(activity.receiveBean.getRelation_type()));
        }
    }

    @Override
    public void onMessage(String errorMsg) {
        activity.dismissLoading();
        super.onMessage(errorMsg);
        ToastUtils.showToast(errorMsg);
    }
}
