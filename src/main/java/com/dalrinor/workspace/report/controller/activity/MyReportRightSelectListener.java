/*
 * Turns a pick in the right dropdown into a filter on the my-report screen and retitles that tab,
 * showing "状态" instead of "全部".
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewRight;

class MyReportRightSelectListener implements ViewRight.OnSelectListener {
    final MyReportActivity activity;

    MyReportRightSelectListener(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText) {
        this.activity.applyStatusFilter(value, true);
        // Picking "全部" resets the tab label to the "状态" heading; any other pick shows its own text
        // as the label.
        activity.setTabTitle(this.activity.rightFilterView, showText.equals("全部") ? "状态" : showText);
    }
}
