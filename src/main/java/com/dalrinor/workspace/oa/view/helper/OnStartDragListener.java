/*
 * Single callback receiving the view holder whose drag should begin.
 */
package com.dalrinor.workspace.oa.view.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
