/*
 * Handles a tap on a row's right swipe menu: it reports the row position to the owning delegate's
 * itemTouchListener, then closes that row's SwipeItemLayout.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class SwipeRightMenuClickListener implements View.OnClickListener {
    final CandidateSwipeDelegate owner;
    final int position;
    final ViewHolder holder;

    SwipeRightMenuClickListener(CandidateSwipeDelegate owner, int position, ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before the close, with the position fixed when the listener was built.
        owner.itemTouchListener.onRightMenuClick(position);
        ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).close();
    }
}
