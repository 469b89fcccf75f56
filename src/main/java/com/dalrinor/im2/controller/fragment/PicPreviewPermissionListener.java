/*
 * When the permission is granted, loads image paths for the helper's activity. In the callback it
 * replaces the helper's pictures list with them and refreshes the adapter. A refusal does nothing.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.media.ImageFiles;

/**
 * Permission listener of picture preview on the {@link ImBottomPicPreviewHelper}
 */
class PicPreviewPermissionListener implements BasicActivity.OnPermissionResult {

	private final ImBottomPicPreviewHelper helper;

	PicPreviewPermissionListener(ImBottomPicPreviewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void permissionAllow() {
		ImageFiles.loadImagePaths(helper.activity, images -> {
			helper.pictures.clear();
			helper.pictures.addAll(images);
			helper.adapter.notifyDataSetChanged();
		});
	}

	@Override
	public void permissionForbid() {
	}
}
