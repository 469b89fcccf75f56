/*
 * Replaces the to-do screen's secretary boxes with a database query result, refreshes the adapter
 * and toggles the empty view. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.SecretaryBox;

import java.util.List;

class TodoListListener implements DMListener<List<SecretaryBox>> {
    final TodoActivity activity;

    TodoListListener(TodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<SecretaryBox> result) {
        activity.secretaryBoxes.clear();
        activity.secretaryBoxes.addAll(result);
        activity.adapter.notifyDataSetChanged();
        // With at least one box the empty view is hidden; with none it shows the all-done message
        // and image.
        if(activity.secretaryBoxes.size()>0){
            activity.emptyView.hide();
        }else{
            /**没有待办任务的显示*/
            activity.emptyView.showMessage("您的待办任务都处理完啦!", R.drawable.no_task);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
