/*
 * Saves the customer edit form from CustomerInfoEditActivity. It reads the form values and splits
 * them into plain params and custom fields, then nests the custom fields as a single map under the
 * custom_fields key. The activity builds an update request from the params, and the request is
 * submitted with the current customer's id.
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

class CustomerSaveClickListener implements View.OnClickListener {
   final CustomerInfoEditActivity activity;

   CustomerSaveClickListener(CustomerInfoEditActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      // The activity's formValues is overwritten even when the result is null. A null result stops
      // the save.
      this.activity.formValues = this.activity.editFragment.getValues();
      if (this.activity.formValues != null) {
         HashMap<String, Object> params = new HashMap();
         List<CustomFields> customFields = new ArrayList();
         // collectCustomFields fills both customFields and params, using the form values and the
         // activity's formFields.
         CrmSaleUtils.collectCustomFields(this.activity.formValues, this.activity.formFields, customFields, params);
         HashMap custom_fields = new HashMap();

         // Custom fields are flattened into a key-to-value map. If a key repeats, the last value
         // wins.
         for (CustomFields field : customFields) {
            custom_fields.put(field.getKey(), field.getValue());
         }

         params.put(CustomerDataModel.FieldName.custom_fields.getName(), custom_fields);
         CustomerUpdateRequest request = this.activity.buildUpdateRequest(params);
         // When buildUpdateRequest returns null, nothing is submitted and no message is shown
         // here.
         if (request != null) {
            request.customer_id = this.activity.customer.getId();
            this.activity.submitEdit(request);
         }
      }

   }
}
