/*
 * Mixed list adapter for the landscape phase board: one delegate draws phase columns and another
 * draws the add-phase entry, each picking the items it handles.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ProjectPhaseLandscapesAdapter extends MultiItemTypeAdapter<Object> {

    public ProjectPhaseLandscapesAdapter(Context context, List<Object> mData) {
        super(context, mData);
        addItemViewDelegate(new ProjectPhaseLandscapeDelegate(context));
        addItemViewDelegate(new AddPhaseDelegate(context));
    }
}
