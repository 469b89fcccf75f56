/*
 * Fills the create screen's form rules from a database result and then rebuilds its form fields.
 * The activity is read through the weak reference, so a screen that has already been collected is
 * left alone.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.lang.ref.WeakReference;
import java.util.List;

class ApprovalCreateRulesListener implements DMListener<List<DBFormField>> {
    final ApprovalCreateActivity activity;
    final WeakReference activityReference;

    ApprovalCreateRulesListener(ApprovalCreateActivity activity, WeakReference weakReference) {
        this.activity = activity;
        this.activityReference = weakReference;
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        ApprovalCreateActivity createActivity = (ApprovalCreateActivity) this.activityReference.get();
        // A null or empty result changes nothing: rules already on the screen stay in place and
        // buildFormFields is not called.
        if (createActivity != null && fields != null && fields.size() > 0) {
            createActivity.detailBean.getRules().setFrom_rules(fields);
            createActivity.buildFormFields(createActivity.detailBean.getRules().getFrom_rules());
        }
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
