/*
 * Handles the two items of the records popup menu. Each item retitles the records screen and
 * replaces the fragment in the record container with the sent or received records for the same
 * user, then dismisses the popup. It reaches the activity through the RecordMenuOpenListener that
 * created it.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.view.View;

import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.ui.dialog.PacketRecordFragment;
import com.ralnebex.redpacketui.ui.dialog.RedPacketRecordFragment;

class RecordMenuItemListener implements View.OnClickListener {
    final RecordMenuOpenListener menuClickListener;

    RecordMenuItemListener(RecordMenuOpenListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose_send) {
            menuClickListener.activity.titleBar.setTitle(menuClickListener.activity.context.getString(R.string.money_send_text));
            // replace keeps exactly one records fragment in the container, whichever list was
            // shown before.
            menuClickListener.activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.record_fragment_container,
                            PacketRecordFragment.newInstance(menuClickListener.activity.userName, menuClickListener.activity.userAvatar)).commit();
        }
        // This is a separate if, not an else-if; the ids differ, so at most one branch runs, and a
        // click on anything else only dismisses the popup.
        if (v.getId() == R.id.tv_choose_received) {
            menuClickListener.activity.titleBar.setTitle(menuClickListener.activity.context.getString(R.string.money_received_text));
            menuClickListener.activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.record_fragment_container,
                            RedPacketRecordFragment.newInstance(menuClickListener.activity.userName, menuClickListener.activity.userAvatar)).commit();
        }

        // popupMenu is assigned by RecordMenuOpenListener before the popup is first shown, so it
        // is set whenever an item can be clicked.
        menuClickListener.activity.popupMenu.dismiss();
    }
};
