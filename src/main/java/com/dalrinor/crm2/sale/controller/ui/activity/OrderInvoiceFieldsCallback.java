/*
 * Turns the invoice form fields read from the database into form field models for the invoice
 * fragment. It rebuilds the activity's shared formFieldModels list before handing it over.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

 class OrderInvoiceFieldsCallback implements DMListener<List<DBFormField>> {

     final OrderInvoiceDetailActivity activity;

     OrderInvoiceFieldsCallback(OrderInvoiceDetailActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onFinish(List<DBFormField> results) {
        // An empty or null result returns before the clear, so models from an earlier load stay in
        // place.
        if (ListUtils.isEmpty(results)) {
            return;
        }
        activity.formFieldModels.clear();
        for (DBFormField field : results) {
            // Fields of type order and the invoice_time field are left out. getField_type and
            // getField_name must be non-null here.
            if (field.getField_type().equals("order") || field.getField_name().equals("invoice_time")) {
                continue;
            }
            activity.formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        activity.invoiceFragment.setFieldModels(activity.formFieldModels);
    }

     @Override
    public void onError(String error) {
        // Database errors are passed on through DatabaseCallbackUtils with this callback as the
        // target.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
