/*
 * Routes a click on the reminder settings screen into the fragment's onViewClicked. Repeated quick
 * taps are filtered by the ButterKnife debouncing base class before doClick runs.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemindSettingThirdClick extends DebouncingOnClickListener {

    final CardRemindSettingFragment_ViewBinding binding;
    final CardRemindSettingFragment fragment;

    RemindSettingThirdClick(CardRemindSettingFragment_ViewBinding binding, CardRemindSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);

    }
}
