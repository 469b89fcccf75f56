package com.dalrinor.common.http.response.workreport.report;

import com.dalrinor.oa.report.model.response.CommentLikeBean;
import java.io.Serializable;
import java.util.List;

/**
 * Who has read a report and who has not yet.
 */
public class CommentReadBean implements Serializable {
    private List<CommentLikeBean> read;
    private List<String> unread;

    public List<CommentLikeBean> getRead() {
        return read;
    }

    public List<String> getUnread() {
        return unread;
    }
}
