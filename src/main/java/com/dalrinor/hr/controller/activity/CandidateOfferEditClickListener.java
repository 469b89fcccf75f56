/*
 * Turns the edit form's values into a save request when the save control is clicked. CrmSaleUtils
 * splits the raw values, using the activity's form fields, into plain entries and a list of custom
 * fields. The custom fields are folded into one key-to-value map, and the result goes to the
 * activity's save dialog.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CandidateOfferEditClickListener implements android.view.View.OnClickListener {
    final CandidateOfferEditActivity activity;

    CandidateOfferEditClickListener(CandidateOfferEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p) {
        HashMap<String, Object> allData = activity.editFragment.getValues();
        if (allData != null) {
            HashMap<String, Object> data = new HashMap<>();
            List<CustomFields> customFieldsList = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(allData, activity.formFields, customFieldsList, data);
            HashMap customMap = new HashMap<>();
            // If two custom fields share a key, the later value in the list wins.
            for (CustomFields customFields : customFieldsList) {
                customMap.put(customFields.getKey(), customFields.getValue());
            }
            data.put("custom_fields", customMap);
            activity.showSaveDialog(data);
        }
    }
}
