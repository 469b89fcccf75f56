/*
 * On click, lists the phone numbers from the fragment's userInfo in an action sheet titled "请选择"
 * and attaches PhoneCallItemClickListener to handle the pick.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;

class PhoneClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    PhoneClickListener(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onClick(View view) {
        // One array feeds both the sheet and the item listener, which keeps positions aligned.
        String[] strArr = this.fragment.userInfo.getTel().toArray(new String[this.fragment.userInfo.getTel().size()]);
        ActionSheetDialog dialog = new ActionSheetDialog(this.fragment.getActivity(), strArr, (View) null);
        dialog.title("请选择").titleTextSize_SP(16.0f).titleTextColor(-16777216).show();
        dialog.setOnOperItemClickL(new PhoneCallItemClickListener(this, strArr, dialog));
    }
}
