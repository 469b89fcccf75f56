/*
 * Click handler that appends a new interview step to the fragment's shared process list and asks
 * the adapter to redraw the list.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

class AddProcessClickListener implements View.OnClickListener {
    final PositionSetProcessFragment fragment;

    AddProcessClickListener(PositionSetProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The title number is the list size plus one, so with two steps present the new one is
        // titled 流程3; the other two values start as "" and 0L.
        PositionSetProcessFragment.Process process =
                new PositionSetProcessFragment.Process("流程" + (fragment.processes.size() + 1), "", 0L);
        fragment.processes.add(process);
        fragment.adapter.notifyDataSetChanged();
    }
}
