/*
 * Turns the positions read from the database into PositionData rows of the fragment's list. The
 * view refresh is then posted to the UI thread.
 */
package com.dalrinor.hr.controller.fragment;

import android.app.Activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.hr.model.database.entity.DBPosition;

import java.util.List;

class PositionListLoadListener implements DMListener<List<DBPosition>> {

    final PositionListFragment fragment;

    PositionListLoadListener(PositionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBPosition> positions) {
        // The list is rebuilt from scratch. Application and interview counts start at 0, and each
        // row's id is copied from its DBPosition.
        this.fragment.positions.clear();
        for (int i = 0; i < positions.size(); i++) {
            PositionData item = new PositionData();
            item.setApplication_num(0);
            item.setInterview_num(0);
            item.setDbPosition(positions.get(i));
            item.setId(positions.get(i).getId());
            this.fragment.positions.add(item);
        }
        ((Activity)fragment.context).runOnUiThread(new EmptyViewRefreshRunnable(this));
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
