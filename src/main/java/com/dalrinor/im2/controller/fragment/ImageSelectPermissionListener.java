/*
 * Once the permission is granted, opens the multi-image picker seeded with the helper's current
 * selection and the state of the original-size checkbox. It then resets the helper's selection.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;

import java.util.ArrayList;

/**
 * Permission listener of multiple select picture on the {@link ImBottomPicPreviewHelper}
 */
class ImageSelectPermissionListener implements BasicActivity.OnPermissionResult {

	private final ImBottomPicPreviewHelper helper;

	ImageSelectPermissionListener(ImBottomPicPreviewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void permissionAllow() {
		MultiImageSelectorActivity.startForResultWithOriginSize(helper.activity, (ArrayList<String>) helper.selectedPictures, 9,
				1, false,helper.checkBox.isChecked(), "发送", 1 << 8);
		// The selection is cleared after the picker is launched, so the adapter and the send count
		// of 0 show nothing chosen. The cast requires selectedPictures to be an ArrayList at run
		// time.
		helper.selectedPictures.clear();
		helper.adapter.notifyDataSetChanged();
		helper.updateSendCount(0);
	}

	@Override
	public void permissionForbid() {
		// Do nothing
	}

}
