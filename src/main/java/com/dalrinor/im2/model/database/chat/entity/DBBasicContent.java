/*
 * Base for message content types: subclasses must give a synchronous description, while both
 * listener-based describe methods default to empty bodies that never call back.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.ChatMessage;

public abstract class DBBasicContent {

    public abstract String getDescribe();

    public void getDescribeAsync(DMListener<String> describeListener){

    }

    public void getDescribeWithGroupChanger(ChatMessage message,DMListener<String> describeListener){

    }
}
