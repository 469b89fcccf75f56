/*
 * Turns a pick in the right dropdown into a filter on the received-report screen and retitles that
 * tab, showing "状态" instead of "全部".
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewRight;

class OtherReportRightSelectListener implements ViewRight.OnSelectListener {
    final OtherReportSendMeActivity activity;

    OtherReportRightSelectListener(OtherReportSendMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText) {
        activity.applyFilter(value, true);
        // Picking "全部" resets the tab label to the "状态" heading; any other pick shows its own text
        // as the label.
        this.activity.updateTabTitle(activity.rightView, showText.equals("全部") ? "状态" : showText);
    }
}
