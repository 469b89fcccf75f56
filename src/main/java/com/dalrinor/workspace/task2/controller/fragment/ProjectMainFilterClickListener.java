/*
 * Each click builds a new centered pop-up anchored to the toolbar with the fragment's filter
 * options. The chosen item goes to a ProjectPopItemClickListener, which reaches the fragment
 * through this object.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.view.pop.PopCenterView;

class ProjectMainFilterClickListener implements View.OnClickListener {
    final ProjectMainListFragment fragment;

    ProjectMainFilterClickListener(ProjectMainListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        PopCenterView popCenterView = new PopCenterView(fragment.getBarActivity());
        popCenterView.show(fragment.getBarActivity().getToolbar(), fragment.options, new ProjectPopItemClickListener(this));
    }
}
