/*
 * Contract for chat messages that can be parcelled and sent over the socket, exposing direction, a
 * unique id, group, receipt and audio-talk flags, a container reference and a body time.
 */
package com.dalrinor.im2.model.interfaces;

import android.os.Parcelable;

import com.dalrinor.im2.utils.tools.SocketProtocol;

/**
 * 聊天消息需要实现的协议
 */
public interface ChatProtocol extends Parcelable, SocketProtocol {

    /**
     * 聊天消息类型
     */
    enum ChatType {

        /**
         * Declaration order sets the ordinals that valueOf(int) decodes, so reordering these
         * constants changes how stored numbers map back.
         */
        Send,
        Receive,
        Prompt;

        /**
         * Maps a stored ordinal back to a type, for example 2 gives Prompt, while -1 or 3 falls
         * back to Send.
         */
        public static ChatType valueOf(int ordinal) {
            if (ordinal >=0 && ordinal < values().length) {
                return values()[ordinal];
            } else {
                return Send;
            }
        }
    }

    void setChatType(ChatType chatType);

    ChatType getChatType();

    /**
     * 获取UUID消息唯一标识
     *
     * @return
     */
    String getUUID();

    boolean isAudioSpeak();  //是否为多人语音对讲的聊天消息

    boolean isGroup();

    boolean isReceipt();  //是否需要已读回执

    <T> T getContainer();  //获取容器的引用信息

    /**
     * 从消息体中获取时间，如果return -1, 就从消息头中取时间
     *
     * @return
     */
    long getTime();
}
