/*
 * Static shortcut that shows a user's avatar in a UserIconImageView by passing both to the
 * UserManager singleton.
 */
package com.dalrinor.user.utils2;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

public class AvatarUtils {

    public static void displayAvatar(UserIconImageView view, long userId){
        UserManager.getInstance().displayUserAvatar(view, userId);
    }

}
