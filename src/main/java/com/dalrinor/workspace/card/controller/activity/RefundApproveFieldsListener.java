/*
 * Receives the refund approval form's field definitions and stores them on the activity. Each one
 * is converted into a form field model and appended to the activity's model list, and the whole
 * list is then handed to the refund fragment. A result that ListUtils reports as empty returns
 * early and leaves the activity and fragment unchanged. Errors are forwarded to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.List;

class RefundApproveFieldsListener implements DMListener<List<DBFormField>> {
    final CardOrderRefundApproveActivity activity;

    RefundApproveFieldsListener(CardOrderRefundApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> result) {
        if (ListUtils.isEmpty(result)) return;
        activity.dbFields = result;
        for (DBFormField dbFormField : activity.dbFields) {
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            activity.formModels.add(fieldModel);
        }
        // The fragment receives the list only after every field has been converted.
        activity.refundFragment.setFieldModels(activity.formModels);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
