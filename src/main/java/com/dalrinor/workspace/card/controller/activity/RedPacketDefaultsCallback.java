/*
 * Loads a red packet's current values as form defaults: ModelUtils turns the bean into a
 * String-keyed map, which goes to the edit fragment, and a failure only shows a toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;

import java.util.Map;

class RedPacketDefaultsCallback implements HttpInterface<RedPacketBean> {
    final RedPacketEditActivity activity;

    RedPacketDefaultsCallback(RedPacketEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RedPacketBean redPacketBean) {

        Map<String, Object> stringObjectMap = ModelUtils.objectToMap(redPacketBean);
        activity.fragment.setDefaultValues(stringObjectMap);
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
}
