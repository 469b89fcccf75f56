/*
 * Supplies CommentListFragment with its business id and type from the arguments "relationId" and
 * "relationType". Comments are loaded through the task data manager, and new ones are posted to it
 * with TaskCommentReloadCallback.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.comment.CommentListFragment;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.request.TaskCommentAddRequestModel;

import java.util.List;

public class TaskCommentListFragment extends CommentListFragment {

    @Override
    public long getBusinessId() {
        // The arguments must be set; if the key is missing, getLong returns 0.
        return getArguments().getLong("relationId");
    }

    @Override
    public int getTaskType() {
        return getArguments().getInt("relationType");
    }

    @Override
    public void loadComments(long pageSize, long businessId) {
        TaskWorkspaceManager.getInstance().getDataManager().getTaskCommentByDB(pageSize, businessId, new TaskCommentListCallback(this));
    }

    @Override
    public void submitComment(long businessId, int type, long replyId, String content, List<FilePath> files) {
        TaskCommentAddRequestModel request = new TaskCommentAddRequestModel();
        request.setContent(content);
        request.setRelation_id(businessId);
        request.setRelation_type(type);
        request.setFile_info(files);
        // A replyId of 0 means a top-level comment, so to_comment_id is left unset.
        if (replyId!=0) {
            request.setTo_comment_id(replyId);
        }

        TaskWorkspaceManager.getInstance().getDataManager().addTaskComment(request, new TaskCommentReloadCallback(this));
    }

    @Override
    public boolean canComment() {
        // Always allows commenting.
        return true;
    }
}
