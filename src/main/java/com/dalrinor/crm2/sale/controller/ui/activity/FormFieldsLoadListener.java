/*
 * Builds the customer edit form once the field definitions have been read. Each DBFormField
 * becomes a FormFieldModel, and open_sea_id is marked read-only. When the editor comes from
 * FROM_DRP, the is_important and open_sea_id fields are left out. The models go to the edit
 * fragment, and then the activity's fieldValues are applied as defaults.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

class FormFieldsLoadListener implements DMListener<List<DBFormField>> {
   final CustomerInfoEditActivity activity;

   FormFieldsLoadListener(CustomerInfoEditActivity activity) {
      this.activity = activity;
   }

   public void onFinish(List<DBFormField> data) {
      // A null or empty list leaves formFields and the fragment untouched.
      if (!ListUtils.isEmpty(data)) {
         this.activity.formFields = data;
         List<FormFieldModel> formFieldModels = new ArrayList();

         for (DBFormField formField : this.activity.formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(formField);
            // The read-only flag is set before the FROM_DRP check. Under FROM_DRP this model is
            // dropped anyway.
            if (formField.getField_name().equals("open_sea_id")) {
               model.mIsReadOnly = true;
            }

            if (this.activity.fromType == CustomerInfoEditActivity.FromType.FROM_DRP && formField.getField_name().equals("is_important")
                  || this.activity.fromType == CustomerInfoEditActivity.FromType.FROM_DRP && formField.getField_name().equals("open_sea_id")) {
               continue;
            }

            formFieldModels.add(model);
         }

         // Field models are set first, and the defaults from fieldValues are applied after them.
         this.activity.editFragment.setFieldModels(formFieldModels);
         this.activity.editFragment.setupDefaultValues(this.activity.fieldValues);
      }

   }

   /**
    * Errors are passed on through DatabaseCallbackUtils.notifyError together with this listener.
    */
   public void onError(String error) {
      DatabaseCallbackUtils.notifyError(this, error);
   }
}
