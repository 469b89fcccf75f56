/*
 * Receives the tags found for one task row's tag ids and paints their colors into that row's
 * overlap view. TaskGroupAdapter captures the holder and child position when it binds the row.
 * Because the query finishes later, onFinish first checks that the view's tag still equals that
 * position, so a view rebound in the meantime keeps its own colors.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.graphics.Color;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.util.ArrayList;
import java.util.List;

class TaskItemLabelColorListener implements DMListener<List<DBTaskTag>> {
    final TaskGroupAdapter.TaskHolder holder;
    final int position;
    final TaskGroupAdapter adapter;

    TaskItemLabelColorListener(TaskGroupAdapter adapter, TaskGroupAdapter.TaskHolder holder, int position) {
        this.adapter =  adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinish(List<DBTaskTag> list) {
        if ((int) holder.tagLabels.getTag() == position) {
            List<Integer> colors = new ArrayList<>();
            for (DBTaskTag t : list) {
                // Each tag's color must be a string Color.parseColor accepts.
                colors.add(Color.parseColor(t.getColor()));
            }
            holder.tagLabels.setColors(colors);
        }
    }

    @Override
    public void onError(String e) {
        // Errors are passed, with this listener, to the shared database callback handler.
        DatabaseCallbackUtils.notifyError(this, e);
    }
}
