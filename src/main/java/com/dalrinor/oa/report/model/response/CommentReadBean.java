package com.dalrinor.oa.report.model.response;

import java.util.List;

/**
 * Who has read a report (with the read time) and the uids of those who have not.
 */
public class CommentReadBean {

    private List<CommentLikeBean> read;
    private List<String> unread;

    public List<CommentLikeBean> getRead() {
        return read;
    }

    public List<String> getUnread() {
        return unread;
    }
}
