/*
 * Receives a position loaded for PositionEditActivity, stores it on the activity, and refills the
 * edit form with its field values. A null position leaves the form untouched. A failure only shows
 * the error toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;

class PositionEditDataListener implements HttpInterface<DBPosition> {

    final PositionEditActivity activity;

    PositionEditDataListener(PositionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DBPosition position) {
        this.activity.position = position;
        if (this.activity.position != null) {
            this.activity.formValues = this.activity.position.toFormFieldModelMap();
            // Old values are removed first so that fields missing from the new map do not keep
            // earlier input.
            this.activity.positionFragment.removeAllValues();
            this.activity.positionFragment.setupDefaultValues(this.activity.formValues);
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

}
