/*
 * Turns the edit form's current values into an edit request and hands it to the activity, which
 * shows loading and sends it.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.drp.model.request.DRPEditSupplierRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SaveClickListener implements View.OnClickListener {
    final DRPSupplierEditActivity activity;

    SaveClickListener(DRPSupplierEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
         activity.formValues = activity.editFragment.getValues();
         // When getValues returns null, the click does nothing.
         if (activity.formValues != null) {
             HashMap<String, Object> map = new HashMap<>();
             List<CustomFields> lists = new ArrayList<>();
             // map and lists start empty and are passed in together with the values and field
             // definitions.
             CommonUtils.fillCustomFields(activity.formValues, activity.fieldList, lists, map);

             HashMap<String, Object> customMap = new HashMap<>();
             // Custom entries are flattened into one key-to-value map; a repeated key keeps the
             // last value.
             for (CustomFields field : lists)
                 customMap.put(field.getKey(), field.getValue());
             map.put("custom_fields", customMap);
             DRPEditSupplierRequest request = CommonUtils.mapToObject(map, DRPEditSupplierRequest.class);
             // The id comes from the activity rather than the form, so the request targets the
             // supplier this screen was opened for.
             request.setSupplier_id(activity.supplierId);
             activity.submitSupplier(request);
         }
    }
}
