/*
 * Handles taps on one row, start or end, of an interval-date filter by opening a time picker and
 * writing the result into the owner's shared startTime and endTime. The label decides which end is
 * set. A pick that would put the end before the start is undone. Otherwise, and on clear, the
 * owner stores the pair with saveRange and reloads.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.app.Activity;
import android.view.View;

import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.telnozo.view.pickerview.NewTimePickerView;

class IntervalDateClickListener implements View.OnClickListener {
    final IntervalDateFilterType owner;
    final SubMenuBean item;
    final String label;


    IntervalDateClickListener(IntervalDateFilterType owner, SubMenuBean item, String label) {
        this.owner = owner;
        this.item = item;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput((Activity) v.getContext());
        String format = (String) item.getFormat();
        NewTimePickerView picker =
                NewTimePickerView.showPicker(v.getContext(), System.currentTimeMillis(), true, format, date -> {
                    long selectTime = date.getTime();
                    Long prevStart = owner.startTime;
                    Long prevEnd = owner.endTime;
                    // Any label other than the one passed for the start row sets the end time, and
                    // only the end time is passed through adjustTimeByType with the item's format.
                    if (label.equals("开始时间")) {
                        owner.startTime = selectTime;
                    } else {
                        owner.endTime = TimeUtils2.adjustTimeByType(format, selectTime);
                    }

                    // The order check runs only when both ends are set; for example start 2000
                    // with end 1500 fails, while a null end lets any start through.
                    if (owner.endTime != null && owner.startTime != null) {
                        // An end before the start is rejected with a toast, and nothing is saved
                        // or reloaded. The field just set goes back to its previous value.
                        if (owner.endTime < owner.startTime) {
                            owner.startTime = prevStart;
                            owner.endTime = prevEnd;
                            ToastUtils.showCenteredToast("结束时间不能小于开始时间");
                            return;
                        }
                    }
                    String key = item.getKey();
                    owner.saveRange(key);
                    owner.reloadView();
                });

        // Clearing one end can't invert the range, so the clear path saves without the order
        // check.
        picker.setOnClearListener(() -> {
            if (label.equals("开始时间")) {
                owner.startTime = null;
            } else {
                owner.endTime = null;
            }
            String key = item.getKey();
            owner.saveRange(key);
            owner.reloadView();
        });
    }
}
