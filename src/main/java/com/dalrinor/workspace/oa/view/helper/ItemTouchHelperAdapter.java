/*
 * Adapter callbacks for removing an item and moving one between positions.
 */
package com.dalrinor.workspace.oa.view.helper;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);
    boolean onItemMove(int fromPosition, int toPosition);
}
