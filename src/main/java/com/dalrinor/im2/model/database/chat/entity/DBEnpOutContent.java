/*
 * Holds the payload of a membership-change message: the user ids that joined and left a group,
 * plus an operator, and renders them as one line of text. The lists live in memory as add and
 * delete. addList and delList carry the same lists as JSON strings for storage. setToDB fills the
 * strings from the lists and setToModel fills the lists back, so callers convert after loading and
 * before saving. getDescribe reads only the in-memory lists.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class DBEnpOutContent extends DBBasicContent {

    private String msgId;
    private String addList;
    private String delList;

    /**
     * Both lists start empty rather than null, so getDescribe can call isEmpty on an entity whose
     * JSON columns were never parsed, unless a setter later passes null.
     */
    private List<String> add = new ArrayList<>();
    private List<String> delete = new ArrayList<>();
    private String operator;

    private String getAddDescribe() {
        return UserHelper.getMemberNames(add) + " 新入职,已自动加入当前群";
    }

    private String getDeleteDescribe() {
        return UserHelper.getMemberNames(delete) + " 离开了当前群组";
    }

    public List<String> getAdd() {
        return add;
    }

    public String getAddList() {
        return addList;
    }

    public String getDelList() {
        return delList;
    }

    public List<String> getDelete() {
        return delete;
    }

    /**
     * With both lists non-empty, the result is the join phrase followed directly by the leave
     * phrase. With only one non-empty, it is just that list's phrase. With both empty, it is an
     * empty string.
     */
    @Override
    public String getDescribe() {
        String describe;
        if (!getAdd().isEmpty() && !getDelete().isEmpty()) {
            describe = getAddDescribe() + getDeleteDescribe();
        } else {
            describe = !getAdd().isEmpty() ? getAddDescribe() : "";
            if (!getDelete().isEmpty()){
                describe = getDeleteDescribe();
            }
        }
        return describe;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOperator() {
        return operator;
    }

    public void setAdd(List<String> add) {
        this.add = add;
    }

    public void setAddList(String addList) {
        this.addList = addList;
    }

    public void setDelList(String delList) {
        this.delList = delList;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Only non-empty lists are written, so an emptied list leaves the earlier JSON string in
     * place.
     */
    public void setToDB(){
        if (this.add != null && !this.add.isEmpty()) {
            this.addList = JsonUtils.serialize(this.add);
        }
        if (this.delete != null && !this.delete.isEmpty()) {
            this.delList = JsonUtils.serialize(this.delete);
        }
    }

    /**
     * A null JSON string keeps whatever list is already set, which on a fresh entity is the empty
     * default. The 4-argument constructor sets only the strings, so this must run before
     * getDescribe sees any ids.
     */
    public void setToModel(){
        if (this.addList != null) {
            this.add = JSONUtils.fromJson(this.addList, new TypeToken<List<String>>() {
            }.getType());
        }
        if (this.delList != null) {
            this.delete = JSONUtils.fromJson(this.delList, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    @Override
    public String toString() {
        return "" +
                msgId + '\'' +
                ", add='" + add + '\'' +
                ", delete='" + delete + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }

    public DBEnpOutContent() {
    }

    public DBEnpOutContent(String msgId) {
        this.msgId = msgId;
    }

    public DBEnpOutContent(String msgId, String addList, String delList, String operator) {
        this.msgId = msgId;
        this.addList = addList;
        this.delList = delList;
        this.operator = operator;
    }
}
