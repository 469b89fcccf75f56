/*
 * Wraps the UserManager singleton for the chat code: reading the logged-in user, looking up user
 * records and names by id, showing avatars, opening the contact picker and building a tag from
 * login data. Lookups that take a DMListener deliver their results through that callback, while
 * the name getters return their results directly. String ids are parsed to long before they reach
 * the user data manager.
 */
package com.dalrinor.im2.utils;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class IMUserUtils {

    /**
     * 获取 用户管理单例
     */
    public static UserManager getUserManager() {
        return UserManager.getInstance();
    }

    /**
     * 获取公司名称
     */
    public static String getCompanyName() {
        // Chains on getLoginUser with no null check, so it depends on a user being logged in.
        return getUserManager().getLoginUser().getCompanyName();
    }

    /**
     * 获取当前登录用户信息
     */
    public static User getUser(){
        return getUserManager().getLoginUser();
    }

    /**
     * 根据用户ID获取用户信息
     */
    public static void getUserInfoById(long id, DMListener<DBUserInfo> listener){
        getUserManager().getUserDataManager().getUserInfo(id,listener);
    }


    /**
     * 根据用户ID（字符串）集合获取用户信息集合
     */
    public static void getUerInfoListString(List<String> ids, DMListener<List<DBUserInfo>> listener){
        List<Long> idList = new ArrayList<Long>();
        for (String id : ids){
            // Each id is parsed with Long.valueOf in list order; a non-numeric or null id throws
            // before any lookup starts.
            idList.add(Long.valueOf(id));
        }
        getUserManager().getUserDataManager().getUserList(idList,listener);
    }

    /**
     * 根据用户ID（long）集合获取用户信息集合
     */
    public static void getUerInfoListInt(List<Long> ids, DMListener<List<DBUserInfo>> listener){
        getUserManager().getUserDataManager().getUserList(ids,listener);
    }


    /**
     * 显示用户头像
     */
    public static void displayUserAvatar(UserIconImageView userIconImageView, long userId){
        getUserManager().displayUserAvatar(userIconImageView,userId);
    }

    public static void displayUserAvatar(RoundImageView roundImageView, long userId){
        getUserManager().displayUserAvatar(roundImageView,userId);
    }

    /**
     * 根据用户ID获取用户名称
     */
    public static String getMemberName(String id) {
        if (id != null) {
            // Parsed with Long.parseLong, so a non-numeric id throws NumberFormatException; only
            // null is turned into the empty string.
            return getUserManager().getUserDataManager().getMemberName(Long.parseLong(id));
        } else {
            return "";
        }
    }


    /**
     * 查询API服务器地址
     */
    public static String getAPI(){
        return UserManager.getInstance().getHttpApi();
    }

    /**
     * Joins names with a bare comma in list order: ids "1" and "2" give the name for 1, a comma,
     * then the name for 2. A single id gives its name alone, and a null or empty list gives the
     * empty string.
     */
    public static String getMembersName(List<String> mids) {
        String memberName = "";
        if (mids != null && !mids.isEmpty()) {
            if (mids.size() > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mids.size(); i++) {
                    builder.append(IMUserUtils.getMemberName(mids.get(i)));
                    if (i != mids.size() - 1) {
                        builder.append(",");
                    }
                }
                memberName = builder.toString();
            } else {
                memberName = IMUserUtils.getMemberName(mids.get(0));
            }
        }
        return memberName;
    }

    public static void intentToContacts(final Context context) {

        UserOptions options = new UserOptions();
        //多选
        options.setSingle(false);
        //人员
        options.setCheckUser(true);
        //部门
        options.setCheckDept(true);

        //排除disabled
        List<UserItem> disabled = new ArrayList<>();
        // The logged-in user's id goes into the disabled list passed to the picker, with the type
        // and state codes set to the given values.
        UserItem disabledItem = new UserItem();
        disabledItem.setId(String.valueOf(UserManager.getInstance().getUserId()));
        disabledItem.setType(1);
        disabledItem.setIsChecked(3);
        disabled.add(disabledItem);
        options.setDisabled(disabled);

        // The listener shows the selection as JSON in a toast using the outer context, not
        // checkedContext, and then calls checkedComplete on the manager.
        getUserManager().intentToChecked(context, options, new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> data, Context checkedContext) {
                ToastUtil.showShort(context, JSONUtils.toJson(data));
                UserManager.getInstance().checkedComplete();
            }
        });
    }

    /**
     * Joins the login option code, company id and user id with hyphens; for example, code 2,
     * company 15 and user 300 give "2-15-300".
     */
    public static String getUserTag(){
        StringBuilder builder = new StringBuilder();
        long companyId = getUserManager().getCompanyId();
        long uid = getUserManager().getUserId();
        int env = getUserManager().getUserLoginOption().getCode();
        builder.append(env).append("-")
                .append(companyId).append("-")
                .append(uid);
        return builder.toString();
    }
}
