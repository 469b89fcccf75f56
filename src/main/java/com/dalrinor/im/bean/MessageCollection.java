/*
 * Holds one saved chat message as a response payload and turns it into a database log row. It
 * extends ResponseModel and returns fixed answers for code and message. getResult hands back the
 * object itself, so a caller that goes through the response interface gets this same instance.
 * getDBIMLog copies each field into a new DBIMLog, stringifying the numeric type and packing the
 * coll_type list as one JSON string.
 */
package com.dalrinor.im.bean;

import com.google.gson.Gson;
import com.dalrinor.common.http.response.ResponseModel;
import com.dalrinor.im.db.bean.DBIMLog;

import java.util.ArrayList;

/**
 * 聊天收藏
 */

public class MessageCollection extends ResponseModel{

    /**
     * Kept as a String, but getDBIMLog needs it to parse as a decimal int.
     */
    private String id;
    private String uid;
    private int type;
    /**
     * Serialized by Gson into a single JSON array string when saved, e.g. [1,3] becomes "[1,3]".
     */
    private ArrayList<Integer> coll_type;
    private String msg_to;
    private String msg_from;
    private String msg_content;
    private String msg_id;
    private int msg_type;
    private long msg_time;
    private long insert_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Integer> getCollType() {
        return coll_type;
    }

    public void setCollType(ArrayList<Integer> coll_type) {
        this.coll_type = coll_type;
    }

    public String getMsgTo() {
        return msg_to;
    }

    public void setMsgTo(String msg_to) {
        this.msg_to = msg_to;
    }

    public String getMsgFrom() {
        return msg_from;
    }

    public void setMsgFrom(String msg_from) {
        this.msg_from = msg_from;
    }

    public String getMsgContent() {
        return msg_content;
    }

    public void setMsgContent(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsgId() {
        return msg_id;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getMsgType() {
        return msg_type;
    }

    public void setMsgType(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getMsgTime() {
        return msg_time;
    }

    public void setMsgTime(long msg_time) {
        this.msg_time = msg_time;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public String toString() {
        return "MessageCollection{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", type=" + type +
                ", coll_type=" + coll_type +
                ", msg_to='" + msg_to + '\'' +
                ", msg_from='" + msg_from + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", msg_type=" + msg_type +
                ", msg_time=" + msg_time +
                ", insert_time=" + insert_time +
                '}';
    }

    @Override
    public int getCode() {
        // Always 0, whatever the data holds.
        return 0;
    }

    @Override
    public <T> T getResult() {
        // Unchecked cast of this to the caller's T: asking for any type this object is not gives a
        // ClassCastException where the caller assigns the result.
        return (T) this;
    }

    //转换为入库的日志对象
    public DBIMLog getDBIMLog() {
        DBIMLog dbimLog = new DBIMLog();
        // Throws NumberFormatException if id is null or not a whole number, e.g. "12a"; "42"
        // becomes 42.
        dbimLog.setId(Integer.parseInt(id));
        dbimLog.setMsgId(msg_id);
        dbimLog.setMsgTo(msg_to);
        dbimLog.setMsgFrom(msg_from);
        dbimLog.setUid(uid);
        // The int type is stored as text, so 3 is saved as "3".
        dbimLog.setType(String.valueOf(type));
        dbimLog.setMsgContent(msg_content);
        dbimLog.setMsgTime(msg_time);
        dbimLog.setInsertTime(insert_time);
        dbimLog.setMsgType(msg_type);
        // The list is flattened to JSON because the log row keeps it in one string column; a fresh
        // Gson is built on each call.
        String collType = new Gson().toJson(coll_type);
        dbimLog.setCollType(collType);
        return dbimLog;
    }

    @Override
    public String getMessage() {
        // Always null; the object carries no message text.
        return null;
    }
}
