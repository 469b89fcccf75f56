/*
 * Confirm handler for the time picker screen. It validates the chosen time or range, then either
 * returns the result to the caller through setResult in data-center mode or reports it through the
 * static timeCommitListener, and finishes the activity. It reads the beginBean and endBean keys
 * that the time-select listener wrote earlier.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class CustomPickerTimeClickListener implements View.OnClickListener {
    final CustomPickerTimeActivity activity;

    CustomPickerTimeClickListener(CustomPickerTimeActivity customPickerTimeActivity) {
        this.activity = customPickerTimeActivity;
    }

    @Override
    public void onClick(View view) {
        Long singleTime = null;
        Long beginTime;
        Long endTime;
        // In range mode, both text fields must be filled and the begin key must not exceed the end
        // key. For example, keys 5 and 9 pass, while 9 and 5 show an error toast and keep the
        // screen open.
        if (this.activity.isRange) {
            if (this.activity.beginTimeText.getText().toString().equals("")) {
                ToastUtils.showToast("请选择开始时间");
                return;
            } else if (this.activity.endTimeText.getText().toString().equals("")) {
                ToastUtils.showToast("请选择结束时间");
                return;
            } else if (Long.parseLong(this.activity.beginBean.getKey()) > Long.parseLong(this.activity.endBean.getKey())) {
                ToastUtils.showToast("开始时间不能大于结束时间");
                return;
            } else {
                beginTime = Long.parseLong(this.activity.beginBean.getKey());
                endTime = Long.parseLong(this.activity.endBean.getKey());
            }
        } else if (this.activity.beginTimeText.getText().toString().equals("")) {
            ToastUtils.showToast("请选择时间");
            return;
        } else {
            singleTime = Long.parseLong(this.activity.beginBean.getKey());
            endTime = null;
            beginTime = null;
        }
        // Data-center mode ignores the parsed values and sends the raw keys and labels joined by a
        // dash. For example, begin key 5 and end key 9 give "5-9".
        if (this.activity.isDataCenter) {
            Intent intent = new Intent();
            intent.putExtra("date", this.activity.beginBean.getKey() + "-" + this.activity.endBean.getKey());
            intent.putExtra("value", this.activity.beginBean.getValue() + "-" + this.activity.endBean.getValue());
            intent.putExtra("type", this.activity.typeDate);
            // Result code 200 is returned along with the intent; the caller's handling of it is
            // outside this class.
            this.activity.setResult(200, intent);
        } else if (CustomPickerTimeActivity.timeCommitListener != null) {
            CustomPickerTimeActivity.timeCommitListener.onTimeCommit(beginTime, endTime, singleTime);
        }
        this.activity.finish();
    }
}
