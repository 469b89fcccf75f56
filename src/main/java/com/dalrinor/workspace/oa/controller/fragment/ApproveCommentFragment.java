/*
 * Adapts the shared comment list to approvals: comments load and post through ApprovalManager's
 * data manager, keyed by the childid argument, and the callbacks reload the list or report
 * failures.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.comment.CommentListFragment;
import com.dalrinor.workspace.oa.ApprovalManager;

import java.util.List;

public class ApproveCommentFragment extends CommentListFragment {
    @Override
    public long getBusinessId() {
        return getArguments().getLong("childid");
    }

    @Override
    public void loadComments(long businessId, long taskType) {
        // CommentListCallback replaces this fragment's comments with the response, sorted newest
        // first.
        ApprovalManager.getInstance().getDataManager().getApprovalComment(businessId, new CommentListCallback(this));
    }

    @Override
    public void submitComment(long user_id, int task_type, long businessId, String content, List<FilePath> filePaths) {
        ApprovalManager.getInstance().getDataManager().addApprovalComment(getArguments().getLong("childid"),businessId, content, filePaths, new CommentAddCallback(this));
    }

    @Override
    public int getTaskType() {
        // Matches the 4 that CommentAddCallback passes when it reloads after posting.
        return 4;
    }

    @Override
    public boolean canComment() {
        return false;
    }
}
