/*
 * Updates one box's count on the to-do screen when a database count query returns. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class TodoCountListener implements DMListener<Integer> {
    final TodoActivity activity;

    TodoCountListener(TodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer result) {
        // A null count is ignored; boxType is read when the result arrives, not when the query was
        // started.
        if (result != null)
            activity.updateCount(activity.boxType, result);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
