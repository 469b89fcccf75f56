/*
 * Holds a second kind of department membership notice. It has the same shape as the joining
 * notice: add and delete id lists for the model, addList and delList JSON strings for storage, the
 * operator, and the message id. Call setToDB before saving to fill the strings from the lists, and
 * setToModel after loading to rebuild the lists. getDescribe reads only the lists, each turned
 * into names by IMUserUtils.getMembersName, so it returns "" for a loaded record until setToModel
 * has run.
 */
package com.dalrinor.im2.model.database.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBDepOutContent extends DBBasicContent implements Serializable {
    /**
     * Initialised to an empty list, so getDescribe does not fail on an instance that never had
     * setToModel or setAdd called.
     */
    private List<String> add = new ArrayList<>();
    private List<String> delete = new ArrayList<>();
    private String msgId;
    private String addList;
    private String delList;
    private String operator;

    public DBDepOutContent() {
    }

    public DBDepOutContent(String msgId) {
        this.msgId = msgId;
    }

    public DBDepOutContent(String msgId, String addList, String delList, String operator) {
        this.msgId = msgId;
        this.addList = addList;
        this.delList = delList;
        this.operator = operator;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAddList() {
        return this.addList;
    }

    public void setAddList(String addList) {
        this.addList = addList;
    }

    public String getDelList() {
        return this.delList;
    }

    public void setDelList(String delList) {
        this.delList = delList;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
    public List<String> getAdd() {
        return this.add;
    }
    public void setAdd(List<String> add) {
        this.add = add;
    }

    public List<String> getDelete() {
        return this.delete;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    /**
     * Only non-empty lists are serialized. An empty or null list leaves the stored string
     * unchanged, so emptying a list does not clear addList or delList.
     */
    public void setToDB() {
        if (add != null && !add.isEmpty()) {
            addList = JsonUtils.serialize(add);
        }
        if (delete != null && !delete.isEmpty()) {
            delList = JsonUtils.serialize(delete);
        }
    }


    /**
     * Each string is parsed only when it is non-null. Otherwise the list keeps its existing value,
     * which is empty by default.
     */
    public void setToModel() {
        if (addList != null) {
            add = JSONUtils.fromJson(addList, new TypeToken<List<String>>() {
            }.getType());
        }
        if (delList != null) {
            delete = JSONUtils.fromJson(delList, new TypeToken<List<String>>() {
            }.getType());
        }
    }
    @Override
    public String getDescribe() {
        String info="";
        // Both lists non-empty gives the added text immediately followed by the removed text. One
        // non-empty list gives just its own sentence. Two empty lists give "". Example: add=[],
        // delete=[u2] gives only the leaving sentence.
        if(!getAdd().isEmpty() && !getDelete().isEmpty()){
            info = getAddDescribe() + getDeleteDescribe();
        }else{
            if(!getAdd().isEmpty()){
                info = getAddDescribe();
            }
            if(!getDelete().isEmpty()){
                info = getDeleteDescribe();
            }
        }
        return info;
    }
    private String getAddDescribe(){
        return IMUserUtils.getMembersName(add)+" 新加入了当前部门,已自动加入当前群";
    }
    private String getDeleteDescribe(){
        return IMUserUtils.getMembersName(delete)+" 离开了当前部门,已自动离开当前群";
    }

    @Override
    public String toString() {
        return "DBDepOutContent{" +
                "msgId='" + msgId + '\'' +
                ", add='" + add + '\'' +
                ", delete='" + delete + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
