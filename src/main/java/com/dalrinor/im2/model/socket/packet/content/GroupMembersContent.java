/*
 * Resolves the operator and every added and removed member id into user records with one batch
 * lookup. It then assembles a summary string from their usernames before reporting the message to
 * the listener. getIds builds the request, and the callback indexes the returned users by id
 * string to match them back to add and delete. A null or non-numeric id anywhere fails getIds, so
 * the catch marks the message unknown and finishes it without querying.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ConvertUtils;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMembersContent extends BasicContent {

    private List<String> add;
    private List<String> delete;
    private String operator;

    public GroupMembersContent() {
        this.add = new ArrayList<>();
        this.delete = new ArrayList<>();
    }

    /**
     * Ids are ordered operator, then add, then delete, with duplicates kept: operator "5", add
     * ["7"] and delete ["9", "5"] give [5, 7, 9, 5]. The operator is always parsed, so a null
     * operator throws even when both lists are empty.
     */
    private List<Long> getIds() {
        List<Long> ids = new ArrayList();
        List<String> idstrlist = new ArrayList();
        idstrlist.add(this.operator);
        idstrlist.addAll(this.add);
        idstrlist.addAll(this.delete);
        for (String idstr : idstrlist) {
            ids.add(Long.parseLong(idstr));
        }
        return ids;
    }

    public List<String> getAdd() {
        return this.add;
    }

    public List<String> getDelete() {
        return this.delete;
    }

    public String getOperator() {
        return this.operator;
    }

    @Override
    public void parse(final DBMessage dbMessage, final DMListener<DBMessage> listener) {
        try {
            List<Long> ids = getIds();
            UserManager.getInstance().getUserDataManager().getUserList(ids, new DMListener<List<DBUserInfo>>() {
                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }

                @Override
                public void onFinish(List<DBUserInfo> dbUserInfos) {
                    String content = "";
                    // Users are keyed by getId().toString(), while later lookups use the raw
                    // strings from operator, add and delete. An entry is therefore found only when
                    // its text equals that key exactly.
                    Map<String, DBUserInfo> userInfoDic = new HashMap();
                    for (DBUserInfo dbUserInfo : dbUserInfos) {
                        userInfoDic.put(dbUserInfo.getId().toString(), dbUserInfo);
                    }
                    // When the operator is found, content starts as their username; otherwise it
                    // stays empty.
                    if (userInfoDic.containsKey(GroupMembersContent.this.operator)) {
                        DBUserInfo dbUserInfo = userInfoDic.get(GroupMembersContent.this.operator);
                        StringBuilder stringBuilder = new StringBuilder();
                        if (dbUserInfo != null) {
                            content = dbUserInfo.getUsername();
                        }
                        stringBuilder.append(content).append("");
                        content = stringBuilder.toString();
                    }
                    List removeNames;
                    DBUserInfo dbUserInfo;
                    // Runs only for a non-empty add list. Ids with no returned user are left out
                    // of the names, so add ["7"] with user 7 absent still appends " 添加了" followed
                    // by whatever ConvertUtils.listToString returns for an empty list.
                    if (GroupMembersContent.this.add.size() > 0) {
                        List add_names = new ArrayList();
                        for (String addidstr : GroupMembersContent.this.add) {
                            if (userInfoDic.containsKey(addidstr)) {
                                dbUserInfo = userInfoDic.get(addidstr);
                                if (dbUserInfo != null) {
                                    add_names.add(dbUserInfo.getUsername());
                                }
                            }
                        }
                        content = content + " 添加了" + ConvertUtils.listToString(add_names);
                    }
                    // The delete section follows the add section, so when both lists are non-empty
                    // the " 移除了" part comes after the added names.
                    if (GroupMembersContent.this.delete.size() > 0) {
                        removeNames = new ArrayList();
                        for (String removeidstr : GroupMembersContent.this.delete) {
                            if (userInfoDic.containsKey(removeidstr)) {
                                dbUserInfo = userInfoDic.get(removeidstr);
                                if (dbUserInfo != null) {
                                    removeNames.add(dbUserInfo.getUsername());
                                }
                            }
                        }
                        content = content + " 移除了" + ConvertUtils.listToString(removeNames);
                    }
                    listener.onFinish(dbMessage);
                }
            });
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setAdd(List<String> add) {
        this.add = add;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
