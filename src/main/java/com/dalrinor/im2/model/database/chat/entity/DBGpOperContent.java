/*
 * Models a group-membership operation message: an operator plus lists of user ids added and
 * removed. It uses the same dual storage as DBEnpOutContent: in-memory lists add and delete,
 * mirrored to the JSON strings addList and delList by setToDB and back by setToModel. Each
 * description is the operator's name followed by the affected names. getDescribe builds it from
 * synchronous name lookups, while getDescribeAsync chains user lookups and delivers one string to
 * a listener. The two private getAddDescribe overloads are the synchronous and listener-based
 * forms for added users, and getDelDescribe is the listener-based form for removed users.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DBGpOperContent extends DBBasicContent {

    private String msgId;
    private String addList;
    private String delList;

    /**
     * Both lists default to empty so the size and isEmpty checks work before setToModel has run.
     */
    private List<String> add = new ArrayList<>();
    private List<String> delete = new ArrayList<>();
    private String operator;

    private String getAddDescribe() {
        return UserHelper.getMemberName2(operator) + "" + UserHelper.getMemberNames(add);
    }

    /**
     * Looks up the operator first, then the removed users, and only then joins their usernames
     * with commas after the operator's name. If the operator is not found, nothing is delivered.
     * For delete ids "3" and "4" resolving to two users, the names are appended as first, comma,
     * second, with no comma after the last.
     */
    private void getDelDescribe(DMListener<String> describeListener) {
        UserHelper.getUserInfo2(Long.parseLong(operator), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                if (null != userInfo) {
                    UserHelper.getUserListByIds(delete, new DMListener<List<DBUserInfo>>() {
                        @Override
                        public void onFinish(List<DBUserInfo> infoList) {
                            StringBuilder describe = new StringBuilder();
                            describe.append(userInfo.getUsername());
                            describe.append("");
                            for (int i = 0; i < infoList.size(); i++) {
                                describe.append(infoList.get(i).getUsername());
                                if (i != infoList.size() - 1) {
                                    describe.append(",");
                                }
                            }
                            if (null != describeListener) {
                                describeListener.onFinish(describe.toString());
                            }
                        }
                    });
                }
            }
        });
    }

    private String getDeleteDescribe() {
        return UserHelper.getMemberName2(operator) + "" + UserHelper.getMemberNames(delete);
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
     * Uses the same selection as getDescribeAsync, but synchronously. With both lists non-empty,
     * the add text is followed directly by the delete text. With only one non-empty, it is that
     * list's text alone. With neither, it is an empty string.
     */
    @Override
    public String getDescribe() {
        String describe;
        if (!getAdd().isEmpty() && !getDelete().isEmpty()) {
            describe = getAddDescribe() + getDeleteDescribe();
        } else {
            describe = !getAdd().isEmpty() ? getAddDescribe() : "";
            if (!getDelete().isEmpty()) {
                describe = getDeleteDescribe();
            }
        }
        return describe;
    }

    /**
     * With both lists non-empty, the add lookup must finish before the delete lookup starts, so
     * the two parts arrive in order and are joined into one callback. With one list non-empty,
     * only its text is sent. With both empty, the listener is never called.
     */
    @Override
    public void getDescribeAsync(DMListener<String> describeListener) {
        if (add.size() > 0 && delete.size() > 0) {
            getAddDescribe(new DMListener<String>() {
                @Override
                public void onFinish(String data) {
                    getDelDescribe(new DMListener<String>() {
                        @Override
                        public void onFinish(String describe) {
                            if (null != describeListener) {
                                describeListener.onFinish(data + describe);
                            }
                        }
                    });
                }
            });
        } else {
            if (add.size() > 0) {
                getAddDescribe(new DMListener<String>() {
                    @Override
                    public void onFinish(String describe) {
                        if (null != describeListener) {
                            describeListener.onFinish(describe);
                        }
                    }
                });
            }
            if (delete.size() > 0) {
                getDelDescribe(new DMListener<String>() {
                    @Override
                    public void onFinish(String describe) {
                        if (null != describeListener) {
                            describeListener.onFinish(describe);
                        }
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
     * Only non-empty lists are serialized, so clearing a list leaves the previous JSON string
     * untouched.
     */
    public void setToDB() {
        if (this.add != null && !this.add.isEmpty()) {
            this.addList = JsonUtils.serialize(this.add);
        }
        if (this.delete != null && !this.delete.isEmpty()) {
            this.delList = JsonUtils.serialize(this.delete);
        }
    }

    /**
     * Parses the stored JSON back into the lists; a null string keeps the current list. Entities
     * made with the 4-argument constructor need this before any describe method sees their ids.
     */
    public void setToModel() {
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
        return "DBGpOperContent{" +
                "msgId='" + msgId + '\'' +
                ", add='" + add + '\'' +
                ", delete='" + delete + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }

    /**
     * Listener-based counterpart of the String getAddDescribe above. It follows the same
     * operator-then-targets lookup as getDelDescribe, but over add.
     */
    private void getAddDescribe(DMListener<String> describeListener) {
        // operator must parse as a long user id; otherwise NumberFormatException is thrown before
        // any callback.
        UserHelper.getUserInfo2(Long.parseLong(operator), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                if (null != userInfo) {
                    UserHelper.getUserListByIds(add, new DMListener<List<DBUserInfo>>() {
                        @Override
                        public void onFinish(List<DBUserInfo> infoList) {
                            StringBuilder describe = new StringBuilder();
                            describe.append(userInfo.getUsername());
                            describe.append("");
                            for (int i = 0; i < infoList.size(); i++) {
                                describe.append(infoList.get(i).getUsername());
                                if (i != infoList.size() - 1) {
                                    describe.append(",");
                                }
                            }
                            if (null != describeListener) {
                                describeListener.onFinish(describe.toString());
                            }
                        }
                    });
                }
            }
        });
    }

    public DBGpOperContent(String msgId, String addList, String delList, String operator) {
        this.msgId = msgId;
        this.addList = addList;
        this.delList = delList;
        this.operator = operator;
    }

    public DBGpOperContent(String msgId) {
        this.msgId = msgId;
    }

    public DBGpOperContent() {
    }
}
