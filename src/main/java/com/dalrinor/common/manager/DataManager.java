/*
 * Base manager with static helpers for writing and reading files, showing toasts and showing a
 * single loading dialog. It also has fields for a plugin, a DAO and a request model for subclasses
 * to share. The loading dialog lives in the static plugin, so there is only one per process.
 * showLoading replaces any dialog that is still showing before it opens a new one, and
 * closeLoading dismisses whatever plugin is held.
 */
package com.dalrinor.common.manager;

import android.app.Activity;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.request.RequestModel;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.AbstractDao;

/**
 * 顶级管理者，处理数据基本操作
 */

public class DataManager extends BaseManager {
    /**
     * Static, so it is shared across all instances and subclasses. It holds the last dialog
     * created by showLoading.
     */
    protected static NativePlugin plugin;
    protected static AbstractDao daoManager;
    protected RequestModel requestModel;

    public static void writeFile(String json, String fileName) {
        // getBytes() with no argument encodes with the platform default charset.
        Utils.FileUtils.writeToFile(json.getBytes(), fileName);
    }

    public static String readFile(String filePath) {
        String json = Utils.FileUtils.readStringFromFile(filePath);
        return json;
    }

    public static void toast(String msg) {
        ToastView.toast(DalrinorApplication.getInstance(), msg, "s");
    }

    /**
     * 弹出加载中dialog
     */
    protected static void showLoading() {
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }

        Activity context = WActivityManager.getInstance().currentActivity();
        // A new plugin is created on each call, bound to the activity that is in front at that
        // moment.
        plugin = new NativePlugin(context);
        plugin.showDialog(context, "");
    }

    protected static void closeLoading() {
        // Nothing to close if showLoading has never run.
        if (null == plugin) {
            return;
        }
        // Exceptions from dismissing are swallowed, so closeLoading never passes a failure to its
        // caller.
        try {
            plugin.dimissDialog();
        }catch (Exception e){
            e.getStackTrace();
        }
    }
}
