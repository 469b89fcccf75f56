/*
 * Fills ShenPiAllTypeActivity's form list from the database result, dropping certain form ids
 * depending on the activity's fromType, then hands the list to the adapter or shows an empty
 * message.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

/**
 * 审批类型列表回调
 */
class ApprovalTypeListCallback implements DMListener<List<DBForm>> {
    final ShenPiAllTypeActivity activity;

    ApprovalTypeListCallback(ShenPiAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBForm> result) {
        // Cleared first so that a repeated load replaces the list instead of appending duplicates.
        activity.forms.clear();
        for (int i = 0; i < result.size(); i++) {
            // With fromType 5, forms 148 and 149 are skipped; with fromType 3 only 149 is skipped;
            // any other fromType keeps every form.
            if (activity.fromType == 5 && (result.get(i).getId() == 148 || result.get(i).getId() == 149)) {
                continue;
            }
            if (activity.fromType == 3 && result.get(i).getId() == 149) {
                continue;
            }
            activity.forms.add(result.get(i));
        }
        // A list left empty by filtering also counts as no data, for example a result holding only
        // form 149 with fromType 3.
        if (activity.forms != null && activity.forms.size() > 0) {
            activity.emptyView.hide();
            activity.adapter.replaceForms(activity.forms);
        } else {
            activity.emptyView.showMessage("没有数据!", R.drawable.no_approval);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
