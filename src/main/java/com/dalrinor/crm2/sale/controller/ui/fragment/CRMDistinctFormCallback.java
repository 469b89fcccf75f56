/*
 * Receives a map of distinct-field beans keyed by Long and stores it on the form fragment, so the
 * fragment can use the map later; failures go to the base ResultCallBack handling.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.DistinctFieldBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.Map;

class CRMDistinctFormCallback extends ResultCallBack<Map<Long, DistinctFieldBean>> {
    final CRMDistinctFormTypeFragment fragment;

    CRMDistinctFormCallback(CRMDistinctFormTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<Long, DistinctFieldBean> result) {
        // Replaces the fragment's whole map at once, so no entries from an earlier result remain.
        fragment.distinctFieldBeans = result;
    }

    @Override
    public void onFail(String data) {
        super.onFail(data);
    }
}
