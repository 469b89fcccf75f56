/*
 * Handles a tap on a resume row's middle swipe menu. It reports the position captured at bind time
 * to the delegate's ItemTouchListener, then closes that row's swipe layout.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class MiddleMenuClickListener implements View.OnClickListener {
    final ResumeListDelegate delegate;
    final int position;
    final ViewHolder holder;

    MiddleMenuClickListener(ResumeListDelegate delegate, int position, ViewHolder holder) {
        this.delegate = delegate;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The close runs on the holder captured at bind time, which assumes that holder still
        // shows this row when the tap happens.
        delegate.itemTouchListener.onMiddleMenuClick(position);
        ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).close();
    }
}
