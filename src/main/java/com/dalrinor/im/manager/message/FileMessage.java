/*
 * File message mapping a FileMessageEntity (id, name, size, transfer flags) to and from the wire
 * entity and stored rows. Incoming content is parsed as JSON into the entity, with download,
 * upload and progress reset. Stored rows keep the file id as text and the whole entity as JSON,
 * while outgoing content holds only id, name and size. The int type given at construction or read
 * from the source is written to every output.
 */
package com.dalrinor.im.manager.message;

import com.google.gson.Gson;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.telnozo.utils.log;

import java.util.HashMap;

public class FileMessage extends BaseMessage {

    private FileMessageEntity fileEntity = null;            //文件实体类
    /**
     * Hides BaseMessage's MessageType field of the same name, so inside this class type means this
     * raw int code.
     */
    private int type;

    public FileMessage() {
        super();
        this.chatType = ChatProtocol.ChatType.Send;
    }

    public FileMessage(FileMessageEntity entity, int _type) {
        super();
        this.chatType = ChatProtocol.ChatType.Send;
        this.fileEntity = entity;
        this.type = _type;
    }

    public FileMessage(DBMessage chat) {
        super(chat);
        // Entity and type are restored only when the row has JSON; otherwise fileEntity stays null
        // and type stays 0, and 0 is what persisting then writes.
        if (chat.getTextJson() != null) {
            this.fileEntity = chat.getFileInfo();
            this.type = chat.getType();
        }
    }

    public FileMessage(MessageEntity msg) {
        super(msg);
        log.e(" content  : " + content);
        if (content != null && !content.isEmpty()) {
            this.fileEntity = new Gson().fromJson(content, FileMessageEntity.class);
            // The sender's transfer state is dropped: a received file starts not downloaded, not
            // uploaded, at progress 0.
            fileEntity.setIsDownLoad(false);
            fileEntity.setIsUpLoad(false);
            fileEntity.setProgress(0);
        }
        this.type = msg.getType();
    }


    @Override
    public DBMessage getDBChat() {
        DBMessage chat = super.getDBChat();
        if (fileEntity != null) {
            chat.setText(fileEntity.getFileId());
            // The whole entity, transfer flags and progress included, is stored as JSON next to
            // the file id text.
            chat.setTextJson(new Gson().toJson(fileEntity));
        }
        chat.setType(type);
        return chat;
    }

    public DBMessage offMsgToDB() {
        DBMessage chat = super.offMsgToDB();
        if (fileEntity != null) {
            chat.setText(fileEntity.getFileId());
            chat.setTextJson(new Gson().toJson(fileEntity));
        }
        chat.setType(type);
        return chat;
    }


    @Override
    public MessageEntity getMsgEntity() {
        log.e("type  : " + type);
        MessageEntity entity = super.getMsgEntity();
        entity.setType(type);
        entity.setContent(sendContent());
        if (fileEntity != null)
            entity.setSpaceSize((int) fileEntity.getFileSize());
        return entity;
    }

    /**
     * Returns an empty string when there is no entity, so the outgoing content is never null.
     */
    private String sendContent() {
        String s = "";
        HashMap<String, Object> map = new HashMap<>();
        if (this.fileEntity != null) {
            map.put("fileId", fileEntity.getFileId());
            map.put("fileName", fileEntity.getFileName());
            map.put("fileSize", fileEntity.getFileSize());
            Gson gson = new Gson();
            s = gson.toJson(map);
        }
        return s;
    }

    @Override
    public String toString() {
        return "FileMessage [uuid=" + uuid + ", from=" + from + ", to=" + to
                + ", type=" + type + ", content=" + content + ", time=" + time
                + ", chatType=" + chatType + ", entity="
                + fileEntity + ",  type=" + type + ", isGroup=" + isFromGroup + "]";
    }
}
