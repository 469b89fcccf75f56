/*
 * Save-button handler for editing a business chance: it reads the edit fragment's values,
 * separates custom fields, nests them under one map key, builds an update request from the map and
 * sends it while a loading indicator shows.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceUpdateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BizChanceSaveClickListener implements View.OnClickListener {
    final BizChanceEditActivity activity;

    BizChanceSaveClickListener(BizChanceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.formValues = activity.editFragment.getValues();
        // A null result from getValues ends the save with no request sent and no loading shown.
        if (activity.formValues == null) return;

        HashMap<String, Object> values = new HashMap<>();
        List<CustomFields> customFieldsList = new ArrayList<>();
        CrmSaleUtils.collectCustomFields(activity.formValues, activity.formFields, customFieldsList, values);
        HashMap<String, Object> customFields = new HashMap<>();
        // The custom field list is flattened into a key-to-value map; a repeated key keeps the
        // last value put.
        for (CustomFields customField : customFieldsList) {
            customFields.put(customField.getKey(), customField.getValue());
        }
        values.put("custom_fields", customFields);

        BizChanceUpdateRequest bizChanceUpdateRequest = (BizChanceUpdateRequest) CrmSaleUtils.createFromMap(values, BizChanceUpdateRequest.class);
        // If createFromMap returns null, nothing is sent and no loading indicator appears.
        if (bizChanceUpdateRequest != null) {
            bizChanceUpdateRequest.id = activity.bizId;
            activity.showLoading();
            BizChanceDataManager.getInstance().updateChance(bizChanceUpdateRequest, new BizChanceSaveCallback(this));
        }
    }
}
