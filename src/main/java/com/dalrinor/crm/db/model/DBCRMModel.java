/*
 * Base for the CRM table models: it holds the executors shared by every subclass, paging and query
 * helpers, the hand-off of results to a Looper, and the per-user cache path. singleThread and
 * queryThread are static single-thread executors, so each runs the tasks of all subclasses one at
 * a time in submission order. Subclasses supply getTableName, which getPath appends to a directory
 * built from the app and device version codes, the login option code, the company id and the user
 * id.
 */
package com.dalrinor.crm.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.dao.DaoMaster;
import com.dalrinor.crm.db.dao.DaoSession;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.Constant;
import com.dalrinor.workspace.utils.LooperCallback;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据库共有部分
 */
public abstract class DBCRMModel {
    protected static SQLiteDatabase db;
    protected static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper helper;
    protected static Integer listRows = Constant.Config.LIST_ROWS;
    protected static ExecutorService singleThread = Executors.newSingleThreadExecutor();
    protected static ExecutorService queryThread = Executors.newSingleThreadExecutor();
    protected User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }
    protected List query(QueryBuilder builder) {
        return builder.list();
    }
    protected int getOffset(int page) {
        // Pages count from 1: with listRows of 20, page 1 gives offset 0 and page 3 gives 40; page
        // 0 would give a negative offset.
        return (page - 1) * listRows;
    }
    protected QueryBuilder addCondition(QueryBuilder queryBuilder, ArrayList<WhereCondition> whereConditionArrayList) {
        // Each condition is added with its own where call, so all of them must hold together.
        for (WhereCondition whereCondition : whereConditionArrayList) {
            queryBuilder.where(whereCondition);

        }
        return queryBuilder;
    }

    protected <T> void postOnLooper(Looper looper, DMListener<T> lis, T data) {
        Looper temp = looper;
        // A null looper falls back to the main looper.
        if (temp == null)
            temp = Looper.getMainLooper();
        // The handler invokes the LooperCallback, which holds lis and data, on the looper's thread
        // when message 0 is delivered, so the listener runs there and only after this method
        // returns.
        new Handler(temp, new LooperCallback(lis, data)).sendEmptyMessage(0);
    }
    //检查是否是数字
    public boolean isMember(String str) {
        // With * the empty string matches too, so isMember("") is true; only ASCII digits count.
        String regEx = "[0-9]*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }
    protected boolean isLetters(String str) {
        String regEx = "[a-zA-Z]*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }
    protected String setKey(String item) {
        return item;
    }
    protected String getPath() {
        String position = UserManager.getInstance().getUserLoginOption().getCode() + "";
        User user = UserManager.getInstance().getLoginUser();
        // Without a logged-in user both ids become "0", so a path is still built.
        String userId = user == null ? "0" : user.getId();
        String companyId = user == null ? "0" : user.getCompanyId();
        String versionName = Utils.getApplicationDataDirectory(DalrinorApplication.getInstance().getApplicationContext()) + "/cache/" + Utils.getVersionCode(DalrinorApplication.getInstance().getApplicationContext());
        return versionName + "/" + DeviceUtil.getVersionCode() + "/" + position + "/" + companyId + "/" + userId + "/" + getTableName();
    }
    protected abstract String getTableName();
    public boolean deleteCacheDirectory() {
        return Utils.deleteDirectory(getPath());
    }
    public static void clearInstance() {
        // Static, so subclass clearInstance methods hide it rather than override it; calling it
        // closes the shared database.
        DBCRMManager.clearInstance();
    }
}
