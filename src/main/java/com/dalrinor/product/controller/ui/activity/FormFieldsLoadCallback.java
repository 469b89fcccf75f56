/*
 * Receives form fields loaded from the database for the product create screen. It stores them as
 * the base or the extra field list, chosen by form id, then asks the screen to rebuild its fields.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;

import java.util.List;

class FormFieldsLoadCallback implements DMListener<List<DBFormField>> {
    final ProductCreateActivity activity;
    final long formId;

    FormFieldsLoadCallback(ProductCreateActivity activity, long formId) {
        this.activity = activity;
        this.formId = formId;
    }

    @Override
    public void onFinish(List<DBFormField> data) {
        // An empty result leaves both field lists as they were and skips the refresh.
        if (ListUtils.isEmpty(data)) {
            return;
        }

        // Form 4 fills baseFields and a match with the activity's own formId fills extraFields.
        // Any other id stores nothing but still triggers refreshFields.
        if (formId == 4L) {
            activity.baseFields = data;
        } else if (formId == activity.formId) {
            activity.extraFields = data;
        }
        activity.refreshFields();
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
