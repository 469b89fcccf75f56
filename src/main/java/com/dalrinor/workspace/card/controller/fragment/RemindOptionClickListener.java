/*
 * Handles a choice from the reminder action sheet. It closes the sheet, updates the switch text
 * and the config's is_remind flag, and saves the config right away.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;

class RemindOptionClickListener implements OnOperItemClickL {

    final CardRemindSettingFragment fragment;
    final ActionSheetDialog dialog;

    RemindOptionClickListener(CardRemindSettingFragment fragment, ActionSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // Position 0 sets is_remind to 1 and position 1 sets it to 0. Any other position changes
        // nothing but still triggers the save.
        switch (position) {
            case 0:
                fragment.tvIsOpen.setText("是");
                fragment.remindConfig.setIs_remind(1);
                break;
            case 1:
                fragment.tvIsOpen.setText("否");
                fragment.remindConfig.setIs_remind(0);
                break;
        }
        fragment.saveRemindConfig();
    }
}
