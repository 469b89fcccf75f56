package com.dalrinor.workspace.oa.model.bean;

import java.util.List;

/**
 * The comments of an approval.
 */
public class ApproverCommentData {

    private List<ApproverCommentListResponseModel> list;

    public List<ApproverCommentListResponseModel> getList() {
        return list;
    }
}
