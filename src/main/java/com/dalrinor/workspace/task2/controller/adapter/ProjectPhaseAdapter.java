/*
 * Mixed list adapter holding phase group rows and task rows, with one delegate for each kind. The
 * group delegate is kept in a field so setEditMode can switch its "more" option and redraw every
 * row.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ProjectPhaseAdapter extends MultiItemTypeAdapter<Object> {

    public ProjectPhaseGroupDelegate phaseDelegate;

    public ProjectPhaseAdapter(Context context, List<Object> mData, boolean editMode) {
        super(context, mData);
        phaseDelegate = new ProjectPhaseGroupDelegate(context, editMode);
        addItemViewDelegate(phaseDelegate);
        addItemViewDelegate(new ProjectPhaseTaskDelegate(context));
    }

    /**
     * The edit flag only reaches the group delegate, and the whole list is redrawn so every
     * visible group row picks it up.
     */
    public void setEditMode(boolean editMode){
        phaseDelegate.setShowMore(editMode);
        notifyDataSetChanged();
    }
}
