/*
 * A click listener that hands the clicked view to MyCardActivity.showMoreMenu.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

class MyCardClickListener implements View.OnClickListener {
    final MyCardActivity activity;

    MyCardClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMoreMenu(view);
    }
}
