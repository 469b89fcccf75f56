/*
 * Declares praise actions on a record: adding ordinary or service praise with a caller-supplied
 * status listener, cancelling a praise, loading praises, and resolving the id of a praise.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;

import java.util.List;

/**
 * 功能：沟通记录点赞
 */

public interface RecordPraisePresenter {

    // 添加点赞
    void addPraise(int activity_id, OnLoadDataStatusListener onLoadDataStatusListener);

    //　添加点赞service
    void addServicePraise(int activity_id, OnLoadDataStatusListener onLoadDataStatusListener);

    // 取消点赞
    void cancelPraise(int postId);

    // 获取点赞
    void getPraises();

    // 获取点赞
    void getPraisesByRecord(int activity_id, OnLoadDataResultListener<List<DBCRMPraise>> praiseListener);


    /**
     * Resolves the praise id that cancelPraise sends to the model.
     */
    int getPraiseId(int postId);
}
