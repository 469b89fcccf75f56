/*
 * Rebuilds the comment list fragment's data from task comment rows read from the local database.
 * Each row becomes a CommentListResponseModel, then the adapter is refreshed and the optional
 * data-source listener is told the new count.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskCommenList;

import java.util.List;

class TaskCommentListCallback implements DMListener<List<DBTaskCommenList>> {
    final TaskCommentListFragment commentListFragment;

    TaskCommentListCallback(TaskCommentListFragment fragment) {
        this.commentListFragment = fragment;
    }

    public void onError(String str) {
        // Errors go to DatabaseCallbackUtils, and the fragment's list is left unchanged.
        DatabaseCallbackUtils.notifyError(this, str);
    }

    public void onFinish(List<DBTaskCommenList> list) {
        // Clearing first makes this a full replacement, so rows gone from the database also leave
        // the list.
        this.commentListFragment.comments.clear();
        for (DBTaskCommenList dBTaskCommenList : list) {
            // setToModel is called on each row before its fields are copied; the row's to_uid
            // becomes the model's reply_uid.
            dBTaskCommenList.setToModel();
            CommentListResponseModel commentListResponseModel = new CommentListResponseModel();
            commentListResponseModel.setContent(dBTaskCommenList.getContent());
            commentListResponseModel.setId(dBTaskCommenList.getId());
            commentListResponseModel.setUid(dBTaskCommenList.getUid());
            commentListResponseModel.setInsert_time(dBTaskCommenList.getInsert_time());
            commentListResponseModel.setReply_uid(dBTaskCommenList.getTo_uid());
            commentListResponseModel.setFile_info(dBTaskCommenList.getFile_info());
            this.commentListFragment.comments.add(commentListResponseModel);
        }
        this.commentListFragment.adapter.notifyDataSetChanged();
        if (this.commentListFragment.dataSourceListener != null) {
            this.commentListFragment.dataSourceListener.dataSourceCount(this.commentListFragment.comments.size());
        }
    }
}
