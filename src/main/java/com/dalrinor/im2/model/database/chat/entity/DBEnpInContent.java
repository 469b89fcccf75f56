/*
 * Holds a membership change message: ids of users added and removed, the operator, and JSON string
 * copies of both lists for storage. setToDB fills addList and delList from the lists and
 * setToModel parses them back, so after the four-argument constructor the lists stay empty until
 * setToModel runs. getDescribe builds text for both lists from UserHelper.getMemberNames, whereas
 * getDescribeAsync covers only the added users, looking up their records and joining their
 * usernames.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DBEnpInContent extends DBBasicContent{

    private String msgId;

    private List<String> add = new ArrayList<>();

    private List<String> delete = new ArrayList<>();

    private String operator;

    private String addList;
    private String delList;

    public DBEnpInContent() { }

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

    @Override
    public String getDescribe() {
        String describe = "";
        // Add text comes before delete text with no separator between them; both lists empty give
        // an empty string.
        if (!getAdd().isEmpty() && !getDelete().isEmpty()) {
            describe += getAddDescribe();
            describe += getDeleteDescribe();
        } else {
            if (!getAdd().isEmpty()) {
                describe += getAddDescribe();
            }

            if (!getDelete().isEmpty()) {
                describe += getDeleteDescribe();
            }
        }
        return describe;
    }

    @Override
    public void getDescribeAsync(final DMListener<String> describeListener) {
        // Passes the add list itself to the lookup, with no copy and no emptiness check, and
        // ignores delete. Usernames are comma-joined in the order of the returned records and the
        // join suffix is appended: records with usernames a and b give "a,b" plus the suffix. On
        // error the failure goes to DatabaseCallbackUtils with the lookup listener and
        // describeListener is not called.
        UserHelper.getUserListByIds(add, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    sb.append(data.get(i).getUsername());
                    if (i != data.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append(" 新入职,已自动加入当前群");
                if (describeListener != null) {
                    describeListener.onFinish(sb.toString());
                }
            }

            @Override
            public void onError(String errMsg) {
                DatabaseCallbackUtils.notifyError(this, errMsg);
            }
        });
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
     * Only non-null, non-empty lists are written; an emptied list leaves the old JSON string
     * untouched.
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
     * A null string leaves its list as it is; otherwise the parsed list replaces it.
     */
    public void setToModel(){
        if(this.addList != null){
            this.add = JSONUtils.fromJson(this.addList,new TypeToken<List<String>>(){}.getType());
        }

        if(this.delList != null){
            this.delete = JSONUtils.fromJson(this.delList,new TypeToken<List<String>>(){}.getType());
        }
    }

    @Override
    public String toString() {
        return "DBEnpInContent{" +
                "msgId='" + msgId + '\'' +
                ", add='" + add + '\'' +
                ", delete='" + delete + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }

    public DBEnpInContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores only the string forms; add and delete remain empty lists until setToModel is called.
     */
    public DBEnpInContent(String msgId, String addList, String delList, String operator) {
        this.msgId = msgId;
        this.addList = addList;
        this.delList = delList;
        this.operator = operator;
    }
}
