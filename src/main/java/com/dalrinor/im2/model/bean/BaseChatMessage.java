/*
 * An abstract base that makes each chat message type report whether it is a group or broadcast
 * message.
 */
package com.dalrinor.im2.model.bean;

public abstract class BaseChatMessage {

    public abstract boolean isGroup();

    public abstract boolean isBoardCast();

}
