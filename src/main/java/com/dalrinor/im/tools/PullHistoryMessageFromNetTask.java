/*
 * Runnable that asks a member object to pull history for memberId. It passes the timestamp of the
 * last message in the list, or the current time when the list is empty, together with the list's
 * size. The list is the caller's own, kept by reference, so its state at the moment run() executes
 * decides the request.
 */
package com.dalrinor.im.tools;

import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 从服务器拉取历史消息数据
 *
 */
public class PullHistoryMessageFromNetTask implements Runnable {
    private List<DBMessage> dbMessageList = new ArrayList<>();
    private String memberId;
    private DBBaseMember member;

    public PullHistoryMessageFromNetTask(List<DBMessage> _dbMessageList, String memberId, DBBaseMember member) {
        dbMessageList = _dbMessageList;
        this.memberId = memberId;
        this.member = member;
    }

    private long getMessageTimestamp() {
        return !dbMessageList.isEmpty() ? dbMessageList.get(dbMessageList.size() - 1).getTimestamp() : System.currentTimeMillis();
    }

    @Override
    public void run() {
        log.e("time : " + getMessageTimestamp());
        try {
            // Waits 100 ms before pulling; an interrupt during the wait skips the pull and only
            // logs it.
            Thread.sleep(100);
            member.pullHistoryMsg(memberId,getMessageTimestamp(),dbMessageList.size());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
