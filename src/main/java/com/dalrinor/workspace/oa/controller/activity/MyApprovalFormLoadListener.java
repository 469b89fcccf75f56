/*
 * Rebuilds the activity's approval type choices. The loaded forms become unselected AdvanceBean
 * entries in beans; then a second lookup for form ids 3, 5, 6, 7, 8 and 26 starts, and
 * ApprovalFormListListener appends its results.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.view.dropdownmenu.AdvanceBean;

import java.util.List;

class MyApprovalFormLoadListener implements DMListener<List<DBForm>> {
    final MyApprovalActivity activity;

    MyApprovalFormLoadListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBForm> data) {
        // beans is cleared only here, before the first batch, so repeated loads do not keep
        // entries from earlier runs.
        this.activity.beans.clear();
        for (int i = 0; i < data.size(); i++) {
            AdvanceBean bean = new AdvanceBean();
            bean.setSelect(false);
            bean.setName(data.get(i).getTitle());
            bean.setId(data.get(i).getId() + "");
            this.activity.beans.add(bean);
        }
        FormManager.getInstance().getFormDataManager().getFormByFormId(new ApprovalFormListListener(this), Integer.valueOf(3), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(26));
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
