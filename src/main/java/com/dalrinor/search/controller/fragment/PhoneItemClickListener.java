/*
 * Receives the pick from the phone action sheet, opens the number at the tapped position through
 * the outer fragment's openphone, and then closes the sheet.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class PhoneItemClickListener implements OnOperItemClickL {
    final PhoneCallClickListener parentListener;
    final String[] phoneNumbers;
    final ActionSheetDialog phoneDialog;

    PhoneItemClickListener(PhoneCallClickListener parentListener, String[] phoneNumbers, ActionSheetDialog phoneDialog) {
        this.parentListener = parentListener;
        this.phoneNumbers = phoneNumbers;
        this.phoneDialog = phoneDialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same array the sheet was built from, so a shown item maps to its
        // own number.
        parentListener.fragment.openphone(this.phoneNumbers[position]);
        phoneDialog.dismiss();
    }
}
