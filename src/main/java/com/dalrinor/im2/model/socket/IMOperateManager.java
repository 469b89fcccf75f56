/*
 * Keeps a local database copy of operation messages in sync with the server and serves paged reads
 * from it. A forward sync fetches records past a stored max identity. A backward sync fetches with
 * one of three stored min identities, picked by read filter: unread, read or all. Server rows are
 * written on the secretary thread with insertOrReplaceInTx before listeners and observers are
 * told. The cursors live in a preferences file; the database connection and preferences handle are
 * created on first use and released by clearInstance. The mark-read calls update the server, then
 * either rewrite local rows or start a forward sync.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.SecretaryDatabaseManager;
import com.dalrinor.im2.model.database.secretary.dao.DBOperationMessageDao;
import com.dalrinor.im2.model.database.secretary.entity.DBOperationMessage;
import com.dalrinor.im2.model.http.request.OperationDownIncrementRequest;
import com.dalrinor.im2.model.http.request.OperationMessageAllReadRequest;
import com.dalrinor.im2.model.http.request.OperationMessageSingleReadRequest;
import com.dalrinor.im2.model.http.request.OperationUpIncrementRequest;
import com.dalrinor.im2.model.http.response.IMNotifyIncrementResponse;
import com.dalrinor.im2.utils.RxSchedulers;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Singleton; the database connection and preferences handle it owns are only released through
 * clearInstance.
 */
public class IMOperateManager extends BaseManager {
    private static IMOperateManager instance;

    private IMOperateManager() {}

    /**
     * Creates the shared instance on first call; after clearInstance the next call builds a fresh
     * one that opens its own connection when first used.
     */
    public static IMOperateManager getInstance() {
        if (instance == null) {
            synchronized(IMOperateManager.class) {
                if (instance == null) {
                    instance = new IMOperateManager();
                }
            }
        }
        return instance;
    }

    private SecretaryDatabaseManager dbManager;

    /**
     * Opens the connection on first use only; after clear() has nulled it, the next database
     * access opens a new one.
     */
    private SecretaryDatabaseManager getDatabaseManager() {
        if (dbManager == null) {
            dbManager = new SecretaryDatabaseManager();
            dbManager.initConnection();
        }
        return dbManager;
    }

    /**
     * Closes the connection and drops the preferences handle so both are rebuilt lazily if this
     * object is used again.
     */
    private void clear() {
        if (dbManager != null) {
            dbManager.close();
            dbManager = null;
        }
        spUtils = null;
    }

    /**
     * Releases the current instance's resources before dropping the reference, so no open
     * connection is left behind.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    /**
     * 获取增量时，用到的key
     */
    private static final String SZ_MODULE_INCREMENT_OPERATE_MAX = "operate_increment_max";
    /**
     * The max key is the forward cursor; the three min keys are backward cursors, one per read
     * filter. Every getter defaults to 0, which isFirstDownIncrement treats as never fetched.
     */
    private static final String SZ_MODULE_INCREMENT_OPERATE_ALL_MIN = "operate_increment_all_min";
    private static final String SZ_MODULE_INCREMENT_OPERATE_READ_MIN = "operate_increment_read_min";
    private static final String SZ_MODULE_INCREMENT_OPERATE_UNREAD_MIN = "operate_increment_unread_min";

    private SPUtils spUtils;

    private SPUtils getSpUtils() {
        if (spUtils == null) {
            // The file name comes from DbFileNames.getSpFileName(""), and the handle is cached
            // until clear().
            spUtils = new SPUtils(DbFileNames.getSpFileName(""));
        }
        return spUtils;
    }

    // 获取增量使用方法
    // 获取最新的增量
    public void getLastIncrementData(final IMResultListener resultListener) {
        // Asks for records after the stored max identity, which is 0 before any forward sync has
        // succeeded. A network error reports an empty message to the listener on the callback
        // thread.
        HttpManager.get(OperationUpIncrementRequest.operationIncrementRequest(getOperateIncrementMax()), new HttpCallBack<HttpResponse<IMNotifyIncrementResponse<DBOperationMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null) {
                    resultListener.onError("");
                }
            }

            @Override
            public void onResponse(final HttpResponse<IMNotifyIncrementResponse<DBOperationMessage>> response) {
                // Database writes and the cursor update run on the secretary thread, and
                // resultListener is also called there rather than on the main thread.
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            // A successful response with no data ends here: no listener call, no
                            // notification, and the cursor stays as it was.
                            if (response.getData() == null) {
                                return;
                            }
                            // Inserts and updates both go through insertOrReplace, so rows with an
                            // existing key are overwritten. getInsert and getUpdate must be
                            // non-null here.
                            if (!response.getData().getInsert().isEmpty()) {
                                getDatabaseManager().getDaoSession().getDBOperationMessageDao().insertOrReplaceInTx(response.getData().getInsert());
                            }
                            if (!response.getData().getUpdate().isEmpty()) {
                                getDatabaseManager().getDaoSession().getDBOperationMessageDao().insertOrReplaceInTx(response.getData().getUpdate());
                            }
                            // 设置最大标识
                            setOperateIncrementMax(response.getData().getMax_identity());
                            // The cursor is saved only after both writes return, so if a write
                            // throws, the old max stays and the next call asks for the same
                            // records again.
                            if (resultListener != null) {
                                resultListener.onSuccess();
                            }
                            notifyAllOnMainThread("onUpIncrementComplete");
                        } else if (resultListener != null) {
                            if (response.getMsg() != null) {
                                resultListener.onError(response.getMsg());
                            } else {
                                resultListener.onError("");
                            }
                        }
                    }
                });
            }
        });
    }

    // 获取增量
    public void getHistoryIncrementData(int readType, long timestamp, final DMListener<List<DBOperationMessage>> listener) {
        // readType 0 selects the unread flag and cursor, 1 the read flag and cursor. Any other
        // value sends a null flag with the all cursor; for example, readType 2 uses
        // SZ_MODULE_INCREMENT_OPERATE_ALL_MIN.
        Integer read_flag = null;
        long min_id = getOperateIncrementALL();
        if (readType == 0) {
            read_flag = 0;
            min_id = getOperateIncrementUnReadMin();
        } else if (readType == 1) {
            read_flag = 1;
            min_id = getOperateIncrementReadMin();
        }

        // A network error hands the listener an empty list directly on the callback thread, and no
        // cursor changes.
        HttpManager.get(new OperationDownIncrementRequest(min_id, read_flag), new HttpCallBack<HttpResponse<IMNotifyIncrementResponse<DBOperationMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFinish(new ArrayList<DBOperationMessage>());
                }
            }

            @Override
            public void onResponse(final HttpResponse<IMNotifyIncrementResponse<DBOperationMessage>> response) {
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        // A failed response or a missing body posts an empty list through handler
                        // and leaves the cursors untouched.
                        if (!response.isSuccess() || response.getData() == null) {
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFinish(new ArrayList<DBOperationMessage>());
                                    }
                                });
                            }
                            return;
                        }
                        if (!response.getData().getInsert().isEmpty()) {
                            getDatabaseManager().getDaoSession().getDBOperationMessageDao().insertOrReplaceInTx(response.getData().getInsert());
                        }
                        if (!response.getData().getUpdate().isEmpty()) {
                            getDatabaseManager().getDaoSession().getDBOperationMessageDao().insertOrReplaceInTx(response.getData().getUpdate());
                        }
                        // Reads the local page again with moduleType 0, meaning no module filter,
                        // and with timestamp as the InsertTime upper bound. readType is passed as
                        // isRead, so only a negative readType skips the read filter. getLocalData
                        // runs asynchronously, so the listener may get its page before the cursor
                        // below is written.
                        getLocalData(0, readType, timestamp, listener);
                        // Stores the new min identity under the same key that was read for this
                        // readType at the start.
                        if (readType == 1) {
                            setOperateIncrementReadMin(response.getData().getMin_identity());
                        } else if (readType == 0) {
                            setOperateIncrementUnReadMin(response.getData().getMin_identity());
                        } else {
                            setOperateIncrementALL(response.getData().getMin_identity());
                        }
                    }
                });
            }
        });
    }

    private long getOperateIncrementMax() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_OPERATE_MAX, 0L);
    }

    private long getOperateIncrementALL() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_OPERATE_ALL_MIN, 0L);
    }

    private long getOperateIncrementReadMin() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_OPERATE_READ_MIN, 0L);
    }

    private long getOperateIncrementUnReadMin() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_OPERATE_UNREAD_MIN, 0L);
    }

    // 设置最大标识
    private void setOperateIncrementMax(long max) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_OPERATE_MAX, max);
    }

    private void setOperateIncrementALL(long min) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_OPERATE_ALL_MIN, min);
    }

    private void setOperateIncrementReadMin(long min) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_OPERATE_READ_MIN, min);
    }

    private void setOperateIncrementUnReadMin(long min) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_OPERATE_UNREAD_MIN, min);
    }

    // 判断是否是第一次获取增量
    public boolean isFirstDownIncrement(int readType) {
        // Uses the same readType mapping as getHistoryIncrementData; true while that filter's
        // cursor is still at its default 0.
        if (readType == 0) {
            return getOperateIncrementUnReadMin() == 0;
        } else if (readType == 1) {
            return getOperateIncrementReadMin() == 0;
        } else {
            return getOperateIncrementALL() == 0;
        }
    }

    /**
     * True once a forward sync has stored a positive max identity.
     */
    public boolean hasUpIncrement() {
        return getOperateIncrementMax() > 0;
    }

    // 获取本地数据
    public void getLocalData(final long moduleType, final int isRead, final long beginTime, final DMListener<List<DBOperationMessage>> listener) {
        // moduleType 0 means all modules, a negative isRead means no read filter, and beginTime of
        // 0 or less means no time bound. Rows come newest first, up to 20. For example, beginTime
        // 1000 returns the 20 newest rows with InsertTime below 1000; passing the last row's
        // InsertTime gets the next older page.
        Observable.create(new Observable.OnSubscribe<List<DBOperationMessage>>() {
            @Override
            public void call(Subscriber<? super List<DBOperationMessage>> subscriber) {
                List<DBOperationMessage> items = new ArrayList<>();
                QueryBuilder<DBOperationMessage> query = getDatabaseManager().getDaoSession().getDBOperationMessageDao().queryBuilder();
                if (moduleType != 0) {
                    query.where(DBOperationMessageDao.Properties.ModuleType.eq(moduleType));
                }
                if (isRead >= 0) {
                    query.where(DBOperationMessageDao.Properties.IsRead.eq(isRead));
                }
                if (beginTime > 0)
                    query.where(DBOperationMessageDao.Properties.InsertTime.lt(beginTime));
                query.orderDesc(DBOperationMessageDao.Properties.InsertTime);
                query.limit(20);
                items.addAll(query.list());
                // Emits one list and no onCompleted, so the success action runs once per call.
                subscriber.onNext(items);
            }
        }).compose(RxSchedulers.secretaryComputeTransformer()).subscribe(new Action1<List<DBOperationMessage>>() {
            @Override
            public void call(List<DBOperationMessage> dbOperationMessages) {
                if (listener != null) {
                    listener.onFinish(dbOperationMessages);
                }
            }
        }, new Action1<Throwable>() {
            // A query error also ends in onFinish with an empty list, so the listener gets exactly
            // one callback either way.
            @Override
            public void call(Throwable throwable) {
                LogUtil2.logWarning("get data error ");
                if (listener != null)
                    listener.onFinish(new ArrayList<DBOperationMessage>());
            }
        });
    }

    /**
     * 标记全部已读的地方用这个接口
     */
    public void setAllMessageRead(final long model, final IMResultListener listener) {
        // The server request takes no module argument; model only narrows the local update in
        // setModuleMsgReadDB.
        HttpManager.put(OperationMessageAllReadRequest.setAllModuleReadRequest(), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, final Exception e) {
                // Passes the exception's message, which can be null.
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(final HttpResponse<Object> response) {
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Observers are told before the local rows change. Both listener outcomes
                        // are posted through handler, while the database write stays on the
                        // secretary thread.
                        if (response.isSuccessWithDataNull()) {
                            notifyAllOnMainThread("onSecretaryDataChange", "");
                            //保存到本地
                            setModuleMsgReadDB(model);
                            if (listener != null)
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });
                        } else {
                            if (listener != null)
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(response.getMsg());
                                    }
                                });
                        }
                    }
                });
            }
        });
    }

    /**
     * 标记全部已读成功后，保存到本地
     */
    private void setModuleMsgReadDB(long model) {
        // model greater than 0 limits the update to that module; 0 or less marks every unread row.
        // Matching rows get IsRead set to 1 and are written back in one transaction.
        QueryBuilder<DBOperationMessage> query = getDatabaseManager().getDaoSession().getDBOperationMessageDao().queryBuilder();
        if (model > 0) {
            query.where(DBOperationMessageDao.Properties.ModuleType.eq(model));
        }
        query.where(DBOperationMessageDao.Properties.IsRead.eq(0));
        query.build();
        List<DBOperationMessage> saveInfo = new ArrayList<>();
        for (DBOperationMessage entity : query.list()) {
            entity.setIsRead(1);
            saveInfo.add(entity);
        }
        getDatabaseManager().getDaoSession().getDBOperationMessageDao().insertOrReplaceInTx(saveInfo);
    }

    /**
     * 标记一条消息已读
     */
    public void setMessageRead(final String operationId, final IMResultListener listener) {
        // Unlike setAllMessageRead, this does not edit the local row. A forward sync with no
        // listener is started so the server's updated record comes back through
        // getLastIncrementData. Callbacks run on the HTTP callback thread.
        HttpManager.put(OperationMessageSingleReadRequest.setSingleMsgRead(operationId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, final Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError("");
                }
            }

            @Override
            public void onResponse(final HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    notifyAllOnMainThread("onSecretaryDataChange", operationId);
                    // 获取增量
                    getLastIncrementData(null);
                    if (listener != null)
                        listener.onSuccess();
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }
}
