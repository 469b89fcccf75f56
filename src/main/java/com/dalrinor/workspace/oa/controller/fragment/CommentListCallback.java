/*
 * Converts an approval comment response into the shared comment model, replaces the fragment's
 * comments with the result, sorts them newest first and refreshes the list.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApproverCommentListResponseModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class CommentListCallback implements HttpInterface<List<ApproverCommentListResponseModel>> {
    final ApproveCommentFragment fragment;
    CommentListCallback(ApproveCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ApproverCommentListResponseModel> approverCommentList) {
        // Clearing first means the list shows only the latest response, not an accumulation of
        // earlier loads.
        fragment.comments.clear();
        Iterator<ApproverCommentListResponseModel> iterator = approverCommentList.iterator();
        while (iterator.hasNext()) {
            ApproverCommentListResponseModel approverComment = iterator.next();
            CommentListResponseModel comment = new CommentListResponseModel();
            comment.setContent(approverComment.getContent());
            comment.setId(approverComment.getId());
            comment.setUid(approverComment.getUid());
            comment.setInsert_time(approverComment.getInsert_time());
            // The approval field to_uid becomes the reply target uid.
            comment.setReply_uid(approverComment.getTo_uid());
            comment.setFile_info(approverComment.getFile_info());
            fragment.comments.add(comment);
        }
        // Sorting happens after all items are added, so the adapter is notified once with the
        // final order.
        Collections.sort(fragment.comments, new CommentTimeComparator(this));
        fragment.adapter.notifyDataSetChanged();
        // The listener is optional; when set, it receives the count after conversion, for example
        // 3 for a three-item response.
        if (fragment.dataSourceListener != null) {
            fragment.dataSourceListener.dataSourceCount(fragment.comments.size());
        }

    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
