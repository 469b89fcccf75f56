/*
 * Applies a selection from the date dropdown to the shared interview conditions under the field
 * interview_time. It then restarts paging at page 1, reloads the list and retitles the date tab.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.hr.model.request.InterviewListRequest;
import com.dalrinor.view.dropdownmenu.ViewLeft;

class InterviewTimeFilterListener implements ViewLeft.OnSelectListener {
    final InterviewPositionsLoadListener parent;
    InterviewTimeFilterListener(InterviewPositionsLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void getValue(String type, String showText, int position) {
        InterviewListRequest.Condition condition = null;
        for (int i = 0; i < parent.activity.conditions.size(); i++) {
            if (parent.activity.conditions.get(i).getField_name().equals("interview_time")) {
                condition = parent.activity.conditions.get(i);
                // Here the selected value goes into the condition's type, parsed as an int, and
                // the value stays null. A non-numeric value would make parseInt throw
                // NumberFormatException.
                condition.setType(Integer.parseInt(type));

                // Value "0" acts as "all dates": the existing condition is removed, and none is
                // added below.
                if (type.equals("0"))
                    parent.activity.conditions.remove(i);
            }
        }

        if (condition == null) {
            condition = new InterviewListRequest.Condition();
            condition.setField_name("interview_time");
            condition.setType(Integer.parseInt(type));
            condition.setValue(null);

            if(!type.equals("0"))
                parent.activity.conditions.add(condition);
        }

        parent.activity.pageIndex = 1;
        parent.activity.offset = 0;
        parent.activity.loadInterviews(true, parent.activity.conditions);
        parent.activity.updateTabTitle(parent.activity.statusFilter, type.equals("0") ? "按日期" : showText);
    }
}
