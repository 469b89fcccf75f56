/*
 * Builds the add-resume request from the form on save, the same way the candidate save listener
 * does but with formFields, and passes the map to submitResume.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ResumeAddSaveClickListener implements View.OnClickListener {
    final ResumeAddActivity activity;

    ResumeAddSaveClickListener(ResumeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap values = activity.fragment.getValues();
        // When getValues returns null, no request is built or sent.
        if (values != null) {
            HashMap map = new HashMap();
            List<CustomFields> customFieldsList = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(values,
                    activity.formFields,
                    customFieldsList,
                    map); // 封装了cf字段，设置到map中
            // Custom fields go in as one key-to-value map under custom_fields. A duplicate key
            // keeps the last value.
            HashMap cf = new HashMap();
            for (CustomFields fields : customFieldsList) {
                cf.put(fields.getKey(), fields.getValue());
            }
            map.put("custom_fields", cf);
            activity.submitResume(map);
        }
    }
}
