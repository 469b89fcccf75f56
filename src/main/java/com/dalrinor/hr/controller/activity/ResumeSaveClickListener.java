/*
 * On the save click, collects the edit form's values and splits them into plain form values and
 * custom fields with CrmSaleUtils. It then hands the result to the activity's saveResume.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ResumeSaveClickListener implements View.OnClickListener {
    final ResumeEditActivity activity;

    ResumeSaveClickListener(ResumeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> values = activity.fragment.getValues();
        // A null map from the fragment means nothing is saved.
        if (values != null) {
            HashMap<String, Object> formValues = new HashMap<>();
            List<CustomFields> customFieldsList = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(values, activity.formFields, customFieldsList, formValues);
            HashMap customFieldsMap = new HashMap<>();
            for (CustomFields customFields : customFieldsList) {
                customFieldsMap.put(customFields.getKey(), customFields.getValue());
            }
            // Custom fields are sent as one nested key-to-value map under "custom_fields". A
            // repeated key keeps the last value.
            formValues.put("custom_fields", customFieldsMap);
            activity.saveResume(formValues);
        }
    }
}
