/*
 * Drives RecyclerView drag and swipe through ItemTouchHelper. createItemTouchHelper stores two
 * enable switches and attaches a helper built on this callback, and the helper then asks
 * getMovementFlags which directions each row allows. Moves and swipes are forwarded to the
 * listener as adapter positions. Both switches start false, so rows can be neither dragged nor
 * swiped until createItemTouchHelper turns them on.
 */
package com.dalrinor.crm2.sale.controller.help;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class CRMItemTouchHelperCallBack extends ItemTouchHelper.Callback{


    public interface OnItemTouchCallbackListener {
        /*
         * 当某个item 被滑动的时候 调用
         */
        void onSwiped(int adapterPosition);

        /*
         * 当移动某个item的时候调用
         */
        boolean onMove(int srcPosition, int targetPosition);

    }
    /**
     * May be null, in which case moves are refused and swipes are ignored.
     */
    private OnItemTouchCallbackListener listener;
    private boolean longPressDragEnabled = false;
    private boolean swipeEnabled = false;


    public CRMItemTouchHelperCallBack(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * 给RecyclerView 设置 ItemTouchHelper
     */
    public ItemTouchHelper createItemTouchHelper(boolean longPressDragEnabled, boolean swipeEnabled, RecyclerView recyclerView) {
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return itemTouchHelper;
    }


    /**
     * 设置支持拖拽的 滑动的方向
     * drageFlags 控制拖拽
     * swipeFlags 控制滑动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags=0;
        int swipeFlags=0;
        //当 LayoutManager 是 GridLayoutManager
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags=ItemTouchHelper.LEFT | ItemTouchHelper.UP
                    | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            swipeFlags=ItemTouchHelper.DOWN | ItemTouchHelper.LEFT;
        }
        //当 LayoutManager 是其他 LinearLayoutManager
        else if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Horizontal lists drag left or right and swipe down; vertical lists drag up or down
            // and swipe left.
            int orientation = layoutManager.getOrientation();
            //列表方向 水平
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.DOWN;
            }
            //列表方向 垂直
            else if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT;
            }
        }

        // Any other layout manager leaves both values at 0, so its rows can be neither dragged nor
        // swiped.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当拖拽时调用
     * @param viewHolder 正在拖拽的元素
     * @param viewHolder1 目标的位置元素
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // The listener's answer tells the helper whether the move happened; with no listener,
        // false is returned and the row stays where it was.
        if (listener != null) {
            return listener.onMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
        }
        return false;
    }

    /**
     * 当 Item 被侧滑时调用
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        if (listener!=null){
            listener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * 是否开始长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

}
