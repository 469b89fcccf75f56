/*
 * Click handler that opens a pop menu anchored to the host activity's toolbar, listing the
 * fragment's tab items; picks go to TaskMainPopItemClickListener.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.view.pop.PopCenterView;

class TaskMainFilterPopClickListener implements View.OnClickListener {
    final TaskMainListFragment taskMainFragment;

    TaskMainFilterPopClickListener(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onClick(View view) {
        // A new pop view is built on each click over the current tabItems, so it shows the latest
        // loaded tabs.
        new PopCenterView(this.taskMainFragment.getBarActivity()).show(this.taskMainFragment.getBarActivity().getToolbar(), this.taskMainFragment.tabItems, new TaskMainPopItemClickListener(this));
    }
}
