/*
 * Handles a tap in the phone action sheet. It dials the chosen entry through
 * UserSearchAdapter.callPhone and then dismisses the sheet.
 */
package com.dalrinor.search.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class PhoneItemClickListener implements OnOperItemClickL {
    final PhoneClickListener listener;
    final ActionSheetDialog actionSheetDialog;
    final String[] items;

    PhoneItemClickListener(PhoneClickListener phoneClickListener, String[] strArr, ActionSheetDialog actionSheetDialog) {
        this.listener = phoneClickListener;
        this.items = strArr;
        this.actionSheetDialog = actionSheetDialog;
    }

    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the email sheet, this entry is not checked first. Whatever text sits at the
        // position goes straight into the tel: URI.
        this.listener.adapter.callPhone(this.items[position]);
        this.actionSheetDialog.dismiss();
    }
}
