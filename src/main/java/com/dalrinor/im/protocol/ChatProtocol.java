package com.dalrinor.im.protocol;

import android.os.Parcelable;

import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.tools.SocketProtocol;

/**
 * ChatProtocol
 * 基础的聊天协议方法
 */
public interface ChatProtocol extends Parcelable, SocketProtocol {

    //聊天协议类型
    enum ChatType {
        /**
         * Ordinal 0. It is also the fallback for unknown values in valueOf(int).
         */
        Send,//发送
        Receive,//接收
        Prompt;//提示

        /**
         * Maps a numeric type to Send, Receive or Prompt by declaration order (0, 1, 2), so
         * reordering the constants changes the mapping. Out-of-range input, negative or 3 and
         * above, falls back to Send instead of throwing.
         */
        public static ChatType valueOf(int v) {
            if (v < 0 || v >= values().length) {
                return Send;
            }
            return values()[v];
        }
    }

    /**
     * 获取聊天协议类型：发送、接收、提示
     *
     * @return
     */
    ChatType getChatType();

    /**
     * 设置不同的聊天协议类型
     **/
    void setChatType(ChatType chatType);

    /**
     * 获取协议UUID
     *
     * @return
     */
    String getUUID();

    /**
     * 返回DBChat
     *
     * @return
     */
    DBMessage getDBChat();

    /**
     * 获取协议时间
     *
     * @return
     */
    long getTime();

    /**
     * 是否为群
     *
     * @return
     */
    boolean isGroup();

    /**
     * 是否为扬声器
     *
     * @return
     */
    boolean isAudioSpeak();

    /**
     * 是否需要回执
     *
     * @return
     */
    boolean isReceipt();

    /**
     * 当前协议的容器
     *
     * @return
     */
    <T> T getContainer();
}
