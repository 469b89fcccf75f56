/*
 * Maps a user status code from 0 to 3 to a status icon resource and a short Chinese label for
 * leave, a business trip or going out.
 */
package com.dalrinor.user.constant;

import com.dalrinor.R;

public class UserStatusConstant {

    public static final int sUserStatusNormal = 0;
    public static final int sUserStatusLeave = 1;
    public static final int sUserStatusOnBusiness = 2;
    public static final int sUserStatusWorkOut = 3;

    //用户请假状态图片资源
    public static int userStatusResource(int status) {
        // Returns 0 for the normal status and for any unknown code. Since 0 is not a valid Android
        // resource id, callers can treat it as meaning no icon.
        switch (status) {
            case UserStatusConstant.sUserStatusNormal:
                return 0;
            case UserStatusConstant.sUserStatusLeave:
                return R.drawable.state_leave;
            case UserStatusConstant.sUserStatusOnBusiness:
                return R.drawable.state_travel;
            case UserStatusConstant.sUserStatusWorkOut:
                return R.drawable.state_goout;
        }
        return 0;
    }

    //用户请假状态文字
    public static String userStatusString(int status) {
        // Normal and unknown codes both give an empty string, which matches the 0 that
        // userStatusResource returns for them.
        switch (status) {
            case UserStatusConstant.sUserStatusNormal:
                return "";
            case UserStatusConstant.sUserStatusLeave:
                return "请假";
            case UserStatusConstant.sUserStatusOnBusiness:
                return "出差";
            case UserStatusConstant.sUserStatusWorkOut:
                return "外出";
        }
        return "";
    }
}
