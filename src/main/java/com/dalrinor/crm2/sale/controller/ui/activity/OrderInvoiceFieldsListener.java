/*
 * Loads the invoice form's field definitions into OrderInvoiceEditActivity. Each DBFormField is
 * converted by FormUtils into a form field model, the models replace those in formFieldModels, and
 * the list is handed to the activity's fragment. Errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class OrderInvoiceFieldsListener implements DMListener<List<DBFormField>> {
   final OrderInvoiceEditActivity activity;

   OrderInvoiceFieldsListener(OrderInvoiceEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish(List<DBFormField> dbFormFields) {
      // An empty result returns early, leaving the earlier formFields, models and fragment content
      // in place.
      if (ListUtils.isEmpty(dbFormFields)) {
         return;
      }

      activity.formFields = dbFormFields;
      // Clearing first keeps formFieldModels in step with formFields, with no entries left from an
      // earlier load.
      activity.formFieldModels.clear();
      for (DBFormField field : activity.formFields) {
         activity.formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(field));
      }
      activity.fragment.setFieldModels(activity.formFieldModels);
   }

   @Override
   public void onError(String message) {
      DatabaseCallbackUtils.notifyError(this, message);
   }
}
