/*
 * Builds the refund edit form from the database field list. Each DBFormField becomes a form field
 * model, and the rebuilt models go to the edit fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

/**
 *获取订单退款表单字段
 */
class OrderRefundEditFieldsListener implements DMListener<List<DBFormField>> {
    final OrderRefundEditActivity activity;

    OrderRefundEditFieldsListener(OrderRefundEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // When ListUtils reports the list empty, nothing is stored and the fragment keeps its
        // current models.
        if (ListUtils.isEmpty(dbFormFields)) return;
        activity.dbFormFields = dbFormFields;
        // The list is cleared before refilling so models from an earlier load are dropped. One
        // model is added per field, in list order.
        activity.formFieldModels.clear();
        for (DBFormField dbFormField : activity.dbFormFields) {
            activity.formFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(dbFormField));
        }
        activity.editFragment.setFieldModels(activity.formFieldModels);
    }

    @Override
    public void onError(String error) {
        // Errors are passed on with this listener to DatabaseCallbackUtils.notifyError.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
