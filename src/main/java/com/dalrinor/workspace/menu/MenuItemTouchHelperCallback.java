/*
 * Routes RecyclerView drag gestures to an ItemTouchHelperAdapter. A grid allows dragging in four
 * directions, except for its last item, and a list allows only vertical dragging. While an item is
 * held, it is drawn at half alpha and a list's background turns transparent. clearView restores
 * full alpha and a white list background. onMove and onSwiped forward adapter positions to
 * onItemMove and onItemDismiss.
 */
package com.dalrinor.workspace.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dalrinor.workspace.oa.view.helper.ItemTouchHelperAdapter;

public class MenuItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public MenuItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        // GridLayoutManager extends LinearLayoutManager, so grids also get the white background
        // here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) recyclerView.setBackground(new ColorDrawable(Color.WHITE));

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // During a swipe the item keeps a fixed 0.5 alpha and follows the finger horizontally
            // through dX.
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int fromPos = source.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        // Returning true tells ItemTouchHelper that the move was accepted, so it keeps dragging
        // from the new position.
        adapter.onItemMove(fromPos, toPos);
        return true;// true支持移动，false表示不支持
    }

    // 左右滑动时的方法
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 我们只希望ACTION_STATE_IDLE状态才启用背景
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 设置view半透明
            viewHolder.itemView.setAlpha(0.5f);

            // This assumes that the item view's direct parent is the RecyclerView. It makes the
            // background transparent for the duration of the drag.
            if (((RecyclerView)viewHolder.itemView.getParent()).getLayoutManager() instanceof LinearLayoutManager)
                ((RecyclerView)viewHolder.itemView.getParent()).setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 设置是否可以被拖拽
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){

            // The last adapter position in a grid is locked in place. Example: with 5 items,
            // position 4 gets no movement flags. The cast requires the adapter to also be a
            // RecyclerView.Adapter.
            if (viewHolder.getAdapterPosition() == ((RecyclerView.Adapter)adapter).getItemCount() - 1){

                // The swipe argument is 0 in every branch, so no item here can be swiped out.
                return makeMovementFlags(0, 0);
            }else {
                //上下左右的移动
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

            }
        }else {
            //上下的移动
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

    }
}
