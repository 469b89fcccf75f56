/*
 * Handles a click on the email icon in a user search row. It shows the user's email addresses in
 * an action sheet on the adapter's activity and hands any tapped entry to EmailItemClickListener.
 */
package com.dalrinor.search.adapter;

import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class EmailClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final DBUserInfo userInfo;

    EmailClickListener(UserSearchAdapter userSearchAdapter, DBUserInfo dBUserInfo) {
        this.adapter = userSearchAdapter;
        this.userInfo = dBUserInfo;
    }

    public void onClick(View v) {
        // A null or empty email list shows a toast and returns, so the sheet never opens with no
        // items.
        if (this.userInfo.getEmail_info() == null || this.userInfo.getEmail_info().size() <= 0) {
            ToastUtils.showToast("此用户没有设置邮箱信息");
            return;
        }
        // The same array is shown in the sheet and indexed by the item listener, so a tapped
        // position maps to the address displayed there.
        String[] items = this.userInfo.getEmail_info().toArray(new String[this.userInfo.getEmail_info().size()]);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this.adapter.activity, items, null);
        actionSheetDialog.title("请选择邮箱").titleTextSize_SP(16.0f).titleTextColor(-16777216).show();
        actionSheetDialog.setOnOperItemClickL(new EmailItemClickListener(this, items, actionSheetDialog));
    }
}
