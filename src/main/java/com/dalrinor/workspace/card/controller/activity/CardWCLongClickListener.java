/*
 * Turns a long press on the WC list into multi-select mode by reshaping the toolbar, the title and
 * the adapters; the pressed item and its position are not used.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;

class CardWCLongClickListener implements BaseItemViewType.OnItemViewLongClickListener {

    final CardWCListActivity activity;

    CardWCLongClickListener(CardWCListActivity activity) {
        this.activity = activity;
    }

    public void OnItemViewLongClick(Object item, int position) {
        // Switch the list into multi-select mode
        activity.findMenuItem(R.id.crm_search).setVisible(false);
        // 8 here and 0 below are View.GONE and View.VISIBLE, so the title icon hides and the
        // footer shows.
        activity.getTitleIcon().setVisibility(8);
        View cancelView = View.inflate(activity, R.layout.view_button_cancel, null);
        activity.setupBackCustomView(cancelView);
        // The cancel view takes the place of the back control, and its taps go to
        // WCListHolderClickListener.
        cancelView.setOnClickListener(new WCListHolderClickListener(this));
        activity.setTitle("已选0项");
        activity.userAdapter.setEnabled(false);
        activity.groupAdapter.setSelectable(true);
        activity.llCardUserFooter.setVisibility(0);
        // Both adapter changes are made before adapter is notified, so a single redraw reflects
        // them.
        activity.adapter.notifyDataSetChanged();
        // The select-all flag starts false, so the button below offers 全部选择.
        activity.pendingLoad = false;
        activity.titleText = activity.addRightItemText("全部选择", new SelectAllClickListener(this));
    }
}
