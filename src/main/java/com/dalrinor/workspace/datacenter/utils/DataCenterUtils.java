/*
 * Static data-center helpers that forward department, member and user lookups to the user data
 * manager of the UserManager singleton. The lookups answer through a DMListener, while getUserId
 * and getMemberName return their values directly.
 */
package com.dalrinor.workspace.datacenter.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class DataCenterUtils {

    public static void getDepartmentList(List<Long> orgId, final DMListener<List<DBDepartment>> listener){
        UserManager.getInstance().getUserDataManager().getDepartmentList(orgId,listener);
    }

    public static void getMemberList(List<Long> uids, final DMListener<List<DBUserInfo>> listener){
        UserManager.getInstance().getUserDataManager().getUserList(uids,listener);
    }

    /**
     * The caller's listener is wrapped in a new listener that passes the result on unchanged, so
     * the caller receives whatever the data manager delivers, null included.
     */
    public static void getUserInfo(long id,final DMListener<DBUserInfo> listener){
        UserManager.getInstance().getUserDataManager().getUserInfo(id, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                listener.onFinish(data);
            }
        });
    }

    /**
     * Reads the user id straight from the UserManager singleton, with no listener involved.
     */
    public static long getUserId(){
        return UserManager.getInstance().getUserId();
    }

    public static void getDeptByUid(long uid,final DMListener<List<DBDepartment>> listener){
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid,listener);

    }
    //获取成员名称
    public static String getMemberName(Long uid)
    {
        // Returns the name synchronously from the user data manager, with no listener involved.
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }
}
