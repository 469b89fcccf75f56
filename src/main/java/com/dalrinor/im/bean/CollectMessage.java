/*
 * Models a collected message both as a request body and as a stored record. The DBMessage
 * constructor derives the sender, collect type and content from a chat message. getDBIMLog goes
 * the other way, turning a record into a DBIMLog with the collect type mapped back to a message
 * type. Collect types 1, 2 and 3 pair with message types 5, 21 and 36 in both directions. Any
 * other value maps to 0.
 */
package com.dalrinor.im.bean;

import com.google.gson.Gson;
import com.dalrinor.common.http.request.BasicRequestModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBIMLog;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im.tools.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*************** 收藏 **************/

/**
 * {
 "id": "669",
 "source_id": "6700@single",
 "msg_id": "0b378c70-7228-11e7-893c-88252c501916",
 "content": [
 {
 "text": "121",
 "file_size": 3
 }
 ],
 "collect_type": "1",
 "msg_send_time": "1500545661",
 "insert_time": "1500702501"
 }
 */
public class CollectMessage extends BasicRequestModel implements Serializable {
    private int id;
    private int to_uid;//	long	会话对象id	是
    private int from_uid;//	int	发送人UID	是

    /**
     * Set to 1 by the DBMessage constructor and printed by toString; nothing else here reads it.
     */
    private int source;
    private String source_id;//	string	会话的id	是
    private String msg_id;//	string	消息的id	是
    /**
     * Filled by the DBMessage constructor through getContent.
     */
    private List<CollectInfo> content;//	内容信息	是
    /**
     * Filled through setData, not by the DBMessage constructor; getDBIMLog serializes this list
     * rather than content.
     */
    private List<CollectInfo> info_data;//	内容信息	是
    private int collect_type;//	int	消息类型	是
    private long msg_send_time;//	int	发送时间	是
    private long insert_time;//	int	收藏时间	是

    public int getFromUid() {
        return from_uid;
    }

    public void setFromUid(int from_uid) {
        this.from_uid = from_uid;
    }

    public int getToUid() {
        return to_uid;
    }

    public void setToUid(int to_uid) {
        this.to_uid = to_uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceId() {
        return source_id;
    }

    public void setSourceId(String source_id) {
        this.source_id = source_id;
    }

    public String getMsgId() {
        return msg_id;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    public List<CollectInfo> getContent() {
        return content;
    }

    public void setContent(List<CollectInfo> content) {
        this.content = content;
    }

    public int getCollectType() {
        return collect_type;
    }

    public void setCollectType(int collect_type) {
        this.collect_type = collect_type;
    }

    public long getMsgSendTime() {
        return msg_send_time;
    }

    public void setMsgSendTime(long msg_send_time) {
        this.msg_send_time = msg_send_time;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public List<CollectInfo> getData() {
        return info_data;
    }

    public void setData(List<CollectInfo> data) {
        this.info_data = data;
    }

    public CollectMessage() {
    }

    public CollectMessage(String msgId) {
        this.msg_id = msgId;
    }

    public DBIMLog getDBIMLog(){
        DBIMLog dbimLog = new DBIMLog();

        dbimLog.setId(id);
        dbimLog.setMsgId(msg_id);
        dbimLog.setCollType(String.valueOf(collect_type));
        dbimLog.setInsertTime(insert_time);
        dbimLog.setMsgTime(msg_send_time);
        // Gson writes info_data as a JSON array, or as the text null when the list was never set.
        dbimLog.setMsgContent(new Gson().toJson(info_data));
        // The message type comes from collect_type, so collect_type 3 gives type 36.
        dbimLog.setMsgType(getMessageType());
        // Uids are stored as decimal strings, so 6700 becomes "6700".
        dbimLog.setMsgTo(String.valueOf(to_uid));
        dbimLog.setMsgFrom(String.valueOf(from_uid));

        return dbimLog;
    }
    /**
     * 收藏类型，0：其他，1：文本，2：文件，3：图片
     */
    public CollectMessage(DBMessage msg, DBBaseMember member) {

        //msg_send_time
        this.msg_send_time = msg.getTimestamp();
        //source_id
        this.source_id = member.getId();
        //msg_id
        this.msg_id = msg.getUuid();
        source = 1;

        // The order matters here. getCollectType must run before getContent, because getContent
        // switches on collect_type. A message type other than 5, 21 or 36 leaves collect_type at 0
        // and content empty.
        getMsgFrom(msg);

        getCollectType(msg);

        getContent(msg);
    }

    public CollectMessage(String source_id, int collect_type) {
        this.source_id = source_id;
        this.collect_type = collect_type;
    }

    /**
     * 消息类型
     * @return
     */
    private int getMessageType(){
        // This is the inverse of getCollectType: collect_type 2 gives 21, and any unknown value
        // gives 0.
        int msgType;
        switch (collect_type) {
            case 1:
                msgType = 5;
                break;
            case 2:
                msgType = 21;
                break;
            case 3:
                msgType = 36;
                break;
            default:
                msgType = 0;
                break;
        }
        return msgType;
    }

    private int getCollectType(DBMessage msg) {
        // Message types 1, 2, 3, 6, 7 and all others reach default and leave collect_type
        // unchanged, which is 0 on the constructor path.
        switch (msg.getType()) {
            case 5:
                collect_type = 1;
                break;
            case 21:
                collect_type = 2;
                break;
            case 36:
                collect_type = 3;
                break;
            // TODO: 收藏未读写其他类型
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            default:
                break;
        }
        return collect_type;
    }

    private int getMsgFrom(DBMessage message){
        //获取消息的发送者
        if (message.getChatType() == ChatProtocol.ChatType.Receive){
            // A received message takes the sender from vid, and a sent one from uid. parseInt
            // throws NumberFormatException if the id is not a plain integer.
            from_uid =  Integer.parseInt(message.getVid());
        }else {
            from_uid =  Integer.parseInt(message.getUid());
        }
        return from_uid;
    }

    private String setQuoteInfo(DBMessage message){
        String name = message.getName(message.getQuoteInfo().getRefUid());
        String time = TimeUtil.getItemTime(message.getQuoteInfo().getRefTime());
        String info = message.getQuoteInfo().getRefTitle();
        //回复了 [name-time] "info"
        return String.format("回复了 [%s-%s] \"%s\"",name == null?"":name,
                time == null?"":time,info==null?"":info);
    }

    private List<CollectInfo> getContent(DBMessage msg){
        // Replaces any earlier content with a new list holding at most one item.
        content = new ArrayList<>();
        switch (collect_type){
            case 1://文本
                if (msg.isQuote()){
                    // Quoted text is prefixed with the reply line and a newline before the message
                    // text.
                    content.add(CollectInfo.getTextContent(setQuoteInfo(msg)+"\n"+msg.getText(),0));
                }else {
                    content.add(CollectInfo.getTextContent(msg.getText(),0));
                }
                break;
            case 2://文件
                content.add(CollectInfo.getFileMsgInfo(msg.getFileInfo()));
                break;
            case 3://图片
                content.add(CollectInfo.getImageMsgInfo(msg.getContentInfo()));
                break;
            default:
                break;
        }
        return content;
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
}
