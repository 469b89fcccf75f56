/*
 * Keeps work reports and their comments in a local greenDAO database through ReportDBManager, and
 * runs the server calls for reports, comments, likes, reminders, read lists and copy recipients
 * through HttpManager. Database reads and increment writes are submitted to one single-thread
 * executor, so they run one at a time in submission order; their results go back through
 * AppUtils2.notifyFinish with the main looper, or through a main-looper Handler. Increment syncs
 * write server inserts, updates and deletes into the tables, then store the new identity markers
 * with ReportUtils and broadcast through notifyAllOnMainThread. getMyReportList merges concurrent
 * identical requests through the keyed listener registry inherited from BaseManager. The manager
 * is a lazily built singleton; clearInstance stops its executor and closes the database, so later
 * work needs a fresh getInstance.
 */
package com.dalrinor.workspace.report.model;

import app.time.format.DayLabelUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.db.ReportDBManager;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.db.bean.DBWorkDetailComment;
import com.dalrinor.workspace.report.model.db.dao.DBMyReportDao;
import com.dalrinor.workspace.report.model.db.dao.DBWorkDetailCommentDao;
import com.dalrinor.workspace.report.model.request.GetReportDetailRequestModel;
import com.dalrinor.workspace.report.model.request.GetReportSentUserRequestModel;
import com.dalrinor.workspace.report.model.request.LogSumRequestModel;
import com.dalrinor.workspace.report.model.request.MyReportListBySearchRequestModel;
import com.dalrinor.workspace.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.model.request.PostReportSentUserRequestModel;
import com.dalrinor.workspace.report.model.request.ReportAddRemindRequest;
import com.dalrinor.workspace.report.model.request.ReportCommentRequestModel;
import com.dalrinor.workspace.report.model.request.UserFormListRequestModel;
import com.dalrinor.workspace.report.model.request.WoreGetLikeRequestModel;
import com.dalrinor.workspace.report.model.request.WorkDetailGetCommentRequestModel;
import com.dalrinor.workspace.report.model.request.WorkReportAddLikeRequestModel;
import com.dalrinor.workspace.report.model.request.WorkReportCreateRequestModel;
import com.dalrinor.workspace.report.model.request.WorkReportGetReadListRequest;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.model.response.CommentReadBean;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.workspace.report.model.response.MyReportListBySearchResponseModel;
import com.dalrinor.workspace.report.model.response.ReportIncrementResponse;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.workspace.report.model.response.WorkReportDetailAddCommentResoponse;
import com.dalrinor.workspace.utils.AppUtils2;
import com.dalrinor.workspace.utils.HttpSuccessCallback;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * Singleton data layer for reports. Its keyed callback registry (addCallBackListener,
 * fetchCallBackListeners, removeCallBackListener) and notifyAllOnMainThread come from BaseManager.
 */
public class ReportDataManager extends BaseManager {

    /**
     * Only set by getReportDBManager, which creates the connection on first use. Every database
     * access in this class goes through that getter, not through this field.
     */
    private ReportDBManager reportDBManager;
    /**
     * Being single-threaded orders the work. For example, a getCommentList write submitted before
     * a getCommenList query has finished before the query runs. Once shut down it accepts no new
     * tasks, and only a new instance gets a new executor.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();//单线程串行执行数据库操作
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees the fully constructed object.
     */
    private static volatile ReportDataManager _instance;
    private Context context;


    /**
     * Private so that instances only come from getInstance.
     */
    private ReportDataManager() {
    }

    /**
     * Tears the singleton down. The executor is stopped and the database closed, and the next
     * getInstance call builds a new manager with its own executor. Its database connection is
     * reopened lazily by getReportDBManager.
     */
    public static void clearInstance() {
        if (_instance != null) {
            ReportDataManager._instance.singleThread.shutdown();
            try {
                // A zero timeout makes awaitTermination return at once. If tasks are still queued
                // or running, shutdownNow interrupts the running one and drops the queued ones.
                if (!ReportDataManager._instance.singleThread.awaitTermination(0, TimeUnit.SECONDS)) {
                    ReportDataManager._instance.singleThread.shutdownNow();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // If no connection was opened yet, getReportDBManager creates and opens one here just
            // before it is closed.
            ReportDataManager._instance.getReportDBManager().close();//close db
        }
        // Reset even when no instance existed, so the next getInstance always builds a fresh
        // manager.
        ReportDataManager._instance = null;
    }

    public static ReportDataManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a manager.
        if (_instance == null) {
            synchronized (ReportDataManager.class) {
                if (_instance == null) {
                    _instance = new ReportDataManager();
                }
            }
        }
        return _instance;
    }


    /**
     * callback report listener
     * @param key callback listener key
     * @param errorMsg error message
     * @param response report sever data output response
     */
    final void callBackReportIncrementWithKey(String key,String errorMsg,HttpResponse<ReportIncrementResponse<DBMyReport>> response) {
        // Every listener registered under the key is answered once. Entries that are null or not
        // HttpInterface are skipped. A null or empty errorMsg means success, and then the whole
        // response is passed, which may be null only on the error path.
        for (Object listener : fetchCallBackListeners(key)) {
            if( listener != null && (listener instanceof HttpInterface)){
                HttpInterface hi = (HttpInterface) listener;
                if(TextUtils.isEmpty(errorMsg)){
                    hi.onSuccess(response);
                }else{
                    hi.onFail(errorMsg);
                }

            }
        }
        // Removing the key afterwards makes the next getMyReportList with the same key count one
        // listener again and send a new request, instead of waiting for a reply that already came.
        removeCallBackListener(key);
    }

    /**
     * add a comment to a report
     * @param reportid
     * @param toCommentId
     * @param content
     * @param mListener
     */
    public void addComment(final long reportid, long toCommentId, final String content, final HttpInterface<WorkReportDetailAddCommentResoponse> mListener) {
        // toCommentId is passed through as-is, so a reply and a top-level comment differ only in
        // that value.
        ReportCommentRequestModel model = new ReportCommentRequestModel();
        model.setTo_comment_id(toCommentId);
        model.setReport_id(reportid);
        model.setContent(content);
        try {
            HttpManager.postString(model, new HttpCallBack<HttpResponse<WorkReportDetailAddCommentResoponse>>() {

                @Override
                public void onResponse(HttpResponse<WorkReportDetailAddCommentResoponse> response) {
                    if (response.isSuccess()) {
                        if (mListener != null) {
                            mListener.onSuccess(response.getData());
                            // The list-count and comment increment syncs only start when a
                            // listener was given, because they sit inside the null check.
                            ReportManager.getInstance().getReportIncrement();//syn report list count
                            ReportManager.getInstance().getReportCommentIncreament(reportid);//syn comment list
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onFail(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Transport failures reach the listener as the exception message. Server-side
                    // failures reach it as response.getMsg().
                    if (mListener != null) {
                        mListener.onFail(e.getMessage());
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * like report detail info
     * @param reportId
     * @param mListener
     */
    public void addLike(int reportId, final HttpInterface<WorkReportDetailAddCommentResoponse> mListener) {
        // A like only carries the report id. The server reply uses the same response type as
        // adding a comment.
        WorkReportAddLikeRequestModel model = new WorkReportAddLikeRequestModel();
        model.setId(reportId);
        try {
            HttpManager.postString(model, new HttpCallBack<HttpResponse<WorkReportDetailAddCommentResoponse>>() {

                @Override
                public void onResponse(HttpResponse<WorkReportDetailAddCommentResoponse> response) {
                    if (response.isSuccess()) {
                        if (mListener != null) {
                            mListener.onSuccess(response.getData());
                            // As in addComment, the report increment sync only runs when a
                            // listener is present.
                            ReportManager.getInstance().getReportIncrement();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onFail(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * send new remind message
     *
     * @param addRemindRequest
     * @param mlistener
     */
    public void addRemind(ReportAddRemindRequest addRemindRequest, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        try {
            // Unlike addComment, success hands the listener the whole HttpResponse rather than
            // response.getData().
            HttpManager.postString(addRemindRequest, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    if (response.isSuccess()) {
                        if (mlistener != null) {
                            mlistener.onSuccess(response);
                        }
                    } else {
                        if (mlistener != null) {
                            mlistener.onFail(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Transport failures report a fixed message instead of the exception text.
                    // This branch does not check the listener for null.
                    mlistener.onFail("提醒失败");
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * send new report
     *
     * @param model
     * @param mlistener
     */
    public void createReport(WorkReportCreateRequestModel model, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        try {
            // The request model is sent as built by the caller. This method only routes the
            // result.
            HttpManager.postString(model, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    if (response.isSuccess()) {
                        if (mlistener != null) {
                            mlistener.onSuccess(response);
                        }
                        // Here the report increment sync runs on every successful response,
                        // whether or not a listener was given.
                        ReportManager.getInstance().getReportIncrement();//sync report list count
                    } else {
                        if (mlistener != null) {
                            mlistener.onFail(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Transport failures only show a toast (the fixed text when the exception is
                    // null). The listener is not called on this path.
                    ToastUtils.showToast((e==null)?"请求出错":e.getMessage());
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * query database comment list
     *
     * @param reportid
     * @param app_limit
     * @param listener
     */
    public void getCommenList(final long reportid, long inserttime, final int app_limit, final DMListener<List<DBWorkDetailComment>> listener) {
        // Runs on the executor, so it waits behind any increment write already queued, such as the
        // one from getCommentList.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBWorkDetailComment> queryBuilder = getReportDBManager().getDaoSession().getDBWorkDetailCommentDao().queryBuilder();
                queryBuilder.where(DBWorkDetailCommentDao.Properties.Parent_id.eq(reportid));
                // greenDAO builds the SQL only at list(), so all where conditions combine with AND
                // whatever their order relative to limit and orderDesc.
                queryBuilder.limit(app_limit);
                queryBuilder.orderDesc(DBWorkDetailCommentDao.Properties.Id);
                // inserttime is a cursor for older pages. Report 7, inserttime 1000, limit 20
                // gives up to 20 comments of report 7 with Insert_time below 1000, highest Id
                // first. A value of 0 or less drops the time filter and gives the newest page.
                if (inserttime > 0) {
                    queryBuilder.where(DBWorkDetailCommentDao.Properties.Insert_time.lt(inserttime));
                }
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, queryBuilder.list());
            }
        });
    }

    /**
     * find report detail comment count
     *
     * @param reportid
     * @return
     */
    public long getCommenListCount(final long reportid) {
        // Runs on the caller's thread, not the executor, so it can run at the same time as a
        // queued increment write.
        QueryBuilder<DBWorkDetailComment> queryBuilder = getReportDBManager().getDaoSession().getDBWorkDetailCommentDao().queryBuilder();
        queryBuilder.where(DBWorkDetailCommentDao.Properties.Parent_id.eq(reportid));
        return queryBuilder.count();
    }

    /**
     * find one comment by id
     * @param id
     * @return
     */
    public DBWorkDetailComment getComment(long id) {
        // Primary-key lookup on the caller's thread. greenDAO's load returns null when no row has
        // that id.
        DBWorkDetailComment comment = getReportDBManager().getDaoSession().getDBWorkDetailCommentDao().load(id);
        return comment;
    }

    /**
     * get report detail get comment list
     *
     * @param reportid
     * @param identity
     * @param mListener
     */
    public void getCommentList(final long reportid, long identity, final HttpInterface<HttpResponse<IncrementResponse<DBWorkDetailComment>>> mListener) {

        // identity is the increment marker sent to the server, so only changes after that point
        // are returned.
        WorkDetailGetCommentRequestModel model = new WorkDetailGetCommentRequestModel();
        model.setIdentity(identity);
        model.setId(reportid);
        // On success the database work moves to the executor. The listener is answered later,
        // through a main-looper Handler, only after the rows are written.
        HttpManager.get(model, new HttpCallBack<HttpResponse<IncrementResponse<DBWorkDetailComment>>>() {

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBWorkDetailComment>> response) {
                if (response.isSuccess()) {
                    if (response != null && response.getData() != null) {
                        singleThread.submit(new Runnable() {
                            @Override
                            public void run() {
                                IncrementResponse<DBWorkDetailComment> datas = response.getData();
                                // Inserts and updates are merged because insertOrReplaceInTx
                                // writes both the same way, replacing any row with the same key.
                                List<DBWorkDetailComment> syndatas = new ArrayList<DBWorkDetailComment>();
                                if (datas.getInsert().size() > 0) {
                                    syndatas.addAll(datas.getInsert());
                                }
                                if (datas.getUpdate().size() > 0) {
                                    syndatas.addAll(datas.getUpdate());
                                }
                                for (int i = 0; i < syndatas.size(); i++) {
                                    // Each row gets the report id as parent_id, so getCommenList
                                    // and getCommenListCount, which filter on Parent_id, can find
                                    // it.
                                    syndatas.get(i).setParent_id(reportid);
                                }
                                getReportDBManager().getDaoSession().getDBWorkDetailCommentDao().insertOrReplaceInTx(syndatas);//upgrade all data
                                if (datas.getDelete().size() > 0) {
                                    List<String> delete = response.getData().getDelete();
                                    List<Long> longs = new ArrayList<Long>();
                                    // Delete ids arrive as strings and are parsed with
                                    // Long.parseLong. A non-numeric id throws inside the task, and
                                    // then the marker update, notification and listener call that
                                    // follow are skipped.
                                    for (int i = 0; i < delete.size(); i++) {
                                        longs.add(Long.parseLong(delete.get(i)));
                                    }
                                    getReportDBManager().getDaoSession().getDBWorkDetailCommentDao().deleteByKeyInTx(longs);//delete data
                                }
                                // One marker per report, e.g. report 42 uses key
                                // "REPORT_COMMENT_LIST_INCREMENT42". It is stored after the
                                // writes, so the next sync asks only for changes after
                                // getMaxIdentity.
                                ReportUtils.setIncrementTime("REPORT_COMMENT_LIST_INCREMENT" + reportid, response.getData().getMaxIdentity());//upgrade local increment data
                                // Broadcasts by method name through the BaseManager helper once
                                // the local comment table matches the server.
                                notifyAllOnMainThread("onReportCommentIncrementComplete");//notify comment list increment complete
                                if (mListener != null) {
                                    // HttpSuccessCallback delivers the whole response to the
                                    // listener on the main looper, because this code runs on the
                                    // executor thread.
                                    new Handler(Looper.getMainLooper(), new HttpSuccessCallback(mListener, response)).sendEmptyMessage(0);
                                }
                            }
                        });
                    } else if (mListener != null) {
                        mListener.onFail(response.getMsg());
                    }

                } else {
                    if (mListener != null) {
                        mListener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (mListener != null) {
                    mListener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取当前页报表列表（数据库）
     *
     * @param swich          查询范围(1,本人的汇报,2,收到的汇报)
     * @param isWatchNoRead  为true时只查询未读的汇报
     * @param page           分页
     * @param app_limit      单页数
     * @param type          汇报类型，-1或0为全部
     * @param status		汇报状态，-1为全部
     * @param minTime		汇报时间条件，为0时不限制
     * @param listener		返回回调函数
     * @param reresh      是否刷新，刷新时查询前(page+1)*app_limit条数据
     */
    public void getDataFromStatusAndType(boolean reresh, int swich, boolean isWatchNoRead, int page, int app_limit, int status, int type, long minTime, DMListener<List<DBMyReport>> listener) {
        // All filtering and paging happens on the executor, and the list reaches the listener
        // through AppUtils2.notifyFinish on the main looper.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
                // LOG_SQL is a static greenDAO flag, so setting it here turns on SQL logging for
                // every QueryBuilder in the process, not just this one.
                QueryBuilder.LOG_SQL = true;
                // minTime is an exclusive upper bound on Report_time, used to fetch reports older
                // than those already shown. 0 means no bound.
                if (!(minTime == 0)) {
                    queryBuilder.where(DBMyReportDao.Properties.Report_time.lt(minTime));
                }
                // swich 1 limits rows to the current user's uid, and 2 to rows with Is_other set.
                // Any other value adds no filter and skips both query branches, so null is
                // delivered.
                if (swich == 1) {
                    queryBuilder.where(DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())));
                } else if (swich == 2) {
                    queryBuilder.where(DBMyReportDao.Properties.Is_other.eq(1));
                }
                if (status != -1) {
                    queryBuilder.where(DBMyReportDao.Properties.Status.eq(status));
                }
                // Both -1 and 0 mean all types here. The paging check below only treats -1 as
                // unfiltered, so type 0 always takes the cumulative branch.
                if (type != -1 && type != 0) {
                    queryBuilder.where(DBMyReportDao.Properties.Type.eq(type));
                }
                List<DBMyReport> list = null;
                if (swich == 1) {
                    // Plain paging only applies with no status, no type and no refresh. For
                    // example, page 2 with limit 10 gives offset 20, which is rows 21 to 30.
                    if (status == -1 && type == -1 && !reresh) {
                        // The Report_time condition is relative to the current server time, as returned
                        // by NetWortTimeUtils.nowNetWorkTime for the current time.
                        queryBuilder.where(DBMyReportDao.Properties.Report_time.le(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())));
                        queryBuilder.orderDesc(DBMyReportDao.Properties.Report_time);
                        queryBuilder.offset(page * app_limit);
                        queryBuilder.limit(app_limit);
                        list = queryBuilder.list();
                    } else {
                        // Every other case reads from the top. Page 2 with limit 10 returns the
                        // first 30 rows, so a refresh or filter change rebuilds the whole visible
                        // list at once.
                        queryBuilder.where(DBMyReportDao.Properties.Report_time.le(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())));
                        queryBuilder.orderDesc(DBMyReportDao.Properties.Report_time);
                        queryBuilder.offset(0);
                        queryBuilder.limit((page + 1) * app_limit);
                        list = queryBuilder.list();
                    }
                } else if (swich == 2) {
                    // The unread-only view drops the stored lower bound. Otherwise a positive
                    // REPORT_OTHER_LIST_INCREMENT_DB marker limits received reports to Report_time
                    // at or after it.
                    if (isWatchNoRead) {
                        queryBuilder.where(DBMyReportDao.Properties.Is_read.eq(0));
                    } else if (ReportUtils.getIncrementTimes("REPORT_OTHER_LIST_INCREMENT_DB") > 0) {
                        queryBuilder.where(DBMyReportDao.Properties.Report_time.ge(ReportUtils.getIncrementTimes("REPORT_OTHER_LIST_INCREMENT_DB")));
                    }
                    if (status == -1 && type == -1 && !reresh) {
                        queryBuilder.orderDesc(DBMyReportDao.Properties.Report_time);
                        queryBuilder.offset(page * app_limit);
                        queryBuilder.limit(app_limit);
                        list = queryBuilder.list();
                    } else {
                        queryBuilder.orderDesc(DBMyReportDao.Properties.Report_time);
                        queryBuilder.offset(0);
                        queryBuilder.limit((page + 1) * app_limit);
                        list = queryBuilder.list();
                    }
                }


                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * search report data by id
     *
     * @param id
     * @param listener
     */
    public void getInfo(final long id, final DMListener<DBMyReport> listener) {
        // Runs on the executor, so it sees any increment already queued. A missing id delivers
        // null to the listener.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                DBMyReport report = getReportDBManager().getDaoSession().getDBMyReportDao().load(id);
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, report);
            }
        });
    }

    /**
     * 根据本地数据库，生成最新一条待提交汇报的描述
     *
     * @return
     */
    public String getLastReportDescribe() {
        // Runs on the caller's thread. A row is pending write-up when it is the user's own, has
        // status 3, has a write-up deadline still ahead and a Report_time already past, all
        // compared with current server time.
        QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
        queryBuilder.where(DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())), DBMyReportDao.Properties.Status.eq(3), DBMyReportDao.Properties.Writeup_end_time.gt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())), DBMyReportDao.Properties.Report_time.lt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())));
        queryBuilder.orderDesc(DBMyReportDao.Properties.Report_time);
        List<DBMyReport> list = queryBuilder.list();
        String str1 = "";
        String str2 = "";
        String content = "";
        // Only the newest pending report is described. With none, all three parts stay empty and
        // the method returns just "的".
        if (list != null && list.size() > 0) {
            DBMyReport report = list.get(0);
            report.getStatus();
            int type = report.getType();
            // Current server time, used for the status wording below.
            long nowtime = NetWortTimeUtils.nowNetWorkTime(new Date().getTime());

            // Types 1 and 2 get day and week labels. Any other type, including unknown ones, is
            // worded as a monthly report.
            if (type == 1) {
                str2 = "日报";
                str1 = DayLabelUtils.getRelativeDayLabel(report.getReport_time());
            } else if (type == 2) {
                str1 = CommonUtils.formatRelativeWeek(report.getReport_time());
                str2 = "周报";
            } else {
                str1 = CommonUtils.formatMonthRelative(report.getReport_time());
                str2 = "月报";
            }

            // Both comparisons are strict. A report whose Report_time equals that time, or
            // whose Normal_end_time equals it, is worded "未补写".
            if (nowtime > report.getReport_time() && nowtime < report.getNormal_end_time()) {
                // Inside the open window between Report_time and Normal_end_time, with both ends
                // excluded.
                content = "未提交";
            } else {
                content = "未补写";
            }

        }
        return str1 + "的" + str2 + content;
    }


    /**
     * 获取点赞列表
     */
    public void getLikeInfo(int reportId, final HttpInterface<HttpResponse<List<CommentLikeBean>>> mlistener) {
        // Success hands the listener the whole response, whose data is the list of likes.
        WoreGetLikeRequestModel model = new WoreGetLikeRequestModel();
        model.setReport_id(reportId);
        HttpManager.get(model, new HttpCallBack<HttpResponse<List<CommentLikeBean>>>() {
            @Override
            public void onResponse(HttpResponse<List<CommentLikeBean>> response) {
                if (response.isSuccess()) {
                    if (mlistener != null) {
                        mlistener.onSuccess(response);
                    }
                } else {
                    if (mlistener != null) {
                        mlistener.onFail(response.getMsg());
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * 根据传入的汇报id获取汇总，按id回调
     *
     * @param reporids
     * @param httpInterface
     */
    public void getLogSum(String reporids, final HttpInterface<Map<Long, LogSumResponModel>> httpInterface) {
        // The ids go to the server as a single string, already formatted by the caller.
        LogSumRequestModel model = new LogSumRequestModel();
        model.setReport_ids(reporids);
        HttpManager.get(model, new HttpCallBack<HttpResponse<List<LogSumResponModel>>>() {
            @Override
            public void onResponse(HttpResponse<List<LogSumResponModel>> response) {
                if (response.isSuccess()) {
                    // The map is keyed by each entry's id, so callers can look a summary up per
                    // report. If the server repeats an id, the later entry wins.
                    final Map<Long, LogSumResponModel> logsummap = new HashMap<Long, LogSumResponModel>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        logsummap.put(response.getData().get(i).getId(), response.getData().get(i));
                    }
                    httpInterface.onSuccess(logsummap);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }
        });
    }

    /**
     * search report data from server with my module requext model
     *
     * @param model         request model
     * @param httpInterface request call back interface
     */
    public void getMyReportBySearch(MyReportListBySearchRequestModel model, final HttpInterface<HttpResponse<MyReportListBySearchResponseModel>> httpInterface) {
        // A pass-through. Success and failure follow isSuccess, and transport errors pass the
        // exception message.
        HttpManager.get(model, new HttpCallBack<HttpResponse<MyReportListBySearchResponseModel>>() {
            @Override
            public void onResponse(HttpResponse<MyReportListBySearchResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }
        });
    }

    /**
     * get report report list increment data from server
     * <p/>
     *
     * @param model    request model
     */
    public void getMyReportList(final MyReportListModel model, final HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>> hi) {

        // Requests with the same identity, increment type and module type share one key, e.g.
        // identity 120 with increment_type 0 and no module type gives "120_0_null".
        final String key = model.getIdentity() + "_" + model.getIncrement_type() + "_" + model.getModule_type();//set cache request key

        // The listener is registered before the count check, so a caller that returns early is
        // still answered when the first request completes.
        addCallBackListener(key, hi);//every callback event

        // Two calls with key "120_0_null": the first sees count 1 and sends the request, the
        // second sees count 2 and returns. Both are answered by one
        // callBackReportIncrementWithKey.
        int count = fetchCallBackListeners(key).size();
        if (count > 1) {//if the count > 1 then return request until the first request callback.
            return;
        }

        HttpManager.get(model, new HttpCallBack<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Every listener waiting under the key gets the exception message, and the key is
                // cleared.
                super.onError(call, e);
                callBackReportIncrementWithKey(key,e.getMessage(),null);
            }

            @Override
            public void onResponse(final HttpResponse<ReportIncrementResponse<DBMyReport>> response) {
                if (response != null && (response.isSuccess())) {
                    // After clearInstance has shut the executor down, a successful response is
                    // dropped here. Nothing is written, no listener is called, and the key stays
                    // registered.
                    if (!singleThread.isShutdown()) {
                        singleThread.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Stays true unless the read-flag check below fails. Together with
                                // isvaliddelete it decides whether the increment markers may
                                // advance.
                                boolean istongb = true;

                                ReportIncrementResponse<DBMyReport> dataObject = response.getData();

                                List<DBMyReport> syndatas = new ArrayList<>();
                                // Updates go in before inserts, so the last element checked below
                                // is the last insert when there is one, otherwise the last update.
                                if (dataObject.getUpdate().size() > 0) {
                                    syndatas.addAll(dataObject.getUpdate());
                                }
                                if (dataObject.getInsert().size() > 0) {
                                    syndatas.addAll(dataObject.getInsert());
                                }
                                if (syndatas.size() > 0) {
                                    for (int i = 0; i < syndatas.size(); i++) {
                                        // Each row is prepared with setToDB before being written.
                                        syndatas.get(i).setToDB();
                                    }
                                    // Upgrade all data into the database
                                    getReportDBManager().getDaoSession().getDBMyReportDao().insertOrReplaceInTx(syndatas);
                                    // The last written row is read back. If it is missing or its
                                    // Is_read differs from what was sent, the write is not trusted
                                    // and the markers keep their old values.
                                    DBMyReport lastdata1 = syndatas.get(syndatas.size() - 1);
                                    DBMyReport dbdata2 = getReportDBManager().getDaoSession().getDBMyReportDao().load(lastdata1.getId());
                                    if (dbdata2 != null && lastdata1.getIs_read().equals(dbdata2.getIs_read())) {
                                        istongb = true;
                                    } else {
                                        istongb = false;
                                    }
                                }
                                List<Long> delete = dataObject.getDelete();
                                boolean isvaliddelete = true;
                                // After deleting, isDelete checks that none of the ids are still
                                // present. If any remain, the markers are not advanced.
                                if (delete.size() > 0) {
                                    //delete the removed reports
                                    getReportDBManager().getDaoSession().getDBMyReportDao().deleteByKeyInTx(delete);//删除数据
                                    isvaliddelete = isDelete(dataObject.getDelete());
                                }
                                // The markers only advance when both checks passed, so a failed
                                // sync asks for the same range again next time.
                                if (isvaliddelete && istongb) {
                                    // A full increment (type 0) stores the global identity and,
                                    // when the server sends them, the separate identities for my
                                    // and other reports.
                                    if (model.getIncrement_type() == 0) {
                                        ReportUtils.setIncrementTime("REPORT_LIST_INCREMENT", dataObject.getIdentity());
                                        if (response.getData().getModule_identity() != null) {
                                            ReportUtils.setIncrementTime("REPORT_MY_LIST_INCREMENT_DOWN", dataObject.getModule_identity().getMy_report());
                                            ReportUtils.setIncrementTime("REPORT_OTHER_LIST_INCREMENT_DOWN", dataObject.getModule_identity().getOther_report());
                                        }
                                    }
                                    // A module increment (type 1) only advances that module's
                                    // marker. A module type other than the two handled here
                                    // advances nothing.
                                    if (model.getIncrement_type() == 1) {
                                        if (model.getModule_type().equals("my_report")) {
                                            ReportUtils.setIncrementTime("REPORT_MY_LIST_INCREMENT_DOWN", dataObject.getIdentity());
                                        } else if (model.getModule_type().equals("other_report")) {
                                            ReportUtils.setIncrementTime("REPORT_OTHER_LIST_INCREMENT_DOWN", dataObject.getIdentity());
                                        }
                                    }
                                }

                                // Listeners are called from the main looper because this task runs
                                // on the executor thread.
                                Handler mainHandler = new Handler(Looper.getMainLooper()); //in the main thread.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBackReportIncrementWithKey(key,null,response);
                                    }
                                });

                                // The broadcast only follows a full increment that changed rows.
                                // Listeners are answered either way, even when nothing changed.
                                if (model.getIncrement_type() == 0 && (syndatas.size() > 0 || delete.size() > 0)) {
                                    notifyAllOnMainThread("onReportIncrementComplete");
                                }
                            }
                        });
                    }
                } else {
                    // A null response gets a fixed message. Otherwise the server message is used,
                    // and every waiting listener fails and the key is cleared.
                    callBackReportIncrementWithKey(key,response == null ? "请求出错" : response.getMsg(),null);
                }
            }
        });
    }


    /**
     * 获取补写报表列表（数据库）
     */

    public void getPenddingReportList(final DMListener<List<DBMyReport>> listener) {
        // Same pending write-up filter as getLastReportDescribe, but every match is returned,
        // newest first, from the executor.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
                queryBuilder.where(DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())), DBMyReportDao.Properties.Status.eq(3), DBMyReportDao.Properties.Writeup_end_time.gt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())), DBMyReportDao.Properties.Report_time.lt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())));
                queryBuilder.orderDesc(DBMyReportDao.Properties.Report_time);
                List<DBMyReport> time_list;
                time_list = queryBuilder.list();
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, time_list);
            }
        });
    }


    /**
     * 获取补写报表数量（数据库）
     */
    public void getPenddingReportListCount(final DMListener<Integer> listener) {
        // Count of the same pending set. The long result is turned into an int through a string
        // before delivery on the main looper.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
                queryBuilder.where(DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())), DBMyReportDao.Properties.Status.eq(3), DBMyReportDao.Properties.Writeup_end_time.gt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())), DBMyReportDao.Properties.Report_time.lt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())));
                long count = queryBuilder.count();
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, Integer.parseInt("" + count));
            }
        });
    }

    /**
     * 获取补写的报表数量
     */
    public long getPenddingReportListCountSync() {
        // Same count as getPenddingReportListCount, but computed on the caller's thread and
        // returned directly.
        QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
        queryBuilder.where(DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())), DBMyReportDao.Properties.Status.eq(3), DBMyReportDao.Properties.Writeup_end_time.gt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())), DBMyReportDao.Properties.Report_time.lt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())));
        long count = queryBuilder.count();
        return count;
    }

    /**
     * 获取阅读报表列表
     */
    public void getReadList(int reportId, final HttpInterface<HttpResponse<CommentReadBean>> mlistener) {
        // Success hands over the whole response, whose data holds the read information.
        WorkReportGetReadListRequest request = new WorkReportGetReadListRequest();
        request.setReport_id(reportId);
        HttpManager.get(request, new HttpCallBack<HttpResponse<CommentReadBean>>() {
            @Override
            public void onResponse(HttpResponse<CommentReadBean> response) {
                if (response.isSuccess()) {
                    if (mlistener != null) {
                        mlistener.onSuccess(response);
                    }
                } else {
                    if (mlistener != null) {
                        mlistener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Uses e.toString(), which includes the exception class name, unlike the other
                // methods that pass only the message.
                mlistener.onFail(e.toString());
            }
        });
    }

    /**
     * 获取全部汇报类型列表
     *
     * @param mlistener
     */
    public void getReportAllTypeList(final HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> mlistener) {
        // The request is sent with no parameters set, so the server returns the full list of
        // types.
        UserFormListRequestModel model = new UserFormListRequestModel();
        HttpManager.get(model, new HttpCallBack<HttpResponse<List<MyReportAllTypeBean>>>() {
            @Override
            public void onResponse(HttpResponse<List<MyReportAllTypeBean>> response) {
                if (response.isSuccess()) {
                    if (mlistener != null) {
                        mlistener.onSuccess(response);
                    }
                } else {
                    if (mlistener != null) {
                        mlistener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                mlistener.onFail(e.getMessage());
            }
        });
    }

    /****************************************************************
     * DATABASE
     ***************************************************************/
    public ReportDBManager getReportDBManager() {
        // Creates the manager and opens its connection on first call. Later calls reuse it until
        // clearInstance closes it and drops the instance.
        if (reportDBManager == null) {
            reportDBManager = new ReportDBManager();
            reportDBManager.initConnection();
        }
        return reportDBManager;
    }


    /**
     * report detail report data by id service.
     *
     * @param reportId  report identify
     */
    public void getReportDetail(final int reportId, final HttpInterface<HttpResponse<DBMyReport>> mListener) {
        GetReportDetailRequestModel model = new GetReportDetailRequestModel();
        model.setId(reportId);
        HttpManager.get(model, new HttpCallBack<HttpResponse<DBMyReport>>() {

            @Override
            public void onResponse(HttpResponse<DBMyReport> response) {
                singleThread.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // The local row is marked read for every response, successful or not, because this
                // task is queued before isSuccess is checked. onReportRead is only broadcast when
                // the row exists locally.
                singleThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        DBMyReport report = getReportDBManager().getDaoSession().getDBMyReportDao().load(Long.parseLong(reportId + ""));
                        if (report != null) {
                            report.setIs_read(1);
                            getReportDBManager().getDaoSession().getDBMyReportDao().update(report);
                            notifyAllOnMainThread("onReportRead");
                        }
                    }
                });
                // The listener is called right away on the callback thread, so it can run before
                // the read flag above has been written.
                if (mListener != null) {
                    if (response.isSuccess()) {
                        mListener.onSuccess(response);
                    } else {
                        mListener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (mListener != null) {
                    mListener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 读取某一条汇报抄送人员列表
     * @param id        汇报id
     */
    public void getReportSentUser(long id, final HttpInterface<HttpResponse<List<UserItem>>> mListener) {
        // Success here is judged by getCode() being 0, not by isSuccess as in the other methods.
        GetReportSentUserRequestModel model = new GetReportSentUserRequestModel();
        model.setId(id);
        HttpManager.get(model, new HttpCallBack<HttpResponse<List<UserItem>>>() {
            @Override
            public void onResponse(HttpResponse<List<UserItem>> response) {
                if (mListener != null) {
                    if (response.getCode() == 0) {
                        mListener.onSuccess(response);
                    } else {
                        mListener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (mListener != null) {
                    mListener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 发送某一条汇报抄送人员列表
     * @param model      汇报参数id
     * @param mListener  回调接口
     */
    public void postReportSentUser(PostReportSentUserRequestModel model, final HttpInterface<HttpResponse<Object>> mListener) {
        // Posts the recipients that the caller built into the model. The reply body is untyped.
        HttpManager.postString(model, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (mListener != null) {
                    if (response.isSuccess()) {
                        mListener.onSuccess(response);
                    } else {
                        mListener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (mListener != null) {
                    mListener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 读取未读报表数量（数据库）
     */

    public void getUnReadReportCount(final DMListener<Integer> listener) {
        // Counts received reports (Is_other 1) that are unread and not in status 3, on the
        // executor, and delivers the count as an int.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
                queryBuilder.where(DBMyReportDao.Properties.Is_other.in(1), DBMyReportDao.Properties.Status.notEq(3), DBMyReportDao.Properties.Is_read.eq(0));
                long count = queryBuilder.count();
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, Integer.parseInt("" + count));
            }
        });
    }

    /**
     * Returns true when none of the given ids remain in the report table. getMyReportList only
     * calls it after deleting a non-empty id list.
     */
    public boolean isDelete(List<Long> ids) {
        QueryBuilder<DBMyReport> queryBuilder = getReportDBManager().getDaoSession().getDBMyReportDao().queryBuilder();
        queryBuilder.where(DBMyReportDao.Properties.Id.in(ids));
        if (queryBuilder.count() == 0) {
            return true;
        }
        return false;
    }

}
