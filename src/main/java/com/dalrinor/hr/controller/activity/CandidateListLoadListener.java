/*
 * Builds the filter drawer entries for every status tab of CandidateListActivity from the stored
 * positions. Each tab gets a position group: a header, a preselected "any" row, then one row per
 * position. Tabs whose title contains the eliminated marker also get a stage group that lists the
 * other statuses. The groups are appended to sortGroups in tab order, and the first tab's group is
 * shown straight away.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.bean.HRSortBean;
import com.dalrinor.hr.model.database.entity.DBPosition;

import java.util.ArrayList;
import java.util.List;

class CandidateListLoadListener implements DMListener<List<DBPosition>> {

    final CandidateListActivity activity;

    CandidateListLoadListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBPosition> result) {
        for (int i = 0; i < CandidateListActivity.STATUS_TITLES.length; i++) {
            List<HRSortBean> list = new ArrayList<>();
            list.add(new HRSortBean(0, "按职位", false, 1, true));
            list.add(new HRSortBean(0, "不限", true, 1, false));
            // Position rows carry the database id, which the filter listener later sends as the
            // position_id value.
            for (int j = 0; j < result.size(); j++) {
                DBPosition position = result.get(j);
                list.add(new HRSortBean(position.getId(), position.getName(), false, 1, false));
            }
            if (CandidateListActivity.STATUS_TITLES[i].contains("淘汰")) {
                list.add(new HRSortBean(0, "按阶段", false, 2, true));
                list.add(new HRSortBean(0, "不限", true, 2, false));
                // Stage ids are 1-based tab positions, and the title equal to the eliminated
                // status is skipped. With four titles where the third is that status, the stage
                // rows get ids 1, 2 and 4.
                for (int j = 0; j < CandidateListActivity.STATUS_TITLES.length; j++) {
                    if (!CandidateListActivity.STATUS_TITLES[j].equals("已淘汰")) {
                        list.add(new HRSortBean(j + 1, CandidateListActivity.STATUS_TITLES[j], false, 2, false));
                    }
                }
            }
            // Groups are appended, so the index into sortGroups equals the tab index only when
            // this runs once on an empty list. The page-change, filter and refresh listeners all
            // index sortGroups by tab.
            this.activity.sortGroups.add(list);
        }
        this.activity.sortItems.addAll(this.activity.sortGroups.get(0));
        this.activity.sortAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String paramString) {
        // Errors are forwarded, together with this listener, to the shared database error handler.
        DatabaseCallbackUtils.notifyError(this, paramString);
    }

}
