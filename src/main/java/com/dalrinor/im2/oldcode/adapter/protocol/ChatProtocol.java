/*
 * Describes a chat record that is both an Android Parcelable and a SocketProtocol, exposing its
 * direction, id, time, flags and a container typed by the caller.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

import android.os.Parcelable;

import com.dalrinor.im2.utils.tools.SocketProtocol;

public interface ChatProtocol extends Parcelable, SocketProtocol {
    public static enum ChatType {
        Send,
        Receive,
        Prompt;

        public static ChatType valueOf(int i) {
            // Maps an ordinal back to its type: 2 gives Prompt, while -1 or 3 fall back to Send.
            return (i >= 0 && i < values().length ? values()[i] : Send);
        }
    }

    public ChatType getChatType();

    public void setChatType(ChatType type);

    public String getUUID();

    public long getTime();

    public boolean isGroup();

    public boolean isAudioSpeak();

    public boolean isReceipt();

    public <T> T getContainer();
}
