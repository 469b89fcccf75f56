/*
 * Contract for adding a topic and for searching topics by notify id.
 */
package com.dalrinor.im.presenter;

public interface StickPresenter {

    void addTopic(String title,String time,String topic_des);
    void searchTopic(String notifyId,String memberId);
}
