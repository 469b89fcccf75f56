/*
 * Database callback that replaces the log fragment's rows with the loaded task logs and refreshes
 * its adapter; errors go to the shared database error notifier.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskLogList;

import java.util.List;

class TaskLogLoadListener implements DMListener<List<DBTaskLogList>> {
    final TaskLogFragment taskLogFragment;

    TaskLogLoadListener(TaskLogFragment taskLogFragment) {
        this.taskLogFragment = taskLogFragment;
    }

    @Override
    public void onFinish(List<DBTaskLogList> dbTaskLogLists) {
        // The list is cleared and refilled in place rather than reassigned, so any holder of this
        // list instance sees the new rows.
        this.taskLogFragment.logs.clear();
        this.taskLogFragment.logs.addAll(dbTaskLogLists);
        this.taskLogFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
