/*
 * Applies a selection from the position dropdown to the interview list's shared filter conditions.
 * It then resets paging to the first page, reloads the interviews and retitles the tab.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.hr.model.request.InterviewListRequest;
import com.dalrinor.view.dropdownmenu.ViewLeft;

class InterviewPositionFilterListener implements ViewLeft.OnSelectListener {
    final InterviewPositionsLoadListener parent;
    InterviewPositionFilterListener(InterviewPositionsLoadListener parent) {
        this.parent = parent;
    }
    @Override
    public void getValue(String type, String showText, int position) {
        InterviewListRequest.Condition condition = null;
        for (int i = 0; i < parent.activity.conditions.size(); i++) {
            if (parent.activity.conditions.get(i).getField_name().equals("position_id")) {
                condition = parent.activity.conditions.get(i);
                condition.setValue(type);

                // Selecting "-1", the "all" entry added by InterviewPositionsLoadListener, removes
                // the existing position_id condition instead of keeping it.
                if (type.equals("-1"))
                    parent.activity.conditions.remove(i);
            }
        }

        // No position condition existed yet, so one is built with type 1. It is added only for a
        // real position id, so choosing "all" leaves the list without one.
        if (condition == null) {
            condition = new InterviewListRequest.Condition();
            condition.setField_name("position_id");
            condition.setType(1);
            condition.setValue(type);

            if(!type.equals("-1"))
                parent.activity.conditions.add(condition);
        }

        parent.activity.pageIndex = 1;
        parent.activity.offset = 0;
        parent.activity.loadInterviews(true, parent.activity.conditions);
        parent.activity.updateTabTitle(parent.activity.timeFilter, type.equals("-1") ? "按职位" : showText);
    }
}
