/*
 * Handles a tap in an action sheet by passing the option string at the tapped position to the
 * fragment's openMailCompose, then dismissing the sheet.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class OptionItemClickListener implements OnOperItemClickL {
    final UserInfoFragment fragment;
    final String[] options;
    final ActionSheetDialog dialog;

    OptionItemClickListener(UserInfoFragment userInfoFragment, String[] strArr, ActionSheetDialog dialog) {
        this.fragment = userInfoFragment;
        this.options = strArr;
        this.dialog = dialog;
    }

    @Override // com.flyco.dialog.listener.OnOperItemClickL
    public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // i indexes options directly, so this array must be the one the sheet was built from, in
        // the same order.
        this.fragment.openMailCompose(this.options[i]);
        this.dialog.dismiss();
    }
}
