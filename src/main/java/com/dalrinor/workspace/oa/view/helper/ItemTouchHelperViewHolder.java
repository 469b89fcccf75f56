/*
 * Hooks a view holder implements for entering and leaving selection.
 */
package com.dalrinor.workspace.oa.view.helper;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
