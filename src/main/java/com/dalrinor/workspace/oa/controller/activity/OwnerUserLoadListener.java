/*
 * Refills the member dropdown from loaded users. Each new non-null user name is added to the name
 * list departments.get(0) and mapped to its id in nameIdMap; then the dropdown resets its
 * selection and redraws.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class OwnerUserLoadListener implements DMListener<List<DBUserInfo>> {
    final MyApprovalOwnerAddListener outerListener;

    OwnerUserLoadListener(MyApprovalOwnerAddListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onFinish(List<DBUserInfo> customer) {
        for (DBUserInfo name : customer) {
            String tag = name.getUsername();
            // A name already in the list is skipped. For two users named x with ids 4 and 9, the
            // list holds x once and nameIdMap keeps 4.
            if (!(tag == null || ((List) this.outerListener.activity.departments.get(0)).contains(tag))) {
                ((List) this.outerListener.activity.departments.get(0)).add(tag);
                this.outerListener.activity.nameIdMap.put(tag, name.getId());
            }
        }
        this.outerListener.activity.crmSortView.selectDefault();
        this.outerListener.activity.crmSortView.getSortAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
