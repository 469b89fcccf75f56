/*
 * Applies a loaded FeeBean to FeeDetailActivity. It stores the fee, fills and binds the fee
 * fragment, and refreshes the right menu. It then rebuilds the field models from the fee's display
 * rules, handing any fee_type model to the activity's radio-option setup. The fragment and the
 * activity's fieldModels get the same list.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.FeeBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class FeeDetailCallback extends ResultCallBack<FeeBean> {
    final FeeDetailActivity activity;

    FeeDetailCallback(FeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FeeBean feeBean) {
        // Reset on every success, even when feeBean is null.
        activity.menuModels = null;
        activity.fee = feeBean;
        // A null fee leaves the fragment, menu and fieldModels as they were, though activity.fee
        // itself becomes null.
        if (activity.fee != null) {
            activity.feeFragment.resetWithValues(feeBean.getModelMap());
            activity.feeFragment.bindFee(feeBean);

            // Called after fee is stored and the fragment is bound, so the menu is rebuilt against
            // the new fee.
            activity.refreshRightMenu();
            List<DBFormField> fields = FormUtils.getDisplayFields(feeBean.getForm_rule());
            if (!ListUtils.isEmpty(fields)) {
                ArrayList<FormFieldModel> models = new ArrayList<>();
                for (int i = 0; i < fields.size(); i++) {
                    FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(fields.get(i));
                    models.add(model);
                    // Each model named fee_type goes to setRadioOptions before the list reaches
                    // the fragment.
                    if (model.mFieldName.equals("fee_type")) {
                        activity.setRadioOptions(model);
                    }
                }
                // When the fee has no display fields, this block is skipped and the previous
                // fieldModels remain.
                activity.feeFragment.setFieldModels(models);
                activity.fieldModels = models;
            }
        }
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        ToastUtils.showToast(s);
    }
}
