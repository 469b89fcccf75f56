/*
 * Turns the stored form field definitions for a new position into FormFieldModel objects, one per
 * field and in the same order, and hands them to the fragment. An empty or null result returns
 * early, leaving formFields and the shown models as they were.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class PositionAddFormFieldsListener implements DMListener<List<DBFormField>> {

    final PositionAddFragment fragment;

    PositionAddFormFieldsListener(PositionAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBFormField> entities) {
        if (ListUtils.isEmpty(entities))
            return;
        fragment.formFields = entities;
        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : fragment.formFields) {
            models.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        fragment.setFieldModels(models);
    }

}
