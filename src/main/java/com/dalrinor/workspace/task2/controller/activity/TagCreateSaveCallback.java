/*
 * Result of adding a new tag. Success closes the tag creation screen; failure shows the error
 * message as a toast and leaves the screen open.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TagCreateSaveCallback implements HttpInterface<Object> {
  final TagCreateSaveClickListener parent;

  TagCreateSaveCallback(TagCreateSaveClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onFail(String errorMsg) {
    ToastUtils.showToast(errorMsg);
  }

  @Override
  public void onSuccess(Object object) {
    parent.activity.finish();
  }
}
