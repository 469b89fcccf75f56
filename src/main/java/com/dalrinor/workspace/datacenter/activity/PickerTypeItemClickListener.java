/*
 * Handles a choice in the period-type action sheet. It shows the chosen label, then sets the
 * activity's picker type and typeDate code: positions 0 to 3 map to day, week, month and year, and
 * to codes 1 to 4. It clears both time fields and closes the sheet.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.telnozo.view.pickerview.NewTimePickerView;

class PickerTypeItemClickListener implements OnOperItemClickL {
    final CustomPickerTimeActivity activity;
    final TextView textView;
    final String[] items;
    final ActionSheetDialog dialog;

    PickerTypeItemClickListener(CustomPickerTimeActivity activity, TextView textView, String[] items, ActionSheetDialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        textView.setText(items[position]);
        // A position above 3 changes only the label and clears the fields. The previous picker
        // type and code stay in place.
        if (position == 0) {
            activity.pickerType = NewTimePickerView.Type.YEAR_MONTH_DAY;
            activity.typeDate = "1";
        } else if (position == 1) {
            activity.pickerType = NewTimePickerView.Type.YEAR_MONTH_WEEK;
            activity.typeDate = "2";
        } else if (position == 2) {
            activity.pickerType = NewTimePickerView.Type.YEAR_MONTH;
            activity.typeDate = "3";
        } else if (position == 3) {
            activity.pickerType = NewTimePickerView.Type.YEAR;
            activity.typeDate = "4";
        }
        // Both times are cleared on every choice, even when the same type is picked again.
        activity.beginTimeText.setText("");
        activity.endTimeText.setText("");
        dialog.dismiss();
    }
}
