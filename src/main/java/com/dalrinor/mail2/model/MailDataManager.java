/*
 * Process-wide manager for the mail module's stored login data, server-side config requests and
 * department lookups. The login account and the confirmed config are kept as JSON strings under
 * two keys of the mail preferences file and read back with JSONUtils, where any failure gives
 * null. The HTTP methods wrap HttpManager and map a BasicResponse onto the caller's callback: data
 * on success, otherwise onError with a null Call and the server message. Department queries read
 * the user database, and getMailSearch combines saved-search departments with the current user's
 * own departments on an Rx pipeline.
 */
package com.dalrinor.mail2.model;

import android.text.TextUtils;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailSearch;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail.db.data.dao.DBMailSearchDao;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail.edit.MailFlagPopup;
import com.dalrinor.mail.manager.AutoFetchManager;
import com.dalrinor.mail.manager.DrawerManager;
import com.dalrinor.mail.manager.MailActionHandler;
import com.dalrinor.mail.manager.MailContentLoader;
import com.dalrinor.mail.manager.MailFileCache;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailListManager;
import com.dalrinor.mail.manager.MailListViewManager;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.manager.MailRequestManager;
import com.dalrinor.mail.manager.MailSearchEditorManager;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail.manager.MailStateManager;
import com.dalrinor.mail.manager.MailSyncManager;
import com.dalrinor.mail.manager.MailSyncManager2;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.model.http.request.MailAutoCompleteRequest;
import com.dalrinor.mail2.model.http.request.MailConfigRequest;
import com.dalrinor.mail2.parse.MailConfigModel;
import com.dalrinor.mail2.parse.entity.MailConfigEntity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.UserDatabaseManager;
import com.dalrinor.user.model.database.dao.DBDepartmentDao;
import com.dalrinor.user.model.database.dao.DBUserDeptDao;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserDept;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 邮件 Http、数据库、SharePreferences 管理
 *
 */
public class MailDataManager extends BaseManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MailDataManager mailDataManager;

    private static final String SP_MAIL = "mail";
    private static final String KEY_MAIL_ACCOUNT = "KEY_MAIL_ACCOUNT";
    /**
     * Keys inside the preferences file named from SP_MAIL: one for the serialized DBAccount, one
     * for the serialized MailConfigModel.
     */
    private static final String KEY_MAIL_CONFIRM = "KEY_MAIL_CONFIRM";

    //邮件补全 域名后缀记录
    private ArrayList<String> suffixCache = new ArrayList<>();

    private MailDataManager() {
    }

    /**
     * Drops the singleton, so the next getInstance builds a fresh instance with an empty
     * suffixCache; stored preferences are not touched here.
     */
    public static void clearInstance() {
        if (mailDataManager != null) {
            mailDataManager = null;

        }
        // These resets run even when no instance existed, so calling this also clears the listed
        // managers on its own.
        MailFlagPopup.clearInstance();
        MailSelectionManager.resetInstance();
        DrawerManager.clearInstance();
        MailActionHandler.resetInstance();
        MailContentLoader.resetInstance();
        MailStateManager.resetInstance();
        MailFolderManager.resetInstance();
        MailListManager.resetInstance();
        MailFileCache.clearInstance();
        MailLoginManager.clearInstance();
        MailSyncManager.clearInstance();
        MailSearchEditorManager.clearInstance();
        MailSendManager.resetInstance();
        MailRequestManager.resetInstance();
        MailSyncManager2.resetInstance();
        AutoFetchManager.resetInstance();
        com.dalrinor.mail.manager.MailSelectionManager.clearInstance();
        MailListViewManager.resetInstance();
    }

    /**
     * Lazily created; the second null check inside the lock stops two threads that both passed the
     * first check from building two instances.
     */
    public static MailDataManager getInstance() {
        if (mailDataManager == null) {
            synchronized (MailDataManager.class) {
                if (mailDataManager == null) {
                    mailDataManager = new MailDataManager();
                }
            }
        }
        return mailDataManager;
    }

    public List<DBOrgInfoMail> syncOrgInfoAndContact() {
        List<DBOrgInfoMail> contacts = new ArrayList<>();
        return contacts;
    }

    /**
     * 邮箱地址补全 域名
     *
     * @param callBack
     */
    public void getMailAutoComplete(final HttpCallBack<ArrayList<String>> callBack) {
        // The cache answers only when a callback is given and the cache has entries; with a null
        // callback the request is still sent and its result dropped. The response data is not
        // added to suffixCache here.
        if (callBack != null && suffixCache != null && suffixCache.size() > 0) {
            callBack.onResponse(suffixCache);
            return;
        }
        HttpManager.get(new MailAutoCompleteRequest(), new HttpCallBack<BasicResponse<ArrayList<String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<ArrayList<String>> response) {
                // A response whose isSuccess is false is reported as an error with a null Call and
                // an Exception carrying the server message, so callers must not assume a non-null
                // Call.
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onResponse(response.getData());
                    }
                } else if (callBack != null) {
                    callBack.onError(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    /**
     * 获取邮箱配置
     *
     * @param callBack
     */
    public void getMailConfig(String suffix, final HttpCallBack<MailConfigModel> callBack) {
        MailConfigRequest request = new MailConfigRequest();
        // The suffix is the only request field set here, and the response is mapped onto the
        // callback the same way as in getMailAutoComplete.
        request.setSuffix(suffix);
        HttpManager.get(request, new HttpCallBack<BasicResponse<MailConfigModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<MailConfigModel> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onResponse(response.getData());
                    }
                } else if (callBack != null) {
                    callBack.onError(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    /**
     * 获取用户自己的配置
     */
    public MailConfigModel getLoginConfirmData() {
        try {
            // Any exception from reading or parsing is swallowed and null returned, so callers
            // cannot tell a missing value from a corrupt one.
            return JSONUtils.fromJson(new SPUtils(DbFileNames.getFileName(SP_MAIL)).getString(KEY_MAIL_CONFIRM), MailConfigModel.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取用户自己的配置
     */
    public DBAccount getLoginAccount() {
        try {
            // Same rule as getLoginConfirmData: a failure to read or parse the stored account
            // gives null.
            return JSONUtils.fromJson(new SPUtils(DbFileNames.getFileName(SP_MAIL)).getString(KEY_MAIL_ACCOUNT), DBAccount.class);

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 保存用户邮箱配置信息，用于登录
     */
    public void saveLoginAccount(DBAccount account) {
        // A null account is ignored rather than clearing the stored one; clearLoginAccount removes
        // it.
        if (account != null) {
            new SPUtils(DbFileNames.getFileName(SP_MAIL)).putString(KEY_MAIL_ACCOUNT, JSONUtils.toJson(account));
        }
    }

    /**
     * 保存本地保存之前配置数据
     */
    public void saveLoginConfirmData(MailConfigModel confirm) {
        // The config is stored only while UserManager reports a logged-in user; otherwise the call
        // does nothing.
        if (UserManager.getInstance().isLogin() && confirm != null) {
            new SPUtils(DbFileNames.getFileName(SP_MAIL)).putString(KEY_MAIL_CONFIRM, JSONUtils.toJson(confirm));
        }
    }

    /*
    保存邮箱配置文件到我们的服务器
     */
    public void saveMailConfig(DBAccount account) {
        MailConfigRequest request = new MailConfigRequest();
        MailConfigEntity configEntity = MailConfigModel.parseImapConfig(account);
        MailConfigEntity configSMTPEntity = MailConfigModel.parseSmtpConfig(account);
        // No request is sent unless both the IMAP and the SMTP settings parse from the account.
        // The PUT result is ignored in both callbacks, so a failure is silent.
        if (configEntity != null && configSMTPEntity != null) {
            request.setImap(configEntity);
            request.setSmtp(configSMTPEntity);
            HttpManager.put(request, new HttpCallBack<BasicResponse<Object>>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(BasicResponse<Object> response) {

                }
            });
        }
    }

    /**
     * 清除已经登录的邮件配置信息
     */
    public void clearLoginAccount() {
        // Removes the stored account unconditionally, unlike clearLoginConfirmData, which needs a
        // logged-in user.
        new SPUtils(DbFileNames.getFileName(SP_MAIL)).remove(KEY_MAIL_ACCOUNT);
    }

    /**
     * 清除已经登录邮箱账户认证
     */
    public void clearLoginConfirmData() {
        if (UserManager.getInstance().isLogin()) {
            new SPUtils(DbFileNames.getFileName(SP_MAIL)).remove(KEY_MAIL_CONFIRM);
        }
    }

    /**
     * 之前已经登陆成功过，加载最新的数据
     */
    public void doSyncCheckedAndLoginMail() {
        // Relogin uses the stored confirm config. Nothing happens when that config was never saved
        // or cannot be parsed, or when MailLoginManager already reports a login.
        MailConfigModel configModel = getLoginConfirmData();
        if (!MailLoginManager.getInstance().isLoggedIn() && configModel != null) {
            MailLoginManager.getInstance().loginWithConfig(configModel, true);
        }
    }

    public boolean checkSmtpConfig() {
        DBAccount configModel = getLoginAccount();
        // True only when a stored account exists with a non-empty SMTP host and non-null port and
        // SSL values; the values themselves are not checked.
        if (configModel != null && !TextUtils.isEmpty(configModel.getSMTPHost()) && configModel.getSMTPPort() != null && configModel.getSMTPSSL() != null) {
            return true;
        }
        return false;
    }

    /**********************************************************
     //-----------------------筛选查询数据-----------------------
     *********************************************************/

    /**
     * 获取邮件系统中所有的的部门列表数据
     */
    public List<DBDepartment> getAllDepartmentList() {
        QueryBuilder<DBDepartment> queryBuilderUser = UserManager.getInstance().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBDepartmentDao()
                .queryBuilder();

        // Only departments with is_delete 0 are returned, sorted by system type, then by
        // department order, then by name.
        queryBuilderUser.where(DBDepartmentDao.Properties.Is_delete.eq(0));
        queryBuilderUser.orderAsc(DBDepartmentDao.Properties.System_type);
        queryBuilderUser.orderAsc(DBDepartmentDao.Properties.Dept_order);
        queryBuilderUser.orderAsc(DBDepartmentDao.Properties.Dept_name);

        return queryBuilderUser.build().list();
    }


    public List<DBUserDept> getAllUserDept(){
        QueryBuilder<DBUserDept> queryBuilderUser = UserManager.getInstance().getUserDataManager().getUserDatabaseManager().getDaoSession()
                .getDBUserDeptDao()
                .queryBuilder();

        // Same soft-delete filter as getAllDepartmentList, with no ordering.
        queryBuilderUser.where(DBUserDeptDao.Properties.Is_delete.eq(0));
        return  queryBuilderUser.build().list();

    }

    /**
     * 获取本地保存的搜索记录中关联的部门列表
     */
    public void getMailSearch(final DMListener<List<DBDepartment>> listener) {
        // The saved-search query runs inside an Observable whose threading comes from
        // UserDatabaseManager.single_main; the listener is only reached from the subscriber
        // actions below.
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                List<Long> deptIds = new ArrayList<>();
                QueryBuilder<DBMailSearch> queryBuilder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailSearchDao().queryBuilder();
                // Only records with relation type 3 are read, and their relation ids are treated
                // as department ids and parsed with Long.parseLong.
                queryBuilder.where(DBMailSearchDao.Properties.RelationType.eq(3));

                List<DBMailSearch> mailSearchList = queryBuilder.build().list();

                if (mailSearchList != null && mailSearchList.size() > 0) {
                    for (DBMailSearch mailSearch : mailSearchList) {
                        deptIds.add(Long.parseLong(mailSearch.getRelationId()));
                    }

                    UserManager.getInstance().getUserDataManager().getDepartmentList(deptIds, new DMListener<List<DBDepartment>>() {
                        @Override
                        public void onFinish(List<DBDepartment> obj) {
                            subscriber.onNext(obj);
                        }

                        @Override
                        public void onError(String msg) {
                            // On this path the subscriber gets no onNext; the error handler below
                            // answers the outer listener.
                            subscriber.onError(new Exception(msg));
                        }
                    });

                } else {
                    // With no matching records the subscriber gets null, which the success action
                    // below treats the same as an empty list.
                    subscriber.onNext(null);
                }
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(final List<DBDepartment> dbDepartments) {

                // The listener can be called twice: first with the saved-search departments when
                // there are any, then always with the current user's own departments. Example: two
                // saved department searches give onFinish with those two departments, then
                // onFinish with the user's departments.
                if (dbDepartments != null && dbDepartments.size() > 0) {
                    listener.onFinish(dbDepartments);
                }

                UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(UserManager.getInstance().getUserId(), new DMListener<List<DBDepartment>>() {
                    @Override
                    public void onFinish(List<DBDepartment> obj) {
                        listener.onFinish(obj);
                    }

                    @Override
                    public void onError(String msg) {
                        // If the user-department lookup fails, the listener gets an error even
                        // though it may already have received the saved-search list.
                        DatabaseCallbackUtils.notifyError(listener, msg);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error in the stream, including a failed saved-search department lookup,
                // reaches the listener as an empty list rather than as an error.
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }
}
