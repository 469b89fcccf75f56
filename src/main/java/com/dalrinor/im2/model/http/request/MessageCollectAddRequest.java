/*
 * Turns a CollectMessage into a request for the collect path through the static addRequest, which
 * fills every field through the setters. The class exposes setters but no getters.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.UserHelper;

import java.util.List;

/**
 * 收藏消息接口
 */

public class MessageCollectAddRequest extends BasicRequest {

    /**
     * All ten fields are private and are written only through the setters below.
     */
    private int collect_type;
    private List<CollectInfo> content;
    private int from_uid;
    private int id;
    private long insert_time;
    private String msg_id;
    private long msg_send_time;
    private int source;
    private String source_id;
    private int to_uid;


    /**
     * Reads nine values from the message and sets source to the constant 1 rather than reading it
     * from the message. The content list is assigned by reference, so the request and the message
     * share the same list.
     */
    public static MessageCollectAddRequest addRequest(CollectMessage collectMessage){

        // Uses the implicit no-argument constructor, so each field holds its Java default until
        // its setter runs.
        MessageCollectAddRequest collectRequest = new MessageCollectAddRequest();
        collectRequest.setId(collectMessage.getId());
        collectRequest.setCollect_type(collectMessage.getCollectType());
        collectRequest.setContent(collectMessage.getContent());
        collectRequest.setFrom_uid(collectMessage.getFromUid());
        collectRequest.setInsert_time(collectMessage.getInsertTime());
        collectRequest.setMsg_send_time(collectMessage.getMsgSendTime());
        collectRequest.setMsg_id(collectMessage.getMsgId());
        collectRequest.setTo_uid(collectMessage.getToUid());
        collectRequest.setSource_id(collectMessage.getSourceId());
        collectRequest.setSource(1);

        return collectRequest;
    }

    @Override
    public String getHttpRequestPath() {
        // MessageCollectDelRequest and MessageCollectListRequest use this same collect path.
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Collect/Collect").toString();
    }

    public void setCollect_type(int collect_type) {
        this.collect_type = collect_type;
    }

    public void setContent(List<CollectInfo> content) {
        this.content = content;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_send_time(long msg_send_time) {
        this.msg_send_time = msg_send_time;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }
}
