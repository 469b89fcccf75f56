/*
 * Handles the result of posting an approval comment: success reloads the list for the childid
 * argument with task type 4, and failure shows the message as a toast.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CommentAddCallback implements HttpInterface {
    final ApproveCommentFragment fragment;
    CommentAddCallback(ApproveCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object approverComment) {
        fragment.loadComments(fragment.getArguments().getLong("childid"), 4L);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
