/*
 * Handles a tap on a phone search result. If the user has at least one number, it shows an action
 * sheet listing all of them, and a PhoneItemClickListener opens the chosen one. With a null or
 * empty number list it only shows a toast.
 */
package com.dalrinor.search.controller.fragment;

import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

// 电话搜索结果
class PhoneCallClickListener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;
    final DBUserInfo user;

    PhoneCallClickListener(GlobalSearchDialogFragment fragment, DBUserInfo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (user.getTel() != null && user.getTel().size() > 0) {
            // This array is shared with the item listener, so a sheet position maps straight to
            // the same index in it.
            String[] phoneArray = user.getTel().toArray(new String[user.getTel().size()]);
            final ActionSheetDialog dialog = new ActionSheetDialog(fragment.getActivity(), phoneArray, null);
            dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
            dialog.setOnOperItemClickL(new PhoneItemClickListener(this, phoneArray, dialog));
        } else {
            ToastUtils.showToast("该用户暂时没有联系方式");
        }
    }
}
