/*
 * Reacts to a date chosen in the picker by writing a key and a display label into the activity's
 * beginBean and showing the label in beginTimeText. typeDate "1" to "4" selects day, week, month
 * or year handling. In data-center mode keys are compact date digits; otherwise they are
 * start-of-period milliseconds. In non-range, non-data-center mode it also fills endBean with the
 * period's end, so the confirm handler sees a complete pair.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.utils.CommonUtils;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Date;

class CustomPickerTimeSelectListener implements NewTimePickerView.OnTimeSelectListener {
    final CustomPickerTimeActivity activity;

    CustomPickerTimeSelectListener(CustomPickerTimeActivity customPickerTimeActivity) {
        this.activity = customPickerTimeActivity;
    }

    @Override
    public void onTimeSelect(Date date) {
        String formatDateTimeMinutes = CommonUtils.formatDateTimeMinutes(date);
        // Dashes are removed and a trailing " 0:0" time is dropped, so a midnight value compacts
        // to digits only. The month and year branches below take the first 6 and 4 characters of
        // this string.
        String compactDate = formatDateTimeMinutes.replace("-", "").replace(" 0:0", "");
        if (this.activity.typeDate.equals("1")) {
            if (this.activity.isDataCenter) {
                this.activity.beginBean.setKey(compactDate);
            } else {
                // Outside the data center, the key is the day's start in milliseconds as a string,
                // not a formatted date.
                this.activity.beginBean.setKey("" + CommonUtils.getDayStartMillis(date.getTime()));
            }
            // The label is the text before the first space, with the first dash replaced by 年, the
            // second by 月, and 日 appended.
            this.activity.beginBean.setValue(formatDateTimeMinutes.substring(0, formatDateTimeMinutes.indexOf(" ")).replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        } else if (this.activity.typeDate.equals("2")) {
            // This branch expects the formatted text to contain a comma: the part before it
            // becomes the data-center key and the part after it becomes the label. Without a
            // comma, split[1] throws.
            String[] split = formatDateTimeMinutes.split(",");
            if (this.activity.isDataCenter) {
                this.activity.beginBean.setKey(split[0]);
            } else {
                this.activity.beginBean.setKey("" + CommonUtils.getWeekStartMillis(date.getTime()));
            }
            this.activity.beginBean.setValue(split[1]);
        } else {
            if (this.activity.typeDate.equals("3")) {
                if (this.activity.isDataCenter) {
                    this.activity.beginBean.setKey(compactDate.substring(0, 6));
                } else {
                    // Outside the data center, the key is the month's start in milliseconds, with
                    // 1 passed as the second argument.
                    this.activity.beginBean.setKey("" + CommonUtils.getMonthStartMillis(date.getTime(), 1));
                }
                this.activity.beginBean.setValue(formatDateTimeMinutes.substring(0, 7).replaceFirst("-", "年") + "月");
            } else if (this.activity.typeDate.equals("4")) {
                if (this.activity.isDataCenter) {
                    this.activity.beginBean.setKey(compactDate.substring(0, 4));
                } else {
                    // Year mode uses the chosen instant itself, not a start-of-year value.
                    this.activity.beginBean.setKey("" + date.getTime());
                }
                this.activity.beginBean.setValue(formatDateTimeMinutes.substring(0, 4) + "年");
            }
        }
        this.activity.beginTimeText.setText(this.activity.beginBean.getValue());
        // Range mode and data-center mode leave endBean alone, so a range end must be set
        // elsewhere. In single mode, each period type except year gets its end in milliseconds and
        // an empty label.
        if (!this.activity.isDataCenter && !this.activity.isRange) {
            if (this.activity.typeDate.equals("1")) {
                this.activity.endBean.setKey("" + CommonUtils.getDayEndMillis(date.getTime()));
                this.activity.endBean.setValue("");
            } else if (this.activity.typeDate.equals("2")) {
                this.activity.endBean.setKey("" + CommonUtils.getWeekEndMillis(date.getTime()));
                this.activity.endBean.setValue("");
            } else if (this.activity.typeDate.equals("3")) {
                this.activity.endBean.setKey("" + CommonUtils.getMonthEndMillis(date.getTime(), 1));
                this.activity.endBean.setValue("");
            } else if (this.activity.typeDate.equals("4")) {
                // year mode leaves the end key unchanged
            }
        }
    }
}
