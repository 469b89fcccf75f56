/*
 * Click handler that forwards a delete tap to the fragment's deleteListener. When no listener is
 * set, the tap does nothing.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

class RosterMemberDeleteClickListener implements View.OnClickListener {
    final RosterMemberFragment fragment;

    RosterMemberDeleteClickListener(RosterMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.deleteListener != null) {
            fragment.deleteListener.onClickDelete();
        }
    }
}
