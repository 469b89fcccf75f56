/*
 * Receives the stored form fields for the project add screen and keeps them on the activity. Each
 * field is converted, in the same order, into a form field model for the embedded form fragment.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class ProjectFieldsLoadCallback implements DMListener<List<DBFormField>> {

    final ProjectAddActivity activity;

    ProjectFieldsLoadCallback(ProjectAddActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        // An empty result returns before anything is assigned, leaving the activity's fields and
        // the fragment's models unchanged.
        if (ListUtils.isEmpty(fields)) return;
        activity.fields = fields;
        List<FormFieldModel> fieldModelList = new ArrayList<>();
        for (DBFormField field : activity.fields) {
            fieldModelList.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        activity.fragment.setFieldModels(fieldModelList);
    }

    @Override
    public void onError(String error) {
        // Errors are passed to DatabaseCallbackUtils together with this callback rather than
        // toasted here.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
