/*
 * Gives the data-center code static shortcuts into UserManager, each forwarding to the current
 * user data manager. Results arrive through the caller's DMListener, except getUserId and
 * getMemberName, which return directly.
 */
package com.dalrinor.oa.datacenter.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class DataCenterUtils {

    public static void getDepartmentList(final List<Long> orgId, final DMListener<List<DBDepartment>> listener){
        UserManager.getInstance().getUserDataManager().getDepartmentList(orgId,listener);
    }

    public static void getMemberList(final List<Long> uids, final DMListener<List<DBUserInfo>> listener) {
        UserManager.getInstance().getUserDataManager().getUserList(uids,listener);
    }

    public static void getUserInfo(final long uid, final DMListener<DBUserInfo> listener) {
        // The inner listener only forwards the data, so the caller sees the same result, including
        // null, that a direct call would give.
        UserManager.getInstance().getUserDataManager().getUserInfo(uid, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                listener.onFinish(data);
            }
        });
    }

    public static long getUserId(){
        // Read on every call, so it follows whichever user UserManager holds at that moment.
        return UserManager.getInstance().getUserId();
    }

    public static void getDeptByUid(final long uid,final DMListener<List<DBDepartment>> listener) {
        UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(uid,listener);
    }

    public static String getMemberName(Long uid){
       return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }
}
