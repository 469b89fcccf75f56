/*
 * Forwards the member adapter's whole-data change notifications to the section decoration so its
 * section state follows the current member list; the finer-grained item range events are not
 * overridden here.
 */
package com.ralnebex.redpacketui.ui.activity;

import com.ralnebex.redpacketui.helper.SectionDecoration;
import android.support.v7.widget.RecyclerView;

class MemberDataObserver extends RecyclerView.AdapterDataObserver {

    final RPGroupMemberActivity activity;
    final SectionDecoration decoration;

    MemberDataObserver(RPGroupMemberActivity activity, SectionDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.onDataChanged();
    }
}
