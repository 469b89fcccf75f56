/*
 * Wraps the work-report HTTP endpoints. Each public method builds a request model or map and sends
 * a GET or POST through HttpManager to HttpManager.getAPI() plus a path, then passes success or
 * the server message to the caller's HttpInterface. Many methods wrap the call in
 * showLoading/closeLoading, inherited from DataManager. Two methods also keep a local copy.
 * getMyReportList applies insert/update/delete increments to DBMyReportListMode and saves
 * increment markers, then hands the result to the main looper. getCommentList applies comment
 * increments to DBWorkDetailCommentModel, keyed by report id.
 */
package com.dalrinor.oa.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.report.model.request.LogSumRequestModel;
import com.dalrinor.common.http.request.workreport.MyReportListBySearchRequestModel;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.common.http.request.workreport.ReportAddRemindRequest;
import com.dalrinor.workspace.report.model.request.ReportCommentRequestModel;
import com.dalrinor.oa.report.model.request.WoreGetLikeRequestModel;
import com.dalrinor.common.http.request.workreport.WorkDetailGetCommentRequestModel;
import com.dalrinor.common.http.request.workreport.WorkReportAddLikeRequestModel;
import com.dalrinor.common.http.request.workreport.WorkReportCreateRequestModel;
import com.dalrinor.oa.report.model.request.WorkReportGetReadListRequest;
import com.dalrinor.oa.report.model.request.WorkReportIndexRequestModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.http.response.workreport.ReportIncrementResponse;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.common.http.response.workreport.report.CommentReadBean;
import com.dalrinor.common.http.response.workreport.report.LogSumResponModel;
import com.dalrinor.common.http.response.workreport.report.MyReportListBySearchResponseModel;
import com.dalrinor.common.http.response.workreport.report.NetTimeBean;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.common.http.response.workreport.report.WorkReportDetailAddCommentResoponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im.db.LooperCallbackReport;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.db.model.DBWorkDetailCommentModel;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Extends DataManager to use its showLoading/closeLoading pair. Every method that calls
 * showLoading closes it again in both onError and onResponse, so the indicator does not stay up
 * when a request ends.
 */
public class ReportManager extends DataManager {


    /**
     * Set only by the one-argument constructor and read only by createReport's error toast. With
     * the no-argument constructor it stays null.
     */
    private Context context;
    public ReportManager() {
    }


    /**
     * Fetches report increments and syncs them into the local report table before the caller hears
     * about them. The request's increment_type decides which markers are saved afterwards: 0 saves
     * the overall identity and any per-module identities, and 1 saves the returned identity only
     * under the module named by module_type.
     */
    public void getMyReportList(final MyReportListModel myReportListModel, final HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>> httpInterface) {
        HttpManager.get(HttpManager.getAPI() + "/Report/Report", myReportListModel, new HttpCallBack<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<ReportIncrementResponse<DBMyReport>> response) {
                // A null response or one that is not successful skips every database step. The
                // success path moves all database work to DBMyReportListMode's singleThread
                // executor so the writes run outside the HTTP callback.
                if (response != null && response.isSuccess()) {
                    DBMyReportListMode.getInstance().singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            ReportIncrementResponse<DBMyReport> incrementResponse = response.getData();
                            // Inserts and updates are merged because both go through one
                            // insertOrUpdateSync call. For example, 2 inserted rows and 3 updated
                            // rows give a list of 5 that is written in a single batch.
                            List<DBMyReport> list = new ArrayList<DBMyReport>();
                            if (incrementResponse.getInsert().size() > 0) {
                                list.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                list.addAll(incrementResponse.getUpdate());
                            }
                            if (list.size() > 0) {
                                // setToDB is called on every row before the batch write. When
                                // there are neither inserts nor updates, both the loop and the
                                // write are skipped.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setToDB();
                                }
                                DBMyReportListMode.getInstance().insertOrUpdateSync(list);
                            }
                            // Starts true so that a response with no deletions still saves its
                            // markers. When deletions are present, markers are saved only if
                            // isDelete confirms the listed ids after deletes has run. Otherwise
                            // the stored markers stay where they were, and the next request uses
                            // the old values.
                            boolean isDelete = true;
                            if(incrementResponse.getDelete().size()>0){
                                DBMyReportListMode.getInstance().deletes(incrementResponse.getDelete());
                                isDelete= DBMyReportListMode.getInstance().isDelete(incrementResponse.getDelete());
                            }
                            if(isDelete) {
                                // Type 0 saves the response identity as the overall increment
                                // time. If module_identity is present, it also saves its my_report
                                // and other_report values under those two module keys.
                                if (myReportListModel.getIncrement_type() == 0) {
                                    DBMyReportListMode.getInstance().setIncrementTime(incrementResponse.getIdentity());
                                    if (response.getData().getModule_identity() != null) {
                                        DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getModule_identity().getMy_report(), "my_report");
                                        DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getModule_identity().getOther_report(), "other_report");
                                    }
                                }
                                // Type 1 saves the returned identity only under the module named
                                // by the request's module_type. Any module_type other than
                                // "my_report" or "other_report" saves nothing.
                                if (myReportListModel.getIncrement_type() == 1) {
                                    if (myReportListModel.getModule_type().equals("my_report")) {
                                        DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(), "my_report");
                                    } else if (myReportListModel.getModule_type().equals("other_report")) {
                                        DBMyReportListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(), "other_report");
                                    }

                                }
                            }
                            // The listener is reached only after all writes above have finished. A
                            // new Handler on the main looper, with LooperCallbackReport holding
                            // the listener and response, delivers the callback on the UI thread,
                            // where the stored rows are already in place.
                            new Handler(Looper.getMainLooper(), new LooperCallbackReport<>(httpInterface, response)).sendEmptyMessage(0);
                        }
                    });
                } else {
                    // A null response reaches the listener as onFail(null). Otherwise the server's
                    // message is passed on.
                    httpInterface.onFail(response == null ? null : response.getMsg());
                }
            }
        });
    }



    /**
     * A direct pass-through with no loading indicator and no local storage. A transport error
     * forwards the exception's message, and a failed response forwards the server message.
     */
    public void getMyReportBySearch(MyReportListBySearchRequestModel myReportListBySearchRequestModel, final HttpInterface<HttpResponse<MyReportListBySearchResponseModel>> httpInterface) {
        HttpManager.get(HttpManager.getAPI() + "/Report/Search", myReportListBySearchRequestModel, new HttpCallBack<HttpResponse<MyReportListBySearchResponseModel>>() {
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
     * WorkReportAddLikeRequestModel is used here only to carry the report id in its id field. The
     * whole wrapped response goes to the listener.
     */
    public void getReportDetail(int report_id, final HttpInterface<HttpResponse<DBMyReport>> mListener) {
        WorkReportAddLikeRequestModel requestModel = new WorkReportAddLikeRequestModel();
        requestModel.setId(report_id);
        showLoading();
        // A transport error only closes the loading indicator.
        HttpManager.get(HttpManager.getAPI() + "/Report/ReportDetail", requestModel, new HttpCallBack<HttpResponse<DBMyReport>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<DBMyReport> response) {
                closeLoading();
                if (response.isSuccess()) {
                    mListener.onSuccess(response);
                } else {
                    mListener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * idList is sent unchanged as the single report_ids parameter, so the caller decides how
     * several ids are joined.
     */
    public void getLogSum(String idList, final HttpInterface<HttpResponse<List<LogSumResponModel>>> httpInterface) {
        LogSumRequestModel logSumRequestModel = new LogSumRequestModel();
        logSumRequestModel.setReport_ids(idList);
        HttpManager.get(HttpManager.getAPI() + "/Report/GetLog", logSumRequestModel, new HttpCallBack<HttpResponse<List<LogSumResponModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<LogSumResponModel>> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void getMyReportIndex(int show_type) {
        WorkReportIndexRequestModel workReportIndexRequestModel = new WorkReportIndexRequestModel();
        workReportIndexRequestModel.setShow_type(show_type);


    }
    /**
     * Use this constructor when createReport may run, because its error toast needs the context
     * stored here.
     */
    public ReportManager(Context _context) {
        context = _context;
    }
    /**
     * The empty map sends the GET with no query parameters. The listener may be null, in which
     * case the result is dropped after closing the loading indicator.
     */
    public void getReportAllTypeList( final HttpInterface<HttpResponse<List<MyReportAllTypeBean>>> mlistener) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        HttpManager.get(HttpManager.getAPI() + "/Report/UserFormList", params, new HttpCallBack<HttpResponse<List<MyReportAllTypeBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<List<MyReportAllTypeBean>> response) {
                closeLoading();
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
        });
    }

    //添加新日志

    public void createReport(WorkReportCreateRequestModel workReportCreateRequestModel, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        // Loading is shown before the try block, so the catch below must also close it when
        // building or sending the request throws.
        showLoading();
        try {
            HttpManager.post(HttpManager.getAPI() + "/Report/Report", workReportCreateRequestModel, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    closeLoading();
                    // A null exception falls back to a fixed message. The toast uses the context
                    // field and is shown whether or not a listener was passed.
                    String msg = e == null ? "请求出错" : e.getMessage();
                    ToastView.toast(context, msg, "s");
                }

                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    closeLoading();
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
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }
    }

    //添加已读
    public void addReadLog(String report_id, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        // The report id is sent as the single form entry "report_id", taken as the caller's string
        // without conversion.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("report_id", report_id);
        try {
            HttpManager.post(HttpManager.getAPI() + "/Report/AddReadLog", map, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    closeLoading();
                }

                @Override
                public void onResponse(HttpResponse<WorkReportCreateResponse> response) {
                    closeLoading();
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
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }
    }

    //点赞信息的详情
    public void getLikeInfo(int reportid, final HttpInterface<HttpResponse<List<CommentLikeBean>>> mlistener) {
        // The report id is copied into the request model. The listener receives the full wrapped
        // list of like entries.
        WoreGetLikeRequestModel woreGetLikeRequestModel = new WoreGetLikeRequestModel();
        woreGetLikeRequestModel.setReport_id(reportid);
        showLoading();
        HttpManager.get(HttpManager.getAPI() + "/Report/GetLike", woreGetLikeRequestModel, new HttpCallBack<HttpResponse<List<CommentLikeBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<List<CommentLikeBean>> response) {
                closeLoading();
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
        });
    }

    //获取评论列表
    public void getCommentList(final long reportid, long commentMaxId, final HttpInterface<HttpResponse<IncrementResponse<DBWorkDetailComment>>> mListener) {
        WorkDetailGetCommentRequestModel workDetailGetCommentRequestModel = new WorkDetailGetCommentRequestModel();
        workDetailGetCommentRequestModel.setIdentity(commentMaxId);
        workDetailGetCommentRequestModel.setId(reportid);
        showLoading();
        HttpManager.get(HttpManager.getAPI() + "Report/IncComment", workDetailGetCommentRequestModel, new HttpCallBack<HttpResponse<IncrementResponse<DBWorkDetailComment>>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<DBWorkDetailComment>> response) {
                closeLoading();
                if (response.isSuccess()) {
                    // When the data is missing, onFail gets the server message and nothing is
                    // written.
                    if (response == null || response.getData() == null) {
                        if (mListener != null) {
                            mListener.onFail(response.getMsg());
                        }
                        return;
                    }
                    // Inserts, then updates, then deletions are applied in this order on the
                    // callback's thread, before the listener runs. Inserted and updated rows are
                    // tied to reportid, while deletions are matched only by the ids the server
                    // returns.
                    DBWorkDetailCommentModel.getInstance().insertOrUpdate(response.getData().getInsert(), reportid);
                    DBWorkDetailCommentModel.getInstance().updata(response.getData().getUpdate(), reportid);
                    DBWorkDetailCommentModel.getInstance().delete(response.getData().getDelete());
                    // The new maximum identity is stored under the report id turned into a string.
                    // For example, report 42 is stored under the key "42", so each report keeps
                    // its own comment position.
                    DBWorkDetailCommentModel.getInstance().setIncrementTime(response.getData().getMaxIdentity(), reportid + "");
                    if (mListener != null) {
                        mListener.onSuccess(response);
                    }

                } else {
                    if (mListener != null) {
                        mListener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    //添加评论
    public void addComment(int reportid, int to_comment_id, String content, final HttpInterface<WorkReportDetailAddCommentResoponse> mListener) {

        // The request carries to_comment_id, the report id and the text as given. On success the
        // listener receives the unwrapped data, not the HttpResponse.
        ReportCommentRequestModel reportCommentRequestModel = new ReportCommentRequestModel();
        reportCommentRequestModel.setTo_comment_id(to_comment_id);
        reportCommentRequestModel.setReport_id(reportid);
        reportCommentRequestModel.setContent(content);
        showLoading();
        try {
            HttpManager.post(HttpManager.getAPI() + "/Report/AddComment", reportCommentRequestModel, new HttpCallBack<HttpResponse<WorkReportDetailAddCommentResoponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    closeLoading();
                }

                @Override
                public void onResponse(HttpResponse<WorkReportDetailAddCommentResoponse> response) {
                    closeLoading();
                    if (response.isSuccess()) {
                        if (mListener != null) {

                            mListener.onSuccess(response.getData());
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onFail(response.getMsg());
                        }
                    }
                }
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }
    }


    //点赞的添加
    public void addLike(int reportid, final HttpInterface<WorkReportDetailAddCommentResoponse> mListener) {


        // The same id-only request model as getReportDetail, here posted to the like endpoint.
        // Like addComment, the listener receives response.getData().
        WorkReportAddLikeRequestModel workReportAddLikeRequestModel = new WorkReportAddLikeRequestModel();
        workReportAddLikeRequestModel.setId(reportid);
        // showLoading is inside the try here, unlike the other posting methods. The catch still
        // closes it if the post throws.
        try {
            showLoading();
            HttpManager.post(HttpManager.getAPI() + "/Report/AddLike", workReportAddLikeRequestModel, new HttpCallBack<HttpResponse<WorkReportDetailAddCommentResoponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    closeLoading();
                }

                @Override
                public void onResponse(HttpResponse<WorkReportDetailAddCommentResoponse> response) {
                    closeLoading();
                    if (response.isSuccess()) {
                        if (mListener != null) {

                            mListener.onSuccess(response.getData());
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onFail(response.getMsg());
                        }
                    }
                }
            });
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
        }
    }


    //获取已读的列表
    public void getReadList(int reoirt_id, final HttpInterface<HttpResponse<CommentReadBean>> mlistener) {
        // The report id is placed in a read-list request. The listener receives the whole wrapped
        // reader information.
        WorkReportGetReadListRequest workReportGetReadListRequest = new WorkReportGetReadListRequest();
        workReportGetReadListRequest.setReport_id(reoirt_id);
        showLoading();
        HttpManager.get(HttpManager.getAPI() + "/Report/GetReader", workReportGetReadListRequest, new HttpCallBack<HttpResponse<CommentReadBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<CommentReadBean> response) {
                closeLoading();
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
        });
    }

    //获取服务器时间
    public void getNetTime(final HttpInterface<HttpResponse<NetTimeBean>> mlistener) {
        // Sends no request parameters. The server time arrives wrapped in an HttpResponse for the
        // listener.
        HttpManager.get(HttpManager.getAPI() + "/General/GetServerTime", null, new HttpCallBack<HttpResponse<NetTimeBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                closeLoading();
            }

            @Override
            public void onResponse(HttpResponse<NetTimeBean> response) {
                closeLoading();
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
        });
    }

    //提醒
    public void addRemind(ReportAddRemindRequest reportAddRemindRequest, final HttpInterface<HttpResponse<WorkReportCreateResponse>> mlistener) {
        // Runs without a loading indicator.
        try {
            HttpManager.post(HttpManager.getAPI() + "/Report/Remind", reportAddRemindRequest, new HttpCallBack<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // A transport error reports a fixed failure text rather than the exception's
                    // message, while a failed response passes on the server message.
                    mlistener.onFail("提醒失败");
                }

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
            });
        } catch (Exception e) {
            // Setup exceptions are only printed, so the caller gets no callback on this path.
            e.printStackTrace();
        }

    }
}
