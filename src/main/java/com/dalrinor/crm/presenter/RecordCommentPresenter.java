package com.dalrinor.crm.presenter;

/**
 * 功能：沟通记录评论
 */

public interface RecordCommentPresenter {

    //添加评论
    void addComment(int activityId, int toUid, String contentString);

    // 获取评论
    void getComment();

}
