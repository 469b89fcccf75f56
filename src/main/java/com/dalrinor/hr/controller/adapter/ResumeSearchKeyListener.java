/*
 * Submits a search when the Enter key is released. It reads the row's search box, trims the text
 * and passes it to the delegate's searchCommit together with the view.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class ResumeSearchKeyListener implements View.OnKeyListener {
    final ResumeSearchDelegate delegate;
    final ViewHolder holder;

    ResumeSearchKeyListener(ResumeSearchDelegate delegate, ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter commits, so one press submits once. Every other key and action
        // returns false so the field still handles it normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // Trimming turns "  Li " into "Li", and a box holding only spaces submits an empty
            // string.
            String ss = ((SearchEditText) holder.getView(R.id.conversation_session_search)).getText().toString().trim();
            delegate.searchCommit.onCommit(ss, v);
            return true;
        }
        return false;
    }
}
