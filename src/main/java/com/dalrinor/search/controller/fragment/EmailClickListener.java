/*
 * Handles a tap on a search result's email action. It lists the user's email addresses in a titled
 * action sheet and hands the sheet to a pick listener that opens mail for the chosen entry. A user
 * with no addresses gets a toast instead.
 */
package com.dalrinor.search.controller.fragment;

import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class EmailClickListener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;
    final DBUserInfo info;
    EmailClickListener(GlobalSearchDialogFragment fragment, DBUserInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A null list and an empty list are both treated as no email and fall to the toast branch.
        if(this.info.getEmail_info()!=null&&this.info.getEmail_info().size()>0){
            final String[] emails = this.info.getEmail_info().toArray(new String[this.info.getEmail_info().size()]);
            ActionSheetDialog dialog = new ActionSheetDialog(this.fragment.getActivity(), emails, null);

            dialog.title("请选择邮箱")
                    .titleTextSize_SP(16)
                    .titleTextColor(Color.BLACK)
                    .show();
            // The pick listener receives this same array and dialog, so a tapped position maps
            // straight to an index in emails and the listener can dismiss the sheet.
            dialog.setOnOperItemClickL(new EmailPickListener(this, emails, dialog));
        } else {
            ToastUtils.showToast("此用户没有设置邮箱信息");
        }

    }
}
