/*
 * Turns an Enter key event in PositionSearchListActivity's search box into a keyword for
 * PositionListFragment, passing the box text with whitespace trimmed.
 */
package com.dalrinor.hr.controller.activity;

import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.hr.controller.fragment.PositionListFragment;

class PositionSearchKeyListener implements View.OnKeyListener {
    final PositionSearchListActivity activity;
    final PositionListFragment fragment;

    PositionSearchKeyListener(PositionSearchListActivity activity, PositionListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter with action 1 is consumed and searched. Every other key, and Enter with any
        // other action, returns false so normal handling continues.
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
            event.getAction() == 1) {
            fragment.setKeyword(activity.conversationSessionSearch.getText().toString().trim());
            return true;
        } else {
            return false;
        }
    }
}
