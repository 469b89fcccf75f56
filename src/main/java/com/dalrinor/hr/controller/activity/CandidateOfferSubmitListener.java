/*
 * Collects the edit form's values when the submit button is clicked and passes a payload to the
 * activity's save dialog. Custom field entries are gathered into one map, which is stored under
 * "custom_fields" next to the plain values.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CandidateOfferSubmitListener implements View.OnClickListener {
    final CandidateOfferAddActivity activity;

    CandidateOfferSubmitListener(CandidateOfferAddActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // A null result means nothing is submitted and the click has no effect.
        HashMap<String, Object> values = activity.editFragment.getValues();

        if (values != null) {
            HashMap<String, Object> valuesUpload = new HashMap<>();
            List<CustomFields> customFieldsArrayList = new ArrayList<>();

            // Fills both customFieldsArrayList and valuesUpload from the form values and the
            // activity's formFields.
            CommonUtils.fillCustomFields(values, activity.formFields, customFieldsArrayList,
                    valuesUpload);

            HashMap cMaps = new HashMap<>();
            for (CustomFields field : customFieldsArrayList) {
                // If a key appears more than once, the last value wins because HashMap.put
                // overwrites.
                cMaps.put(field.getKey(), field.getValue());
            }
            valuesUpload.put("custom_fields", cMaps);
            activity.showSaveDialog(valuesUpload);
        }
    }
}
