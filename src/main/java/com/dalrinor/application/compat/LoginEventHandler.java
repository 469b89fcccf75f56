/*
 * Listens on the default EventBus for three tagged events (an HTTP error, a forced log-off and a
 * resignation) and answers each by logging the user out and opening AccountCompatActivity with a
 * message. register2 must run first, since it both subscribes the single instance and stores the
 * Context that logoutWithMessage starts the activity from.
 */
package com.dalrinor.application.compat;

import android.content.Context;
import android.text.TextUtils;

import com.dalrinor.common.http.HttpErrorCodeModel;
import com.dalrinor.holder.ValueHolder;
import com.dalrinor.user.UserManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录问题处理类，收到登录失效、注销或离职事件时退出登录并跳转到重新登录提示
 */
public class LoginEventHandler {

    /**
     * Lazily created by getInstance under a double-checked lock.
     */
    public static LoginEventHandler instance;

    /**
     * Stored by register2; before that it is null and logoutWithMessage would pass null to
     * startWithTag.
     */
    private Context context;

    private boolean registered = false;

    private LoginEventHandler() {

    }

    public static LoginEventHandler getInstance() {
        if (instance == null) {
            synchronized (LoginEventHandler.class) {
                if (instance == null) {
                    instance = new LoginEventHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 可能出现登录问题时跳到登录界面
     */
    @Subscriber(tag = "action.intent.login")
    public void intentToLogin(ValueHolder<HttpErrorCodeModel> response) {
        HttpErrorCodeModel responseModel = response.getValue();
        // Only these five codes trigger a logout; a 404 response, for example, is ignored.
        if (responseModel.getCode() == 401 || responseModel.getCode() == 403 ||
                responseModel.getCode() == 405 || responseModel.getCode() == 503
                || responseModel.getCode() == 15000) {
            String error = responseModel.getError();
            // A null or empty error text falls back to the default re-login message.
            if (responseModel.getError() == null || responseModel.getError().equals("")) {
                error = "用户验证过期，请重新登录";
            }
            logoutWithMessage(error);
        }
    }

    @Subscriber(tag = "action.intent.logoff")
    public void logDownToLogin(ValueHolder<String> responseModel) {
        String message = "用户验证过期，请重新登录!";
        // A null or empty value keeps the default message; otherwise the event's own text is
        // shown.
        if (!TextUtils.isEmpty(responseModel.getValue())) {
            message = responseModel.getValue();
        }
        logoutWithMessage(message);
    }

    @Subscriber(tag = "action.intent.dimission")
    public void logoutUserResign(ValueHolder responseModel) {
        logoutWithMessage("您已离职！");
    }

    /**
     * 保存上下文并注册事件监听
     */
    public void register2(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Logout through UserManager runs before the prompt activity is launched.
     */
    public void logoutWithMessage(String message) {
        UserManager.getInstance().getUserDataManager().logout();
        AccountCompatActivity.startWithTag(context, message);
    }
}
