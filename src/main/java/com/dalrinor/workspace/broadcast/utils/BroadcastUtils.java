/*
 * Static shortcuts onto the UserManager singleton: one returns the logged-in user, the other has
 * UserManager draw a given user's avatar into a view.
 */
package com.dalrinor.workspace.broadcast.utils;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.view.UserIconImageView;

public class BroadcastUtils {

    public static User getLoginUser(){
        return UserManager.getInstance().getLoginUser();
    }

    public static void  displayHeadImage(UserIconImageView view,long id){
        UserManager.getInstance().displayUserAvatar(view,id);
    }
}
