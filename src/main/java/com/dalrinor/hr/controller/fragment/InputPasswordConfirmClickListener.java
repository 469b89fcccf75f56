/*
 * Butter Knife click listener that forwards a click on the confirm view to
 * InputPasswordFragment.onClickConfirm. DebouncingOnClickListener drops rapid repeat clicks before
 * they reach doClick.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputPasswordConfirmClickListener extends DebouncingOnClickListener {

    final InputPasswordFragment_ViewBinding binding;
    final InputPasswordFragment fragment;

    InputPasswordConfirmClickListener(InputPasswordFragment_ViewBinding binding, InputPasswordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickConfirm();
    }
}
