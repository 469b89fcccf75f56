/*
 * Builds the red packet edit form from stored field definitions. Each DBFormField becomes a
 * FormFieldModel, a money range becomes two entries, and the finished list goes to the edit
 * fragment. Database errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class RedPacketFieldsLoadListener implements DMListener<List<DBFormField>> {
    final RedPacketEditActivity activity;

    RedPacketFieldsLoadListener(RedPacketEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // If ListUtils reports the list empty, returns without calling setFieldModels, so the
        // fragment's fields stay as they were.
        if (ListUtils.isEmpty(dbFormFields)) {
            return;
        }
        List<FormFieldModel> modelList = new ArrayList<>();
        for (DBFormField dbFormField : dbFormFields) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            // Example: fields [name, range], with range of type money_between, give [name, range,
            // range's first sub-field], and the last two are both typed money.
            if (dbFormField.getField_type().equals("money_between")) {
                // A money range is shown as two separate money fields
                FormFieldModel maxField = formFieldModel.subFields.get(0);
                maxField.mFieldType = "money";
                formFieldModel.mFieldType = "money";

                modelList.add(formFieldModel);
                modelList.add(maxField);
            } else {
                modelList.add(formFieldModel);
            }
        }
        activity.fragment.setFieldModels(modelList);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
