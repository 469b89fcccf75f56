/*
 * Static shortcuts into UserManager's user data manager. They load departments or users by a list
 * of ids, or look up a member name by id. Each call forwards its arguments unchanged.
 */
package com.dalrinor.workspace.hub.user;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class MemberHelper {

    /**
     * The result arrives through listener3, not as a return value.
     */
    public static void getDepartmentList2(List<Long> ids,DMListener<List<DBDepartment>> listener3){
        UserManager.getInstance().getUserDataManager().getDepartmentList(ids,listener3);
    }

    public static void getUserList3(List<Long> ids,DMListener<List<DBUserInfo>> listener){

        UserManager.getInstance().getUserDataManager().getUserList(ids,listener);

    }

    public static String getMemberName4(Long id){

      return   UserManager.getInstance().getUserDataManager().getMemberName(id);

    }
}
