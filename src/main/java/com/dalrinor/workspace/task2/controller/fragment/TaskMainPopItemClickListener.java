/*
 * Handles a pick in the tab pop menu. The picked item becomes the selected tab, its id becomes the
 * type and its name the title; the list then restarts at page 1 and the statistics reload.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class TaskMainPopItemClickListener implements PopCenterView.PopViewItemClickListener {
    final TaskMainFilterPopClickListener filterClickOwner;

    TaskMainPopItemClickListener(TaskMainFilterPopClickListener filterClickOwner) {
        this.filterClickOwner = filterClickOwner;
    }

    @Override
    public void onItemClick(ViewHolder holder, MenuItemData items, int position) {
        this.filterClickOwner.taskMainFragment.selectedTab = items;
        this.filterClickOwner.taskMainFragment.type = (int) this.filterClickOwner.taskMainFragment.selectedTab.id;
        // Here the sub-branch control shows for type 3 and above, whatever the value of
        // unFinished.
        this.filterClickOwner.taskMainFragment.setSubBranchVisible(this.filterClickOwner.taskMainFragment.type >= 3);
        this.filterClickOwner.taskMainFragment.setTitle(this.filterClickOwner.taskMainFragment.selectedTab.name);
        // Page is reset before loadTaskList so the callback replaces the rows; pageIdentity is
        // left unchanged here.
        this.filterClickOwner.taskMainFragment.page = 1;
        this.filterClickOwner.taskMainFragment.loadTaskList();
        this.filterClickOwner.taskMainFragment.loadStatistics();
    }
}
