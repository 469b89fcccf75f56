/*
 * Turns the add-candidate form into a request map on save and passes it to the activity's
 * submitCandidate, whose request is answered by CandidateAddCallback.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CandidateAddSaveClickListener implements View.OnClickListener {
    final CandidateAddActivity activity;

    CandidateAddSaveClickListener(CandidateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 获取表单数据
        HashMap values = activity.fragment.getValues();
        // When getValues returns null, no map is built and nothing is submitted.
        if (values != null) {
            HashMap map = new HashMap();
            // 封装cf字段
            List<CustomFields> customFieldsList = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(values,
                    activity.fields,
                    customFieldsList,
                    map); // 封装了cf字段，设置到map中
            // Flattens the collected custom fields into key-to-value pairs under custom_fields. A
            // later field with the same key overwrites an earlier one, and an empty list still
            // sends an empty map.
            HashMap cf = new HashMap();
            for (CustomFields fields : customFieldsList) {
                cf.put(fields.getKey(), fields.getValue());
            }
            map.put("custom_fields", cf);
            activity.submitCandidate(map);
        }
    }
}
