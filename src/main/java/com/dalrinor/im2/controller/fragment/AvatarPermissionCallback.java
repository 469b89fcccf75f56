/*
 * Reacts to the permission result for UserInfoFragment: when permission is granted it opens a
 * TouXiang action sheet for the fragment's userId, and when it is refused it does nothing.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.more.util.TouXiang;

class AvatarPermissionCallback implements BasicActivity.OnPermissionResult {
    final UserInfoFragment fragment;

    AvatarPermissionCallback(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override // com.dalrinor.foundation.controller.activity.BasicActivity.OnPermissionResult
    public void permissionAllow() {
        TouXiang touXiang = new TouXiang(this.fragment.getActivity());
        touXiang.aitonSheetDialog(this.fragment.userId);
        // Every string the sheet's callback delivers replaces the fragment's headerTitle.
        touXiang.setCallBack(str -> this.fragment.headerTitle = str);
    }

    @Override // com.dalrinor.foundation.controller.activity.BasicActivity.OnPermissionResult
    public void permissionForbid() {
    }
}
