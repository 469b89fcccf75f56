/*
 * Handles a tap in the phone-number sheet that PhoneClickListener builds: the number at the tapped
 * position goes to openphone on that listener's fragment, and then the sheet is dismissed.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class PhoneCallItemClickListener implements OnOperItemClickL {
    final PhoneClickListener parent;
    final String[] phones;
    final ActionSheetDialog dialog;

    PhoneCallItemClickListener(PhoneClickListener phoneClickListener, String[] strArr, ActionSheetDialog dialog) {
        this.parent = phoneClickListener;
        this.phones = strArr;
        this.dialog = dialog;
    }

    @Override // com.flyco.dialog.listener.OnOperItemClickL
    public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // phones is the same array the sheet displays, so position i is the tapped number.
        this.parent.fragment.openphone(this.phones[i]);
        this.dialog.dismiss();
    }
}
