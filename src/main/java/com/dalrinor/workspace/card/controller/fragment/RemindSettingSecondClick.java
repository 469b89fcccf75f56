/*
 * Forwards a reminder settings click to the fragment's onViewClicked. Its ButterKnife debouncing
 * base class calls doClick and drops rapid repeat taps, so the fragment does not see them.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemindSettingSecondClick extends DebouncingOnClickListener {

    final CardRemindSettingFragment_ViewBinding binding;
    final CardRemindSettingFragment fragment;

    RemindSettingSecondClick(CardRemindSettingFragment_ViewBinding binding, CardRemindSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);

    }
}
