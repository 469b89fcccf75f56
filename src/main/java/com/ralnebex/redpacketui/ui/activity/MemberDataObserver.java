package com.ralnebex.redpacketui.ui.activity;

import com.ralnebex.redpacketui.helper.SectionDecoration;
import com.ralnebex.redpacketui.recyclerview.widget.RecyclerView;

/**
 * Keeps the section decoration in step with adapter data changes.
 */
class MemberDataObserver extends RecyclerView.c_2 {

    final RPGroupMemberActivity activity;
    final SectionDecoration decoration;

    MemberDataObserver(RPGroupMemberActivity activity, SectionDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    @Override
    public void a() {
        decoration.onDataChanged();
    }
}
