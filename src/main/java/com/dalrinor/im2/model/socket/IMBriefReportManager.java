/*
 * Keeps a local greenDAO table of brief report messages in step with the server and serves pages
 * from it. Two kinds of incremental pull use cursors stored in shared preferences. The up
 * increment sends the stored max identity and saves the returned max. The history (down) increment
 * sends one of three min identities, chosen by read filter, and saves the returned min. Server
 * results are written with insert-or-replace on the secretary executor before listeners or
 * observers hear of them, and local reads page 20 rows at a time, newest insert time first.
 * Read-state changes go to the server first and, on success, are refetched or mirrored locally.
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
import com.dalrinor.im2.model.database.secretary.dao.DBBriefReportMessageDao;
import com.dalrinor.im2.model.database.secretary.entity.DBBriefReportMessage;
import com.dalrinor.im2.model.http.request.BriefReportDownIncrementRequest;
import com.dalrinor.im2.model.http.request.BriefReportMsgAllReadRequest;
import com.dalrinor.im2.model.http.request.BriefReportMsgSingleReadRequest;
import com.dalrinor.im2.model.http.request.BriefReportUpIncrementRequest;
import com.dalrinor.im2.model.http.response.IMNotifyIncrementResponse;
import com.dalrinor.im2.utils.RxSchedulers;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IMBriefReportManager extends BaseManager {


    /**
     * Created on first use by getDatabaseManager and closed by clear; all database access here
     * goes through that getter.
     */
    private SecretaryDatabaseManager dbManager;
    private SPUtils spUtils;

    /**
     * Preference keys for the four cursors: one max identity for newer data, plus separate min
     * identities for the unread, read and unfiltered history pulls. Each reads as 0 until stored.
     */
    private static final String SZ_MODULE_INCREMENT_BRIEF_REPORT_MAX = "brief_increment_max";
    private static final String SZ_MODULE_INCREMENT_BRIEF_REPORT_READ_MIN = "brief_increment_read_min";
    private static final String SZ_MODULE_INCREMENT_BRIEF_REPORT_UNREAD_MIN = "brief_increment_unread_min";
    private static final String SZ_MODULE_INCREMENT_BRIEF_REPORT_ALL_MIN = "brief_increment_All_min";

    private static IMBriefReportManager instance;

    /**
     * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
     * locked test stops two first callers from both constructing one.
     */
    public static IMBriefReportManager getInstance() {
        if (instance == null) {
            synchronized (IMBriefReportManager.class) {
                if (instance == null) {
                    instance = new IMBriefReportManager();
                }
            }
        }
        return instance;
    }

    private IMBriefReportManager() {
    }

    /**
     * Opens the connection only on the first call; after clear sets the field to null, the next
     * call opens a new one.
     */
    private SecretaryDatabaseManager getDatabaseManager() {
        if (dbManager == null) {
            dbManager = new SecretaryDatabaseManager();
            dbManager.initConnection();
        }
        return dbManager;
    }


    /**
     * Resolves the preference file once per instance; clear resets it, so later use resolves it
     * again.
     */
    private SPUtils getSpUtils() {
        if (spUtils == null)
            spUtils = new SPUtils(DbFileNames.getFileName(""));
        return spUtils;
    }

    private void setBriefReportIncrementReadMin(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_READ_MIN, time);
    }


    private void setBriefReportIncrementUnReadMin(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_UNREAD_MIN, time);
    }


    private void setBriefReportIncrementAllMin(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_ALL_MIN, time);
    }

    private void setBriefReportIncrementMax(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_MAX, time);

    }

    private long getBriefReportIncrementReadMin() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_READ_MIN, 0);
    }

    private long getBriefReportIncrementUnReadMin() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_UNREAD_MIN, 0);
    }


    private long getBriefReportIncrementAllMin() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_ALL_MIN, 0);
    }

    private long getBriefReportIncrementMax() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_BRIEF_REPORT_MAX, 0);
    }

    /**
     * Reads up to 20 local rows, newest InsertTime first, with each filter switched off by a
     * sentinel: moduleType 0 means any module, isRead below 0 means read and unread, and timeStamp
     * 0 or less means no upper bound. For example, (0, 1, 1000) returns read rows of any module
     * inserted before 1000. Passing the oldest shown InsertTime as timeStamp fetches the next
     * older page.
     */
    public void getLocalData(final long moduleType, final int isRead, final long timeStamp,
                             final DMListener<List<DBBriefReportMessage>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBBriefReportMessage>>() {
            @Override
            public void call(Subscriber<? super List<DBBriefReportMessage>> subscriber) {
                List<DBBriefReportMessage> list = new ArrayList<>();
                QueryBuilder<DBBriefReportMessage> queryBuilder = getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().queryBuilder();
                if (moduleType != 0)
                    queryBuilder.where(DBBriefReportMessageDao.Properties.ModuleType.eq(moduleType));
                if (isRead >= 0)
                    queryBuilder.where(DBBriefReportMessageDao.Properties.IsRead.eq(isRead));
                if (timeStamp > 0)
                    queryBuilder.where(DBBriefReportMessageDao.Properties.InsertTime.lt(timeStamp));
                queryBuilder.orderDesc(DBBriefReportMessageDao.Properties.InsertTime);
                queryBuilder.limit(20);
                list.addAll(queryBuilder.list());
                // Emits the whole list in a single onNext, empty when no row matched.
                subscriber.onNext(list);
            }
        }).compose(RxSchedulers.secretaryIoTransformer())
                .subscribe(new Action1<List<DBBriefReportMessage>>() {
                    @Override
                    public void call(List<DBBriefReportMessage> discussionChatMessages) {
                        if (listener != null)
                            listener.onFinish(discussionChatMessages);

                    }
                }, new Action1<Throwable>() {
                    // A failed query is logged and turned into an empty list, so the listener
                    // still gets onFinish instead of no callback.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.logWarning("get data error ");
                        if (listener != null)
                            listener.onFinish(new ArrayList<DBBriefReportMessage>());
                    }
                });

    }

    /**
     * Pulls everything newer than the stored max identity, which is 0 on first run. Inserted and
     * updated rows are both written with insertOrReplaceInTx, so an update to a stored row
     * replaces it by key. The returned max becomes the cursor for the next call. Response handling
     * runs on the secretary executor, so onSuccess and onError from a response are called there.
     */
    public void getLastIncrementData(final IMResultListener resultListener) {
        HttpManager.get(BriefReportUpIncrementRequest.briefReportIncrementRequest(getBriefReportIncrementMax()),
                new HttpCallBack<HttpResponse<IMNotifyIncrementResponse<DBBriefReportMessage>>>() {
                    @Override
                    public void onError(Call arg0, Exception arg1) {
                        super.onError(arg0, arg1);
                        if (resultListener != null)
                            resultListener.onError("");
                    }

                    @Override
                    public void onResponse(final HttpResponse<IMNotifyIncrementResponse<DBBriefReportMessage>> response) {
                        IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccess()) {
                                    if (response.getData() != null) {
                                        if (!response.getData().getInsert().isEmpty())
                                            getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().insertOrReplaceInTx(response.getData().getInsert());
                                        if (!response.getData().getUpdate().isEmpty())
                                            getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().insertOrReplaceInTx(response.getData().getUpdate());
                                        // The cursor is saved only after both writes, so a write
                                        // that throws leaves the old max in place and the next
                                        // call asks for the same range again.
                                        setBriefReportIncrementMax(response.getData().getMax_identity());
                                        if (resultListener != null)
                                            resultListener.onSuccess();
                                        notifyAllOnMainThread("onUpIncrementComplete");

                                    }
                                } else {
                                    if (resultListener != null)
                                        if (response.getMsg() != null)
                                            resultListener.onError(response.getMsg());
                                        else
                                            resultListener.onError("");
                                }
                            }
                        });

                    }
                });
    }

    /**
     * True once an up increment has stored a positive max identity; it stays false until then.
     */
    public boolean hasUpIncrement() {
        return getBriefReportIncrementMax() > 0;
    }

    /**
     * Maps a read filter to its cursor the same way getHistoryIncrementData does: 0 is unread, 1
     * is read, and any other value is the unfiltered one. Returns true while that cursor is still
     * 0, that is, while no history pull for the filter has saved a nonzero min.
     */
    public boolean isFirstDownIncrement(int isRead) {
        if (isRead == 0) {
            return getBriefReportIncrementUnReadMin() == 0;
        } else if (isRead == 1) {
            return getBriefReportIncrementReadMin() == 0;
        } else {
            return getBriefReportIncrementAllMin() == 0;
        }
    }

    /**
     * Fetches older messages from the server for one read filter, then answers the listener from
     * the local table rather than from the response. isRead 0 or 1 is sent as that filter with its
     * own min cursor, and any other value sends a null filter with the all-messages cursor. For
     * example, isRead -1 sends (allMin, null), and the follow-up getLocalData(0, -1, tempTime)
     * applies no module or read filter and returns rows older than tempTime.
     */
    public void getHistoryIncrementData(final int isRead, final long tempTime, final DMListener<List<DBBriefReportMessage>> listener) {
        Integer isReadTemp = null;
        long temTimeSp = getBriefReportIncrementAllMin();
        if (isRead == 0) {
            isReadTemp = 0;
            temTimeSp = getBriefReportIncrementUnReadMin();
        } else if (isRead == 1) {
            isReadTemp = 1;
            temTimeSp = getBriefReportIncrementReadMin();
        }
        HttpManager.get(new BriefReportDownIncrementRequest(temTimeSp, isReadTemp),
                new HttpCallBack<HttpResponse<IMNotifyIncrementResponse<DBBriefReportMessage>>>() {
                    @Override
                    public void onError(Call arg0, Exception arg1) {
                        super.onError(arg0, arg1);
                        if (listener != null)
                            listener.onFinish(new ArrayList<DBBriefReportMessage>());
                    }

                    @Override
                    public void onResponse(final HttpResponse<IMNotifyIncrementResponse<DBBriefReportMessage>> response) {
                        IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccess() && response.getData() != null) {
                                    if (!response.getData().getInsert().isEmpty())
                                        getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().insertOrReplaceInTx(response.getData().getInsert());
                                    if (!response.getData().getUpdate().isEmpty())
                                        getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().insertOrReplaceInTx(response.getData().getUpdate());
                                    // Schedules the local read, which does not depend on the
                                    // cursor saved just after it.
                                    getLocalData(0, isRead, tempTime, listener);
                                    // Each filter keeps its own min, so paging through read
                                    // messages leaves the unread and all-messages positions
                                    // unchanged.
                                    if (isRead == 1)
                                        setBriefReportIncrementReadMin(response.getData().getMin_identity());
                                    else if (isRead == 0)
                                        setBriefReportIncrementUnReadMin(response.getData().getMin_identity());
                                    else
                                        setBriefReportIncrementAllMin(response.getData().getMin_identity());
                                } else if (listener != null) {
                                    // A failed or empty response posts the empty list through the
                                    // inherited handler, while a transport error in onError calls
                                    // the listener directly.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onFinish(new ArrayList<DBBriefReportMessage>());
                                        }
                                    });
                                }
                            }
                        });

                    }
                });
    }


    /**
     * Marks one message read on the server, where success means isSuccessWithDataNull. It then
     * broadcasts onSecretaryDataChange with the id and starts an up-increment pull with no
     * listener. The local row is not edited here, so its read flag changes only through what that
     * pull writes.
     */
    public void setMessageRead(final String id, final IMResultListener listener) {
        HttpManager.put(BriefReportMsgSingleReadRequest.setSingleMsgRead(id), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call arg0, Exception arg1) {
                super.onError(arg0, arg1);
                if (listener != null)
                    listener.onError("");
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    notifyAllOnMainThread("onSecretaryDataChange", id);
                    getLastIncrementData(null);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Marks messages read on the server, then mirrors the change locally. module is not part of
     * the request and only scopes the local update, where 0 or below means every module. Both
     * outcomes of a response reach the listener through the handler, while the transport error
     * path calls onError directly with the exception message.
     */
    public void setAllMessageRead(final long module, final IMResultListener listener) {
        HttpManager.put(BriefReportMsgAllReadRequest.setAllModuleReadRequest(), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call arg0, Exception arg1) {
                super.onError(arg0, arg1);
                if (listener != null)
                    listener.onError(arg1.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<Object> response) {
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            notifyAllOnMainThread("onSecretaryDataChange", "");
                            setModuleMsgReadDB(module);
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });
                            }
                        } else {
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(response.getMsg());
                                    }
                                });
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Loads every unread row, restricted to one module when module > 0, sets isRead to 1 and
     * writes the rows back in one transaction. With no unread rows, the write gets an empty list.
     */
    private void setModuleMsgReadDB(long module) {
        QueryBuilder<DBBriefReportMessage> queryBuilder = getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().queryBuilder();
        if (module > 0)
            queryBuilder.where(DBBriefReportMessageDao.Properties.ModuleType.eq(module));
        queryBuilder.where(DBBriefReportMessageDao.Properties.IsRead.eq(0));
        queryBuilder.build();
        List<DBBriefReportMessage> list = new ArrayList<>();
        for (DBBriefReportMessage item : queryBuilder.list()) {
            item.setIsRead(1);
            list.add(item);
        }
        getDatabaseManager().getDaoSession().getDBBriefReportMessageDao().insertOrReplaceInTx(list);

    }


    /**
     * Closes and forgets the database connection and drops the preference helper; the getters
     * recreate both if this instance is used again.
     */
    private void clear() {
        if (dbManager != null) {
            dbManager.close();
            dbManager = null;
        }
        spUtils = null;
    }

    /**
     * Releases the connection before dropping the singleton, so the next getInstance starts fresh.
     */
    public static void clearInstance() {
        if (instance != null)
            instance.clear();
        instance = null;
    }
}
