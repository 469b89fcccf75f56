/*
 * Static shortcuts to the UserManager singleton for the track screens. Lookups pass a DMListener
 * through to the user data manager, so results arrive in that callback instead of being returned.
 * Avatar display and the subordinate picker go to UserManager directly.
 */
package com.dalrinor.oa.track.utils;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

import java.util.List;

public class TrackUtils {

    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public static void getUserInfo(long uid, DMListener<DBUserInfo> listener) {
        getUserManager().getUserDataManager().getUserInfo(uid, listener);
    }

    public static void getUserDepartmentWithID(long uid, DMListener<List<DBDepartment>> listener) {
        getUserManager().getUserDataManager().getUserDepartmentWithID(uid, listener);
    }

    public static void doDisplayUserAvatar(RoundImageView userHead, DBUserInfo userInfo) {
        getUserManager().displayUserAvatar(userHead, userInfo);
    }

    /**
     * The Boolean answer is delivered to the listener, not returned.
     */
    public static void hasSubordinate(long uid, DMListener<Boolean> listener){
        getUserManager().getUserDataManager().hasSubordinate(uid , listener);
    }

    /**
     * 初始化选择下属的方法
     */
    public static void initSelectSubMemberEvent(Context context, UserCheckedListener listener){
        // The options make the picker single-choice, and it starts from the current user's id, so
        // the listener receives at most one chosen subordinate.
        UserOptions options = new UserOptions();
        options.setTitle("选择下属");
        options.setSingle(true);
        UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), true, options, listener);
    }
}
