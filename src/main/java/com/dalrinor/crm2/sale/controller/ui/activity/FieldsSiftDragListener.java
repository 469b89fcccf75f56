/*
 * Reorders the selected-fields list of CRMFieldsSiftActivity while the user drags a row, keeping
 * the adapter in step with each move.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.callback.ItemDragAndSwipeCallBack;

import java.util.Collections;

/*
 * <p> 拖拽排序 </p>
 */
class FieldsSiftDragListener implements ItemDragAndSwipeCallBack.OnItemTouchCallbackListener {

    final CRMFieldsSiftActivity activity;

    FieldsSiftDragListener(CRMFieldsSiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        // Each move swaps two positions, so a long drag arrives as a series of swaps. With no
        // list, it returns false and no move is reported.
        if (activity.selectedFields != null) {
            Collections.swap(activity.selectedFields, srcPosition, targetPosition);
            // 更新UI
            activity.selectedAdapter.notifyItemMoved(srcPosition, targetPosition);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Swipes leave both field lists as they are.
     */
    @Override
    public void onSwiped(int adapterPosition) {

    }

}
