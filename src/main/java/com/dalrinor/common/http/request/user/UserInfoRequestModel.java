/*
 * Collects user ids into a raw list for a user-info lookup; addUid returns this, so new
 * UserInfoRequestModel().addUid("1").addUid("2") yields two entries, duplicates included.
 */
package com.dalrinor.common.http.request.user;

import com.dalrinor.common.http.request.RequestModel;

import java.util.ArrayList;

/**
 * <p>
 * 当前类注释:获取用户信息的请求post的参数实体
 * </p>
 *
 */
public class UserInfoRequestModel extends RequestModel {
    public ArrayList uids = new ArrayList();

    public UserInfoRequestModel addUid(String uid) {
        uids.add(uid);
        return this;
    }

    public ArrayList getUids() {
        return uids;
    }

    public void setUids(ArrayList uids) {
        this.uids = uids;
    }
}
