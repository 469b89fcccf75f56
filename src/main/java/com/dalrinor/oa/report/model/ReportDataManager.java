/*
 * Wraps the server's work-report endpoints. Each public method builds a request model or parameter
 * map, sends it through DeprecatedHttpManager as a GET or POST, and passes the outcome to the
 * caller's HttpInterface through onSuccess or onFail. The incremental report list, the report
 * detail and the incremental comment list first write the received rows into the local database on
 * that database model's singleThread executor. Only then do they post the callback to the main
 * looper through LooperCallbackHttp, so the listener runs after the rows are stored. Many calls
 * open the inherited loading indicator with showLoading and close it in both HTTP callbacks. One
 * shared instance lives in a static field, and clearInstance drops it together with the two
 * database model singletons.
 */
package com.dalrinor.oa.report.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.db.model.DBWorkDetailCommentModel;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.oa.report.model.request.LogSumRequestModel;
import com.dalrinor.workspace.report.model.request.MyReportListBySearchRequestModel;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.model.request.ReportAddRemindRequest;
import com.dalrinor.workspace.report.model.request.ReportCommentRequestModel;
import com.dalrinor.oa.report.model.request.WoreGetLikeRequestModel;
import com.dalrinor.workspace.report.model.request.WorkDetailGetCommentRequestModel;
import com.dalrinor.workspace.report.model.request.WorkReportAddLikeRequestModel;
import com.dalrinor.workspace.report.model.request.WorkReportCreateRequestModel;
import com.dalrinor.oa.report.model.request.WorkReportGetReadListRequest;
import com.dalrinor.oa.report.model.request.WorkReportIndexRequestModel;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.oa.report.model.response.CommentReadBean;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.oa.report.model.response.MyReportListBySearchResponseModel;
import com.dalrinor.oa.report.model.response.NetTimeBean;
import com.dalrinor.oa.report.model.response.ReportIncrementResponse;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.workspace.report.model.response.WorkReportDetailAddCommentResoponse;
import com.dalrinor.oa.utils.LooperCallbackHttp;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * closeLoading is not declared here yet is called as ReportDataManager.closeLoading(), so it is a
 * static member inherited from DataManager; showLoading likewise comes from DataManager.
 */
public class ReportDataManager extends DataManager {

    /**
     * Lazily created shared instance returned by getInstance and reset to null by clearInstance.
     */
    private static ReportDataManager _instance;

    /**
     * The instance created here comes from the private no-argument constructor, so its context
     * field stays null; only objects built with the public constructor carry a Context, and those
     * are not stored in _instance.
     */
    public static ReportDataManager getInstance() {
        if (_instance == null) {
            synchronized (ReportDataManager.class) {
                _instance = new ReportDataManager();
            }
        }
        return _instance;
    }

    /**
     * Read only by createReport's onError, which passes it to ToastView.toast.
     */
    private Context context;

    private ReportDataManager () {

    }

    /**
     * Builds a separate object that is not kept in _instance, so getInstance never returns it.
     */
    public ReportDataManager(Context _context) {
        context = _context;
    }

    /**
     * 获取日志列表
     *
     * @param myReportListModel
     * @param httpInterface
     */
    public void getMyReportList(final MyReportListModel myReportListModel, final HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>> httpInterface) {
        // GET to /Report/Report with the model's fields as query parameters; the response is an
        // increment of insert, update and delete lists for DBMyReport rows.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/Report", myReportListModel, new HttpCallBack<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<ReportIncrementResponse<DBMyReport>> response) {
                // A null response reaches onFail with a null message, an unsuccessful one with the
                // server's message; in both cases nothing is written to the database and no
                // increment time changes.
                if (response == null || !response.isSuccess()) {
                    httpInterface.onFail(response == null ? null : response.getMsg());
                    return;
                }
                // All database work and the final callback run as one task on DBMyReportListMode's
                // singleThread, which keeps the writes off the HTTP callback thread and in order
                // with other tasks submitted to that executor.
                DBMyReportListMode.getInstance().singleThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        log.e("11================================");
                        ReportIncrementResponse<DBMyReport> incrementResponse = response.getData();
                        // Inserts and updates are merged into one list, inserts first, because
                        // both are written through insertOrUpdateSync; the data and its insert,
                        // update and delete lists are dereferenced with size(), so the response
                        // must carry all three, even when empty.
                        List<DBMyReport> list = new ArrayList<>();
                        if (incrementResponse.getInsert().size() > 0) {
                            list.addAll(incrementResponse.getInsert());
                        }
                        if (incrementResponse.getUpdate().size() > 0) {
                            list.addAll(incrementResponse.getUpdate());
                        }


                        if (list.size() > 0) {
                            for(int i=0;i<list.size();i++){
                                // Every row is prepared with setToDB before the batch write; the
                                // write is skipped entirely when both lists are empty.
                                list.get(i).setToDB();
                            }
                            DBMyReportListMode.getInstance().insertOrUpdateSync(list);
                        }

                        // isDelete starts true so that increment times are saved when no deletes
                        // arrive; when deletes arrive, it takes the value isDelete returns after
                        // deletes ran, and if that is false none of the times below are stored.
                        boolean isDelete = true;
                        if (incrementResponse.getDelete().size() > 0) {
                            DBMyReportListMode.getInstance().deletes(incrementResponse.getDelete());
                            isDelete = DBMyReportListMode.getInstance().isDelete(incrementResponse.getDelete());
                        }

                        if (isDelete) {
                            // 本人日志和下属日志
                            if(myReportListModel.getIncrement_type() == 0){
                                DBMyReportListMode.getInstance().setIncrementTime(incrementResponse.getIdentity());

                                if (response.getData().getModule_identity() != null) {
                                    // 本人日志增量传下载时间
                                    DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getModule_identity().getMy_report(), "my_report");
                                    // 下属吧日志增量下载时间
                                    DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getModule_identity().getOther_report(), "other_report");

                                }
                            }
                            // 需要判断是某个分类的下载时间
                            if(myReportListModel.getIncrement_type() == 1){
                                // Type 1 stores the identity only as the download time of the
                                // module named by getModule_type; any other module name stores
                                // nothing, and the module type is dereferenced, so it must be set
                                // whenever increment_type is 1.
                                if(myReportListModel.getModule_type().equals("my_report")){
                                    DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(), "my_report");
                                }else if(myReportListModel.getModule_type().equals("other_report")){
                                    DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(), "other_report");
                                }
                            }

                        }
                        log.e("12================================");
                        // A Handler bound to the main looper runs LooperCallbackHttp once
                        // sendEmptyMessage(0) is delivered, so the listener is reached on the main
                        // thread only after every write in this task has finished.
                        new Handler(Looper.getMainLooper(), new LooperCallbackHttp(httpInterface, response)).sendEmptyMessage(0);
                    }
                });
            }
        });
    }

    /**
     * 获取日志列表 by search
     * @param myReportListBySearchRequestModel
     * @param httpInterface
     */
    public void getMyReportBySearch(MyReportListBySearchRequestModel myReportListBySearchRequestModel, final HttpInterface<HttpResponse<MyReportListBySearchResponseModel>> httpInterface) {
        // Search results are not stored locally; the response goes straight to the listener on the
        // HTTP callback thread, with no loading indicator.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/Search", myReportListBySearchRequestModel, new HttpCallBack<HttpResponse<MyReportListBySearchResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<MyReportListBySearchResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取日志详情
     * @param reportId
     * @param mListener
     */
    public void getReportDetail(int reportId, final HttpInterface<HttpResponse<DBMyReport>> mListener) {
        // The request only needs the report id, so the like request model is reused with just its
        // id set.
        WorkReportAddLikeRequestModel requestModel = new WorkReportAddLikeRequestModel();
        requestModel.setId(reportId);
        showLoading();
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/ReportDetail", requestModel, new HttpCallBack<HttpResponse<DBMyReport>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();

            }

            @Override
            public void onResponse(final HttpResponse<DBMyReport> response) {
                closeLoading();
                if (!response.isSuccess()) {
                    mListener.onFail(response.getMsg());
                    return;
                }
                // A successful response without data is passed to mListener at once, skipping the
                // database task.
                if (response.getData() == null) {
                    mListener.onSuccess(response);
                    return;
                }
                // The detail is stored on the DB thread first. The listener is then called on the
                // main thread, after setToDB and the write have finished.
                DBMyReportListMode.getInstance().singleThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        response.getData().setToDB();
                        List<DBMyReport> list = new ArrayList<>();
                        // insertOrUpdateSync takes a list, so the single detail row is wrapped in
                        // a one-element list.
                        list.add(response.getData());
                        DBMyReportListMode.getInstance().insertOrUpdateSync(list);
                        new Handler(Looper.getMainLooper(), new LooperCallbackHttp(mListener, response)).sendEmptyMessage(0);
                    }
                });


            }
        });
    }
    /**
     * 获取日志日志详情
     * @param idList
     * @param httpInterface
     */
    public void getLogSum(String idList, final HttpInterface<Map<Long,LogSumResponModel>> httpInterface) {
        // idList is sent as one string in report_ids; its format is whatever the caller builds.
        LogSumRequestModel logSumRequestModel = new LogSumRequestModel();
        logSumRequestModel.setReport_ids(idList);
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/GetLog", logSumRequestModel, new HttpCallBack<HttpResponse<List<LogSumResponModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<LogSumResponModel>> response) {

                if (response.isSuccess()) {
                    // Rows are indexed by getId so callers can look up each report's summary
                    // directly; with two rows of id 5 the later one replaces the earlier, and an
                    // empty list yields an empty map that still goes to onSuccess.
                    Map<Long,LogSumResponModel> map = new HashMap<Long,LogSumResponModel>();
                    for(int i=0;i<response.getData().size();i++){
                        map.put(response.getData().get(i).getId(),response.getData().get(i));
                    }
                    httpInterface.onSuccess(map);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }


    public void getMyReportIndex(int type) {
        WorkReportIndexRequestModel workReportIndexRequestModel = new WorkReportIndexRequestModel();
        workReportIndexRequestModel.setShow_type(type);
    }

    /**
     * 获取所有日志分类
     * @param mlistener
     */
    public void getReportAllTypeList(final HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> mlistener) {
        showLoading();
        // The map is empty, so the request carries no parameters; the server picks the form list
        // without further input.
        HashMap<String, String> params = new HashMap<String, String>();
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/UserFormList", params, new HttpCallBack<HttpResponse<List<MyReportAllTypeBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                ReportDataManager.closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<List<MyReportAllTypeBean>> response) {
                ReportDataManager.closeLoading();
                if (response.isSuccess()) {
                    // A null listener is allowed here and in the methods below that check it: the
                    // request still runs and the loading indicator still closes, but the result is
                    // dropped.
                    if (mlistener != null)
                        mlistener.onSuccess(response);
                } else {
                    if (mlistener != null)
                        mlistener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 创建日志
     * @param requestModel
     * @param mlistener
     */
    public void createReport(WorkReportCreateRequestModel requestModel, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        showLoading();
        // The try covers exceptions thrown synchronously by post, such as while serialising
        // requestModel; the catch closes the loading indicator that showLoading opened, since
        // neither HTTP callback will run in that case.
        try {
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Report/Report", requestModel, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    ReportDataManager.closeLoading();
                    // Used only when the callback passes a null exception; otherwise the
                    // exception's own message is shown in the toast.
                    String s = "请求出错";
                    if (e != null) {
                        s = e.getMessage();
                    }

                    // The toast uses the context field, so what it shows depends on which
                    // constructor built this object.
                    ToastView.toast(context, s, "s");
                }

                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    ReportDataManager.closeLoading();
                    if (response.isSuccess()) {
                        if (mlistener != null)
                            mlistener.onSuccess(response);
                    } else {
                            // On a failed response, mlistener is checked for null as on the
                            // success branch.
                            if (mlistener != null)
                                mlistener.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }

    }
    /**
     * 增加已读人数
     * @param id
     * @param mlistener
     */
    public void addReadLog(String id, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        showLoading();
        // The report id travels as the single form field report_id; the reply is parsed with the
        // same response type as report creation.
        Map<String, String> map = new HashMap<String, String>();
        map.put("report_id", id);

        try {
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Report/AddReadLog", map, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    ReportDataManager.closeLoading();
                }

                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    ReportDataManager.closeLoading();
                    if (response.isSuccess()) {
                        if (mlistener != null)
                            mlistener.onSuccess(response);
                    } else {
                        if (mlistener != null)
                            mlistener.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }

    }
    /**
     * 获取点赞信息
     * @param reportid
     * @param mlistener
     */
    public void getLikeInfo(int reportid, final HttpInterface<HttpResponse<List<CommentLikeBean>>> mlistener) {
        WoreGetLikeRequestModel requestModel = new WoreGetLikeRequestModel();
        // The request carries only the report id; the like list comes back wrapped in HttpResponse
        // and is passed on unchanged.
        requestModel.setReport_id(reportid);
        showLoading();
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/GetLike", requestModel, new HttpCallBack<HttpResponse<List<CommentLikeBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                ReportDataManager.closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<List<CommentLikeBean>> response) {
                ReportDataManager.closeLoading();
                if (response.isSuccess()) {
                    if (mlistener != null)
                        mlistener.onSuccess(response);
                } else {
                    if (mlistener != null)
                        mlistener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * 获取日志评论列表
     * @param reportid
     * @param identy
     * @param mListener
     */
    public void getCommentList(final long reportid, long identy, final HttpInterface<HttpResponse<IncrementResponse<DBWorkDetailComment>>> mListener) {
        // identy is sent as identity, the point from which the server returns changes; reportid is
        // final because the database task below reads it.
        WorkDetailGetCommentRequestModel requestModel = new WorkDetailGetCommentRequestModel();
        requestModel.setIdentity(identy);
        requestModel.setId(reportid);
        showLoading();
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/IncComment", requestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBWorkDetailComment>>>() {
            @Override
            public void onError(Call call, Exception e) {
                ReportDataManager.closeLoading();
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBWorkDetailComment>> response) {
                ReportDataManager.closeLoading();
                if (response.isSuccess()) {

                    // When the data is missing, mListener is told of failure and the method returns.
                    if (response.getData() == null) {
                        mListener.onFail(response.getMsg());
                        return;
                    }

                    DBWorkDetailCommentModel.getInstance().singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the report list path, the merged list is written even when
                            // empty, and it is passed with reportid to insertOrUpdate.
                            IncrementResponse<DBWorkDetailComment> incrementResponse = response.getData();
                            List<DBWorkDetailComment> list = new ArrayList<>();
                            if (incrementResponse.getInsert().size() > 0) {
                                list.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                list.addAll(incrementResponse.getUpdate());
                            }
                            DBWorkDetailCommentModel.getInstance().insertOrUpdate(list, reportid);

                            if (incrementResponse.getDelete().size() > 0) {
                                // Deletes run after the insert and update write, within the same
                                // task.
                                DBWorkDetailCommentModel.getInstance().delete(response.getData().getDelete());
                            }

                            // The max identity is stored under the report id as a string, so
                            // report 42 keeps its own increment point under key "42", separate
                            // from every other report's comments.
                            DBWorkDetailCommentModel.getInstance().setIncrementTime(response.getData().getMaxIdentity(), "" + reportid);

                            // As with the report list, the main-thread callback is posted last,
                            // after every write in this task.
                            new Handler(Looper.getMainLooper(), new LooperCallbackHttp(mListener, response)).sendEmptyMessage(0);
                        }
                    });


                } else {
                        mListener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * 增加日志评论
     * @param reportid
     * @param to_comment_id
     * @param content
     * @param mListener
     */
    public void addComment(int reportid, int to_comment_id, String content, final HttpInterface<WorkReportDetailAddCommentResoponse> mListener) {
        // The request carries the report id, to_comment_id and the comment text; on success the
        // listener gets the unwrapped data rather than the HttpResponse.
        ReportCommentRequestModel reportCommentRequestModel = new ReportCommentRequestModel();
        reportCommentRequestModel.setTo_comment_id(to_comment_id);

        reportCommentRequestModel.setReport_id(reportid);
        reportCommentRequestModel.setContent(content);
        showLoading();
        try {
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Report/AddComment", reportCommentRequestModel, new HttpCallBack<HttpResponse<WorkReportDetailAddCommentResoponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    ReportDataManager.closeLoading();
                }

                @Override
                public void onResponse(HttpResponse<WorkReportDetailAddCommentResoponse> response) {
                    ReportDataManager.closeLoading();
                    if (response.isSuccess()) {
                        if (mListener != null)
                            mListener.onSuccess(response.getData());
                    } else {
                        if (mListener != null)
                            mListener.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }

    }

    /**
     * 点赞
     * @param reportid
     * @param mListener
     */
    public void addLike(int reportid, final HttpInterface<WorkReportDetailAddCommentResoponse> mListener) {
        WorkReportAddLikeRequestModel requestModel = new WorkReportAddLikeRequestModel();
        // Only the report id is set; like addComment, the listener receives response.getData() on
        // success.
        requestModel.setId(reportid);

        try {
            showLoading();
            // showLoading is inside the try, and the catch only prints the stack trace.
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Report/AddLike", requestModel, new HttpCallBack<HttpResponse<WorkReportDetailAddCommentResoponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    ReportDataManager.closeLoading();
                }

                @Override
                public void onResponse(HttpResponse<WorkReportDetailAddCommentResoponse> response) {
                    ReportDataManager.closeLoading();
                    if (response.isSuccess()) {
                        if (mListener != null)
                            mListener.onSuccess(response.getData());
                    } else {
                        if (mListener != null)
                            mListener.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * 获取已读人员列表
     * @param reportid
     * @param mlistener
     */
    public void getReadList(int reportid, final HttpInterface<HttpResponse<CommentReadBean>> mlistener) {
        WorkReportGetReadListRequest requestModel = new WorkReportGetReadListRequest();
        // The request carries only the report id; the reader list arrives as a single
        // CommentReadBean inside the response.
        requestModel.setReport_id(reportid);

        showLoading();
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Report/GetReader", requestModel, new HttpCallBack<HttpResponse<CommentReadBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                ReportDataManager.closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<CommentReadBean> response) {
                ReportDataManager.closeLoading();
                if (response.isSuccess()) {
                    if (mlistener != null)
                        mlistener.onSuccess(response);
                } else {
                    if (mlistener != null)
                        mlistener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * 获取服务器时间
     * @param mlistener
     */
    public void getNetTime(final HttpInterface<HttpResponse<NetTimeBean>> mlistener) {
        // No parameters are passed, and no loading indicator is opened before the request.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/General/GetServerTime", null, new HttpCallBack<HttpResponse<NetTimeBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                ReportDataManager.closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<NetTimeBean> response) {
                ReportDataManager.closeLoading();
                if (response.isSuccess()) {
                    if (mlistener != null)
                        mlistener.onSuccess(response);
                } else {
                    if (mlistener != null)
                        mlistener.onFail(response.getMsg());
                }
            }
        });
    }
    /**
     * 日志提醒待点评人
     * @param reportAddRemindRequest
     * @param mlistener
     */
    public void addRemind(ReportAddRemindRequest reportAddRemindRequest, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        // No loading indicator is used for reminders; the request model is posted as given.
        try {
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Report/Remind", reportAddRemindRequest, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // A transport error yields a fixed failure message instead of the exception's
                    // message.
                    mlistener.onFail("提醒失败");
                }

                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    if (response.isSuccess()) {
                        if (mlistener != null)
                            mlistener.onSuccess(response);
                    } else {
                        if (mlistener != null)
                            mlistener.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the shared instance and the report list and comment database model singletons
     * together, so the next getInstance and database calls start from new objects.
     */
    public static void clearInstance() {
        _instance = null;
        DBMyReportListMode.clearInstance();
        DBWorkDetailCommentModel.clearInstance();
    }
}
