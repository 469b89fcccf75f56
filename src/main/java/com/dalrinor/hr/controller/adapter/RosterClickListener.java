/*
 * Passes a tap to the adapter's verifyListener together with the roster entity captured when the
 * listener was created.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.database.entity.DBRosterEntity;

class RosterClickListener implements View.OnClickListener {
    final RosterAdapter adapter;
    final DBRosterEntity entity;

    RosterClickListener(RosterAdapter adapter, DBRosterEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used, and a null
        // one makes the tap do nothing.
        if (adapter.verifyListener != null) {
            adapter.verifyListener.onClick(entity);
        }
    }
}
