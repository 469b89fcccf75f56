/*
 * Opens the menu entry behind a tapped row of the loans menu list by passing it to the menu
 * navigation manager.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.workspace.loans.controller.adapter.LoansMainListAdapter;

class LoansMainItemClickListener implements LoansMainListAdapter.OnItemClickListener {

    final LoansMainActivity activity;

    LoansMainItemClickListener(LoansMainActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

        // NO_POSITION (-1) comes when the holder is no longer in the adapter, and indexing the
        // list with it would throw.
        if (activity.menus != null && position != RecyclerView.NO_POSITION) {
            MenuNavigationManager.getInstance().onMenuClick(
                activity, activity.menus.get(position)
            );
        }
    }
}
