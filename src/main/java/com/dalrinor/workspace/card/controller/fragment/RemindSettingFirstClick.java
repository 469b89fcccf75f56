/*
 * Passes a click from the reminder settings view on to the fragment's onViewClicked. The
 * ButterKnife base class invokes doClick and filters out rapid repeated clicks before they reach
 * the fragment.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemindSettingFirstClick extends DebouncingOnClickListener {

    final CardRemindSettingFragment_ViewBinding binding;
    final CardRemindSettingFragment fragment;

    RemindSettingFirstClick(CardRemindSettingFragment_ViewBinding binding, CardRemindSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
