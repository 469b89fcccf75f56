/*
 * Contract for adding topics and notices and for searching topics, whose results arrive through an
 * OnGetDataListener.
 */
package com.dalrinor.im.model;

import com.dalrinor.im.bean.TopicSearchResult;
import com.dalrinor.im.presenter.OnGetDataListener;

import java.util.List;

public interface StickModel {

    void addTopic(String assist, String time, String content);
    void addNotice(String assist, String content);
    void searchTopic(String notifyID, String memberId, final OnGetDataListener<List<TopicSearchResult>> onLoadDataResultListener);

}
