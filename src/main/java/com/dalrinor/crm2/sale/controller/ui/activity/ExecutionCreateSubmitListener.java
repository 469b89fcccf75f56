/*
 * Submit button handler for the execution-create screen. It reads the form fragment's values and
 * splits them with CrmSaleUtils into plain params and custom fields. The custom fields are nested
 * under "custom_fields" as a key-value map before submit is called.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提交按钮
 */
class ExecutionCreateSubmitListener implements View.OnClickListener {
    final ExecutionCreateActivity activity;

    ExecutionCreateSubmitListener(ExecutionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.formValues = activity.fragment.getValues();
        // A null value set from getValues stops the submit without calling the activity.
        if (activity.formValues != null) {
            HashMap<String, Object> params = new HashMap<>();
            List<CustomFields> customList = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(activity.formValues, activity.formFields, customList, params);
            HashMap<String, Object> customs = new HashMap<>();
            for (CustomFields customFields : customList) {
                // If a key repeats, the last value is kept.
                customs.put(customFields.getKey(), customFields.getValue());
            }

            params.put("custom_fields", customs);
            activity.submit(params);
        }
    }
}
