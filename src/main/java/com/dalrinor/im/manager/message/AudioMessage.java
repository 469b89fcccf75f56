/*
 * Voice message that moves its audio descriptor (a ContentMessage with MD5, length and size)
 * between a received entity, a stored row and an outgoing entity. A received message takes
 * duration and MD5 from the parsed content. A stored row gives the duration from its duration
 * string and the local file path from the file table, keyed by uuid. Both persistence methods
 * write type code 6 with the MD5 as text.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im.db.DBFileModel;
import com.dalrinor.im.db.bean.DBFile;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.telnozo.utils.log;

import java.util.HashMap;

public class AudioMessage extends BaseMessage {
    private String filePath;//录音存放路径
    private int duration;   //语音时长
    /**
     * Audio descriptor; when it is null, stored rows keep the base content text and the outgoing
     * entity keeps raw content with no space size.
     */
    private ContentMessage cm;

    public AudioMessage() {
        super();
        chatType = ChatProtocol.ChatType.Send;
    }

    public AudioMessage(ContentMessage _cm) {
        super();
        chatType = ChatProtocol.ChatType.Send;
        this.cm = _cm;
    }

    public AudioMessage(MessageEntity msg) {
        super(msg);
        cm = msg.getContentMessage();
        content = cm.getAudioMD5();
        duration = cm.getAudioLength();
    }

    public AudioMessage(DBMessage dbChat) {
        super(dbChat);
        // A duration string that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException here.
        duration = Integer.parseInt(dbChat.getDuration());
        // The local audio path is found by message uuid and stays null when no file record exists.
        DBFile file = DBFileModel.getInstance().getInfo(dbChat.getUuid());
        if (file != null)
            filePath = file.getPath();
        if (dbChat.getContentInfo() != null)
            cm = dbChat.getContentInfo();
    }

    public DBMessage getDBChat() {
        DBMessage chat = super.getDBChat();
        if (cm != null) {
            chat.setText(cm.getAudioMD5());
            // Duration is stored as a decimal string, e.g. length 7 becomes "7", the form
            // AudioMessage(DBMessage) parses back with Integer.parseInt.
            chat.setDuration("" + cm.getAudioLength());
        }
        chat.setType(6);
        return chat;
    }

    public DBMessage offMsgToDB() {
        DBMessage chat = super.offMsgToDB();
        if (cm != null) {
            chat.setText(cm.getAudioMD5());
            chat.setDuration("" + cm.getAudioLength());
        }
        chat.setType(6);
        return chat;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public MessageEntity getMsgEntity() {
        MessageEntity entity = super.getMsgEntity();
        entity.setType(6);
        if(cm != null) {
            entity.setContent(contentEntity());
            entity.setSpaceSize(cm.getAudioSize());
        }
        log.i("发送的语音实体    : " + entity);
        return entity;
    }

    /**
     * Sends only MD5 and length, e.g. {"audioMD5":…,"audioLength":7}; key order follows HashMap,
     * not insertion order. Needs cm non-null, which getMsgEntity checks before calling.
     */
    private String contentEntity() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("audioMD5", cm.getAudioMD5());
        map.put("audioLength", cm.getAudioLength());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    @Override
    public String toString() {
        return "AudioMessage [filename=" + content + ", duration=" + duration
                + ", from=" + from + ", to=" + to + ", type=" + type
                + ", content=" + content + ", time=" + time + ", chatType="
                + chatType + ", uuid=" + uuid
                + ", ContentMessage =" + cm + " ]";
    }
}
