/*
 * Content of a group member add-or-remove event, kept in two forms: JSON strings (addList,
 * delList) for storage and string lists (add, delete) for use in code. setToDB serializes the
 * lists into the strings, and setToModel parses the strings back into the lists. getDescribe reads
 * only the lists, so setToModel must run after loading before a description is asked for.
 */
package com.dalrinor.im2.model.database.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBGpOperContent extends DBBasicContent implements Serializable{

    private String msgId;
    private String addList;
    private String delList;
    private String operator;

    /**
     * Both lists start empty and non-null; only setAdd, setDelete or setToModel replace them.
     */
    private List<String> add = new ArrayList<>();
    private List<String> delete = new ArrayList<>();

    public DBGpOperContent() {
    }

    public DBGpOperContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpOperContent(String msgId, String addList, String delList, String operator) {
        this.msgId = msgId;
        this.addList = addList;
        this.delList = delList;
        this.operator = operator;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAddList() {
        return addList;
    }

    public void setAddList(String addList) {
        this.addList = addList;
    }

    public String getDelList() {
        return delList;
    }

    public void setDelList(String delList) {
        this.delList = delList;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<String> getAdd() {
        return add;
    }

    public void setAdd(List<String> add) {
        this.add = add;
    }

    public List<String> getDelete() {
        return delete;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    /**
     * A null or empty list leaves its JSON string as it was, so a string set earlier is kept
     * rather than cleared.
     */
    public void setToDB(){
        if (add != null && !add.isEmpty()){
            addList = JsonUtils.serialize(add);
        }
        if (delete != null && !delete.isEmpty()){
            delList = JsonUtils.serialize(delete);
        }
    }

    /**
     * A null string keeps the current list. Otherwise the parsed result replaces the list
     * outright.
     */
    public void setToModel(){
        if (addList != null){
            add = JSONUtils.fromJson(addList, new TypeToken<List<String>>(){}.getType());
        }
        if (delList != null){
            delete = JSONUtils.fromJson(delList, new TypeToken<List<String>>(){}.getType());
        }
    }

    /**
     * Both lists must be non-null here, because isEmpty is called on each. When both are
     * non-empty, the add text and the delete text are joined with no separator. When both are
     * empty, the result is "".
     */
    @Override
    public String getDescribe() {
        String info = "";
        if (!getAdd().isEmpty() && !getDelete().isEmpty()){
            info = getAddDescribe() + getDeleteDescribe();
        } else if (!getAdd().isEmpty()){
            info+=getAddDescribe();
        } else if (!getDelete().isEmpty()){
            info+=getDeleteDescribe();
        }
        return info;
    }

    /**
     * The whole add list is handed to IMUserUtils.getMembersName, which forms the names part of
     * the text.
     */
    private String getAddDescribe(){
        return IMUserUtils.getMemberName(this.operator)+ " 添加了 " + IMUserUtils.getMembersName(this.add);
    }

    private String getDeleteDescribe(){
        return IMUserUtils.getMemberName(this.operator)+ " 移除了 " + IMUserUtils.getMembersName(this.delete);
    }

    @Override
    public String toString() {
        return "DBGpOperContent{" +
                "msgId='" + msgId + '\'' +
                ", add='" + add + '\'' +
                ", delete='" + delete + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
