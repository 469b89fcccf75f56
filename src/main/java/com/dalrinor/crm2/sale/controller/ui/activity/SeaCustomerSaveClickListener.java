/*
 * Saves the edited customer: it reads the edit fragment's values, has
 * CrmSaleUtils.collectCustomFields split them into plain params and custom fields, folds the
 * custom fields into one map under the custom_fields key, then builds an update request and saves
 * it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SeaCustomerSaveClickListener implements View.OnClickListener {

    final SeaCustomerEditActivity activity;

    SeaCustomerSaveClickListener(SeaCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.formValues = activity.editFragment.getValues();
        // Null values stop the save; they are stored on the activity either way.
        if (activity.formValues != null) {
            HashMap<String, Object> params = new HashMap<>();
            List<CustomFields> customField = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(activity.formValues, activity.formFields, customField, params);

            HashMap custom = new HashMap<>();
            for (CustomFields customFields : customField) {
                // A repeated key keeps its last value, since HashMap.put overwrites.
                custom.put(customFields.getKey(), customFields.getValue());
            }
            params.put(CustomerDataModel.FieldName.custom_fields.getName(), custom);
            CustomerUpdateRequest request = activity.buildUpdateRequest(params);
            // A null request stops the save; otherwise activity.customer must already be set by
            // the load callback to supply the id.
            if (request != null) {
                request.customer_id = activity.customer.getId();
                activity.saveCustomer(request);
            }
        }
    }
}
