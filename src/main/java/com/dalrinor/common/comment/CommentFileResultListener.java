/*
 * Passes the comment dialog's attachment result to the list fragment, handing the picked file
 * paths, reply id and text on to its upload step.
 */
package com.dalrinor.common.comment;

import java.util.List;

class CommentFileResultListener implements CommentDialog.CommentFileResult {
    final CommentListFragment fragment;

    CommentFileResultListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentFileResult(long replyCommentId, String content, List<String> filePaths) {
        fragment.uploadFiles(filePaths, replyCommentId, content);
    }
}
