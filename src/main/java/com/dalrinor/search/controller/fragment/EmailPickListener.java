/*
 * Reacts to a choice in the email action sheet. It checks the picked address, opens the
 * third-party mail screen with a sender name and that address, and always closes the sheet.
 */
package com.dalrinor.search.controller.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.utils.CommonUtils;

class EmailPickListener implements OnOperItemClickL {
    final EmailClickListener parent;
    final String[] emails;
    final ActionSheetDialog dialog;
    EmailPickListener(EmailClickListener parent, String[] emails, ActionSheetDialog dialog) {
        this.parent = parent;
        this.emails = emails;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty or invalid address does nothing beyond closing the sheet.
        if (TextUtils.isEmpty(emails[position]) || ! CommonUtils.isValidEmail(emails[position])) {
            // 邮箱为空或格式不正确
        }
        else {
            // The display name falls back to the address itself when the user has no username, so
            // MailAddress always gets a non-empty name.
            String name = TextUtils.isEmpty(this.parent.info.getUsername()) ? emails[position] : this.parent.info.getUsername();
            MailAddress mailAddress = new MailAddress(name, emails[position]);
            Mail2LoginThirdActivity.start(this.parent.fragment.getActivity(), mailAddress);
        }
        // Runs on both branches, so the sheet closes whether or not mail was opened.
        dialog.dismiss();
    }
}
