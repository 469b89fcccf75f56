/*
 * Turns the create form's values into an add-supplier request when Save is tapped. The fragment's
 * values are kept on the activity. CommonUtils.fillCustomFields then fills formValue and a list of
 * custom field objects from those values and formFields. The custom fields are flattened into one
 * key-to-value map under custom_fields, and the whole map becomes a DRPAddSupplierRequest.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.drp.model.request.DRPAddSupplierRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SaveSupplierClickListener implements View.OnClickListener {
    final DRPSupplierCreateActivity activity;

    SaveSupplierClickListener(DRPSupplierCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.formValues = activity.formFragment.getValues();
        // If the fragment returns null values, nothing is submitted.
        if (activity.formValues != null) {
            HashMap<String, Object> formValue = new HashMap<>();

            List<CustomFields> objects = new ArrayList<>();
            CommonUtils.fillCustomFields(activity.formValues, activity.formFields, objects, formValue);
            HashMap<String, Object> litcuscst = new HashMap<>();
            for (CustomFields cus : objects) {
                // If two custom fields share a key, the later one's value is kept.
                litcuscst.put(cus.getKey(), cus.getValue());
            }
            formValue.put("custom_fields", litcuscst);
            DRPAddSupplierRequest request = CommonUtils.mapToObject(formValue,
                    DRPAddSupplierRequest.class);
            activity.submitSupplier(request);
        }
    }
}
