/*
 * Retry hook given to the tab review view after a tab load fails. On success it replays the
 * first-level click with the failed load's indices.
 */
package com.dalrinor.crm2.sale.view.pop;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class FirstLevelRetryCallback extends ResultCallBack {
    final TabsLoadCallback task;

    FirstLevelRetryCallback(TabsLoadCallback task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object userModel) {
        task.popView.itemClickListener.onPopupFirstLevelItemClick(task.firstIndex, task.secondIndex);
    }
}
