package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** @see RosterMemberActivity
 */
class RosterMemberResumeClickListener extends DebouncingOnClickListener {
    /**
     * Butter Knife's DebouncingOnClickListener collapses rapid repeated taps, so the resume action
     * runs once per burst.
     */
    final RosterMemberActivity_ViewBinding binding;
    final RosterMemberActivity activity;

    RosterMemberResumeClickListener(RosterMemberActivity_ViewBinding binding, RosterMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onBtnResumeClick();
    }
}
