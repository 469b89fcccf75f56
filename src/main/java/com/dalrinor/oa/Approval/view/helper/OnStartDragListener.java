/*
 * Lets a list item ask its host to start dragging its view holder.
 */
package com.dalrinor.oa.Approval.view.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    /**
     * 当某个Item被手指拖动的时候回调
     * @param viewHolder 这个被拖动的Item Holder
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
