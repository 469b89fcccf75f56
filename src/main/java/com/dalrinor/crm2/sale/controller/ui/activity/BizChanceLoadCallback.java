/*
 * Turns the result of a business-chance load into selectable rows for BizChanceSelectListActivity.
 * On failure it hides the loading indicator and toasts the message. On success it rebuilds the
 * activity's chooseModels list and hands it to setItems.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.vo.BizChanceChooseModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.List;

class BizChanceLoadCallback extends ResultCallBack<List<DBBizChance>> {
    final BizChanceSelectListActivity activity;

    BizChanceLoadCallback(BizChanceSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(List<DBBizChance> bizChances) {
        activity.dismissLoading();
        // The list is cleared before filling, so a reload replaces the rows rather than appending
        // to them. With a null or empty result the list stays empty and setItems gets no rows.
        activity.chooseModels.clear();

        if (!ListUtils.isEmpty(bizChances)) {
            for (int i = 0; i < bizChances.size(); i++) {
                BizChanceChooseModel chooseModel = new BizChanceChooseModel();
                ModelUtils.copyFields(bizChances.get(i), chooseModel);
                chooseModel.setSelected(0);
                activity.chooseModels.add(chooseModel);
            }
        }

        activity.setItems(activity.chooseModels);
    }
}
