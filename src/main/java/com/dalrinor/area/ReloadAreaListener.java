/*
 * Completes the fetch-if-empty path of AreaQueryTask.
 */
package com.dalrinor.area;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ReloadAreaListener implements DMListener<Boolean> {
    final AreaQueryTask task;

    ReloadAreaListener(AreaQueryTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(Boolean data) {
        if (!this.task.manager.executor.isShutdown()) {
            this.task.manager.queryAreas(false, this.task.listener);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this.task.listener, error);
    }
}
