/*
 * Result callback for a list of biz chances shown by CusBizChanceSelectListFragment. On success it
 * stores the list on the fragment and passes it to setItems. On failure it runs the base handling,
 * then shows the message as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class BizChanceSelectCallback extends ResultCallBack<List<DBBizChance>> {
    final CusBizChanceSelectListFragment fragment;

    BizChanceSelectCallback(CusBizChanceSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(List<DBBizChance> data) {
        // The field is set before setItems, so the fragment's stored list and its displayed items
        // are the same list.
        fragment.bizChances = data;
        fragment.setItems(fragment.bizChances);
    }
}
