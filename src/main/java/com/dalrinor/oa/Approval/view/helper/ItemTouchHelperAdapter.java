package com.dalrinor.oa.Approval.view.helper;

/**
 * Implemented by an adapter to apply drag moves and swipe removals to its data.
 */
public interface ItemTouchHelperAdapter {
    /**
     * @param vhFrom 起始位置
     * @param vhTo 目标位置
     * @return true item移动成功
     */

    boolean onItemMove(int vhFrom, int vhTo);
    /**
     * 删除操作
     */
    void onItemDismiss(int position);
}
