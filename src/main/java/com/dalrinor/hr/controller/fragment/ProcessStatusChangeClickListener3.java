/*
 * Third debounced click handler from the status change binding. Like the others, it passes the
 * clicked view to the fragment's onViewClicked.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProcessStatusChangeClickListener3 extends DebouncingOnClickListener {
    final ProcessStatusChangeFragment_ViewBinding binding;
    final ProcessStatusChangeFragment fragment;

    ProcessStatusChangeClickListener3(ProcessStatusChangeFragment_ViewBinding _binding,
                                      ProcessStatusChangeFragment fragment) {
        binding = _binding;
        this.fragment = fragment;
    }

    /**
     * Because onViewClicked receives the view itself, one method can serve all three buttons.
     */
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
