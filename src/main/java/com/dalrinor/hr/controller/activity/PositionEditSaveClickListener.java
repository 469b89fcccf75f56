/*
 * Collects the edit form's values and hands them to PositionEditActivity.savePosition.
 * CommonUtils.fillCustomFields fills data and a custom field list from the values and the
 * activity's formFields. The custom fields are then flattened into a key-to-value map and stored
 * in data under custom_fields.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class PositionEditSaveClickListener implements View.OnClickListener {

    final PositionEditActivity activity;

    PositionEditSaveClickListener(PositionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> values = this.activity.positionFragment.getValues();
        // A null result from the form stops the save, and nothing is sent.
        if (values == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        List<CustomFields> customFields = new ArrayList<>();
        CommonUtils.fillCustomFields(values, this.activity.formFields, customFields, data);
        HashMap<String, Object> fields = new HashMap<>();
        // A later field with the same key overwrites an earlier one in the map.
        for (CustomFields field : customFields) {
            fields.put(field.getKey(), field.getValue());
        }
        data.put("custom_fields", fields);
        this.activity.savePosition(data);
    }

}
