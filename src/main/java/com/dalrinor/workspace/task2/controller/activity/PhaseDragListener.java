/*
 * Receives drag start and drag end events from the phase list's DragListView; both handlers are
 * empty, so moving an item triggers nothing from this class.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.woxthebox.draglistview.DragListView;

class PhaseDragListener extends DragListView.DragListListenerAdapter {
    final PhaseListActivity activity;

    PhaseDragListener(PhaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {

    }
}
