/*
 * Turns a pick in the left dropdown into a filter on the received-report screen and retitles that
 * tab, showing "类型" instead of "全部".
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewLeft;

class OtherReportLeftSelectListener implements ViewLeft.OnSelectListener {
    final OtherReportSendMeActivity activity;

    OtherReportLeftSelectListener(OtherReportSendMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText, int position) {
        activity.applyFilter(value, true);
        // Picking "全部" resets the tab label to the "类型" heading; any other pick shows its own text
        // as the label.
        activity.updateTabTitle(activity.leftView, showText.equals("全部") ? "类型" : showText);
    }
}
