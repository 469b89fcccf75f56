/*
 * Turns a pick in the left dropdown into a filter on the my-report screen and retitles that tab,
 * showing "类型" instead of "全部".
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewLeft;

class MyReportLeftSelectListener implements ViewLeft.OnSelectListener {
    final MyReportActivity activity;

    MyReportLeftSelectListener(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText, int position) {
        this.activity.applyStatusFilter(value, true);
        // Picking "全部" resets the tab label to the "类型" heading; any other pick shows its own text
        // as the label.
        this.activity.setTabTitle(this.activity.leftFilterView, showText.equals("全部") ? "类型" : showText);
    }
}
