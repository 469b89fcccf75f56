/*
 * On click, resets the WC list's selection state on the activity, which is reached through the
 * long-click holder.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

class WCListHolderClickListener implements View.OnClickListener {
    final CardWCLongClickListener holder;

    WCListHolderClickListener(CardWCLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.resetSelectionState();
    }
}
