/*
 * Syncs attendance records between the server and a local greenDAO database, and answers list,
 * count and appeal queries from that database. Network methods send requests through HttpManager
 * and report back through HttpInterface. The incremental sync merges inserted and updated rows
 * into the in-office and outwork tables, removes deleted in-office ids, and stores identity
 * markers through AttendanceHelper. The asynchronous database methods queue their work on one
 * single-thread executor, so they run in submission order, and post results to the main looper.
 * getAttendanceList reads the local range first and falls back to a history sync when that range
 * is empty.
 */
package com.dalrinor.workspace.attendance.model;

import app.time.format.DayLabelUtils;
import app.log.LogUtil2;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.attendance.controller.activity.MyAttendanceActivity;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.workspace.attendance.model.db.AttendanceDBManager;
import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendance.model.db.bean.DBOutWorkAttendanceList;
import com.dalrinor.workspace.attendance.model.db.dao.DBMyAttendanceListDao;
import com.dalrinor.workspace.attendance.model.db.dao.DBOutWorkAttendanceListDao;
import com.dalrinor.workspace.attendance.model.request.AttendanceCheckRequest;
import com.dalrinor.workspace.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.workspace.attendance.model.request.AttendanceUserRuleRequestModel;
import com.dalrinor.workspace.attendance.model.request.BaiduLocationPlaceRequestModel;
import com.dalrinor.workspace.attendance.model.request.OutWorkPunchInRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchDetailRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchInRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchOfLeaderRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchOutRequestModel;
import com.dalrinor.workspace.attendance.model.request.UserAttendanceListRequestModel;
import com.dalrinor.workspace.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendance.model.response.AttendentDetailResponseModel;
import com.dalrinor.workspace.attendance.model.response.LocationPlaceListResponseModel;
import com.dalrinor.workspace.attendance.model.response.OutworkResponseModel;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.workspace.attendance.model.response.UserAttendanceListResponseModel;
import com.dalrinor.workspace.utils.DMFinishCallback;
import com.dalrinor.workspace.utils.HttpSuccessCallback;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import okhttp3.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理考勤数据：网络请求与本地数据库
 */
public class AttendanceDataManager extends BaseManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built manager.
     */
    private static volatile AttendanceDataManager _instance;

    /**
     * Private so instances come only from getInstance.
     */
    private AttendanceDataManager() {
    }

    /**
     * shutdownNow interrupts the running database task and drops queued ones, so their listeners
     * are never called; the next getInstance then builds a fresh manager with a new executor and a
     * new database connection.
     */
    public static void clearInstance() {
        if (_instance != null) {
            _instance.singleThread.shutdownNow();
            _instance.getAttendanceDBManager().close();
        }
        _instance = null;
    }

    /**
     * The unsynchronized outer check keeps the common path lock-free; the inner check stops two
     * threads that both saw null from creating two managers.
     */
    public static AttendanceDataManager getInstance() {
        if (_instance == null) {
            synchronized (AttendanceDataManager.class) {
                if (_instance == null) {
                    _instance = new AttendanceDataManager();
                }
            }
        }
        return _instance;
    }

    /**
     * One worker thread means every task submitted here runs strictly after the ones queued before
     * it; an increment write queued ahead of a list read is always visible to that read.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    //region  --------------1. Operations on the background...  -------------
    //region  --------------2. 网络操作 -------------
    private int STATUS_ABNORMAL = 2;
    /**
     * Together with STATUS_ABNORMAL (2) this value (0) picks the abnormal, not yet appealed rows
     * for the appeal queries.
     */
    private int APPEAL_STATUS_UNAPPEAL = 0;

    /**
     * Stays null until getAttendanceDBManager first opens it; clearInstance closes it.
     */
    private AttendanceDBManager attendanceDBManager;
    //region   --------------1.2.1. 工作内考勤列表列表 -------------

    /**
     * 增量获取考勤列表并写入本地数据库
     *
     * @param attendanceIncrementModel
     * @param responseModelHttpInterface
     */
    public void AttendanceIncrement(final AttendanceIncrementModel attendanceIncrementModel, final HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>> responseModelHttpInterface) {
        // The HTTP callback does no database work itself: on success the writes move onto
        // singleThread, while errors go straight to the caller on the thread that delivers
        // HttpCallBack.
        HttpManager.get(attendanceIncrementModel, new HttpCallBack<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (responseModelHttpInterface != null) {
                    responseModelHttpInterface.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(final HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> attendanceIncrementResponseHttpResponse) {

                // A null or unsuccessful response skips every write and reports the server
                // message, or an empty string when there is no response at all.
                if (attendanceIncrementResponseHttpResponse != null && attendanceIncrementResponseHttpResponse.isSuccess()) {
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            AttendanceIncrementResponse<DBMyAttendanceList> dataPager = attendanceIncrementResponseHttpResponse.getData();
                            //region   //a. 插入数据库
                            List<DBMyAttendanceList> myAttendanceListList = new ArrayList<>();
                            // Inserts and updates are merged into one list because
                            // insertOrReplaceInTx handles both in one transaction, replacing rows
                            // whose key already exists; getInsert and getUpdate must be non-null,
                            // or the task fails on the worker thread and the caller is never
                            // called back.
                            if (dataPager.getInsert().size() > 0) {
                                myAttendanceListList.addAll(dataPager.getInsert());
                            }
                            if (dataPager.getUpdate().size() > 0) {
                                myAttendanceListList.addAll(dataPager.getUpdate());
                            }
                            // An empty list is still passed in, so a response with only deletions
                            // still reaches the delete step.
                            getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().insertOrReplaceInTx(myAttendanceListList);
                            // Deletion runs after the upsert, so an id that appears in both the
                            // update and the delete lists ends up removed from the table.
                            if (dataPager.getDelete().size() > 0) {
                                deleteMyAttendanceData(dataPager.getDelete());
                            }

                            // 外勤
                            List<DBOutWorkAttendanceList> dbOutWorkAttendanceLists = new ArrayList<>();
                            // The outwork lists are merged the same way as the in-office ones and
                            // written to their own table in a separate transaction.
                            List<DBOutWorkAttendanceList> insert = dataPager.getOutwork_insert();
                            if (insert.size() > 0) {
                                dbOutWorkAttendanceLists.addAll(insert);
                            }
                            insert = dataPager.getOutwork_update();
                            if (insert.size() > 0) {
                                dbOutWorkAttendanceLists.addAll(insert);
                            }
                            // Only outwork inserts and updates are written here; no outwork delete
                            // list is read from the response.
                            getAttendanceDBManager().getDaoSession().getDBOutWorkAttendanceListDao().insertOrReplaceInTx(dbOutWorkAttendanceLists);
                            //endregion

                            //a.1更新标识记录
                            /**AttendanceIncrement中 标识更换的逻辑--注意区分：getCurrentPageMinTime*/
                            if (attendanceIncrementModel.getIdentity() == 0 && dataPager.getModule_identity() != null) {
                                // On a first sync (request identity 0), the server's module
                                // history identity seeds the history marker that later history
                                // requests and page-time queries start from.
                                AttendanceHelper.putLong2("ATTENDANCE_LIST_INCREMENT_HISTORY", dataPager.getModule_identity().getHistory_identity());
                            }
                            // Type 1 is the history sync: its returned identity overwrites the
                            // history marker, even the value just seeded above. With identity 0
                            // and type 1, the history marker ends up as getIdentity(). With any
                            // other type, the current marker is stored instead and listeners are
                            // notified.
                            if (attendanceIncrementModel.getIncrement_type() == 1) {
                                AttendanceHelper.putLong2("ATTENDANCE_LIST_INCREMENT_HISTORY", dataPager.getIdentity());
                            } else {
                                // Only a non-history sync fires onAttendanceIncrementCompany, so
                                // paging back through history does not notify listeners.
                                AttendanceHelper.putLong2("ATTENDANCE_LIST_INCREMENT", dataPager.getIdentity());
                                //b.通知考勤增量已更新
                                notifyAllOnMainThread("onAttendanceIncrementCompany");
                            }
                            //c.回调逻辑
                            if (responseModelHttpInterface != null) {
                                // Success is posted to the main looper only after every write
                                // above has finished, so a read the caller queues in response sees
                                // the new rows.
                                new Handler(Looper.getMainLooper(), new HttpSuccessCallback(responseModelHttpInterface, attendanceIncrementResponseHttpResponse)).sendEmptyMessage(0);
                            }
                        }
                    });
                } else {
                    if (responseModelHttpInterface != null) {
                        // Falls back to an empty message when the response object itself is null.
                        responseModelHttpInterface.onFail(attendanceIncrementResponseHttpResponse != null ? attendanceIncrementResponseHttpResponse.getMsg() : "");
                    }
                }
            }
        });
    }

    //region  --------------1.2.2. 工作外考勤列表 -------------
    public void Outwork(OutWorkPunchInRequestModel punchDetailRequestModel, final HttpInterface<HttpResponse<OutworkResponseModel>> responseModelHttpInterface) {
        // Unlike AttendanceIncrement, the callback is not null-checked here, so the caller must
        // pass one; a network exception's message may be null.
        HttpManager.postString(punchDetailRequestModel, new HttpCallBack<HttpResponse<OutworkResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<OutworkResponseModel> response) {
                // A successful outwork punch also asks AttendanceCountManager for its own
                // increment after the caller has been told.
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response);
                    AttendanceCountManager.getInstance().requestIncrement();
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    //region  --------------1.2.3. 个人考勤列表 -------------
    public void Punch(UserAttendanceListRequestModel punchDetailRequestModel, final HttpInterface<HttpResponse<UserAttendanceListResponseModel>> responseModelHttpInterface) {
        // Passes the whole HttpResponse on success, so the caller can read fields beyond the data.
        HttpManager.get(punchDetailRequestModel, new HttpCallBack<HttpResponse<UserAttendanceListResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<UserAttendanceListResponseModel> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response);
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    //region  --------------1.2.4. 个人考勤详情 -------------
    public void PunchDetail(PunchDetailRequestModel punchDetailRequestModel, final HttpInterface<AttendentDetailResponseModel> responseModelHttpInterface) {
        // Hands back only the unwrapped data and, like the punch calls, triggers an
        // AttendanceCountManager increment on success.
        HttpManager.get(punchDetailRequestModel, new HttpCallBack<HttpResponse<AttendentDetailResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<AttendentDetailResponseModel> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response.getData());
                    AttendanceCountManager.getInstance().requestIncrement();
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    //region  --------------1.2.5. 下属考勤列表 -------------

    /**
     * 获取下属考勤列表
     *
     * @param punchDetailRequestModel
     * @param responseModelHttpInterface
     */
    public void PunchOfLeader(PunchOfLeaderRequestModel punchDetailRequestModel, final HttpInterface<List<PunchOfLeaderResponseModel>> responseModelHttpInterface) {
        // Passes the unwrapped list of subordinate records to the caller.
        HttpManager.get(punchDetailRequestModel, new HttpCallBack<HttpResponse<List<PunchOfLeaderResponseModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<PunchOfLeaderResponseModel>> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response.getData());
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取当前用户的考勤规则
     *
     * @param responseModelHttpInterface
     */
    public void UserRule(final HttpInterface<HttpResponse<AttendanceUserRuleResponseModel>> responseModelHttpInterface) {
        // The request model is built here with no arguments, so this call takes only the callback.
        HttpManager.get(new AttendanceUserRuleRequestModel(), new HttpCallBack<HttpResponse<AttendanceUserRuleResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<AttendanceUserRuleResponseModel> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response);
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Runs the appealable query on the worker thread and delivers the list to the listener on the
     * main looper.
     */
    public void getCanApprovalAttendanceListByDB(final DMListener<List<DBMyAttendanceList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                com.dalrinor.workspace.utils.AppUtils2.notifyFinish(Looper.getMainLooper(), listener, getCanApprovalAttendanceList());
            }
        });
    }

    /**
     * Keeps rows that are abnormal, not appealed and have a non-zero appeal_day, and whose appeal
     * window is still open. The window check is raw SQL comparing current network time with
     * RULE_HANDLE_TIME + APPEAL_DAY * 86400000, the milliseconds in 24 hours. Example:
     * rule_handle_time 1,000,000,000 and appeal_day 3 give a deadline of 1,259,200,000, so the row
     * is listed while network time is below that.
     */
    private List<DBMyAttendanceList> getCanApprovalAttendanceList() {
        QueryBuilder<DBMyAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().queryBuilder();
        queryBuilder.where(DBMyAttendanceListDao.Properties.Status.eq(STATUS_ABNORMAL),
                DBMyAttendanceListDao.Properties.Appeal_status.eq(APPEAL_STATUS_UNAPPEAL),
                DBMyAttendanceListDao.Properties.Appeal_day.notEq(0),
                new WhereCondition.StringCondition(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) + "< RULE_HANDLE_TIME+APPEAL_DAY*" + Long.parseLong("86400000") + ""
                ));
        // Newest first, so getLastAttendanceDescribe can take element 0 as the most recent
        // appealable record.
        queryBuilder.orderDesc(new Property[]{DBMyAttendanceListDao.Properties.Rule_handle_time});
        return queryBuilder.list();
    }

    /**
     * The long count is turned into an Integer through its string form; a count beyond the int
     * range would throw NumberFormatException on the worker thread instead of reaching the
     * listener.
     */
    public void getCanApprovalAttendanceCountByDB(final DMListener<Integer> listener) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                com.dalrinor.workspace.utils.AppUtils2.notifyFinish(Looper.getMainLooper(), listener, Integer.parseInt(getCanApprovalAttendanceCountByDBSync() + ""));
            }
        });
    }

    /**
     * Same filter as getCanApprovalAttendanceList but returns only the row count, and runs on the
     * calling thread rather than on singleThread.
     */
    public long getCanApprovalAttendanceCountByDBSync() {
        QueryBuilder<DBMyAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().queryBuilder();
        queryBuilder.where(DBMyAttendanceListDao.Properties.Status.eq(STATUS_ABNORMAL),
                DBMyAttendanceListDao.Properties.Appeal_status.eq(APPEAL_STATUS_UNAPPEAL),
                DBMyAttendanceListDao.Properties.Appeal_day.notEq(0),
                new WhereCondition.StringCondition(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) + "< RULE_HANDLE_TIME+APPEAL_DAY*" + Long.parseLong("86400000") + ""
                ));
        queryBuilder.orderDesc(new Property[]{DBMyAttendanceListDao.Properties.Rule_handle_time});
        return queryBuilder.count();
    }

    //region  --------------1.2.6. 考勤审核 -------------
    public void postCheck(AttendanceCheckRequest checkRequestModel, final HttpInterface<Object> responseModelHttpInterface) {
        // Success passes the response data, which is untyped Object here.
        HttpManager.postString(checkRequestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response.getData());
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    //region  --------------1.2.7. 表头个人基础数据  -------------  --> AttendanceCountManager
    //region  --------------1.2.8. 打卡 -------------
    public void punchIn(PunchInRequestModel punchInRequestModel, final HttpInterface<HttpResponse<PunchInResponseModel>> responseModelHttpInterface) {
        // A successful clock-in also requests an AttendanceCountManager increment after the caller
        // is told.
        HttpManager.postString(punchInRequestModel, new HttpCallBack<HttpResponse<PunchInResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<PunchInResponseModel> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response);
                    //上班打卡成功之后刷新列表
                    AttendanceCountManager.getInstance().requestIncrement();
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void punchOut(PunchOutRequestModel punchOutRequestModel, final HttpInterface<HttpResponse<PunchInResponseModel>> responseModelHttpInterface) {
        // Mirrors punchIn with the clock-out request; both report PunchInResponseModel.
        HttpManager.postString(punchOutRequestModel, new HttpCallBack<HttpResponse<PunchInResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                responseModelHttpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<PunchInResponseModel> response) {
                if (response.isSuccess()) {
                    responseModelHttpInterface.onSuccess(response);
                    //下班打卡成功之后刷新列表
                    AttendanceCountManager.getInstance().requestIncrement();
                } else {
                    responseModelHttpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Reads the local range first and goes to the network only when it is empty. In that case it
     * fetches 20 records by history sync, starting from the stored history marker, then reads
     * again with a new lower bound. currentTimestampMin is used only in the first read.
     */
    public void getAttendanceList(long currentTimestampMin, final long currentTimestampMax, final int type, final int searchType, final HttpInterface<List<IntegrationAttendanceBean>> listHttpInterface) {
        getAttendanceListByDB(currentTimestampMin, currentTimestampMax, type, searchType, new DMListener<List<IntegrationAttendanceBean>>() {
            @Override
            public void onFinish(List<IntegrationAttendanceBean> integrationAttendanceBeen) {
                // There is no further retry: the second read's result is passed on even if it is
                // still empty.
                if (integrationAttendanceBeen == null || integrationAttendanceBeen.size() == 0) {
                    final AttendanceIncrementModel attendanceIncrementModel = new AttendanceIncrementModel();
                    //increment_type 1 使用历史增量接口同步数据
                    attendanceIncrementModel.setIdentity(AttendanceHelper.getLong2("ATTENDANCE_LIST_INCREMENT_HISTORY"));
                    attendanceIncrementModel.setIncrement_type(1);
                    attendanceIncrementModel.setLimit(20);
                    AttendanceDataManager.this.AttendanceIncrement(attendanceIncrementModel, new HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
                        @Override
                        public void onFail(String error) {
                            listHttpInterface.onFail(error);
                        }

                        @Override
                        public void onSuccess(HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> data) {

                            // After the history sync, the lower bound becomes the day start that
                            // getCurrentPageMaxTime derives from the freshly synced page, so the
                            // second read covers just that page's days up to currentTimestampMax.
                            getAttendanceListByDB(AttendanceCountManager.getInstance().getDataManager().getCurrentPageMaxTime(currentTimestampMax), currentTimestampMax, type, searchType, new DMListener<List<IntegrationAttendanceBean>>() {
                                @Override
                                public void onFinish(List<IntegrationAttendanceBean> integrationAttendanceBeen1) {
                                    listHttpInterface.onSuccess(integrationAttendanceBeen1);
                                }

                                @Override
                                public void onError(String error) {
                                    DatabaseCallbackUtils.notifyError(this, error);
                                }
                            });
                        }

                    });
                } else {
                    listHttpInterface.onSuccess(integrationAttendanceBeen);
                }

            }

            @Override
            public void onError(String error) {
                // A database error is routed through DatabaseCallbackUtils with this listener;
                // listHttpInterface is not called on that path.
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }
    //endregion

    //region --------------2. 本地数据库 操作 -------------

    /**
     * 按时间范围（及状态）查询内勤考勤列表
     */
    private List<DBMyAttendanceList> getMyAttendanceListByDB(long currentTimestampMin, long currentTimestampMax, int type) {
        // The time range is half-open: rows with min <= rule_handle_time < max. A type of -1 means
        // no status filter; results are newest first.
        QueryBuilder<DBMyAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().queryBuilder();
        // LOG_SQL is a static flag on QueryBuilder, so setting it here turns on SQL logging for
        // every query builder in the process.
        QueryBuilder.LOG_SQL = true;
        queryBuilder.where(DBMyAttendanceListDao.Properties.Rule_handle_time.lt(currentTimestampMax),
                DBMyAttendanceListDao.Properties.Rule_handle_time.ge(currentTimestampMin)
        );
        if (type != -1) {
            queryBuilder.where(DBMyAttendanceListDao.Properties.Status.eq(type));
        }
        queryBuilder.orderDesc(new Property[]{DBMyAttendanceListDao.Properties.Rule_handle_time});

        return queryBuilder.list();
    }

    /**
     * The name aside, this returns every row in the range when type is -1, or the rows whose
     * status equals type.
     */
    public void getAbnormalAttendanceListByDBAsy(final long currentTimestampMin, final long currentTimestampMax, final int type, final DMListener<List<DBMyAttendanceList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                com.dalrinor.workspace.utils.AppUtils2.notifyFinish(Looper.getMainLooper(), listener, getMyAttendanceListByDB(currentTimestampMin, currentTimestampMax, type));
            }
        });
    }

    /**
     * Count form of the same range and status filter; no ordering is needed since only the number
     * is returned, and it is converted to Integer through a string like the other count methods.
     */
    public void getAbnormalAttendanceListCountByDBAsy(final long currentTimestampMin, final long currentTimestampMax, final int type, final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {

                QueryBuilder<DBMyAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().queryBuilder();
                QueryBuilder.LOG_SQL = true;
                queryBuilder.where(DBMyAttendanceListDao.Properties.Rule_handle_time.lt(currentTimestampMax),
                        DBMyAttendanceListDao.Properties.Rule_handle_time.ge(currentTimestampMin)
                );
                if (type != -1) {
                    queryBuilder.where(DBMyAttendanceListDao.Properties.Status.eq(type));
                }
                com.dalrinor.workspace.utils.AppUtils2.notifyFinish(Looper.getMainLooper(), listener, Integer.parseInt(queryBuilder.count() + ""));
            }
        });
    }


    /**
     * Creates and connects the database manager on first use; every query and write in this class
     * goes through it.
     */
    public AttendanceDBManager getAttendanceDBManager() {
        if (attendanceDBManager == null) {
            attendanceDBManager = new AttendanceDBManager();
            attendanceDBManager.initConnection();
        }
        return attendanceDBManager;
    }


    /**
     * Builds one combined list of in-office and outwork records: searchType decides which tables
     * are read, and TYPE_ALL reads both. In-office rows come first and outwork rows are appended;
     * each part is sorted newest first on its own, and sortTime is set so callers can order the
     * merged list.
     */
    public void getAttendanceListByDB(final long currentTimestampMin, final long currentTimestampMax, final int status, final int searchType, final DMListener<List<IntegrationAttendanceBean>> listener) {


        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<IntegrationAttendanceBean> integrationAttendanceBeanList = new ArrayList<>();
                if (searchType == MyAttendanceActivity.TYPE_INSIDE || searchType == MyAttendanceActivity.TYPE_ALL) {
                    List<DBMyAttendanceList> myAttendanceListList = getMyAttendanceListByDB(currentTimestampMin, currentTimestampMax, status);
                    for (int i = 0; i < myAttendanceListList.size(); i++) {
                        IntegrationAttendanceBean integrationAttendanceBean = new IntegrationAttendanceBean();
                        integrationAttendanceBean.setDbMyAttendanceList(myAttendanceListList.get(i));
                        integrationAttendanceBean.setOutWork(false);
                        integrationAttendanceBean.setSortTime(myAttendanceListList.get(i).getRule_handle_time());
                        integrationAttendanceBean.setDate_time(myAttendanceListList.get(i).getDate_time());
                        // Each bean is stamped with the current user's id.
                        integrationAttendanceBean.setUid(UserManager.getInstance().getUserId());
                        integrationAttendanceBeanList.add(integrationAttendanceBean);
                    }
                }

                if (searchType == MyAttendanceActivity.TYPE_OUTSIDE || searchType == MyAttendanceActivity.TYPE_ALL) {
                    // The outwork query has no status filter, so outwork rows are added only when
                    // the status filter is 1 or -1 (no filter); any other status returns in-office
                    // rows alone.
                    if (status == 1 || status == -1)
                        {
                        List<DBOutWorkAttendanceList> outWorkList = getOutWorkList(currentTimestampMin, currentTimestampMax);

                        for (int i = 0; i < outWorkList.size(); i++) {
                            IntegrationAttendanceBean integrationAttendanceBean = new IntegrationAttendanceBean();
                            integrationAttendanceBean.setDbOutWorkAttendanceList(outWorkList.get(i));
                            integrationAttendanceBean.setOutWork(true);
                            integrationAttendanceBean.setSortTime(outWorkList.get(i).getHandle_time());
                            // Outwork rows carry no date_time of their own, so the day start of
                            // handle_time stands in for it.
                            integrationAttendanceBean.setDate_time(AttendanceHelper.getDayStartMillis(outWorkList.get(i).getHandle_time()));
                            integrationAttendanceBean.setUid(UserManager.getInstance().getUserId());
                            integrationAttendanceBeanList.add(integrationAttendanceBean);
                        }
                    }
                }

                // DMFinishCallback hands the list to the listener on the main looper; an empty
                // list is still delivered.
                new Handler(Looper.getMainLooper(), new DMFinishCallback<List<IntegrationAttendanceBean>>(listener, integrationAttendanceBeanList)).sendEmptyMessage(0);
            }
        });
    }


    /**
     * Half-open range on handle_time (min <= t < max), newest first, run on the calling thread.
     */
    public List<DBOutWorkAttendanceList> getOutWorkList(long currentTimestampMin, long currentTimestampMax) {
        QueryBuilder<DBOutWorkAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBOutWorkAttendanceListDao().queryBuilder();

        QueryBuilder.LOG_SQL = true;
        queryBuilder.where(
                DBOutWorkAttendanceListDao.Properties.Handle_time.lt(currentTimestampMax),
                DBOutWorkAttendanceListDao.Properties.Handle_time.ge(currentTimestampMin)
        );
        queryBuilder.orderDesc(new Property[]{DBOutWorkAttendanceListDao.Properties.Handle_time});

        return queryBuilder.list();
    }

    //endregion


    /**
     * 获取 此次拉取到的 最小时间--用于搜索本地数据库
     *
     * @param currentTimestamp
     */
    public long getCurrentPageMaxTime(long currentTimestamp) {

        // Takes the oldest time on each table's latest page, picks the later of the two and
        // truncates it to its day start. Example: in-office oldest at 1,700,000,000,000 and
        // outwork oldest at 1,700,050,000,000 give the day start of the outwork time. A table with
        // no rows returns 0, so the other table's time wins.
        long current_min_time = getCurrentPageMinTime(currentTimestamp);
        long current_out_work_min_time = getCurrentPageMinTimeOfOutWork(currentTimestamp);

        long current_out_return = 0;

        // On a tie the else branch runs, which yields the same day start.
        if (current_min_time < current_out_work_min_time) {
            //取 比较晚的日期 当作起始
            current_out_return = CommonUtils.getDayStartMillis(current_out_work_min_time);
        } else {
            current_out_return = CommonUtils.getDayStartMillis(current_min_time);
        }
        // A negative day start falls back to currentTimestamp itself.
        return current_out_return < 0 ? currentTimestamp : current_out_return;
    }


    public long getCurrentPageMinTime(long currentTimestamp) {
        // Looks at rows before currentTimestamp and at or after the stored history marker, here
        // used as a time bound. It keeps the 20 newest and returns the last one's time, the oldest
        // on that page. Example: 25 matching rows return the 20th newest time; no rows return 0.
        QueryBuilder<DBMyAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().queryBuilder();
        queryBuilder.where(
                DBMyAttendanceListDao.Properties.Rule_handle_time.lt(currentTimestamp),
                DBMyAttendanceListDao.Properties.Rule_handle_time.ge(AttendanceHelper.getLong2("ATTENDANCE_LIST_INCREMENT_HISTORY")
                ));

        queryBuilder.limit(20);
        queryBuilder.orderDesc(new Property[]{DBMyAttendanceListDao.Properties.Rule_handle_time});
        List<DBMyAttendanceList> myAttendanceListList = queryBuilder.list();
        if (myAttendanceListList.size() > 0) {
            return myAttendanceListList.get(myAttendanceListList.size() - 1).getRule_handle_time();
        }
        return 0;
    }


    public long getCurrentPageMinTimeOfOutWork(long currentTimestamp) {
        // Same page-of-20 lookup on the outwork table, keyed on handle_time.
        QueryBuilder<DBOutWorkAttendanceList> queryBuilder = getAttendanceDBManager().getDaoSession().getDBOutWorkAttendanceListDao().queryBuilder();
        queryBuilder.where(
                DBOutWorkAttendanceListDao.Properties.Handle_time.lt(currentTimestamp),
                DBOutWorkAttendanceListDao.Properties.Handle_time.ge(AttendanceHelper.getLong2("ATTENDANCE_LIST_INCREMENT_HISTORY")
                ));

        queryBuilder.limit(20);
        queryBuilder.orderDesc(new Property[]{DBOutWorkAttendanceListDao.Properties.Handle_time});
        List<DBOutWorkAttendanceList> myAttendanceListList = queryBuilder.list();
        if (myAttendanceListList.size() > 0) {
            return myAttendanceListList.get(myAttendanceListList.size() - 1).getHandle_time();
        }
        return 0;
    }

    /**
     * Null or empty input does nothing. All ids are parsed before any deletion, so one non-numeric
     * id throws NumberFormatException and deletes nothing. Inside AttendanceIncrement that happens
     * after the upserts have already committed, and the success callback is never sent.
     */
    public void deleteMyAttendanceData(List<String> idList) {
        if (idList != null && idList.size() > 0) {
            ArrayList<Long> list = new ArrayList<>();
            for (int i = 0; i < idList.size(); i++) {
                Long id = Long.parseLong(idList.get(i));
                LogUtil2.logError("" + id);
                list.add(id);
            }
            if (list.size() > 0) {
                // All keys are removed in one transaction.
                getAttendanceDBManager().getDaoSession().getDBMyAttendanceListDao().deleteByKeyInTx(list);
            }
        }
    }


    public void getLocationPlaceList(int pageIndex, String place, final HttpInterface<List<LocationPlaceListResponseModel.PlaceBean>> httpInterface) {
        // This response is not wrapped in HttpResponse, so there is no success check: the results
        // list is passed on as received.
        BaiduLocationPlaceRequestModel placeRequestModel = new BaiduLocationPlaceRequestModel(pageIndex, place);
        HttpManager.get(placeRequestModel, new HttpCallBack<LocationPlaceListResponseModel>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(LocationPlaceListResponseModel locationPlaceListResponse) {
                httpInterface.onSuccess(locationPlaceListResponse.getResults());
            }

        });
    }

    /**
     * 获取第一条可申诉考勤的描述文字
     */
    public String getLastAttendanceDescribe() {
        // Runs the appealable query on the calling thread and returns an empty string when nothing
        // can be appealed.
        String describeStr = "";
        List<DBMyAttendanceList> canApprovalAttendanceList = getCanApprovalAttendanceList();
        if (canApprovalAttendanceList != null && canApprovalAttendanceList.size() > 0) {
            // Element 0 is the most recent appealable record because the query sorts
            // rule_handle_time in descending order.
            DBMyAttendanceList lastCanApprovalAttendance = canApprovalAttendanceList.get(0);
            // Type 1 is labelled "签到"; any other type is labelled "签退".
            String attendARK = lastCanApprovalAttendance.getType() == 1 ? "签到" : "签退";
            String relativeDay = DayLabelUtils.getRelativeDayLabel(lastCanApprovalAttendance.getRule_handle_time());
            Date lastAttendanceDate = new Date(lastCanApprovalAttendance.getRule_handle_time());
            // When DayLabelUtils gives no relative label, a month-day date in the default locale
            // and time zone is used instead, and the HH:mm time is then appended after it.
            if (relativeDay.equals("")) {
                relativeDay = new SimpleDateFormat("MM月dd日").format(lastAttendanceDate);
            }
            String timeSimple = new SimpleDateFormat("HH:mm").format(lastAttendanceDate);
            describeStr = relativeDay + timeSimple + "的" + attendARK + "" + "可申诉";

        }
        return describeStr;
    }
}
