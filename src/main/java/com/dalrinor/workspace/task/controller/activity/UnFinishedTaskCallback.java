package com.dalrinor.workspace.task.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;

import java.util.List;

/**
 * Receives the unfinished tasks from the local database, one list per group (responsible,
 * participating, assigned), and hands them to the screen.
 */
class UnFinishedTaskCallback implements DMListener<List<List<DBMyTaskList>>> {
    final UnFinishedTaskActivity activity;

    UnFinishedTaskCallback(UnFinishedTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<List<DBMyTaskList>> data) {
        activity.showTasks(data);
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
