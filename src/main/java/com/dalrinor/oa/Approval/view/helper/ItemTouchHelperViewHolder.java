/*
 * Callbacks a dragged item's holder gets when picked up and released.
 */
package com.dalrinor.oa.Approval.view.helper;

public interface ItemTouchHelperViewHolder {

    /**
     * item被选中时候回调
     */
    void onItemSelected();


    /**
     * 在手指松开的时候还原状态
     */
    void onItemClear();
}
