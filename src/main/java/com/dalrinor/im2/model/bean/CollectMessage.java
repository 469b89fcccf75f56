/*
 * Describes one collected message: who sent and received it, where it came from, its message id,
 * its CollectInfo lists and two timestamps. It also holds a collect type drawn from COLLECT_TEXT,
 * COLLECT_FILE and COLLECT_IMAGE. Two private helpers translate between that collect type and the
 * numeric chat message type, using the same three pairs in each direction: 1 with 5, 2 with 21 and
 * 3 with 36. The bean property named data is backed by the info_data field.
 */
package com.dalrinor.im2.model.bean;

import com.dalrinor.im2.model.database.chat.entity.DBMessage;

import java.io.Serializable;
import java.util.List;

public class CollectMessage implements Serializable {
    /**
     * Collect type codes held in collect_type; the private helpers pair them, in this order, with
     * chat types 5, 21 and 36.
     */
    public static final int COLLECT_TEXT = 1;
    public static final int COLLECT_FILE = 2;
    public static final int COLLECT_IMAGE = 3;

    private int id;
    private int to_uid;
    private int from_uid;
    private int source;
    private String source_id;
    private String msg_id;
    private List<CollectInfo> content;
    private List<CollectInfo> info_data;
    private int collect_type;
    private long msg_send_time;
    private long insert_time;

    // maps the collect type to the chat message type
    private int getMessageType() {
        // Starts at 0, so a collect_type outside the three constants yields 0; for example,
        // COLLECT_FILE gives 21.
        int type = 0;
        switch (collect_type) {
            case COLLECT_TEXT:
                type = 5;
                break;
            case COLLECT_FILE:
                type = 21;
                break;
            case COLLECT_IMAGE:
                type = 36;
                break;
        }
        return type;
    }

    private int getMsgFrom(DBMessage message) {
        return from_uid;
    }

    // maps the chat message type to the collect type
    private int getCollectType(ChatMessage message) {
        // Writes the matched value into the collect_type field as a side effect and then returns
        // that field. For a chat type other than 5, 21 or 36 the field keeps its earlier value, so
        // a freshly built object returns 0.
        switch (message.getType()) {
            case 5:
                collect_type = COLLECT_TEXT;
                break;
            case 21:
                collect_type = COLLECT_FILE;
                break;
            case 36:
                collect_type = COLLECT_IMAGE;
                break;
        }
        return collect_type;
    }

    public int getCollectType() {
        return collect_type;
    }

    public List<CollectInfo> getContent() {
        return content;
    }

    /**
     * Exposes info_data under the property name data; content and info_data are separate lists.
     */
    public List<CollectInfo> getData() {
        return info_data;
    }

    public int getFromUid() {
        return from_uid;
    }

    public int getId() {
        return id;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public String getMsgId() {
        return msg_id;
    }

    public long getMsgSendTime() {
        return msg_send_time;
    }

    public String getSourceId() {
        return source_id;
    }

    public int getToUid() {
        return to_uid;
    }

    public void setCollectType(int collect_type) {
        this.collect_type = collect_type;
    }

    public void setContent(List<CollectInfo> content) {
        this.content = content;
    }

    public void setData(List<CollectInfo> data) {
        this.info_data = data;
    }

    public void setFromUid(int from_uid) {
        this.from_uid = from_uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsgSendTime(long msg_send_time) {
        this.msg_send_time = msg_send_time;
    }

    public void setSourceId(String source_id) {
        this.source_id = source_id;
    }

    public void setToUid(int to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public String toString() {
        return "CollectMessage{" +
                "id=" + id +
                ", to_uid=" + to_uid +
                ", from_uid=" + from_uid +
                ", source=" + source +
                ", source_id='" + source_id + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", content=" + content +
                ", info_data=" + info_data +
                ", collect_type=" + collect_type +
                ", msg_send_time=" + msg_send_time +
                ", insert_time=" + insert_time +
                ", data=" + info_data +
                '}';
    }

    /**
     * Leaves msg_id, the uids, the lists and the times at their defaults; only the source id and
     * collect type are set.
     */
    public CollectMessage(String source_id, int collect_type) {
        this.source_id = source_id;
        this.collect_type = collect_type;
    }

    public CollectMessage(String msg_id) {
        this.msg_id = msg_id;
    }

    public CollectMessage() {
    }

}
