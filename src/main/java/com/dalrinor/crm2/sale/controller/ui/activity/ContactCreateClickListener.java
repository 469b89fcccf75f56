/*
 * Collects the contact form values when the submit view is clicked and routes them to one of three
 * destinations. Field values are merged into one map, with custom field values nested under the
 * custom_fields key. The map then goes to a waiting static listener, to the business-opportunity
 * contact path, or into a normal create request.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 class ContactCreateClickListener implements View.OnClickListener {
    final ContactCreateActivity activity;

    ContactCreateClickListener(ContactCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null result from getValues ends the click with no request sent. The result is also
        // kept on the activity in extraValues.
        activity.extraValues = activity.contactCreateFragment.getValues();
        if (activity.extraValues != null) {
            HashMap<String, Object> allValues = new HashMap<>();
            List<CustomFields> customFieldses = new ArrayList<>();
            // collectCustomFields fills both the custom field list and allValues from extraValues
            // and dbFormFields.
            CrmSaleUtils.collectCustomFields(activity.extraValues, activity.dbFormFields, customFieldses, allValues);
            HashMap<String, Object> customFieldValues = new HashMap<>();
            for (CustomFields c : customFieldses) {
                // A repeated key overwrites the earlier value, so the last CustomFields with that
                // key wins.
                customFieldValues.put(c.getKey(), c.getValue());
            }
            allValues.put("custom_fields", customFieldValues);
            if (ContactCreateActivity.contactCreateListener != null) {
                activity.notifyContactCreated(allValues);
                // The static listener is cleared after one use, so the next click falls through to
                // the create paths.
                ContactCreateActivity.contactCreateListener = null;
            } else {
                if (activity.createType == ContactCreateActivity.CreateType.BIZ_CHANCE) {
                    activity.createBizChanceContact(allValues);
                } else {
                    ContactCreateRequest request = activity.buildCreateRequest(allValues);
                    activity.submitContact(request);
                }
            }
        }
    }
}
