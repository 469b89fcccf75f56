/*
 * Submits RemindEditActivity's form on click by turning its current values into a
 * RemindEditRequest and sending it through RemindDataManager, with a RemindEditCallback that
 * closes the activity on success.
 */
package com.dalrinor.remind.controller.activity;

import android.view.View;

import com.dalrinor.remind.model.manager.RemindDataManager;
import com.dalrinor.remind.model.request.RemindEditRequest;
import com.dalrinor.utils.ModelUtils;

import java.util.Map;

class RemindEditClickListener implements View.OnClickListener {

    final RemindEditActivity activity;

    RemindEditClickListener(RemindEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> values = activity.formFragment.fetchOriginCurrentValues();
        RemindEditRequest requestModel = (RemindEditRequest) ModelUtils.mapToObject(values, RemindEditRequest.class, true);
        // The id is read from the activity's valuesMap, not from the form values, and the cast
        // throws ClassCastException if the stored value is not a Long.
        requestModel.remind_id = (Long) activity.valuesMap.get("id");

        RemindDataManager.getInstance().editRemind(requestModel, new RemindEditCallback(this));
    }
}
