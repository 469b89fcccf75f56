/*
 * Callback for the asynchronous tag lookup started by TaskItemViewType. When the lookup finishes,
 * it turns each tag's color string into a color and sets the list on the row's CircleOverlapView.
 * It does this only if that view's tag still equals the position captured at bind time. Errors are
 * passed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.task.adapter;

import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

class TaskTagLabelListener implements DMListener<List<DBTaskTag>> {
    final TaskItemViewType owner;
    final ViewHolder holder;
    final int position;

    TaskTagLabelListener(TaskItemViewType owner, ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinish(List<DBTaskTag> data) {
        // The holder may have been rebound to another row before the lookup finished. Comparing
        // the stored position with the captured one drops stale results.
        if ((Integer) (holder.getView(R.id.label_task).getTag()) == position) {//有判断的必要
            List<Integer> colors = new ArrayList<>();
            // Colors keep the order of the returned tags. Each color string must be in a form
            // Color.parseColor accepts.
            for (DBTaskTag tag : data) {
                colors.add(Color.parseColor(tag.getColor()));
            }
            ((CircleOverlapView) holder.getView(R.id.label_task)).setColors(colors);
        }
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
