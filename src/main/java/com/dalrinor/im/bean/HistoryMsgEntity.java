package com.dalrinor.im.bean;

import com.dalrinor.im.manager.message.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of history messages from the IM server.
 */
public class HistoryMsgEntity {

    private List<MessageEntity> datas = new ArrayList<>();

    public List<MessageEntity> getDatas() {
        return datas;
    }
}
