/*
 * Builds the interview list's two dropdown filters once the stored positions are loaded. The first
 * dropdown lists an "all" entry with value "-1", followed by each position's id and name. The
 * second uses the activity's time labels and values. Both are registered with the expand-tab view
 * under the titles "按职位" and "按日期". Each is wired to a listener that updates the shared
 * conditions.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.dalrinor.view.dropdownmenu.ViewLeft;

import java.util.ArrayList;
import java.util.List;

class InterviewPositionsLoadListener implements DMListener<List<DBPosition>> {

    final InterviewScheduleListActivity activity;

    InterviewPositionsLoadListener(InterviewScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBPosition> result) {
        List<String> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        values.add("-1");
        labels.add("全部");

        for (int i = 0; i < result.size(); i++) {
            values.add(result.get(i).getId() + "");
            labels.add(result.get(i).getName());
        }

        // The field named timeFilter receives the position list, and statusFilter receives the
        // time options. The filter listeners rely on this pairing when they retitle the tabs.
        activity.timeFilter = new ViewLeft(activity, labels.toArray(new String[0]), values.toArray(new String[0]));
        activity.statusFilter = new ViewLeft(activity, activity.timeLabels, activity.timeValues);

        activity.tabViews.add(activity.timeFilter);
        activity.tabViews.add(activity.statusFilter);

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("按职位");
        titleList.add("按日期");

        activity.expandtabView.setValue(titleList, null, activity.tabViews);

        activity.timeFilter.setOnSelectListener(new InterviewPositionFilterListener(this));
        activity.statusFilter.setOnSelectListener(new InterviewTimeFilterListener(this));
    }

    @Override
    public void onError(String errormsg) {
        DatabaseCallbackUtils.notifyError(this, errormsg);
    }
}
