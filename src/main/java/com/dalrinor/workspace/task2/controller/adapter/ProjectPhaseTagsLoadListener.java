/*
 * Receives tag records loaded asynchronously for one task row and applies their colors to the
 * row's CircleOverlapView. It does this only if that view's tag still holds the position the load
 * was started for. Load errors are handed to DatabaseCallbackUtils along with this listener.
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

class ProjectPhaseTagsLoadListener implements DMListener<List<DBTaskTag>> {
    final ProjectPhaseChirldLandscapesAdapter adapter;
    final ViewHolder holder;
    final int position;

    ProjectPhaseTagsLoadListener(ProjectPhaseChirldLandscapesAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinish(List<DBTaskTag> data) {
        // The view's tag is read as an Integer, so the code that starts the load must store the
        // row position there first. A mismatch means the holder was rebound to another row, and
        // the result is dropped.
        if (((Integer) ((CircleOverlapView) holder.getView(R.id.label_task)).getTag()).intValue() == position) {
            for (DBTaskTag tag : data) {
                List<Integer> colors = new ArrayList<>() ;
                colors.add(Color.parseColor(tag.getColor())) ;
                ((CircleOverlapView) holder.getView(R.id.label_task)).setColors(colors);
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this,error);
    }
}
