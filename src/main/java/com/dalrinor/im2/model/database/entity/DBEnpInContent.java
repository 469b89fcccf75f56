/*
 * Holds a notice for members joining or leaving. It uses the same storage scheme as the department
 * notices: add and delete id lists for the model, addList and delList JSON strings for storage,
 * and setToDB and setToModel to copy between them. getDescribe returns its text at once, using
 * names from IMUserUtils.getMembersName. getEnpInDescribe instead builds the joining text
 * asynchronously from looked-up user records and hands it to a listener. Both read the lists, so
 * after loading, setToModel has to run first.
 */
package com.dalrinor.im2.model.database.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBEnpInContent extends DBBasicContent implements Serializable {
    /**
     * Empty by default instead of null, so both describe methods work before any list is set.
     */
    private List<String> add = new ArrayList<>();
    private List<String> delete = new ArrayList<>();
    private String msgId;
    private String addList;
    private String delList;
    private String operator;

    public DBEnpInContent() {
    }

    public DBEnpInContent(String msgId) {
        this.msgId = msgId;
    }

    public DBEnpInContent(String msgId, String addList, String delList, String operator) {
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
     * Skips null or empty lists. The matching string then keeps its previous content and is not
     * reset.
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
     * Parses only non-null strings. A null string leaves the list as it is.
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
        // Both lists non-empty gives the joining sentence followed by the leaving sentence, with
        // no separator. Exactly one non-empty list gives its sentence alone. Neither gives "".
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
        return IMUserUtils.getMembersName(add)+" 新入职,已自动加入当前群";
    }
    private String getDeleteDescribe(){
        return IMUserUtils.getMembersName(delete)+" 离开了当前群组";
    }
    /**
     * Looks up records for the add ids only; the delete list plays no part here. The callback
     * joins usernames with "," and no space, puts no comma after the last name, and then appends
     * the joining sentence. Example: users A and B give "A,B" followed by the sentence. An empty
     * result gives the sentence alone, with its leading space.
     */
    public void getEnpInDescribe(final DMListener<String> describeListener){
        IMUserUtils.getUerInfoListString(add, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                StringBuilder builder  = new StringBuilder();
                for (int i=0;i<data.size();i++){
                    DBUserInfo info  = data.get(i);
                    builder.append(info.getUsername());
                    if(i!=data.size()-1){
                        builder.append(",");
                    }
                }
                builder.append(" 新入职,已自动加入当前群");
                // With a null listener the text is still built, then dropped.
                if(describeListener!=null){
                    describeListener.onFinish(builder.toString());
                }
            }
        });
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
}
