/*
 * Database callback for RosterActivity member queries. It dismisses loading only while the
 * activity reports isShowing, then shows the members or hides the layout when the list is empty;
 * errors are toasted.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.List;

class RosterQueryListener implements DMListener<List<DBRosterEntity>> {
    final RosterActivity activity;

    RosterQueryListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBRosterEntity> members) {
        if(activity.isShowing()){
            activity.dismissLoading();
        }
        // An empty list hides the layout; a non-empty one, for example three members, shows the
        // layout and hands the list on.
        if (members.size() > 0) {
            activity.layout.setVisibility(View.VISIBLE);
            activity.showMembers(members);
        } else {
            activity.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        // The same isShowing guard as onFinish applies before dismissing loading.
        if( activity.isShowing()){
            activity.dismissLoading();
        }
        ToastUtils.showToast(error);
    }
}
