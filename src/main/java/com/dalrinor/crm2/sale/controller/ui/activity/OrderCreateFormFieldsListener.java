/*
 * Turns the stored order form fields into the models shown by OrderCreateActivity's order
 * fragment. Each field is converted with FormUtils, some are dropped or changed by create type,
 * module id and bizId, and the final list is handed to orderFragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderCreateFormFieldsListener implements DMListener<List<DBFormField>> {
    final OrderCreateActivity activity;

    OrderCreateFormFieldsListener(OrderCreateActivity orderCreateActivity) {
        this.activity = orderCreateActivity;
    }

    @Override
    public void onFinish(List<DBFormField> result) {
        // A null or empty result leaves formFields, formModels and the fragment unchanged.
        if (!ListUtils.isEmpty(result)) {
            this.activity.formFields = result;
            // Cleared so a repeated load replaces the models instead of appending to them.
            this.activity.formModels.clear();
            for (DBFormField formField : this.activity.formFields) {
                FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(formField);
                if (formField.getField_name().equals("customer_id")) {
                    // Normal creation omits the customer field; quick creation shows it editable
                    // and marked important. Other create types keep it as converted.
                    if (this.activity.createType == OrderCreateActivity.CreateType.NORMAL_CREATE) {
                        continue;
                    } else if (this.activity.createType == OrderCreateActivity.CreateType.QUICK_CREATE) {
                        model.mIsReadOnly = false;
                        model.mIsImportant = true;
                    }
                }
                // Example: with module id 2, or any bizId other than -1 such as 15, business_id is
                // left out of the form.
                if (formField.getField_name().equals("business_id") && (this.activity.getModuleId() == 2 || this.activity.bizId != -1L)) {
                    continue;
                }
                this.activity.formModels.add(model);
            }
            this.activity.orderFragment.setFieldModels(this.activity.formModels);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
