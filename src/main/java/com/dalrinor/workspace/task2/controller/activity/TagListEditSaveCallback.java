/*
 * Result of saving the edited tag list. Success closes the editing screen; failure shows the error
 * as a toast and keeps the screen open for another try.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TagListEditSaveCallback implements HttpInterface<Object> {
  final TagListEditSaveClickListener parent;

  TagListEditSaveCallback(TagListEditSaveClickListener parent) {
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
