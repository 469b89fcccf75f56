/*
 * Serializable record that links a wechat_id and wechat_name with a relation_id, plus an avatar
 * string and insert and update times, each behind a getter and setter with no checks. Strings read
 * null and the longs read 0 until they are set.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class BindWeChatBean implements Serializable {

    private String avatar;

    private long insert_time;

    /**
     * relation_id and wechat_id are primitive longs, so an absent value cannot be told apart from
     * an explicit 0.
     */
    private long relation_id;

    private long update_time;

    private long wechat_id;

    private String wechat_name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(long wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }
}
