/*
 * Models a group-ownership transfer message that holds the old and new creator ids and renders it
 * as text. getDescribe builds the line synchronously from UserHelper's name lookup.
 * getDescribeAsync resolves both users through UserHelper.getUserListByIds and hands the text to a
 * listener via buildTransferDescribe. getDescribeWithGroupChanger first fetches the group for the
 * message's session. For a system group it reports only the new creator's name; otherwise it falls
 * back to getDescribeAsync.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DBGpChangerContent extends DBBasicContent {

    private String msgId;
    private String oldCreator;
    private String newCreator;
    private String groupId;

    @Override
    public String getDescribe() {
        // Without a new creator there is nothing to describe, so an empty string is returned even
        // if oldCreator is set.
        if (newCreator == null) {
            return "";
        }
        return UserHelper.getMemberName2(oldCreator) + " 转让了群组给 " + UserHelper.getMemberName2(newCreator);
    }

    @Override
    public void getDescribeAsync(DMListener<String> describeListener) {
        // Only non-null ids are looked up. With both ids null, no lookup starts and the listener
        // is never called.
        List<String> ids = new ArrayList<>();
        if (oldCreator != null) {
            ids.add(oldCreator);
        }
        if (newCreator != null) {
            ids.add(newCreator);
        }
        if (!ids.isEmpty()) {
            UserHelper.getUserListByIds(ids, userInfoList -> buildTransferDescribe(describeListener, userInfoList));
        }
    }

    /**
     * Hands "old creator 转让了群组给 new creator" to the listener, once both users are resolved.
     */
    static void buildTransferDescribe(DMListener<String> describeListener, List<DBUserInfo> userInfoList) {
        // only describe once both the old and the new creator are resolved
        if (userInfoList.size() == 2) {
            // Takes the first user as the giver and the second as the receiver, matching the order
            // in which the ids were added (oldCreator, then newCreator). This relies on the lookup
            // returning users in request order.
            String describe = userInfoList.get(0).getUsername() + " 转让了群组给 " +
                    userInfoList.get(1).getUsername();
            if (describeListener != null) {
                describeListener.onFinish(describe);
            }
        }
    }

    @Override
    public void getDescribeWithGroupChanger(ChatMessage message, DMListener<String> describeListener) {
        // The message's session id serves as the group id for the lookup. If no group comes back,
        // the listener is never called.
        IMGroupManager.getInstance().getGroupInfo(message.getSessionId(), new DMListener<DBGroup>() {
                    @Override
                    public void onFinish(DBGroup groupInfo) {
                        if (groupInfo != null) {
                            if (groupInfo.isSystem()) {
                                if (newCreator != null) {
                                    // newCreator must be a decimal user id, since Long.parseLong
                                    // throws NumberFormatException otherwise. For a system group
                                    // the description is just the new creator's username, and
                                    // nothing is delivered if that user is not found.
                                    UserHelper.getUserInfo2(Long.parseLong(newCreator), new DMListener<DBUserInfo>() {
                                        @Override
                                        public void onFinish(DBUserInfo userInfo) {
                                            if (null != userInfo) {
                                                String username = userInfo.getUsername();
                                                String describe = username + "";
                                                if (null != describeListener) {
                                                    describeListener.onFinish(describe);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // A system group without a new creator still completes the
                                    // listener, with an empty string.
                                    if (null != describeListener) {
                                        describeListener.onFinish("");
                                    }
                                }
                            }else{
                                getDescribeAsync(describeListener);
                            }
                        }
                    }
                }
        );
    }


    public String getGroupId() {
        return groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNewCreator() {
        return newCreator;
    }

    public String getOldCreator() {
        return oldCreator;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNewCreator(String newCreator) {
        this.newCreator = newCreator;
    }

    public void setOldCreator(String oldCreator) {
        this.oldCreator = oldCreator;
    }

    @Override
    public String toString() {
        return "DBGpChangerContent{" +
                "msgId='" + msgId + '\'' +
                ", oldCreator='" + oldCreator + '\'' +
                ", newCreator='" + newCreator + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }

    public DBGpChangerContent() {
    }

    public DBGpChangerContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpChangerContent(String msgId, String oldCreator, String newCreator, String groupId) {
        this.msgId = msgId;
        this.oldCreator = oldCreator;
        this.newCreator = newCreator;
        this.groupId = groupId;
    }
}
