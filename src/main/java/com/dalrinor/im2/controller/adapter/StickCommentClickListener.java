/*
 * Opens the profile of a stick comment's author when the row is clicked, passing the comment uid
 * as a string.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.utils.PushUtils;

class StickCommentClickListener implements View.OnClickListener {

    final StickCommentAdapter adapter;

    final StickComment comment;

    StickCommentClickListener(StickCommentAdapter adapter, StickComment comment) {
        this.adapter = adapter;
        this.comment = comment;

    }

    @Override
    public void onClick(View view) {
        // The numeric uid is turned into its decimal string with String.valueOf before it is
        // passed on.
        PushUtils.openUserInfo(this.adapter.context, String.valueOf(comment.getUid()));
    }
}
