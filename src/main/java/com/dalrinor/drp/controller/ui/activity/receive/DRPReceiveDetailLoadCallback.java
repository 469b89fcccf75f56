/*
 * Applies a fetched receive record to the detail screen. It stores the bean on the activity,
 * converts it to a field map for the read-only form's defaults, and sets the title from its
 * relation type. Both paths hide the loading indicator, and a null record changes nothing else.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.Map;

class DRPReceiveDetailLoadCallback extends Callback2<DRPReceiveBean> {

    final DRPReceiveDetailActivity activity;

    DRPReceiveDetailLoadCallback(DRPReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPReceiveBean receive) {
        activity.dismissLoading();
        if (receive != null) {
            activity.receiveBean = receive;
            Map<String, Object> data = ModelUtils.objectToMap(activity.receiveBean);
            activity.receiveFragment.setDefaultValues(data);
            // The title is chosen from the loaded relation type; for example, 1 gives "付款详情".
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
