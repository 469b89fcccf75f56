/*
 * Forwards a tap on a resume row's content area to the delegate's ItemTouchListener, with the
 * position captured when the row was bound.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ResumeListDelegate delegate;
    final int position;

    ItemClickListener(ResumeListDelegate delegate, int position) {
        this.delegate = delegate;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read without a null check; ResumeListDelegate attaches this class only
        // when itemTouchListener is non-null.
        delegate.itemTouchListener.onItemClick(position);
    }
}
