/*
 * Orders comments by insert time, newest first.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import com.dalrinor.common.comment.bean.CommentListResponseModel;

import java.util.Comparator;

class CommentTimeComparator implements Comparator<CommentListResponseModel> {
    final CommentListCallback callback;

    CommentTimeComparator(CommentListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(CommentListResponseModel lhs, CommentListResponseModel rhs) {
        // The arguments are swapped for descending order: insert times 100 and 200 give
        // Long.compare(200, 100) = 1, so the comment at 200 sorts first.
        return Long.compare(rhs.getInsert_time(), lhs.getInsert_time());
    }
}
