/*
 * Serves as the single shared entry point through which the HR screens reach the server and the
 * local roster and position tables. Most methods send one request through HttpManager and turn the
 * reply into an HttpInterface, DMListener or IMResultListener callback. After a successful change,
 * many of them also broadcast a named event through the inherited notify methods. Local database
 * work is queued on the single-thread hrExecutor, so it runs in submission order, and results come
 * back through the inherited handler. Position and roster increments store their last server
 * identity in HRPrefs, and positions are also kept in positionMap. A private HandlerThread runs
 * the timer that asks for the salary password again fifteen minutes after it was last checked.
 */
package com.dalrinor.hr.model;

import app.log.LogUtil2;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.hr.model.bean.Candidate;
import com.dalrinor.hr.model.bean.CandidateResponse;
import com.dalrinor.hr.model.bean.InterviewListResponse;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.hr.model.bean.ManagerSalaryItem;
import com.dalrinor.hr.model.bean.PositionListResponse;
import com.dalrinor.hr.model.bean.PositionTemplate;
import com.dalrinor.hr.model.bean.Resume;
import com.dalrinor.hr.model.bean.ResumeListResponse;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.hr.model.bean.SmsPackageStatus;
import com.dalrinor.hr.model.bean.UserSalary;
import com.dalrinor.hr.model.database.HRDatabaseManager;
import com.dalrinor.hr.model.database.dao.DBPositionDao;
import com.dalrinor.hr.model.database.dao.DBRosterEntityDao;
import com.dalrinor.hr.model.database.dao.DaoSession;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;
import com.dalrinor.hr.model.request.CandidateAddRequest;
import com.dalrinor.hr.model.request.CandidateCountRequest;
import com.dalrinor.hr.model.request.CandidateDetailRequest;
import com.dalrinor.hr.model.request.CandidateEditRequest;
import com.dalrinor.hr.model.request.CandidateEliminateRequest;
import com.dalrinor.hr.model.request.CandidateInterviewPermissionRequest;
import com.dalrinor.hr.model.request.CandidateInviteRequest;
import com.dalrinor.hr.model.request.CandidateListRequest;
import com.dalrinor.hr.model.request.CandidateOfferAddRequest;
import com.dalrinor.hr.model.request.CandidateOfferEditRequest;
import com.dalrinor.hr.model.request.CandidatePermissionRequest;
import com.dalrinor.hr.model.request.CandidateProcessChanceRequest;
import com.dalrinor.hr.model.request.HRSalaryListRequest;
import com.dalrinor.hr.model.request.InterViewUserEditRequest;
import com.dalrinor.hr.model.request.InterviewListRequest;
import com.dalrinor.hr.model.request.InterviewRequest;
import com.dalrinor.hr.model.request.InterviewTimeEditRequest;
import com.dalrinor.hr.model.request.MemberSalaryStatusRequest;
import com.dalrinor.hr.model.request.PositionAddRequest;
import com.dalrinor.hr.model.request.PositionDeleteRequest;
import com.dalrinor.hr.model.request.PositionDetailRequest;
import com.dalrinor.hr.model.request.PositionEditRequest;
import com.dalrinor.hr.model.request.PositionListIncreaceRequest;
import com.dalrinor.hr.model.request.PositionListRequest;
import com.dalrinor.hr.model.request.PositionOfflineRequest;
import com.dalrinor.hr.model.request.PositionOnlineRequest;
import com.dalrinor.hr.model.request.ResumeAddRequest;
import com.dalrinor.hr.model.request.ResumeDeleteRequest;
import com.dalrinor.hr.model.request.ResumeDetailRequest;
import com.dalrinor.hr.model.request.ResumeEditRequest;
import com.dalrinor.hr.model.request.ResumeListRequest;
import com.dalrinor.hr.model.request.RosterCompleteRequest;
import com.dalrinor.hr.model.request.RosterIncrementRequest;
import com.dalrinor.hr.model.request.RosterInviteRequest;
import com.dalrinor.hr.model.request.RosterMemberAddRequest;
import com.dalrinor.hr.model.request.RosterMemberDeleteRequest;
import com.dalrinor.hr.model.request.RosterMemberPositionStatusRequest;
import com.dalrinor.hr.model.request.RosterMemberUpdateRequest;
import com.dalrinor.hr.model.request.SalaryDeleteRequest;
import com.dalrinor.hr.model.request.SalaryOperateRequest;
import com.dalrinor.hr.model.request.SalaryPasswordRequest;
import com.dalrinor.hr.model.request.SalaryRenameRequest;
import com.dalrinor.hr.model.request.SalaryRevokeRequest;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.hr.model.request.SmsPackageStateGetRequest;
import com.dalrinor.hr.model.request.TemplateIncrementRequest;
import com.dalrinor.hr.model.request.UserSalaryDetailAddRequest;
import com.dalrinor.hr.model.request.UserSalaryDetailDeleteRequest;
import com.dalrinor.hr.model.request.UserSalaryDetailEditRequest;
import com.dalrinor.hr.model.request.UserSalaryDetailGetRequest;
import com.dalrinor.hr.model.request.UserSalaryListRequest;
import com.dalrinor.hr.model.request.UserSalaryLogGetRequest;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.im2.model.core.IMDispatcher;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.workspace.utils.HttpSuccessCallback;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * Implements Handler.Callback so that workHandler, which the constructor binds to processThread,
 * delivers its PASSWORD_SECURITY message to handleMessage in this class.
 */
public class HRDataManager extends BaseManager implements Handler.Callback {

    /**
     * Kept until clearInstance tears it down. The next getInstance call then builds a fresh
     * manager with a new executor, a new HandlerThread and a new database manager.
     */
    private static HRDataManager instance;
    /**
     * Form ids handed to the form manager: 11 selects the roster member fields and 12 the salary
     * detail fields. getWagesDetailField passes the same 12 as a literal.
     */
    private final int ROSTER_MEMBER_FIELD = 11;
    private final int SALARY_DETAIL_FIELD = 12;
    /**
     * Starts as true, so the salary password is required on first use. checkSalaryPassword clears
     * it, and handleMessage sets it again when the timeout message arrives.
     */
    private boolean isNeedPwd = true;
    /**
     * 15 * 60 * 1000 = 900,000 milliseconds. This is the delay between a successful password check
     * and the PASSWORD_SECURITY message that ends the password-free window.
     */
    private final long INVALID_TIME = 15 * 60 * 1000;
    /**
     * The Message.what value for the password timeout. Only workHandler sends it, and
     * handleMessage ignores every other value.
     */
    private final int PASSWORD_SECURITY = 1;
    /**
     * Values stored in and queried against the roster Is_delete column. MEMBER_IN (0) marks
     * members still on the roster and MEMBER_OUT (1) marks members who have left;
     * fetchRosterMembersForSearch and the private updateRosterMember both rely on this mapping.
     */
    private final int MEMBER_IN = 0;
    private final int MEMBER_OUT = 1;
    /**
     * In-memory cache of positions keyed by id. getAllPositionByDB, getPositionIncrementList and
     * getPositionById fill it, and getPositionById reads it first. It is written from executor
     * tasks and read on the caller's thread, which is why the map is synchronized. This class only
     * adds or replaces entries and never removes them.
     */
    private Map<Long, DBPosition> positionMap = Collections.synchronizedMap(new HashMap<Long, DBPosition>());

    /**
     * processThread must be started before the Handler is built, because getLooper waits for the
     * started thread to create its Looper and a Handler needs that Looper. Passing this as the
     * callback routes every workHandler message to handleMessage.
     */
    private HRDataManager() {
        processThread = new HandlerThread(IMDispatcher.class.getName());
        processThread.start();
        workHandler = new Handler(processThread.getLooper(), this);
    }

    /**
     * Destroys the current singleton, if there is one, and forgets it. Code that still holds the
     * old reference keeps an object whose executor and thread are stopped, so the
     * isShutdown-guarded methods on it do nothing.
     */
    public static void clearInstance() {
        if (instance != null)
            instance.destroy();
        instance = null;
    }

    /**
     * Teardown runs in a fixed order: stop the executor, quit the timer thread, then close the
     * database manager and set it to null so a later getDatabaseManager call would open a new one.
     */
    private void destroy() {
        // shutdownNow discards tasks still in the queue and interrupts the one that is running, if
        // any.
        hrExecutor.shutdownNow();
        try {
            // With a zero timeout, awaitTermination does not wait. It only reports whether the
            // executor has already finished, and if it has not, shutdownNow is sent a second time.
            if (!hrExecutor.awaitTermination(0L, TimeUnit.SECONDS)) {
                hrExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.quite();
        if (hrDatabaseManager != null) {
            hrDatabaseManager.close();
            hrDatabaseManager = null;
        }
    }

    /**
     * Double-checked creation. The unlocked null test avoids taking the lock once an instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building a manager.
     */
    public static HRDataManager getInstance() {
        if (instance == null) {
            synchronized (HRDataManager.class) {
                if (instance == null) {
                    instance = new HRDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts a new candidate. On success, observers receive onCandidateChange before the listener
     * gets the reply data. On failure, the listener gets either the server's message or the text
     * of the transport error.
     */
    public void addCandidate(CandidateAddRequest request, final HttpInterface<Object> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                // The base onError runs first, and then the listener receives the text that
                // HttpCallBack.errorMessage produces for the exception. A null listener only means
                // the callback is skipped. Every request method below handles transport errors
                // this way.
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // A reply whose isSuccess is false, including a well-formed rejection from the
                // server, goes to onFail with the server's message and never to onSuccess.
                if (response.isSuccess()) {
                    notifyAllObservers("onCandidateChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as addCandidate, but the observer event is onCandidateOfferChange.
     * editCandidateOffer sends the same event.
     */
    public void addCandidateOffer(CandidateOfferAddRequest request, final HttpInterface<Object> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onCandidateOfferChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * After a successful post, it first asks HRNotifyManager to refresh the position increment,
     * then broadcasts onPositionChange, and only then gives the data to the listener.
     * editPosition, deletePosition, onlinePosition and offlinePosition follow the same three steps
     * in the same order.
     */
    public void addPosition(PositionAddRequest request, final HttpInterface<Object> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    HRNotifyManager.getInstance().refreshPositionIncrement();
                    notifyAllObservers("onPositionChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts a new resume and, after broadcasting onResumeChange, returns the Resume the server
     * sends back. editResume sends the same event.
     */
    public void addResume(ResumeAddRequest request, final HttpInterface<Resume> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Resume>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Resume> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onResumeChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the raw field map as a RosterMemberAddRequest and returns the DBRosterEntity the
     * server creates. Nothing is written to the local roster table here; that table changes only
     * when getRosterMemberIncrement applies the server's insert list.
     */
    public void addRosterMember(HashMap<String, Object> data, final DMListener<DBRosterEntity> listener) {
        HttpManager.post(new RosterMemberAddRequest(data), new HttpCallBack<HttpResponse<DBRosterEntity>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<DBRosterEntity> response) {
                // Success is checked with isSuccessWithDataNull rather than isSuccess.
                // onRosterOperation is broadcast only when a listener was passed, and only after
                // that listener has been called.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                        notifyAllOnMainThread("onRosterOperation");
                    }
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Adds a salary detail under salaryId from the given field map. onUserSalaryDetailModify is
     * broadcast only when resultListener is not null, right after its onSuccess.
     */
    public void addUserSalaryDetail(long salaryId, HashMap<String, Object> map, final IMResultListener resultListener) {
        HttpManager.post(UserSalaryDetailAddRequest.addRequest(salaryId, map), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        notifyAllOnMainThread("onUserSalaryDetailModify");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Moves a candidate to another stage with a PUT and broadcasts onCandidateStatusChange, the
     * same event eliminateCandidate sends, so observers refresh the same way for both.
     */
    public void candidateProcessChange(CandidateProcessChanceRequest request, final HttpInterface<Object> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onCandidateStatusChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Unlike the other roster calls here, this one informs the listener first, then queues a local
     * update of the row's Is_delete flag, and broadcasts onRosterOperation whether or not a
     * listener was given.
     */
    public void changeRosterMemberStatus(final long rosterId, final int status, final IMResultListener listener) {
        HttpManager.put(RosterMemberPositionStatusRequest.setStatusRequest(rosterId, status), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess();
                    // Copies the new status into the local table, so a search by MEMBER_IN or
                    // MEMBER_OUT reflects it without waiting for an increment. The write is only
                    // queued, so it can finish after the listener and the observers have already
                    // run.
                    updateRosterMember(rosterId, status);
                    notifyAllOnMainThread("onRosterOperation");
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the password as a GET request. A successful reply opens a window of 900,000 ms during
     * which isNeedPwd is false, and a failed one leaves isNeedPwd unchanged.
     */
    public void checkSalaryPassword(String pwd, final IMResultListener resultListener) {
        HttpManager.get(SalaryPasswordRequest.salaryPasswordRequest(pwd), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    isNeedPwd = false;
                    notifyAllOnMainThread("onSecurityPwd");
                    // Any pending timeout is removed before a new one is queued, so each
                    // successful check restarts the full window. For example, checks at minute 0
                    // and minute 10 keep the password valid until minute 25, not minute 15.
                    workHandler.removeMessages(PASSWORD_SECURITY);
                    workHandler.sendEmptyMessageDelayed(PASSWORD_SECURITY, INVALID_TIME);
                    if (resultListener != null)
                        resultListener.onSuccess();
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Confirms the salary for the given user ids, sent as a posted body. onConFirmed is broadcast
     * only when resultListener is not null.
     */
    public void confirmSalary(final long salaryId, final List<Long> userIds, final IMResultListener resultListener) {
        HttpManager.postString(SalaryOperateRequest.confirmRequest(userIds, salaryId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        notifyAllOnMainThread("onConFirmed");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Deletes a whole salary record. onSalaryModify is broadcast only when isNotify is true and a
     * listener is given, so passing false keeps observers unaware of this delete.
     */
    public void delSalary(long salaryId, final boolean isNotify, final IMResultListener resultListener) {
        HttpManager.delete(SalaryDeleteRequest.delSalaryRequest(salaryId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        if (isNotify)
                            notifyAllOnMainThread("onSalaryModify");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Removes one user's salary detail; status is passed unchanged to the request factory. Unlike
     * the other salary calls, it tests isSuccess, and it broadcasts onUserSalaryDetailDelete only
     * when the listener is not null.
     */
    public void delUserSalary(long salaryId, long userId, int status, final IMResultListener resultListener) {
        HttpManager.delete(UserSalaryDetailDeleteRequest.deleteRequest(salaryId, userId, status), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        notifyAllOnMainThread("onUserSalaryDetailDelete");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Takes the position id as a String, while onlinePosition and offlinePosition take a long. The
     * success path matches addPosition: increment refresh, then onPositionChange, then the
     * listener.
     */
    public void deletePosition(String positionId, final HttpInterface<Object> listener) {
        HttpManager.delete(new PositionDeleteRequest(positionId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    HRNotifyManager.getInstance().refreshPositionIncrement();
                    notifyAllObservers("onPositionChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * The listener is a raw HttpInterface, so onSuccess receives an untyped Object. Success is
     * checked as code 0 instead of isSuccess, and observers receive onResumeDelete rather than
     * onResumeChange.
     */
    public void deleteResume(ResumeDeleteRequest request, final HttpInterface listener) {
        HttpManager.delete(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    notifyAllObservers("onResumeDelete");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Deletes on the server only and leaves the local table untouched. getRosterMemberIncrement
     * removes local rows whose keys the server lists as deleted. onRosterOperation fires only when
     * the listener is not null.
     */
    public void deleteRosterMember(long rosterId, final IMResultListener listener) {
        HttpManager.delete(RosterMemberDeleteRequest.deleteMemberRequest(rosterId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess();
                        notifyAllOnMainThread("onRosterOperation");
                    }
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the changes with a PUT and returns the updated Candidate after broadcasting
     * onCandidateChange, the same event addCandidate uses.
     */
    public void editCandidate(CandidateEditRequest request, final HttpInterface<Candidate> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Candidate>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Candidate> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onCandidateChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * PUT counterpart of addCandidateOffer; it broadcasts onCandidateOfferChange on success before
     * the listener sees the data.
     */
    public void editCandidateOffer(CandidateOfferEditRequest request, final HttpInterface<Object> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onCandidateOfferChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Broadcasts onInterViewUserChangeListener on success. This event name differs from the one
     * editInterviewTime sends, so observers can tell a change of interviewer from a change of
     * time.
     */
    public void editInterViewUser(InterViewUserEditRequest request, final HttpInterface<Object> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onInterViewUserChangeListener");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends an InterviewRequest with a PUT and, on success, broadcasts onInterviewChange before
     * handing the data to the listener.
     */
    public void editInterviewContent(InterviewRequest request, final HttpInterface<Object> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onInterviewChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the new interview time with a PUT and broadcasts onInterViewTimeChangeListener on
     * success.
     */
    public void editInterviewTime(InterviewTimeEditRequest request, final HttpInterface<Object> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onInterViewTimeChangeListener");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Same success order as addPosition: increment refresh through HRNotifyManager, then
     * onPositionChange, then the listener.
     */
    public void editPosition(PositionEditRequest request, final HttpInterface<Object> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    HRNotifyManager.getInstance().refreshPositionIncrement();
                    notifyAllObservers("onPositionChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * PUT counterpart of addResume. It returns the edited Resume and sends the same onResumeChange
     * event.
     */
    public void editResume(ResumeEditRequest request, final HttpInterface<Resume> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Resume>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Resume> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onResumeChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the changed fields of salary detail pid through putMap. On success it broadcasts
     * onUserSalaryDetailModify, as addUserSalaryDetail does, and only when a listener is given.
     */
    public void editUserSalaryDetail(long pid, HashMap<String, Object> map, final IMResultListener resultListener) {
        HttpManager.putMap(UserSalaryDetailEditRequest.userSalaryDetailEditRequest(pid, map), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        notifyAllOnMainThread("onUserSalaryDetailModify");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * The listener receives the whole HttpResponse, not just its data map, so it can also read the
     * code and message. onCandidateStatusChange is broadcast before the listener runs.
     */
    public void eliminateCandidate(CandidateEliminateRequest request, final HttpInterface<HttpResponse<Map<String, Integer>>> listener) {
        HttpManager.put(request, new HttpCallBack<HttpResponse<Map<String, Integer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Map<String, Integer>> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onCandidateStatusChange");
                    if (listener != null)
                        listener.onSuccess(response);
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Reads the roster member form (id 11) and filters it by type: 51 keeps every field, 17 keeps
     * only system fields, 34 keeps only non-system fields, and any other value gives an empty
     * list. For example, with field A (system) and field B (custom), type 17 returns [A], 34
     * returns [B] and 51 returns [A, B].
     */
    public void fetchRosterField(final int type, final DMListener<List<FormFieldModel>> result) {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(ROSTER_MEMBER_FIELD, new DMListener<List<DBFormField>>() {
            @Override
            public void onFinish(List<DBFormField> data) {
                List<FormFieldModel> fieldModelList = new ArrayList<>();
                // The three tests check distinct type values, so each field is added at most once
                // and the result keeps the order of the form.
                for (DBFormField field : data) {
                    if (type == 51) {
                        fieldModelList.add(FormUtils.fieldModelForFormDetail(field));
                    }
                    if (type == 17 && field.isSystem()) {
                        fieldModelList.add(FormUtils.fieldModelForFormDetail(field));
                    }
                    if (type == 34 && !field.isSystem()) {
                        fieldModelList.add(FormUtils.fieldModelForFormDetail(field));
                    }
                }
                if (result != null)
                    result.onFinish(fieldModelList);
            }

            @Override
            public void onError(String error) {
                // The error is handed to DatabaseCallbackUtils together with this inner listener,
                // not with result, so this method itself never calls result.onError.
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Returns the local members whose Is_delete equals MEMBER_IN (0), sorted by Header_letters.
     */
    public void fetchRosterIMemberIn(DMListener<List<DBRosterEntity>> result) {
        fetchRosterMembersForSearch(MEMBER_IN, result);
    }

    /**
     * Returns the local members whose Is_delete equals MEMBER_OUT (1), sorted the same way as
     * fetchRosterIMemberIn.
     */
    public void fetchRosterIMemberOut(DMListener<List<DBRosterEntity>> result) {
        fetchRosterMembersForSearch(MEMBER_OUT, result);
    }

    /**
     * Loads every local roster row whose Id is not 0 on the executor and posts the list to
     * localListener through handler. No Is_delete filter is applied, so members who have left are
     * included.
     */
    public void fetchRosterMemberInside(final DMListener<List<DBRosterEntity>> localListener) {
        hrExecutor.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBRosterEntity> queryBuilder = getDatabaseManager().getDaoSession().getDBRosterEntityDao().queryBuilder();
                queryBuilder.where(DBRosterEntityDao.Properties.Id.notEq(0));
                queryBuilder.build();
                final List<DBRosterEntity> entityList = queryBuilder.list();
                if (localListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            localListener.onFinish(entityList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Two-phase load. The cached table goes to localListener first. Then, still on the executor
     * thread, the server increment is requested, and incrementListener hears back only if the
     * increment changed the stored identity or failed.
     */
    public void fetchRosterMembers(final DMListener<List<DBRosterEntity>> localListener, final DMListener<List<DBRosterEntity>> incrementListener) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final List<DBRosterEntity> entityList = fetchAllMembersFromDB();
                    if (localListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                localListener.onFinish(entityList);
                            }
                        });
                    }
                    // The increment is requested after the local read, and its writes are queued
                    // behind this task on the same single thread. As a result, localListener
                    // always sees the rows as they were before this sync.
                    getRosterMemberIncrement(incrementListener);
                }
            });
        }
    }

    /**
     * isDelete is matched exactly against Is_delete, so callers pass MEMBER_IN or MEMBER_OUT. The
     * rows come back through handler, sorted by Header_letters in ascending order.
     */
    public void fetchRosterMembersForSearch(final int isDelete, final DMListener<List<DBRosterEntity>> localListener) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<DBRosterEntity> queryBuilder = getDatabaseManager().getDaoSession().getDBRosterEntityDao().queryBuilder();
                    queryBuilder.where(DBRosterEntityDao.Properties.Is_delete.eq(isDelete));
                    queryBuilder.orderAsc(DBRosterEntityDao.Properties.Header_letters);
                    queryBuilder.build();
                    final List<DBRosterEntity> entityList = queryBuilder.list();
                    if (localListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                localListener.onFinish(entityList);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads salary detail form 12. With fixedSystem true every field is kept; with false, only
     * fields whose isSystem is false. With field A (system) and field B (custom), true gives [A,
     * B] and false gives [B].
     */
    public void fetchSalaryField(final boolean fixedSystem, final DMListener<List<FormFieldModel>> result) {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(SALARY_DETAIL_FIELD, new DMListener<List<DBFormField>>() {
            @Override
            public void onFinish(List<DBFormField> data) {
                List<FormFieldModel> fieldModelList = new ArrayList<>();
                for (DBFormField field : data) {
                    if (fixedSystem) {
                        fieldModelList.add(FormUtils.fieldModelForFormDetail(field));
                    } else {
                        if (!field.isSystem()) {
                            fieldModelList.add(FormUtils.fieldModelForFormDetail(field));
                        }
                    }
                }
                if (result != null)
                    result.onFinish(fieldModelList);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Always syncs the position increment first and then reads the table, whether the sync worked
     * or not. The listener gets fresh rows when the server answered and the previously stored rows
     * when it did not.
     */
    public void getAllPosition(final DMListener<List<DBPosition>> listener) {
        getPositionIncrementList(new HttpInterface<HttpResponse<IncrementResponse<DBPosition>>>() {
            @Override
            public void onFail(String error) {
                getAllPositionByDB(listener);
            }

            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBPosition>> data) {
                getAllPositionByDB(listener);
            }
        });
    }

    /**
     * Reads the positions whose Is_delete is not 1 and posts them to the listener. It then
     * refreshes positionMap from the same rows, so getPositionById can answer from memory.
     */
    public void getAllPositionByDB(final DMListener<List<DBPosition>> listener) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<DBPosition> queryBuilder = getDatabaseManager().getDaoSession().getDBPositionDao().queryBuilder();
                    queryBuilder.where(DBPositionDao.Properties.Is_delete.notEq(1));
                    queryBuilder.build();
                    final List<DBPosition> entity = queryBuilder.list();
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinish(entity);
                            }
                        });
                    }

                    // The cache is filled only after the post to the listener is queued. A
                    // listener that calls getPositionById right away may therefore miss the cache
                    // and fall back to the database.
                    if (entity!=null){
                        for (int i=0;i<entity.size();i++){
                            positionMap.put(entity.get(i).getId(),entity.get(i));
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches one candidate by id. This is a read only, so no observer event is broadcast.
     */
    public void getCandidate(long candidate_id, final HttpInterface<Candidate> listener) {
        HttpManager.get(new CandidateDetailRequest(candidate_id), new HttpCallBack<HttpResponse<Candidate>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Candidate> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Passes the full response to the listener. Its data maps string keys to integer counts, and
     * the keys come from the server reply.
     */
    public void getCandidateCount(final HttpInterface<HttpResponse<Map<String, Integer>>> listener) {
        HttpManager.get(new CandidateCountRequest(), new HttpCallBack<HttpResponse<Map<String, Integer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Map<String, Integer>> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response);
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Builds the request with the no-argument constructor and sets the candidate id before
     * sending. The listener receives the untyped data object.
     */
    public void getCandidateInterViewPermission(long candidateId, final HttpInterface<Object> listener) {
        CandidateInterviewPermissionRequest request = new CandidateInterviewPermissionRequest();
        request.setId(candidateId);
        HttpManager.get(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });

    }

    /**
     * Posts the filter request as a body and returns the whole response wrapping
     * CandidateResponse, so the caller can also read the code and message.
     */
    public void getCandidateList(CandidateListRequest request, final HttpInterface<HttpResponse<CandidateResponse>> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CandidateResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<CandidateResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response);
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends a CandidatePermissionRequest with no parameters and passes the untyped data object to
     * the listener. No observer event follows.
     */
    public void getCandidatePermissionRequest(final HttpInterface<Object> listener) {
        HttpManager.get(new CandidatePermissionRequest(), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts the filter request and returns the whole response that holds the
     * InterviewListResponse.
     */
    public void getInterviewList(InterviewListRequest request, final HttpInterface<HttpResponse<InterviewListResponse>> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<InterviewListResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<InterviewListResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response);
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * The time filter is used only when both bounds are positive and endTime is later than
     * startTime. For example, (100, 200) asks for that range, while (0, 200) or (200, 100) fall
     * back to the unfiltered list.
     */
    public void getManagerSalaryList(long startTime, long endTime, final DMListener<List<ManagerSalary>> listener) {
        HttpManager.get(startTime > 0L && endTime > 0L && endTime > startTime
                ? HRSalaryListRequest.getSalaryListWithTime(startTime, endTime)
                : HRSalaryListRequest.getSalaryList(), new HttpCallBack<HttpResponse<List<ManagerSalary>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<ManagerSalary>> response) {
                // With no listener, the reply is dropped, failures included.
                if (listener == null) return;
                if (response.isSuccess()) {
                    listener.onFinish(response.getData());
                } else {
                    listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the per-member status rows of salary pid as SalaryDetail items. Success is checked
     * with isSuccess.
     */
    public void getMemberSalaryStatusList(long pid, final DMListener<List<SalaryDetail>> listener) {
        HttpManager.get(MemberSalaryStatusRequest.salaryStatusForMemberRequest(pid), new HttpCallBack<HttpResponse<List<SalaryDetail>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<List<SalaryDetail>> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onFinish(response.getData());
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Looks a position up in three places: positionMap, then the local table on the executor, then
     * the server. A cache hit calls the listener at once on the caller's thread. The other two
     * paths answer through handler and add the result to positionMap. A result from the server is
     * cached in memory only and is never written to the table.
     */
    public void getPositionById(final long id, final DMListener<DBPosition> listener) {
        DBPosition mPosition = positionMap.get(id);
        if (mPosition!=null){
            listener.onFinish(mPosition);
        }else if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final DBPosition entity = getDatabaseManager().getDaoSession().getDBPositionDao().load(id);
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // No local row exists, so the server is asked. Only its successful
                                // reply is added to the cache.
                                if (entity == null) {
                                    getPositionFromHttp(id, new HttpInterface<DBPosition>() {
                                        @Override
                                        public void onSuccess(DBPosition data) {
                                            listener.onFinish(data);
                                            positionMap.put(data.getId(),data);
                                        }

                                        // A failed server lookup passes the error on to
                                        // listener.
                                        @Override
                                        public void onFail(String error) {
                                            listener.onError(error);
                                        }
                                    });
                                } else {
                                    listener.onFinish(entity);
                                    positionMap.put(entity.getId(),entity);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Matches names that contain content anywhere (SQL LIKE '%content%') among positions whose
     * Is_delete is 0, newest id first. A % or _ inside content also acts as a LIKE wildcard. The
     * listener runs on the executor thread, not through handler.
     */
    public void getPositionByKeyword(final String content, final DMListener<List<DBPosition>> listener) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder queryBuilder = getDatabaseManager().getDaoSession().getDBPositionDao().queryBuilder();
                    queryBuilder.where(DBPositionDao.Properties.Name.like("%" + content + "%"), DBPositionDao.Properties.Is_delete.eq(0));
                    queryBuilder.orderDesc(DBPositionDao.Properties.Id);
                    List<DBPosition> list = queryBuilder.list();
                    if (listener != null)
                        listener.onFinish(list);
                }
            });
        }
    }

    /**
     * Loads the positions whose ids are in ids, newest first, with no Is_delete filter. Like
     * getPositionByKeyword, it calls the listener directly from the executor thread.
     */
    public void getPositionByids(final List<Long> ids, final DMListener<List<DBPosition>> listener) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<DBPosition> queryBuilder = getDatabaseManager().getDaoSession().getDBPositionDao().queryBuilder();
                    queryBuilder.where(DBPositionDao.Properties.Id.in(ids));
                    queryBuilder.orderDesc(DBPositionDao.Properties.Id);
                    List<DBPosition> list = queryBuilder.list();
                    if (listener != null)
                        listener.onFinish(list);
                }
            });
        }
    }

    /**
     * Fetches one position from the server without touching the table or the cache.
     * getPositionById does the caching when it uses this method as its fallback.
     */
    public void getPositionFromHttp(long id, final HttpInterface<DBPosition> listener) {
        HttpManager.get(new PositionDetailRequest(id), new HttpCallBack<HttpResponse<DBPosition>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<DBPosition> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Incremental sync. It sends the last stored identity, upserts the inserted and updated
     * positions, refreshes positionMap, saves the new maximum identity, and only then reports
     * success. The first call sends whatever HRPrefs returns for a key that has never been saved.
     */
    public void getPositionIncrementList(final HttpInterface<HttpResponse<IncrementResponse<DBPosition>>> httpInterface) {
        PositionListIncreaceRequest request = new PositionListIncreaceRequest();
        long lastTime = HRPrefs.loadLong("POSITION_LIST_INCREMENT");
        request.setIdentity(lastTime);

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementResponse<DBPosition>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (httpInterface != null)
                    httpInterface.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBPosition>> response) {

                // A successful reply is still reported as a failure, with the server's message,
                // when the executor has already been shut down.
                if (response != null && response.isSuccess() && !hrExecutor.isShutdown()) {
                    final IncrementResponse incrementResponse = response.getData();
                    hrExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            List<DBPosition> dbPositionList = new ArrayList<>();
                            // Inserted and updated rows are merged into one list because
                            // insertOrReplaceInTx writes both the same way: a row with a new key
                            // is inserted, and a row with an existing key replaces it.
                            if (incrementResponse.getInsert().size() > 0) {
                                dbPositionList.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                dbPositionList.addAll(incrementResponse.getUpdate());
                            }
                            for (int i = 0; i < dbPositionList.size(); i++) {
                                (dbPositionList.get(i)).setToDB();
                            }
                            DaoSession daoSession = getDatabaseManager().getDaoSession();
                            daoSession.getDBPositionDao().insertOrReplaceInTx(dbPositionList);
                            for (int i=0; i<dbPositionList.size(); i++) {
                                positionMap.put(dbPositionList.get(i).getId(), dbPositionList.get(i));
                            }
                            // The new identity is saved only after the write and the cache update.
                            // If the write throws, the next request sends the old identity again
                            // and the same rows arrive a second time.
                            HRPrefs.saveLong("POSITION_LIST_INCREMENT", incrementResponse.getMaxIdentity());
                            if (httpInterface != null) {
                                // Delivery goes through HttpSuccessCallback on a Handler bound to
                                // the main looper. It therefore runs on the main thread, after all
                                // the writes above have finished.
                                new Handler(Looper.getMainLooper(), new HttpSuccessCallback(httpInterface, response)).sendEmptyMessage(0);
                            }
                        }
                    });
                } else {
                    if (httpInterface != null)
                        httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * On success, and only when a listener is given, observers receive onGetDataFinish with the
     * request's publish status and the reply's total count. This happens after the listener has
     * already seen the response.
     */
    public void getPositionList(final PositionListRequest request, final HttpInterface<HttpResponse<PositionListResponse>> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<PositionListResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<PositionListResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response);
                        notifyAllOnMainThread("onGetDataFinish", request.getPublish_status(), response.getData().getTotal_count());
                    }
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches one resume by id and returns the Resume from the reply. No observer event is
     * broadcast.
     */
    public void getResume(long resume_id, final HttpInterface<Resume> listener) {
        HttpManager.get(new ResumeDetailRequest(resume_id), new HttpCallBack<HttpResponse<Resume>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Resume> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts the filter request and returns the whole response wrapping ResumeListResponse.
     */
    public void getResumeList(ResumeListRequest request, final HttpInterface<HttpResponse<ResumeListResponse>> listener) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<ResumeListResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<ResumeListResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onSuccess(response);
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Loads one roster row by key on the executor and posts it through handler. A missing row
     * arrives at the listener as null.
     */
    public void getRosterMember(final long rosterId, final DMListener<DBRosterEntity> listener) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final DBRosterEntity entity = getDatabaseManager().getDaoSession().getDBRosterEntityDao().load(rosterId);
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinish(entity);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Roster sync starting from the identity stored under hr_roster. Inserts, updates and deletes
     * are applied to the local table and the new identity is saved. The listener receives the full
     * reloaded list only when the identity has changed.
     */
    public void getRosterMemberIncrement(final DMListener<List<DBRosterEntity>> listener) {
        final long lastTime = HRPrefs.loadLong("hr_roster");
        HttpManager.get(RosterIncrementRequest.getRosterIncrement(lastTime), new HttpCallBack<HttpResponse<BasicIncrementResponse<DBRosterEntity>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(final HttpResponse<BasicIncrementResponse<DBRosterEntity>> response) {
                // A successful reply is reported to the listener as an error carrying the server's
                // message when the executor has already been shut down.
                if (response.isSuccess() && !hrExecutor.isShutdown()) {
                    hrExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            List<DBRosterEntity> insert = response.getData().getInsert();
                            List<DBRosterEntity> update = response.getData().getUpdate();
                            List<Long> delete = response.getData().getDelete();
                            // Each list is applied only when it is not null and not empty, in the
                            // order insert, update, delete. A key that appears in both the update
                            // and the delete lists of one reply therefore ends up removed.
                            if (insert!=null&&insert.size()>0){
                                for (DBRosterEntity entity:insert){
                                    entity.setToDB();
                                }
                                DaoSession daoSession = getDatabaseManager().getDaoSession();
                                daoSession.getDBRosterEntityDao().insertInTx(insert);
                            }
                            if (update!=null&&update.size()>0){
                                for (DBRosterEntity entity:update){
                                    entity.setToDB();
                                }
                                DaoSession daoSession = getDatabaseManager().getDaoSession();
                                daoSession.getDBRosterEntityDao().updateInTx(update);
                            }
                            if (delete!=null&&delete.size()>0){
                                DaoSession daoSession = getDatabaseManager().getDaoSession();
                                daoSession.getDBRosterEntityDao().deleteByKeyInTx(delete);
                            }
                            // Compared with the identity captured before the request. For example,
                            // a stored 100 and a returned 120 cause all members to be reloaded and
                            // delivered, while 100 and 100 deliver nothing to the listener even
                            // though the write step still ran.
                            boolean needRefresh = response.getData().getMaxIdentity() != lastTime;
                            HRPrefs.saveLong("hr_roster", response.getData().getMaxIdentity());
                            if (needRefresh && listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // fetchAllMembersFromDB runs inside the posted runnable,
                                        // on handler's thread rather than on the executor.
                                        listener.onFinish(fetchAllMembersFromDB());
                                    }
                                });
                            }
                            // Observers receive onRosterOperation whenever any of the three lists
                            // had entries, regardless of needRefresh and of whether a listener was
                            // given.
                            if ((delete != null && delete.size() > 0) || (update != null && update.size() > 0) || (insert != null && insert.size() > 0)){
                                notifyAllOnMainThread("onRosterOperation");
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Reads the table directly on the calling thread, without going through the executor. user_id
     * is used as the roster primary key.
     */
    public String getRosterMemberName(long user_id) {
        return getDatabaseManager().getDaoSession().getDBRosterEntityDao().load(user_id).getUsername();
    }

    /**
     * Uses the same request and the same time-range rule as getManagerSalaryList, but the reply is
     * parsed as ManagerSalaryItem rows instead of ManagerSalary.
     */
    public void getSalaryListFromHttp(long startTime, long endTime, final DMListener<List<ManagerSalaryItem>> listener) {
        HttpManager.get(startTime > 0L && endTime > 0L && endTime > startTime
                ? HRSalaryListRequest.getSalaryListWithTime(startTime, endTime)
                : HRSalaryListRequest.getSalaryList(), new HttpCallBack<HttpResponse<List<ManagerSalaryItem>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<ManagerSalaryItem>> response) {
                if (listener == null) return;
                if (response.isSuccess()) {
                    listener.onFinish(response.getData());
                } else {
                    listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the given request and returns the ShareInfo from a successful reply. There is no local
     * storage and no observer event.
     */
    public void getShareInfo(ShareInfoGetRequest request, final HttpInterface<ShareInfo> listener) {
        HttpManager.get(request, new HttpCallBack<HttpResponse<ShareInfo>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<ShareInfo> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends a SmsPackageStateGetRequest with no parameters and returns the SmsPackageStatus from
     * the reply.
     */
    public void getSmsPackageStatus(final HttpInterface<SmsPackageStatus> listener) {
        HttpManager.get(new SmsPackageStateGetRequest(), new HttpCallBack<HttpResponse<SmsPackageStatus>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<SmsPackageStatus> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Fetches the detail of userId within salary salary_id. Success is checked with isSuccess.
     */
    public void getUserSalaryDetail(long salary_id, long userId, final DMListener<SalaryDetail> listener) {
        HttpManager.get(UserSalaryDetailGetRequest.getUserSalaryDetail(salary_id, userId), new HttpCallBack<HttpResponse<SalaryDetail>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<SalaryDetail> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onFinish(response.getData());
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the UserSalary list for userId under pid. The reply data is passed on unchanged.
     */
    public void getUserSalaryList(long pid, long userId, final DMListener<List<UserSalary>> listener) {
        HttpManager.get(UserSalaryListRequest.getSalaryForUserRequest(pid, userId), new HttpCallBack<HttpResponse<List<UserSalary>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<List<UserSalary>> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onFinish(response.getData());
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Returns the log of uid within salaryId, parsed as a SalaryDetail, the same type
     * getUserSalaryDetail returns.
     */
    public void getUserSalaryLog(long salaryId, long uid, final DMListener<SalaryDetail> listener) {
        HttpManager.get(UserSalaryLogGetRequest.salaryLogGetRequest(salaryId, uid), new HttpCallBack<HttpResponse<SalaryDetail>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<SalaryDetail> response) {
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onFinish(response.getData());
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Form 12 is the same form fetchSalaryField reads. This path keeps every field without
     * filtering, so it returns the same list fetchSalaryField gives with fixedSystem true.
     */
    public void getWagesDetailField(final DMListener<List<FormFieldModel>> listener) {
        getField(12, listener);
    }

    /**
     * One worker thread handles all local database work in this class, so tasks run one at a time
     * in submission order, and a write queued before a read is visible to that read. Once destroy
     * shuts it down, it is never replaced on this instance.
     */
    ExecutorService hrExecutor = Executors.newSingleThreadExecutor();

    /**
     * Posts an invitation for the candidate. No observer event or local write follows.
     */
    public void inviteCandidateRegister(long candidateId, final HttpInterface<Object> httpInterface) {
        HttpManager.postString(new CandidateInviteRequest(candidateId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (httpInterface != null) {
                    httpInterface.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (httpInterface != null) {
                        httpInterface.onSuccess(response.getData());
                    }
                } else {
                    if (httpInterface != null) {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns true until a password check succeeds, and true again once the 900,000 ms timeout has
     * fired on processThread.
     */
    public boolean isNeedPwd() {
        return isNeedPwd;
    }

    /**
     * A non-empty userIds targets only those users; null or an empty list notifies everyone on the
     * salary. No observer event is broadcast, whatever the outcome.
     */
    public void notifySalary(final long salary_id, List<Long> userIds, final IMResultListener resultListener) {
        HttpManager.postString(userIds != null && userIds.size() > 0
                ? SalaryOperateRequest.notifySingeRequest(userIds, salary_id)
                : SalaryOperateRequest.notifyAllRequest(salary_id), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null)
                        resultListener.onSuccess();
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Takes a position offline. On success it follows addPosition's order: increment refresh,
     * onPositionChange, then the listener.
     */
    public void offlinePosition(long positionId, final HttpInterface<Object> listener) {
        HttpManager.put(new PositionOfflineRequest(positionId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    HRNotifyManager.getInstance().refreshPositionIncrement();
                    notifyAllObservers("onPositionChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Puts a position online, with the same success order as offlinePosition and addPosition.
     */
    public void onlinePosition(long positionId, final HttpInterface<Object> listener) {
        HttpManager.put(new PositionOnlineRequest(positionId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    HRNotifyManager.getInstance().refreshPositionIncrement();
                    notifyAllObservers("onPositionChange");
                    if (listener != null)
                        listener.onSuccess(response.getData());
                } else {
                    if (listener != null)
                        listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Renames the salary record through a PUT. onSalaryModify is broadcast only when
     * resultListener is not null, after its onSuccess.
     */
    public void reNameSalary(final long salary_id, String title, final IMResultListener resultListener) {
        SalaryRenameRequest request = SalaryRenameRequest.renameRequest(salary_id, title);
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        notifyAllOnMainThread("onSalaryModify");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Revokes the salary of userId within salaryId. It broadcasts onSalaryModify, the same event
     * as reNameSalary, only when a listener is given.
     */
    public void revokeSalary(long salaryId, long userId, final IMResultListener resultListener) {
        HttpManager.put(SalaryRevokeRequest.revokeSalaryRequest(salaryId, userId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        notifyAllOnMainThread("onSalaryModify");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts an invitation built from phone, username and code. Success is checked with isSuccess,
     * and no observer event or local write follows.
     */
    public void rosterForInvite(String phone, String username, String code, final IMResultListener resultListener) {
        HttpManager.postString(RosterInviteRequest.getRosterInviteRequest(phone, username, code), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (resultListener != null)
                        resultListener.onSuccess();
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts a completion request for roster row id. Success is checked with isSuccessWithDataNull,
     * and neither the local table nor the observers are touched.
     */
    public void rosterMemberComplete(long id, final IMResultListener listener) {
        HttpManager.postString(RosterCompleteRequest.rosterCompleteRequest(id), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (listener != null)
                        listener.onSuccess();
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Uses the same targeting rule as notifySalary. For example, [7, 9] sends only to users 7 and
     * 9, while null or an empty list sends to everyone. onSalaryModify fires only when isNotify is
     * true and a listener is given.
     */
    public void sendSalary(final long salaryId, List<Long> userIds, final boolean isNotify, final IMResultListener resultListener) {
        HttpManager.postString(userIds != null && userIds.size() > 0
                ? SalaryOperateRequest.sendSingeRequest(userIds, salaryId)
                : SalaryOperateRequest.sendAllRequest(salaryId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultListener != null)
                    resultListener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                        if (isNotify)
                            notifyAllOnMainThread("onSalaryModify");
                    }
                } else {
                    if (resultListener != null)
                        resultListener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Always requests from identity 0, so each call fetches the full template set. Only the insert
     * list is returned, and nothing is cached or stored.
     */
    public void templateIncrement(final HttpInterface<List<PositionTemplate>> httpInterface) {
        TemplateIncrementRequest request = new TemplateIncrementRequest(0L);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementResponse<PositionTemplate>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (httpInterface != null)
                    httpInterface.onFail(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<IncrementResponse<PositionTemplate>> response) {
                if (response.isSuccess()) {
                    if (httpInterface != null)
                        httpInterface.onSuccess(response.getData().getInsert());
                } else {
                    if (httpInterface != null)
                        httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the changed fields for roster row rid through putMap. This overload does not update
     * the local row, unlike the status-only private overload that changeRosterMemberStatus uses.
     */
    public void updateRosterMember(long rid, HashMap<String, Object> data, final IMResultListener listener) {
        HttpManager.putMap(RosterMemberUpdateRequest.memberUpRequest(rid, data), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null)
                    listener.onError(HttpCallBack.errorMessage(e));
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess();
                        notifyAllOnMainThread("onRosterOperation");
                    }
                } else {
                    if (listener != null)
                        listener.onError(response.getMsg());
                }
            }
        });
    }

    /**
     * Loads every roster row, including members who have left, on the calling thread. Callers in
     * this class run it from an executor task or from a runnable posted through handler.
     */
    final List<DBRosterEntity> fetchAllMembersFromDB() {
        return getDatabaseManager().getDaoSession().getDBRosterEntityDao().loadAll();
    }

    /**
     * Creates and connects the HR database manager on first use, so the first caller pays the
     * connection cost. destroy sets it back to null.
     */
    final HRDatabaseManager getDatabaseManager() {
        if (hrDatabaseManager == null) {
            hrDatabaseManager = new HRDatabaseManager();
            hrDatabaseManager.initConnection();
        }
        return hrDatabaseManager;
    }

    /**
     * Runs on processThread when the password timeout fires. isNeedPwd becomes true again and
     * observers are told through onSecurityPwd. Returning false lets the Handler's own
     * handleMessage see the message as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == PASSWORD_SECURITY) {
            isNeedPwd = true;
            notifyAllOnMainThread("onSecurityPwd");
        }
        return false;
    }

    /**
     * Form reader that converts every field of formId without filtering; getWagesDetailField uses
     * it. It builds the list only when result is not null, and logs the raw field data first.
     */
    private void getField(final int formId, final DMListener<List<FormFieldModel>> result) {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new DMListener<List<DBFormField>>() {
            @Override
            public void onFinish(List<DBFormField> data) {
                LogUtil2.logWarning(" data ==> " + data);
                if (result != null) {
                    List<FormFieldModel> fieldModelList = new ArrayList<FormFieldModel>();
                    for (DBFormField field : data) {
                        fieldModelList.add(FormUtils.fieldModelForFormDetail(field));
                    }
                    result.onFinish(fieldModelList);
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Created lazily by getDatabaseManager and closed and cleared by destroy.
     */
    private HRDatabaseManager hrDatabaseManager;
    /**
     * Hosts workHandler's message queue. It is started in the constructor and its looper is quit
     * in quite.
     */
    private HandlerThread processThread;
    private Handler workHandler;

    /**
     * quitSafely (API 18 and up) still delivers messages that are already due; quit drops every
     * pending message, including a queued password timeout. workHandler is cleared as part of
     * teardown.
     */
    private void quite() {
        if (Build.VERSION.SDK_INT >= 18) {
            processThread.getLooper().quitSafely();
        } else {
            processThread.getLooper().quit();
        }
        workHandler = null;
    }

    /**
     * Changes the status locally only. It loads the row on the executor and sets Is_delete to 1
     * for MEMBER_OUT and to 0 for any other value, so an unexpected status such as 2 marks the
     * member as still in. If the row is missing, nothing is written.
     */
    private void updateRosterMember(final long rosterId, final int status) {
        if (!hrExecutor.isShutdown()) {
            hrExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    AbstractDao entityDao = getDatabaseManager().getDaoSession().getDBRosterEntityDao();
                    DBRosterEntity entity = (DBRosterEntity) entityDao.load(rosterId);
                    if (entity != null) {
                        entity.setIs_delete((status==MEMBER_OUT)?1:0);
                        // the row already exists, so it is updated rather than inserted
                        entityDao.updateInTx(entity);
                    }
                }
            });
        }
    }
}
