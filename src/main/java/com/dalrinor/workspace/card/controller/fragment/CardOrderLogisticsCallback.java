/*
 * Turns the loaded logistics company list into field models through the fragment's
 * bindCompanyRadios and passes the result to setFieldModels. A failed load shows the error as a
 * long toast, and the fragment's fields are left unchanged.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.form.model.FormLogisticsCompanyBean;

import java.util.List;

/**
 * 加载物流公司列表
 */
class CardOrderLogisticsCallback implements HttpInterface<List<FormLogisticsCompanyBean>> {

    final CardOrderLogisticsFragment fragment;

    CardOrderLogisticsCallback(CardOrderLogisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<FormLogisticsCompanyBean> data) {
        List baseFieldModels = fragment.bindCompanyRadios(data);
        fragment.setFieldModels(baseFieldModels);
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showLongToast(error);
    }
}
