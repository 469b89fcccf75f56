/*
 * Scrolls the member list to the position the adapter reports for the touched side-bar letter,
 * using only the string's first character; -1 means no member has that letter, so the list stays
 * where it is.
 */
package com.ralnebex.redpacketui.ui.activity;

import com.ralnebex.redpacketui.widget.RPSideBar;

class SideBarTouchListener implements RPSideBar.OnTouchingLetterChangedListener {
    final RPGroupMemberActivity activity;

    SideBarTouchListener(RPGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.memberAdapter.getPositionForLetter(s.charAt(0));
        if (position != -1) {
            activity.memberList.scrollToPosition(position);
        }
    }
}
