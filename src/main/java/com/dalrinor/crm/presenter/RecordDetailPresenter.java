/*
 * Declares the actions of a record's detail screen: adding ordinary and service comments, and
 * loading comments and praises either through identity requests or from the database by record.
 */
package com.dalrinor.crm.presenter;

public interface  RecordDetailPresenter {

    // 添加评论
    void addComment(int activity_id, int toUid, String contentString);

    // 添加service评论
    void addServiceComment(int activity_id, int toUid, String contentString);

    // 加载评论
    void getCommentIdentity(int activity_id);

    // 加载点赞
    void getPraisesIdentity(int activity_id);

    // 加载service点赞
    void getServicePraisesIdentity(int activity_id);

    // 从数据库加载评论
    void getCommentRecord(int activity_id);

    // 从数据库加载点赞
    void getPraisesRecord(int activity_id);
}
