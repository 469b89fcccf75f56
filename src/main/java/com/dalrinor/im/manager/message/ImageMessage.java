/*
 * Image message carrying an image descriptor (MD5, width, height, size) or, without one, a bare
 * content string. Received entities take the MD5 from the parsed ContentMessage when present, else
 * the raw content. Both persistence methods write type 36 with the MD5 as text and the descriptor
 * as JSON. The outgoing entity sends a small JSON of MD5 and dimensions.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.telnozo.utils.log;

import java.util.HashMap;

public class ImageMessage extends BaseMessage {

    private ContentMessage cm;

    public ImageMessage() {
        super();
        chatType = ChatProtocol.ChatType.Send;
    }

    public ImageMessage(MessageEntity msg) {
        super(msg);
        cm = msg.getContentMessage();
        if (cm != null)
            this.content = cm.getImageMD5();
        else if (msg.getContent() != null)
            content = msg.getContent();
    }

    public ImageMessage(DBMessage chat) {
        super(chat);
        // The descriptor is restored only when the row has JSON; otherwise cm stays null and the
        // base text alone is used.
        if (chat.getTextJson() != null) {
            log.w(" content msg ==> " + chat.getContentInfo());
            log.w(" image   md5 ==> " + chat.getContentInfo().getImageMD5());
            this.cm = chat.getContentInfo();
        }
    }

    public ImageMessage(ContentMessage _cm) {
        super();
        this.chatType = ChatProtocol.ChatType.Send;
        this.cm = _cm;
    }

    @Override
    public DBMessage getDBChat() {
        DBMessage chat = super.getDBChat();
        if (cm != null) {
            chat.setText(cm.getImageMD5());
            chat.setTextJson(new Gson().toJson(cm));
        } else {
            // Without a descriptor the raw content is kept as text and no JSON is written.
            chat.setText(content);
        }
        chat.setType(36);
        return chat;
    }

    @Override
    public DBMessage offMsgToDB() {
        DBMessage chat = super.offMsgToDB();
        if (cm != null) {
            chat.setText(cm.getImageMD5());
            chat.setTextJson(new Gson().toJson(cm));
        } else {
            chat.setText(content);
        }
        chat.setType(36);
        return chat;
    }

    @Override
    public MessageEntity getMsgEntity() {
        MessageEntity entity = super.getMsgEntity();
        entity.setType(36);
        entity.setContent(entityContent());
        // Space size is set only when a descriptor exists.
        if (cm != null)
            entity.setSpaceSize(cm.getImageSize());
        return entity;
    }

    /**
     * Without a descriptor only imageMD5 is sent, holding the raw content; key order follows
     * HashMap, not insertion order.
     */
    private String entityContent() {
        HashMap<String, Object> c = new HashMap<>();
        if (cm != null) {
            c.put("imageMD5", cm.getImageMD5());
            c.put("width", cm.getWidth());
            c.put("height", cm.getHeight());
        } else
            c.put("imageMD5", content);
        Gson gson = new Gson();
        return gson.toJson(c);
    }
}
