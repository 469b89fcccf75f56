/*
 * Paints tag colors for a row of TaskMainListAdapter once its tag query returns, the RecyclerView
 * counterpart of TaskItemLabelColorListener. It captures the generic ViewHolder and the bound
 * position. On finish it looks up the label view by id and applies the colors only if that view's
 * tag still equals the position.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

class TaskMainLabelColorListener implements DMListener<List<DBTaskTag>> {
    final ViewHolder holder;
    final int position;
    final TaskMainListAdapter adapter;

    TaskMainLabelColorListener(TaskMainListAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinish(List<DBTaskTag> list) {
        // The label view's tag must be an Integer set during binding before the query ends, since
        // a missing tag fails on unboxing.
        if ((int) (((CircleOverlapView) holder.getView(R.id.label_task)).getTag()) == position) {
            List<Integer> colors = new ArrayList<>();
            for (DBTaskTag t : list) {
                colors.add(Color.parseColor(t.getColor()));
            }
            ((CircleOverlapView) holder.getView(R.id.label_task)).setColors(colors);
        }
    }

    @Override
    public void onError(String e) {
        // Errors are passed, with this listener, to the shared database callback handler.
        DatabaseCallbackUtils.notifyError(this, e);
    }
}
