/*
 * Submits the search field's trimmed text to the delegate's commitCallback when Enter is released,
 * passing along the view that received the key.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class SearchKeyListener implements View.OnKeyListener {

    final CandidateSearchDelegate delegate;
    final ViewHolder holder;

    SearchKeyListener(CandidateSearchDelegate candidateSearchDelegate, ViewHolder holder) {
        delegate = candidateSearchDelegate;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's ACTION_UP submits and is consumed; Enter's ACTION_DOWN and all other keys
        // return false and reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            delegate.commitCallback.onCommit(((SearchEditText) holder.getView(R.id.conversation_session_search)).getText().toString().trim(), v);
            return true;
        }
        return false;
    }
}
