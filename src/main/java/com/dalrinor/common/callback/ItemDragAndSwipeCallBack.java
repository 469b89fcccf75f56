/*
 * ItemTouchHelper callback that turns drag and swipe gestures on a RecyclerView into position
 * events for an OnItemTouchCallbackListener. attachTo has to be called to set which gestures are
 * enabled and to build and attach the helper. The allowed directions come from the list's layout
 * manager, and the listener decides whether a move is accepted.
 */
package com.dalrinor.common.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragAndSwipeCallBack extends ItemTouchHelper.Callback {
    private boolean longPressDragEnabled = false;
    private boolean swipeEnabled = false;

    private OnItemTouchCallbackListener listener;

    public ItemDragAndSwipeCallBack(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Both flags are stored before the helper is created, so isLongPressDragEnabled and
     * isItemViewSwipeEnabled already report them once the helper is attached; the helper itself is
     * returned to the caller.
     */
    public ItemTouchHelper attachTo(boolean longPressDrag, boolean itemViewSwipe, RecyclerView mRecyclerView) {
        this.longPressDragEnabled = longPressDrag;
        this.swipeEnabled = itemViewSwipe;
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(this);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        return mItemTouchHelper;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this check has to come first or grids
        // would get the one-axis linear flags.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = ItemTouchHelper.DOWN | ItemTouchHelper.LEFT;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // A horizontal list drags left and right and swipes down; a vertical list drags up and
            // down and swipes left.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // Any other layout manager, or none at all, gets 0, so its items can neither be dragged
        // nor swiped.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Adapter positions are passed on; without a listener the move is refused.
        if (listener != null) {
            return listener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int dir) {
        if (listener != null) {
            listener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    public interface OnItemTouchCallbackListener {
        boolean onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }
}
