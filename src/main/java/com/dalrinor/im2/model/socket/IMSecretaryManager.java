/*
 * Keeps a local table of per-type message totals in step with the server and builds the summary
 * list shown for them. The constructor registers with three other managers, so a data change from
 * any of them triggers an HTTP fetch. A successful reply is copied and saved by insert-or-replace
 * on a single-thread executor, and then the newest row and the sum of all totals are broadcast
 * through notifyAllOnMainThread. getNotifyList reads the newest row for types 1 to 5 through an Rx
 * scheduler transformer and adds placeholder rows for types with no data. clearInstance closes the
 * lazily opened database, stops the executor and removes the registrations.
 */
package com.dalrinor.im2.model.socket;

import android.database.Cursor;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.im2.model.database.SecretaryDatabaseManager;
import com.dalrinor.im2.model.database.secretary.dao.DBMessageTotalDao;
import com.dalrinor.im2.model.database.secretary.entity.DBMessageTotal;
import com.dalrinor.im2.model.http.request.SecretaryTotalRequest;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.dalrinor.im2.utils.RxSchedulers;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IMSecretaryManager extends BaseManager implements IMSecretary.SecretaryDataChangeListener {

    /**
     * One worker thread, so processMessageTotal writes run one at a time in the order they were
     * submitted; after shutdownNow in clear, secretaryNotifyTotal stops submitting work.
     */
    private ExecutorService secretaryThread = Executors.newSingleThreadExecutor();

    /**
     * Created on first use by getDatabaseManager and set back to null by clear, so a later call
     * opens a new connection.
     */
    private SecretaryDatabaseManager dbManager;

    private static IMSecretaryManager instance;

    private IMBriefReportManager briefReportManager = IMBriefReportManager.getInstance();

    private IMOperateManager operateManager = IMOperateManager.getInstance();

    private IMNotifyRemindManager notifyRemindManager = IMNotifyRemindManager.getInstance();

    /**
     * Each registration makes that manager's data changes reach onSecretaryDataChange; clear
     * removes all three.
     */
    private IMSecretaryManager() {

        notifyRemindManager.register(this);

        operateManager.register(this);

        briefReportManager.register(this);
    }

    private void clear() {

        notifyRemindManager.unregister(this);

        operateManager.unregister(this);

        briefReportManager.unregister(this);

        // shutdownNow tries to interrupt a running write, and queued writes never start.
        secretaryThread.shutdownNow();

        // The connection may never have been opened if no query or write ran.
        if (dbManager != null) {
            dbManager.close();
            dbManager = null;
        }
    }

    /**
     * Once this runs, the next getInstance builds a fresh manager with a new executor and new
     * registrations.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    private SecretaryDatabaseManager getDatabaseManager() {
        if (dbManager == null) {
            dbManager = new SecretaryDatabaseManager();
            dbManager.initConnection();
        }
        return dbManager;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public static IMSecretaryManager getInstance() {

        if (instance == null) {
            synchronized (IMSecretaryManager.class) {
                if (instance == null) {
                    instance = new IMSecretaryManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取指定通知类型最新的汇总记录
     *
     */
    private DBMessageTotal getMessageTotal(int notify_type) {
        // Rows of the given type are sorted by newest timestamp first, so element 0 is the latest;
        // the method returns null when that type has no rows.
        QueryBuilder<DBMessageTotal> queryBuilder = getDatabaseManager().getDaoSession().getDBMessageTotalDao().queryBuilder();
        queryBuilder.where(DBMessageTotalDao.Properties.Notify_type.eq(notify_type));
        queryBuilder.orderDesc(DBMessageTotalDao.Properties.Timestamp);
        queryBuilder.build().forCurrentThread();
        if (queryBuilder.list() == null || queryBuilder.list().isEmpty()) {
            return null;
        }
        return queryBuilder.list().get(0);
    }


    /**
     * Prefers the newest row with a positive total and falls back to the newest row with total 0;
     * for rows (timestamp 5, total 0) and (timestamp 3, total 2), it returns the timestamp 3 row.
     */
    private DBMessageTotal getMsgTotalNew() {
        List<DBMessageTotal> dbMessageTotals = new ArrayList<>();

        QueryBuilder<DBMessageTotal> queryBuilder = getDatabaseManager().getDaoSession().getDBMessageTotalDao().queryBuilder();
        queryBuilder.where(DBMessageTotalDao.Properties.Total.gt(0));
        queryBuilder.orderDesc(DBMessageTotalDao.Properties.Timestamp);
        queryBuilder.limit(1);
        queryBuilder.build();
        dbMessageTotals = queryBuilder.list();

        if (dbMessageTotals.isEmpty()) {
            queryBuilder = getDatabaseManager().getDaoSession().getDBMessageTotalDao().queryBuilder();
            queryBuilder.where(DBMessageTotalDao.Properties.Total.eq(0));
            queryBuilder.orderDesc(DBMessageTotalDao.Properties.Timestamp);
            queryBuilder.limit(1);
            queryBuilder.build();
            dbMessageTotals = queryBuilder.list();
        }

        return dbMessageTotals.get(0);
    }


    /**
     * Adds up the total column over every row, so totals of 2, 0 and 3 give 5; total stays 0 when
     * the cursor has no first row.
     */
    private Integer getMsgTotalSum() {
        int total = 0;
        String sumsql = "SELECT SUM(" + DBMessageTotalDao.Properties.Total.columnName + ") FROM DBMessageTotal";
        Cursor cursor = getDatabaseManager().getDaoSession().getDBMessageTotalDao().getDatabase().rawQuery(sumsql, null);
        if (cursor.moveToFirst()) {
            total = cursor.getInt(0);
            cursor.close();
        }
        return total;
    }


    /**
     * 异步获取 通知提醒/秘书/简报/资讯/名片 列表数据
     *
     * @param completion 结果回调
     */
    public void getNotifyList(final DMListener<List<DBMessageTotal>> completion) {
        /**
         * 通知提醒 /秘书 /简报 /资讯; 只取每组content最新的;
         */
        Observable.create(new Observable.OnSubscribe<List<DBMessageTotal>>() {
            @Override
            public void call(Subscriber<? super List<DBMessageTotal>> subscriber) {
                // Types 1 and 2 share one notification card, while types 3, 4 and 5 each get their
                // own card.
                List<DBMessageTotal> dbMessageTotalList = new ArrayList<>();
                DBMessageTotal notifyRemind = getMessageTotal(1);
                DBMessageTotal notifyRemind1 = getMessageTotal(2);
                DBMessageTotal briefReport = getMessageTotal(3);
                DBMessageTotal infomation = getMessageTotal(4);
                DBMessageTotal phoneNumber = getMessageTotal(5);

                // When both exist, the newer one is kept and retitled, and a tie goes to type 2
                // because the comparison is strict; for type 1 at 100 and type 2 at 200, the type
                // 2 row is used. When only one exists, it is added with its stored title.
                if (notifyRemind != null && notifyRemind1 != null) {
                    if (notifyRemind.getTimestamp() > notifyRemind1.getTimestamp()) {
                        notifyRemind.setTitle("通知提醒");
                        dbMessageTotalList.add(notifyRemind);
                    } else {
                        notifyRemind1.setTitle("通知提醒");
                        dbMessageTotalList.add(notifyRemind1);
                    }
                } else if (notifyRemind == null && notifyRemind1 == null) {
                    DBMessageTotal newNotifyRemind = initNewTotal(1, "通知提醒", "暂未收到新的通知提醒。");
                    dbMessageTotalList.add(newNotifyRemind);
                } else {
                    if (notifyRemind != null) {
                        dbMessageTotalList.add(notifyRemind);
                    }
                    if (notifyRemind1 != null) {
                        dbMessageTotalList.add(notifyRemind1);
                    }
                }

                // Each branch above adds exactly one entry, and each block below adds one more, so
                // the list always holds four items in this order: notification, brief report,
                // information, card.
                if (briefReport != null) {
                    dbMessageTotalList.add(briefReport);
                } else {
                    DBMessageTotal newBriefReport = initNewTotal(3, "数据简报", "暂未收到新的数据简报。");
                    dbMessageTotalList.add(newBriefReport);
                }
                if (infomation != null) {
                    dbMessageTotalList.add(infomation);
                } else {
                    // The type 4 title and text are built from the company_name_simple string
                    // resource.
                    DBMessageTotal newBriefReport = initNewTotal(4,
                            AppContextHolder.getContext().getResources().getString(R.string.company_name_simple) + "资讯",
                            "暂未收到新的" + AppContextHolder.getContext().getResources().getString(R.string.company_name_simple) + "资讯。");
                    dbMessageTotalList.add(newBriefReport);
                }
                if (phoneNumber != null) {
                    dbMessageTotalList.add(phoneNumber);
                } else {
                    DBMessageTotal newBriefReport = initNewTotal(5, "智能名片", "暂未收到新的名片留言。");
                    dbMessageTotalList.add(newBriefReport);
                }
                subscriber.onNext(dbMessageTotalList);
            }
        }).compose(RxSchedulers.secretaryThreadTransformer())
                .subscribe(new Action1<List<DBMessageTotal>>() {
                    @Override
                    public void call(List<DBMessageTotal> dbMessageTotalList) {
                        // A null completion is allowed, and the result is then dropped.
                        if (completion != null)
                            completion.onFinish(dbMessageTotalList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception thrown while querying reaches here, and the caller gets an
                        // empty list instead of the four items.
                        if (completion != null)
                            completion.onFinish(new ArrayList<DBMessageTotal>());
                    }
                });
    }


    /**
     * 当无消息的时候, 给一个空的提示;
     */
    private DBMessageTotal initNewTotal(int notify_type, String title, String content) {
        // The placeholder is never saved; it has total 0 and no id or timestamp set.
        DBMessageTotal dbMessageTotal = new DBMessageTotal();
        dbMessageTotal.setNotify_type(notify_type);
        dbMessageTotal.setTotal(0);
        dbMessageTotal.setTitle(title);
        dbMessageTotal.setContent(content);
        return dbMessageTotal;
    }


    public ExecutorService getSecretaryThread() {
        return secretaryThread;
    }


    /**
     * The key is ignored, so any change from any registered manager causes a full refetch.
     */
    @Override
    public void onSecretaryDataChange(String key) {
        secretaryNotifyTotal();
    }


    /**
     * 使用秘书查询新的 通知汇总信息
     */
    public void secretaryNotifyTotal() {
        SecretaryTotalRequest request = new SecretaryTotalRequest();
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<DBMessageTotal>>>() {
            @Override
            public void onResponse(final HttpResponse<List<DBMessageTotal>> httpResponse) {
                // Unsuccessful replies, and the empty onError, leave the local table unchanged.
                if (httpResponse.isSuccess()) {
                    // Calling submit on a shut-down executor throws RejectedExecutionException, so
                    // a reply that arrives after clear is dropped.
                    if (!secretaryThread.isShutdown()) {
                        secretaryThread.submit(new Runnable() {
                            @Override
                            public void run() {
                                processMessageTotal(httpResponse.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    private void processMessageTotal(List<DBMessageTotal> messageTotals) {
        // An empty reply causes no write and no broadcast.
        if (messageTotals.isEmpty()) {
            return;
        }
        List<DBMessageTotal> dbMessageTotalList = new ArrayList<>();
        for (DBMessageTotal messageTotal : messageTotals) {
            DBMessageTotal dbMessageTotal = new DBMessageTotal();
            // The id is set to notify_type, so insertOrReplace keeps one row per type; a second
            // type 3 record overwrites row 3 instead of adding a new row.
            dbMessageTotal.setId(messageTotal.getNotify_type());
            dbMessageTotal.setTitle(messageTotal.getTitle());
            dbMessageTotal.setTimestamp(messageTotal.getTimestamp());
            dbMessageTotal.setNotify_type(messageTotal.getNotify_type());
            dbMessageTotal.setModule_type(messageTotal.getModule_type());
            dbMessageTotal.setContent(messageTotal.getContent());
            dbMessageTotal.setTotal(messageTotal.getTotal());
            dbMessageTotalList.add(dbMessageTotal);
        }
        // All rows are written in one transaction, so the reads below see the whole batch.
        getDatabaseManager().getDaoSession().getDBMessageTotalDao().insertOrReplaceInTx(dbMessageTotalList);
        // The freshly written rows make sure getMsgTotalNew finds a row unless every total is
        // negative; the newest row and the sum are sent together under the event name
        // onSecretaryOrTodoRefresh.
        notifyAllOnMainThread("onSecretaryOrTodoRefresh", getMsgTotalNew().toNotifyAgency(getMsgTotalSum()));
    }
}
