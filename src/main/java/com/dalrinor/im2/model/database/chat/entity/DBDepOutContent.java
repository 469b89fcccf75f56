/*
 * Holds a department membership message carrying ids of users who joined and who left, the
 * operator, and both id lists again as JSON strings for storage. Before saving, setToDB serializes
 * the lists into addList and delList; after loading, setToModel parses those strings back into the
 * lists. getDescribe composes a description immediately from UserHelper.getMemberNames, whereas
 * getDescribeAsync fetches user records by id and composes the text from their usernames in
 * callbacks. If both lists are non-empty, the two lookups run one after the other and the caller
 * gets a single joined string.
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

public class DBDepOutContent extends DBBasicContent{

    private String msgId;

    /**
     * Initialized empty so describing works before any setter; setAdd or setToModel can swap in
     * another list, and the describe methods require it non-null.
     */
    private List<String> add = new ArrayList<>();

    private List<String> delete = new ArrayList<>();

    private String operator;

    /**
     * Serialized copies of add and delete, produced by setToDB and consumed by setToModel; the
     * four-argument constructor sets only these.
     */
    private String addList;
    private String delList;

    public DBDepOutContent() { }

    private String getAddDescribe() {
        return UserHelper.getMemberNames(add) + " 新加入了当前部门,已自动加入当前群";
    }

    private String getDeleteDescribe() {
        return UserHelper.getMemberNames(delete)+ " 离开了当前部门,已自动离开当前群";
    }

    /**
     * Copies the add ids into a new list, fetches the matching user records and comma-joins their
     * usernames before appending the join suffix. For records named a, b and c the text is "a,b,c"
     * plus the suffix; with no records it is the suffix alone, leading space included. Order
     * follows the returned records.
     */
    private void getDepInDescribe(DMListener<String> describeListener){
        List<String> ids = new ArrayList<>();
        if (!add.isEmpty()) {
            ids.addAll(add);
        }

        UserHelper.getUserListByIds(ids, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    sb.append(data.get(i).getUsername());
                    if (i != data.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append(" 新加入了当前部门,已自动加入当前群");
                if (describeListener != null) {
                    describeListener.onFinish(sb.toString());
                }
            }

            @Override
            public void onError(String errMsg) {
                // Reports through DatabaseCallbackUtils with the lookup listener itself, so
                // describeListener is not called when the lookup fails.
                DatabaseCallbackUtils.notifyError(this, errMsg);
            }
        });
    }

    /**
     * Mirrors getDepInDescribe for the delete ids, closing with the leave suffix instead.
     */
    private void getDepOutDescribe(DMListener<String> describeListener){
        List<String> ids = new ArrayList<>();
        if (!delete.isEmpty()) {
            ids.addAll(delete);
        }

        UserHelper.getUserListByIds(ids, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    sb.append(data.get(i).getUsername());
                    if (i != data.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append(" 离开了当前部门,已自动离开当前群");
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
        // Join text always precedes leave text, concatenated without any separator; if both lists
        // are empty the result is an empty string.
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
        // With entries in both lists, the leave lookup is started from within the join lookup's
        // callback, so the listener fires once with both texts concatenated, join text first.
        if (add.size() > 0&&delete.size()>0) {
            getDepInDescribe(new DMListener<String>() {
                @Override
                public void onFinish(String data) {
                    getDepOutDescribe(new DMListener<String>() {
                        @Override
                        public void onFinish(String data2) {
                            if(describeListener != null){
                                describeListener.onFinish(data+data2);
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            DatabaseCallbackUtils.notifyError(this, errMsg);
                        }
                    });
                }

                @Override
                public void onError(String errMsg) {
                    DatabaseCallbackUtils.notifyError(this, errMsg);
                }
            });
        }
        else{
            // Only one list can be non-empty on this path, so at most one lookup runs; if both are
            // empty nothing runs and the listener is never called.
            if (add.size()>0){
                getDepInDescribe(new DMListener<String>() {
                    @Override
                    public void onFinish(String data) {
                        if(describeListener != null){
                            describeListener.onFinish(data);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        DatabaseCallbackUtils.notifyError(this, errMsg);
                    }
                });
            }

            if (delete.size()>0){
                getDepOutDescribe(new DMListener<String>() {
                    @Override
                    public void onFinish(String data) {
                        if(describeListener != null){
                            describeListener.onFinish(data);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        DatabaseCallbackUtils.notifyError(this, errMsg);
                    }
                });
            }
        }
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
     * Serializes only non-null, non-empty lists; emptying a list does not clear an addList or
     * delList string written earlier.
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
     * Each list is overwritten only when its JSON string is non-null; otherwise it keeps its
     * current value, empty after construction.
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
        return "DBDepOutContent{" +
                "msgId='" + msgId + '\'' +
                ", add='" + add + '\'' +
                ", delete='" + delete + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }

    public DBDepOutContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Receives only the string forms; add and delete remain empty lists until setToModel is
     * called.
     */
    public DBDepOutContent(String msgId, String addList, String delList, String operator) {
        this.msgId = msgId;
        this.addList = addList;
        this.delList = delList;
        this.operator = operator;
    }
}
