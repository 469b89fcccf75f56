/*
 * Client for the secretary message endpoints: total counts, incremental sync and read state.
 * getMessageTotal hands the cached totals to the listener at once. It then fetches fresh totals,
 * stores them, sums every stored row, pushes the newest title and content to IMChatManager, and
 * calls the listener again. getMessageIncrement follows the same cursor scheme as the brief-report
 * sync, but reads and writes SecretaryMessageModel. The read calls PUT secretary ids; on a
 * transport error, SecretaryDataModel queues them for a later resend. Each instance owns a
 * single-thread executor, which is reached through submit.
 */
package com.dalrinor.im2.secretary.model;

import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.secretary.SecretaryManager;
import com.dalrinor.im2.secretary.bean.SecretarySetReadRequestModel;
import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class SecretaryHttpModel {
    private static SecretaryHttpModel secretaryHttpModel;
    /**
     * Created in the constructor. Tasks passed to submit run one at a time, in the order they were
     * submitted.
     */
    private ExecutorService single;

    public static SecretaryHttpModel getInstance() {
        if (secretaryHttpModel == null) {
            secretaryHttpModel = new SecretaryHttpModel();
        }

        return secretaryHttpModel;
    }

    public SecretaryHttpModel() {
        single = Executors.newSingleThreadExecutor();
    }

    public void submit(Runnable task) {
        single.submit(task);
    }

    /**
     * Starts a totals refresh and an unread sync for identity type "0", and ignores both results.
     */
    public void increment() {
        getMessageTotal(new DMListener<List<SecretaryMessageTotal>>() {
            @Override
            public void onFinish(List<SecretaryMessageTotal> data) {

            }
        });

        getMessageIncrement("0", new SecretaryMessageListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void getMessageTotal(DMListener<List<SecretaryMessageTotal>> listener){
        List<SecretaryMessageTotal> list = SecretaryManager.getSecretaryMessageTotalModel().getAll();

        // The listener can fire twice: here with the cached rows, and again after a successful
        // fetch. On an error or a response that reports no success, only this first call happens.
        listener.onFinish(list);

        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_TOTAL, new HashMap<String, String>(), new HttpCallBack<HttpResponse<List<SecretaryMessageTotal>>>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(HttpResponse<List<SecretaryMessageTotal>> response) {
                if (response.isSuccess()) {
                    List<SecretaryMessageTotal> ls = new ArrayList<>();
                    ls.addAll(response.getData());
                    SecretaryManager.getSecretaryMessageTotalModel().insertOrReplaceInTx(ls, new DMListener<List<SecretaryMessageTotal>>() {
                        @Override
                        public void onFinish(List<SecretaryMessageTotal> data) {

                            // All stored rows are read again after the write, so the sum also
                            // counts types that were absent from this response.
                            List<SecretaryMessageTotal> all = SecretaryManager.getSecretaryMessageTotalModel().getAll();
                            String content = "";
                            String title = "";
                            int totals = 0;
                            long timestamp = 0;
                            // Totals 3 at timestamp 10 ("A") and 5 at timestamp 20 ("B") give 8,
                            // with the title and content of "B". The strict comparison keeps the
                            // first row on ties. If every timestamp is 0, title and content stay
                            // "".
                            for (SecretaryMessageTotal total : all) {
                                totals += total.getTotal();
                                if (timestamp < total.getTimestamp()) {
                                    timestamp = total.getTimestamp();
                                    content = total.getContent();
                                    title = total.getTitle();
                                }
                            }

                            IMChatManager.getInstance().notifySecretaryInSession(totals, content, title, timestamp);
                            listener.onFinish(all);
                        }
                    });
                }
            }
        });
    }

    public void getMessageIncrement(String identityType, SecretaryMessageListener listener) {
        getMessageIncrement(identityType, 0, listener);
    }

    /**
     * @param identityType 0或者1
     * @param isRead       是否已读
     */
    public void getMessageIncrement(String identityType, int isRead, SecretaryMessageListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("identity_type", identityType);

        // Unlike the brief-report sync, is_read is sent only when identityType is not "0"; the up
        // cursors come from getIncrementUnReadTime and getIncrementReadTime. For example, isRead 1
        // with identityType "0" sends only identity and identity_type.
        if (isRead == 0) {
            if (identityType.equals("0")) {
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getIncrementUnReadTime()));
            } else {
                params.put("is_read", String.valueOf(isRead));
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getDownIncrementUnReadTime()));
            }
        } else {
            if (identityType.equals("0")) {
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getIncrementReadTime()));
            } else {
                params.put("is_read", String.valueOf(isRead));
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getDownIncrementReadTime()));
            }
        }

        final long start = System.currentTimeMillis();

        Log.e("ddd", "start = " + start);

        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_INCREMENT, params, new HttpCallBack<HttpResponse<IncrementResponse<SecretaryMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());

                long stop = System.currentTimeMillis();

                Log.e("ddd", "stop = " + stop);
                Log.e("ddd", "whole time = " + (stop - start));
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<SecretaryMessage>> response) {
                Log.e("ddd", "response complete");
                if (response.isSuccess()) {
                    // The writes run on SecretaryDataBaseManager's executor, not on this
                    // instance's executor. The listener calls inside the task are made directly
                    // and are not posted to the main thread.
                    SecretaryDataBaseManager.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            long max = 0;
                            long min = 0;

                            String identityType = params.get("identity_type");
                            String identity = params.get("identity");
                            List<SecretaryMessage> insertList = response.getData().getInsert();
                            if (insertList.size() > 0) {
                                Log.e("eee", "insert = " + insertList.size());
                                SecretaryMessageModel.getInstance().insertOrReplaceInTx(insertList);

                                for (SecretaryMessage message : insertList) {
                                    if (message.getInsertTime() >= max) {
                                        max = message.getInsertTime();
                                    }

                                    if (message.getInsertTime() <= min || min == 0) {
                                        min = message.getInsertTime();
                                    }
                                }
                            }

                            List<SecretaryMessage> updateList = response.getData().getUpdate();
                            if (updateList.size() > 0) {
                                Log.e("eee", "update = " + updateList.size());
                                SecretaryMessageModel.getInstance().insertOrReplaceInTx(updateList);
                                for (SecretaryMessage message : updateList) {
                                    if (message.getInsertTime() >= max) {
                                        max = message.getInsertTime();
                                    }

                                    if (message.getInsertTime() <= min || min == 0) {
                                        min = message.getInsertTime();
                                    }
                                }
                            }

                            List<String> deleteList = response.getData().getDelete();
                            if (deleteList.size() > 0) {
                                SecretaryMessageModel.getInstance().deleteInTx(deleteList);
                            }

                            // The cursor rules match the brief-report sync. With oldMax 100 and
                            // max 120, the cursor becomes 120. A positive min replaces an unset or
                            // larger oldMin.
                            long oldMax = isRead == 1 ? SecretaryMessageModel.getInstance().getIncrementReadTime() : SecretaryMessageModel.getInstance().getIncrementUnReadTime();
                            long oldMin = isRead == 1 ? SecretaryMessageModel.getInstance().getDownIncrementReadTime() : SecretaryMessageModel.getInstance().getDownIncrementUnReadTime();
                            if (max > oldMax) {
                                if (isRead == 1) {
                                    SecretaryMessageModel.getInstance().setIncrementReadTime(max);
                                } else {
                                    SecretaryMessageModel.getInstance().setIncrementUnReadTime(max);
                                }
                            }

                            if (min > 0 && (oldMin == 0 || min < oldMin)) {
                                if (isRead == 1) {
                                    SecretaryMessageModel.getInstance().setDownIncrementReadTime(min);
                                } else {
                                    SecretaryMessageModel.getInstance().setDownIncrementUnReadTime(min);
                                }
                            }

                            } catch (Exception e) {
                                listener.onFail(e.getMessage());
                                return;
                            }
                            listener.onSuccess();
                        }
                    });
                } else {
                    listener.onFail(response.getMsg());
                }



                // On success this runs right after the database task is submitted, so "whole time"
                // covers the request but not the writes.
                long stop = System.currentTimeMillis();
                Log.e("ddd", "stop = " + stop);
                Log.e("ddd", "whole time = " + (stop - start));

            }
        });
    }

    /**
     * Wraps one message so it follows the same path as a batch.
     */
    public void setMessageRead(SecretaryMessage secretaryMessage) {
        List<SecretaryMessage> list = new ArrayList<>();
        list.add(secretaryMessage);
        setMessageRead(list);
    }

    /**
     * 请求失败时把 id 加入本地队列,稍后重新提交
     */
    public void setMessageRead(List<SecretaryMessage> secretaryIdList) {
        // Only a transport error queues the ids; a response of any code is ignored here.
        final List<String> ids = new ArrayList<>();
        for (SecretaryMessage message : secretaryIdList) {
            ids.add(message.getSecretaryId());
        }
        setMessageRead(ids, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("secretary", "add queue:" + ids.toString());
                SecretaryDataModel.addQueue(ids);
            }

            @Override
            public void onResponse(HttpResponse response) {
            }
        });
    }

    /**
     * An empty list sends no request and calls onResponse synchronously with a blank HttpResponse;
     * startQueue relies on this for an empty queue. The ids are sent as a
     * SecretarySetReadRequestModel body.
     */
    public void setMessageRead(List<String> ids, HttpCallBack<HttpResponse> callBack) {
        if (ids.size() <= 0){
            callBack.onResponse(new HttpResponse());
            return;
        }

        SecretarySetReadRequestModel model = new SecretarySetReadRequestModel();
        model.setSecretaryId(ids);
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_SET_READ, model, callBack);
    }

    /**
     * Same request shape as the brief-report setAllRead: module_type is sent only when module > 0.
     * Code 0 counts as success, and "" is passed to onLoadSuccess.
     */
    public void setAllRead(int notifyType, int module, final OnLoadDataResultListener listener) {

        try {
            HashMap<String, String> kvs = new HashMap<>();
            kvs.put("notify_type", String.valueOf(notifyType));
            if (module > 0)
                kvs.put("module_type", String.valueOf(module));
            DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_SET_ALL_READ, kvs, new HttpCallBack<HttpResponse>() {
                @Override
                public void onError(Call call, Exception e) {
                    listener.onLoadFailure();
                }

                @Override
                public void onResponse(HttpResponse response) {
                    if (response.getCode() == 0) {
                        listener.onLoadSuccess("");
                    } else {
                        listener.onLoadFailure();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
