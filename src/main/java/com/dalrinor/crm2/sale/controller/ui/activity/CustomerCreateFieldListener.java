/*
 * Receives the form field definitions for creating a customer and turns them into form models for
 * the activity's create fragment. The raw list is stored on the activity first, then filtered by
 * create mode: SEA and DRP drop the open_sea_id field, and DRP also drops is_important. The name
 * field gets the type "copyCustomer". Load errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class CustomerCreateFieldListener implements DMListener<List<DBFormField>> {
    final CustomerCreateActivity activity;

    CustomerCreateFieldListener(CustomerCreateActivity activity) {
        this.activity = activity;
    }    @Override
    public void onFinish(List<DBFormField> s) {
        // An empty result returns before anything is assigned, so the activity keeps its earlier
        // formFields and the fragment keeps its earlier models.
        if(ListUtils.isEmpty(s))
            return;
        // The activity holds the full list, including fields the loop below skips.
        this.activity.formFields = s;
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField field : this.activity.formFields) {
            if((this.activity.createMode.equals(CustomerCreateActivity.CreateMode.SEA) || this.activity.createMode.equals(CustomerCreateActivity.CreateMode.DRP)) && field.getField_name().equals("open_sea_id"))
                continue;
            if(this.activity.createMode.equals(CustomerCreateActivity.CreateMode.DRP) && field.getField_name().equals("is_important"))
                continue;
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            // This replaces whatever type the conversion gave the name field.
            if(model.mFieldName.equals("name"))
                model.mFieldType = "copyCustomer";
            formFieldModels.add(model);
        }
        this.activity.createFragment.setFieldModels(formFieldModels);
    }
    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
