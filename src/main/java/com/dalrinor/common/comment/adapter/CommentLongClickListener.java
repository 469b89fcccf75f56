/*
 * Long-press handler for a comment row that copies the comment's content to the system clipboard
 * and shows a confirmation toast.
 */
package com.dalrinor.common.comment.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.foundation.utils.ToastUtils;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentListResponseModel model;

    CommentLongClickListener(CommentAdapter adapter, CommentListResponseModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(
                Context.CLIPBOARD_SERVICE);
        cm.setText(model.getContent());
        ToastUtils.showToast("复制成功！");
        // Returning false reports the long press as not consumed, so other handling on the view
        // can still run.
        return false;
    }

}
