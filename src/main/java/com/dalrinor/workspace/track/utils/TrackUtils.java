/*
 * Static facade over the UserManager singleton for the tracking screens. User info, department and
 * subordinate lookups are handed to its user data manager and answered through a DMListener
 * callback. Avatar display and the subordinate picker go to the manager itself.
 */
package com.dalrinor.workspace.track.utils;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class TrackUtils {

    public static UserManager getUserManager(){
        return UserManager.getInstance() ;
    }

    /**
     * The result arrives through listener rather than a return value.
     */
    public  static void getUserInfo(long id ,DMListener<DBUserInfo> listener){
        getUserManager().getUserDataManager().getUserInfo(id, listener);
    }

    public static void getUserDepartmentWithID(long id ,DMListener<List<DBDepartment>> listener){
        getUserManager().getUserDataManager().getUserDepartmentWithID(id, listener);
    }

    public static void doDisplayUserAvatar(UserIconImageView userHead, DBUserInfo userInfo){
        getUserManager().displayUserAvatar(userHead,userInfo);
    }

    public static void hasSubordinate(long userId ,DMListener<Boolean> listener){
        getUserManager().getUserDataManager().hasSubordinate(userId, listener);
    }

    /**
     * Opens a single-selection subordinate picker rooted at the current user's id; the chosen
     * member is reported to listener.
     */
    public static void initSelectSubMemberEvent(Context mInstance , UserCheckedListener listener){
        UserOptions options = new UserOptions();
        options.setTitle("选择下属");
        options.setSingle(true);
        UserManager.getInstance().intentToSubordinate(mInstance, UserManager.getInstance().getUserId(), true, options, listener);
    }

}
