/*
 * Receives tag records loaded asynchronously for a row built by ProjectPhaseTaskDelegate and
 * applies all their colors, in list order, to the row's CircleOverlapView. Errors go to
 * DatabaseCallbackUtils.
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

class TaskTagsLoadListener implements DMListener<List<DBTaskTag>> {
    final ProjectPhaseTaskDelegate delegate;
    final ViewHolder holder;
    final int position;

    TaskTagsLoadListener(ProjectPhaseTaskDelegate delegate, ViewHolder holder, int position) {
        this.delegate = delegate;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinish(List<DBTaskTag> data) {
        // A mismatch means the holder has since been bound to another position, so the late result
        // is dropped. For example, a lookup for position 4 that finishes after the holder moved to
        // position 9 changes nothing.
        if (((Integer) ((CircleOverlapView) holder.getView(R.id.label_task)).getTag()).intValue() == position) {

            List<Integer> colors = new ArrayList<>() ;
            for (DBTaskTag tag : data) {
                colors.add(Color.parseColor(tag.getColor())) ;
            }
            ((CircleOverlapView) holder.getView(R.id.label_task)).setColors(colors);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this,error);
    }
}
