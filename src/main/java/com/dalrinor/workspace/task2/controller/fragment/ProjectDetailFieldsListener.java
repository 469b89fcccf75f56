/*
 * Receives the form field definitions loaded from the database for the project detail screen. It
 * stores them on the fragment with a separator row, titled by the project name, inserted first. It
 * then converts every field into a form model with read-only flags set, hands the models to the
 * fragment and expands its view.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

/** 从数据库加载字段完成 */
class ProjectDetailFieldsListener implements DMListener<List<DBFormField>> {
    final ProjectDetailFragment fragment;

    ProjectDetailFieldsListener(ProjectDetailFragment f) {
        fragment = f;
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        // An empty result returns here, so the fragment's fields and models stay as they were.
        if (ListUtils.isEmpty(data)) return;
        // formFields is the same list object that was passed in, so the header row is inserted
        // into the caller's list too.
        fragment.formFields = data;

        DBFormField headField = new DBFormField();
        headField.setField_name("projectHead");
        headField.setField_type("separator");
        headField.setTitle(fragment.projectName);
        headField.setTitle_align(3);
        fragment.formFields.add(0, headField);

        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField filed : fragment.formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(filed);
            // The principal field is always read-only; every row, the header included, also
            // becomes read-only when neither readOnly nor memberSelectEnabled is set.
            if (model.mFieldName.equals("principal")) {
                model.mIsReadOnly = true;
            }
            if (!(fragment.readOnly || fragment.memberSelectEnabled)) {
                model.mIsReadOnly = true;
            }
            fieldModels.add(model);
        }
        fragment.setFieldModels(fieldModels);
        fragment.expandViewHeight();
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
