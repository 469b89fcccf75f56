/*
 * Handles a click on the dial icon in a user search row. It shows the user's phone numbers in an
 * action sheet and passes the tapped one to PhoneItemClickListener, which calls the adapter's
 * callPhone.
 */
package com.dalrinor.search.adapter;

import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class PhoneClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final DBUserInfo userInfo;

    PhoneClickListener(UserSearchAdapter userSearchAdapter, DBUserInfo dBUserInfo) {
        this.adapter = userSearchAdapter;
        this.userInfo = dBUserInfo;
    }

    public void onClick(View v) {
        // A null or empty number list shows a toast and returns instead of opening an empty sheet.
        if (this.userInfo.getTel() == null || this.userInfo.getTel().size() <= 0) {
            ToastUtils.showToast("该用户暂时没有联系方式");
            return;
        }
        // The item listener reads the same items array, so each sheet position indexes the number
        // shown at that position.
        String[] items = this.userInfo.getTel().toArray(new String[this.userInfo.getTel().size()]);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this.adapter.activity, items, null);
        actionSheetDialog.title("请选择").titleTextSize_SP(16.0f).titleTextColor(-16777216).show();
        actionSheetDialog.setOnOperItemClickL(new PhoneItemClickListener(this, items, actionSheetDialog));
    }
}
