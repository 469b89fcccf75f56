/*
 * When save is tapped, collects the edit form's values and submits them through
 * ContactEditActivity.submitEdit.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ContactSaveListener implements View.OnClickListener {
    final ContactEditActivity activity;

    ContactSaveListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.formValues = activity.editFragment.getValues();

        // A null from getValues ends the click here, so nothing is submitted.
        if (activity.formValues != null) {
            HashMap<String, Object> params = new HashMap<>();
            List<CustomFields> customFieldsList = new ArrayList<>();
            // collectCustomFields is given the form values and field definitions and fills both
            // customFieldsList and params.
            CrmSaleUtils.collectCustomFields(activity.formValues, activity.formFields, customFieldsList, params);
            // The custom fields are flattened into one key-to-value map that is sent under
            // "custom_fields". If two entries share a key, the later one overwrites the earlier.
            HashMap<String, Object> customMap = new HashMap<>();
            for (CustomFields customFields : customFieldsList) {
                customMap.put(customFields.getKey(), customFields.getValue());
            }
            params.put("custom_fields", customMap);
            activity.submitEdit(params);
        }
    }
}
