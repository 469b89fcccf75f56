/*
 * Converts the stored order receipt form fields into field models and gives them to the edit
 * fragment of OrderReceiveEditActivity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderReceiveFormFieldsListener implements DMListener<List<DBFormField>> {
    final OrderReceiveEditActivity activity;

    OrderReceiveFormFieldsListener(OrderReceiveEditActivity orderReceiveEditActivity) {
        this.activity = orderReceiveEditActivity;
    }

    @Override
    public void onFinish(List<DBFormField> result) {
        // A null or empty result leaves dbFormFields, the models and the fragment unchanged.
        if (!ListUtils.isEmpty(result)) {
            this.activity.dbFormFields = result;
            // Cleared before refilling so a second load replaces the models; unlike the order
            // create listener, every field is kept.
            this.activity.formFieldModels.clear();
            for (DBFormField formField : this.activity.dbFormFields) {
                this.activity.formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(formField));
            }
            this.activity.editFragment.setFieldModels(this.activity.formFieldModels);
        }
    }

    @Override
    public void onError(String error) {
        // Errors go to DatabaseCallbackUtils.notifyError with this listener, and the fragment is
        // not updated.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
