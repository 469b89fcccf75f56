/*
 * Second debounced click handler from the status change binding. It has the same body and passes
 * the clicked view to the fragment's onViewClicked.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProcessStatusChangeClickListener2 extends DebouncingOnClickListener {
    final ProcessStatusChangeFragment_ViewBinding binding;
    final ProcessStatusChangeFragment fragment;

    ProcessStatusChangeClickListener2(ProcessStatusChangeFragment_ViewBinding _binding,
                                      ProcessStatusChangeFragment fragment) {
        binding = _binding;
        this.fragment = fragment;
    }

    /**
     * Repeated taps that fall inside the debounce window never reach onViewClicked.
     */
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
