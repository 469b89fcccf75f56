/*
 * Applies a filter option picked in the pop-up. The option becomes the fragment's selection, its
 * id sets the type and its name the title, and the first page is reloaded. Sub-branch controls are
 * shown only for types of 3 or more, the same threshold the select listener uses.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class ProjectPopItemClickListener implements PopCenterView.PopViewItemClickListener {
    final ProjectMainFilterClickListener parentListener;

    ProjectPopItemClickListener(ProjectMainFilterClickListener parent) {
        parentListener = parent;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, MenuItemData item, int position) {
        parentListener.fragment.selectedOption = item;
        parentListener.fragment.type = (int) parentListener.fragment.selectedOption.id;
        parentListener.fragment.setTitle(parentListener.fragment.selectedOption.name);
        parentListener.fragment.reloadFirstPage();
        parentListener.fragment.setSubBranchVisible(parentListener.fragment.type >= 3);
    }
}
