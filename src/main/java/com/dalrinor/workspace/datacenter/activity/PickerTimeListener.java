/*
 * Handles the end-time choice in CustomPickerTimeActivity. The picked date is formatted by
 * CommonUtils.formatDateTimeMinutes. That text becomes the endBean's key and display value, chosen
 * by typeDate: 1 day, 2 week, 3 month, 4 year. The value is then shown in endTimeText. In
 * data-center mode the key is cut from the formatted text; otherwise it is a millisecond timestamp
 * from CommonUtils, the period's end for day, week and month.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.utils.CommonUtils;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Date;

/**
 * type: 1 按天   2 按周  3 按月  4 按年
 */
class PickerTimeListener implements NewTimePickerView.OnTimeSelectListener {
    final CustomPickerTimeActivity activity;

    PickerTimeListener(CustomPickerTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        String formatted = CommonUtils.formatDateTimeMinutes(date);
        // Strips dashes and a " 0:0" suffix to leave a digit key. The month and year branches take
        // its first 6 and 4 characters.
        String key = formatted.replace("-", "").replace(" 0:0", "");
        if (activity.typeDate.equals("1")) { // 按天
            if (activity.isDataCenter)
                activity.endBean.setKey(key);
            else
                activity.endBean.setKey(CommonUtils.getDayEndMillis(date.getTime()) + "");
            // The date part runs up to the first space. Its first two dashes become 年 and 月, and 日
            // is appended.
            activity.endBean.setValue(formatted.substring(0, formatted.indexOf(" ")).replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        } else if (activity.typeDate.equals("2")) { // 按周

            // In week mode the formatted text holds a key and a label separated by a comma, so
            // index 1 must exist.
            String[] str = formatted.split(",");
            if (activity.isDataCenter)
                activity.endBean.setKey(str[0]);
            else
                activity.endBean.setKey(CommonUtils.getWeekEndMillis(date.getTime()) + "");
            activity.endBean.setValue(str[1]);

        } else if (activity.typeDate.equals("3")) { // 按月

            if (activity.isDataCenter)
                activity.endBean.setKey(key.substring(0, 6));
            else
                activity.endBean.setKey(CommonUtils.getMonthEndMillis(date.getTime(), 1) + "");
            // The first 7 characters hold year and month. The dash becomes 年 and 月 is appended.
            activity.endBean.setValue(formatted.substring(0, 7).replaceFirst("-", "年") + "月");

        } else if (activity.typeDate.equals("4")) { // 按年

            if (activity.isDataCenter)
                activity.endBean.setKey(key.substring(0, 4));
            else activity.endBean.setKey(date.getTime() + "");

            activity.endBean.setValue(key.substring(0, 4) + "年");
        }
        activity.endTimeText.setText(activity.endBean.getValue());
    }
}
