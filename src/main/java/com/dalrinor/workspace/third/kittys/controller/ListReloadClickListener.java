/*
 * Click handler whose only action is asking the activity to dismiss its import dialog.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

class ListReloadClickListener implements View.OnClickListener {


    final KittySearchListActivity activity;

    ListReloadClickListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissImportDialog();

    }
}
