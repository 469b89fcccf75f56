/*
 * Turns the return order's form field definitions into form models for the detail fragment, and
 * drops the business_id field when the fragment's module is 2.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class OrderReturnFieldsCallback implements DMListener<List<DBFormField>> {

    final OrderReturnDetailFragment fragment;

    OrderReturnFieldsCallback(OrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBFormField> result) {
        // An empty result returns early and leaves the fragment's current field models unchanged.
        if (ListUtils.isEmpty(result)) {
            return;
        }
        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : result) {
            // The conversion runs before the skip check, so a skipped field is still converted and
            // then thrown away.
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
            // 模块为 2 时不显示 business_id 字段
            if (field.getField_name().equals("business_id") && fragment.getModule() == 2) {
                continue;
            }
            models.add(fieldModel);
        }
        // The models keep the order of the incoming fields, minus any skipped field.
        fragment.setFieldModels(models);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
