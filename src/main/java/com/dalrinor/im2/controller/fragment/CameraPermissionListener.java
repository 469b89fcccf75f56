/*
 * Reacts to a camera permission result for the helper's activity: when it is granted, it starts a
 * camera capture through ChatFileUtils, and when it is refused, it shows a toast asking the user
 * to enable the permission.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.ChatFileUtils;

/**
 * Permission listener of camera on the {@link ImBottomPicPreviewHelper}
 */
class CameraPermissionListener implements BasicActivity.OnPermissionResult {

	private final ImBottomPicPreviewHelper helper;

	CameraPermissionListener(ImBottomPicPreviewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void permissionAllow() {
		ChatFileUtils.takeCameraPhoto(helper.activity);
	}

	@Override
	public void permissionForbid() {
		ToastUtils.showToast("请开启相机权限");
	}

}
