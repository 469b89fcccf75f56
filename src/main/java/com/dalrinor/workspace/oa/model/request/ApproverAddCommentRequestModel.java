/*
 * Request that posts a comment on an approval to the "/Comment" path, with its text, attached
 * files and a target comment id.
 */
package com.dalrinor.workspace.oa.model.request;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.List;

public class ApproverAddCommentRequestModel extends BasicRequest {

    private long approve_id;
    private String content;
    private List<FilePath> file_info;
    /**
     * A boxed Long, so it can stay null, unlike approve_id, which defaults to 0; file_info
     * likewise stays null unless set.
     */
    private Long to_comment_id;

    public long getApprove_id() {
        return approve_id;
    }

    public String getContent() {
        return content;
    }

    public List<FilePath> getFile_info() {
        return file_info;
    }

    @Override
    public String getHttpRequestPath() {
        // Same path as the comment list request; only the fields carried differ.
        return ApprovalUtils.getApproveBaseUrl() + "/Comment";
    }

    public Long getTo_comment_id() {
        return to_comment_id;
    }

    public void setApprove_id(long approve_id) {
        this.approve_id = approve_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFile_info(List<FilePath> file_info) {
        this.file_info = file_info;
    }

    public void setTo_comment_id(Long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }
}
