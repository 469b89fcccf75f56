/*
 * Caches user statuses by uid and fetches the missing ones in batches. fetchUserStatus answers
 * from mStatusMap, or queues the uid with its listener in mPrepareRequestKey; a delayed runnable
 * then sends every queued uid in one UserStatusRequest. Responses are merged into the map on a
 * single-thread executor, and change events and listener callbacks are posted through handler. A
 * failed batch is queued again and retried after 21 seconds, every cached uid is refreshed hourly,
 * and clearInstance stops all of it.
 */
package com.dalrinor.user.model.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.user.model.bean.UserStatus;
import com.dalrinor.user.model.http.request.UserStatusRequest;
import com.dalrinor.user.model.interfaces.UserStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class UserStatusManager extends BaseManager {

    private static UserStatusManager sInstance;

    private ExecutorService mSingleThread = Executors.newSingleThreadExecutor();

    private Map<Long, UserStatus> mStatusMap;

    /**
     * Holds the uids waiting for the next batch, each with its listener. Queuing the same uid
     * twice before the batch fires keeps only the later listener.
     */
    private Map<Long, DMListener<UserStatus>> mPrepareRequestKey;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, so one hour passes between full refreshes.
     */
    private int mDelayedTime = 60 * 60 * 1000;

    private Runnable mDelayedRunnable;

    /**
     * Non-null only while a batch is scheduled, so uids that arrive later join that batch.
     */
    private Runnable mRequestDelayedRunnable;

    private Runnable mFailRequestRunnable;

    public UserStatusManager() {
        mStatusMap = Collections.synchronizedMap(new HashMap<>());
        mPrepareRequestKey = new HashMap<>();
    }

    /**
     * Only the instance created here starts the hourly loop; calling the public constructor
     * directly does not start it.
     */
    public static UserStatusManager getInstance() {
        if (sInstance == null) {
            synchronized (UserStatusManager.class) {
                if (sInstance == null) {
                    sInstance = new UserStatusManager();
                    sInstance.openDelayedHandle();
                }
            }
        }
        return sInstance;
    }

    /**
     * After shutdown, HTTP responses still in flight are dropped and no new retry is scheduled.
     */
    public static void clearInstance() {
        if (sInstance != null) {
            sInstance.handler.removeCallbacks(sInstance.mDelayedRunnable);
            sInstance.handler.removeCallbacks(sInstance.mRequestDelayedRunnable);
            sInstance.handler.removeCallbacks(sInstance.mFailRequestRunnable);
            sInstance.mSingleThread.shutdown();
            sInstance = null;
        }
    }

    /**
     * A null listener still queues the uid, so its status still gets cached.
     */
    public void fetchUserStatus(Long uid, DMListener<UserStatus> listener) {
        UserStatus userStatus = mStatusMap.get(uid);
        if (userStatus != null) {
            if (listener != null) {
                listener.onFinish(userStatus);
            }
        } else {
            asyncFetchUserBuffer(uid, listener);
        }
    }

    /**
     * Reads the cache only: returns null for an unknown uid and makes no request.
     */
    public UserStatus getUserStatus(Long uid) {
        return mStatusMap.get(uid);
    }

    /**
     * The first uid posts a 500 ms runnable, and uids that arrive before it runs go out in the
     * same request.
     */
    private void asyncFetchUserBuffer(Long uid, DMListener<UserStatus> listener) {
        mPrepareRequestKey.put(uid, listener);
        if (mRequestDelayedRunnable == null) {
            mRequestDelayedRunnable = new Runnable() {
                @Override
                public void run() {
                    mergeUserStatusRequest();
                }
            };
            handler.postDelayed(mRequestDelayedRunnable, 500);
        }
    }

    /**
     * Snapshots and clears the queue first, so uids queued during the request form a new batch.
     * Any pending retry is cancelled because this snapshot already holds the uids it would resend.
     */
    private void mergeUserStatusRequest() {
        ArrayList<Long> uids = new ArrayList<>(mPrepareRequestKey.keySet());
        final Map<Long, DMListener<UserStatus>> copyMap = new HashMap<>(mPrepareRequestKey);
        mPrepareRequestKey.clear();
        mRequestDelayedRunnable = null;
        if (mFailRequestRunnable != null) {
            handler.removeCallbacks(mFailRequestRunnable);
            mFailRequestRunnable = null;
        }
        asyncFetchUserStatus(uids, new DMListener<List<UserStatus>>() {
            @Override
            public void onFinish(List<UserStatus> data) {
                // On success the data has one entry per requested uid, so every non-null queued
                // listener is called.
                if (data != null) {
                    for (UserStatus userStatus : data) {
                        DMListener<UserStatus> listener = copyMap.get(userStatus.getUid());
                        if (listener != null) {
                            listener.onFinish(userStatus);
                        }
                    }
                } else {
                    // Because putAll overwrites, the snapshot's listener replaces any listener
                    // queued meanwhile for the same uid.
                    mPrepareRequestKey.putAll(copyMap);
                    openFailDelayedRunnable();
                }
            }

            @Override
            public void onError(String e) {
                // asyncFetchUserStatus reports failures only as onFinish(null), so it never calls
                // this path.
                DatabaseCallbackUtils.notifyError(this, e);
            }
        });
    }

    /**
     * Resolves with one status per requested uid, in request order. It resolves with null for
     * empty input, a non-success response or an HTTP error.
     */
    private void asyncFetchUserStatus(final List<Long> uids, final DMListener<List<UserStatus>> listener) {
        if (uids == null || uids.size() == 0) {
            if (listener != null) {
                listener.onFinish(null);
            }
            return;
        }
        UserStatusRequest request = new UserStatusRequest();
        request.uids = uids;
        HttpManager.postString(request, new HttpCallBack<BasicResponse<List<UserStatus>>>() {
            @Override
            public void onResponse(BasicResponse<List<UserStatus>> response) {
                if (mSingleThread.isShutdown()) {
                    return;
                }
                if (response.isSuccess()) {
                    // The single thread applies one response at a time to mStatusMap.
                    mSingleThread.submit(() -> {
                        final List<UserStatus> onFinishData = new ArrayList<>();

                        List<Long> needNotifyUids = new ArrayList<>();
                        Map<Long, UserStatus> requestSuccessUserStatusMap = new HashMap<>();

                        for (UserStatus status : response.getData()) {
                            requestSuccessUserStatusMap.put(status.getUid(), status);
                        }
                        // Walks the requested uids rather than the response: asking for 5 and 7
                        // and receiving only 5 stores 7 with status 0.
                        for (Long uid : uids) {
                            UserStatus userStatus = requestSuccessUserStatusMap.get(uid);
                            if (userStatus == null) {
                                userStatus = new UserStatus();
                                userStatus.setUid(uid);
                                userStatus.setStatus(0);
                            }
                            UserStatus oldStatus = mStatusMap.get(uid);
                            // A new uid counts as changed only when its status is non-zero; a
                            // known uid counts whenever its status differs.
                            if (oldStatus == null && userStatus.getStatus() != 0) {
                                needNotifyUids.add(userStatus.getUid());
                            } else if (oldStatus != null && oldStatus.getStatus() != userStatus.getStatus()) {
                                needNotifyUids.add(userStatus.getUid());
                            }

                            mStatusMap.put(userStatus.getUid(), userStatus);
                            onFinishData.add(userStatus);
                        }

                        // Events and the callback run after every map update, so getUserStatus
                        // already returns the new values.
                        handler.post(()->{
                            for (Long uid : needNotifyUids) {
                                notifyAllOnMainThread(UserStatusListener.sUserStatusChange, uid);
                            }

                            if (listener != null) {
                                listener.onFinish(onFinishData);
                            }
                        });
                    });
                } else {
                    if (listener != null) {
                        listener.onFinish(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFinish(null);
                }
            }
        });
    }

    /**
     * Each run refreshes all cached uids with no listener, relying on change events for the
     * results. It then reschedules itself and updates mDelayedRunnable so clearInstance can cancel
     * the latest run.
     */
    private void openDelayedHandle() {
        mDelayedRunnable = new Runnable() {
            @Override
            public void run() {
                List<Long> uids = new ArrayList<>(mStatusMap.keySet());
                asyncFetchUserStatus(uids, null);
                openDelayedHandle();
            }
        };
        handler.postDelayed(mDelayedRunnable, mDelayedTime);
    }

    /**
     * At most one retry is pending at a time, and it merges whatever the queue holds when it runs.
     */
    private void openFailDelayedRunnable() {
        if (mFailRequestRunnable == null && !mSingleThread.isShutdown()) {
            mFailRequestRunnable = new Runnable() {
                @Override
                public void run() {
                    mergeUserStatusRequest();
                    mFailRequestRunnable = null;
                }
            };
            handler.postDelayed(mFailRequestRunnable, 21 * 1000);
        }
    }

}
