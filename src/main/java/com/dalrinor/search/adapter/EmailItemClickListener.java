/*
 * Handles a tap in the email action sheet. A non-empty address that passes validation starts
 * Mail2LoginThirdActivity with it, and the sheet is dismissed in every case.
 */
package com.dalrinor.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.utils.CommonUtils;

class EmailItemClickListener implements OnOperItemClickL {
    final EmailClickListener listener;
    final ActionSheetDialog actionSheetDialog;
    final String[] items;

    EmailItemClickListener(EmailClickListener emailClickListener, String[] strArr, ActionSheetDialog actionSheetDialog) {
        this.listener = emailClickListener;
        this.items = strArr;
        this.actionSheetDialog = actionSheetDialog;
    }

    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because of the double negation, the body runs only when the item is non-empty and
        // CommonUtils.isValidEmail accepts it. Any other tap just closes the sheet.
        if (!(TextUtils.isEmpty(this.items[position]) || !CommonUtils.isValidEmail(this.items[position]))) {
            // The display name is the user's username. When the username is empty, the address
            // itself is used as the name.
            String username = TextUtils.isEmpty(this.listener.userInfo.getUsername()) ? this.items[position] : this.listener.userInfo.getUsername();
            Mail2LoginThirdActivity.start(this.listener.adapter.activity, new MailAddress(username, this.items[position]));
        }
        this.actionSheetDialog.dismiss();
    }
}
