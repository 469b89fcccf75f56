/*
 * Click handler with an empty body; setting it on a view makes that view clickable, and its taps
 * then do nothing.
 */
package com.dalrinor.workspace.clouddisk.controller.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TransportListAdapter adapter;

    EmptyClickListener(TransportListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
