/*
 * Long-press task: unless a drag has started, marks the press as long, stops the parent from
 * intercepting touches, and selects the item under the stored down point.
 */
package com.dalrinor.im2.view;

import android.util.Log;

class FaceGridviewLongClickTask implements Runnable {

    final FaceGridview gridview;

    FaceGridviewLongClickTask(FaceGridview gridview) {
        this.gridview = gridview;
    }

    @Override
    public void run() {
        if (!gridview.dragging) {
            Log.e("longClick", "interuptTouchevent");
            gridview.longPressed = true;
            gridview.getParent().requestDisallowInterceptTouchEvent(true);
            int position = gridview.pointToPosition(gridview.downX, gridview.downY);
            gridview.selectedPosition = position;
            gridview.selectItem(position);
        }
    }
}
