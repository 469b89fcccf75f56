/*
 * Appends loaded forms as unselected AdvanceBean entries to the activity's sort list, which
 * MyApprovalFormLoadListener has already filled from an earlier query. Each bean takes the form
 * title as its name and the form's numeric id as a string.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.view.dropdownmenu.AdvanceBean;

import java.util.List;

class ApprovalFormListListener implements DMListener<List<DBForm>> {
    final MyApprovalFormLoadListener outerListener;

    ApprovalFormListListener(MyApprovalFormLoadListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onFinish(List<DBForm> data) {
        // The list is not cleared here, so entries from both queries end up together in beans.
        for (int i = 0; i < data.size(); i++) {
            AdvanceBean bean = new AdvanceBean();
            bean.setSelect(false);
            bean.setName(data.get(i).getTitle());
            bean.setId(data.get(i).getId() + "");
            this.outerListener.activity.beans.add(bean);
            this.outerListener.activity.approvalSortView.sortAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
