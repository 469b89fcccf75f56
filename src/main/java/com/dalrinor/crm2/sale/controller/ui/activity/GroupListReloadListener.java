/*
 * First step of a group-list reload. When the database operation finishes, whatever its Boolean
 * result, it loads all customer groups through GroupListLoadCallback, which fills the activity.
 * Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;

class GroupListReloadListener implements DMListener<Boolean> {
    final GroupListActivity activity;

    GroupListReloadListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean result) {
        CustomerGroupManager.getInstance().loadAllCustomerGroupFromDB(new GroupListLoadCallback(this));
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
