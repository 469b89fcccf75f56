/*
 * Sends secretary requests to the server and writes the results into local stores. getMessageTotal
 * reports the cached unread totals at once, then fetches fresh totals, saves them, and pushes
 * their summed count and newest timestamp onto session "1" as a badge event. getMessageIncrement
 * pulls messages inserted, updated or deleted since a stored cursor and applies them on the
 * database executor. It then moves separate newest and oldest cursors for read and unread fetches.
 * The setMessageRead overloads send read marks and queue failed IDs in SecretaryDataModel, and
 * setAllRead marks a whole notify type as read.
 */
package com.dalrinor.secretary.model;

import android.util.Log;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im2.secretary.SecretaryManager;
import com.dalrinor.secretary.bean.SecretarySetReadRequestModel;
import com.dalrinor.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;
import com.dalrinor.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class SecretaryHttpModel {

    /**
     * Single-thread executor exposed through submit, so tasks given to it run one at a time in
     * submission order; the methods here use SecretaryDataBaseManager's executor instead.
     */
    private ExecutorService single = Executors.newSingleThreadExecutor();
    private static SecretaryHttpModel secretaryHttpModel;

    /**
     * Creates one shared instance on the first call and returns it afterwards.
     */
    public static SecretaryHttpModel getInstance() {
        if (secretaryHttpModel == null) {
            secretaryHttpModel = new SecretaryHttpModel();
        }
        return secretaryHttpModel;
    }

    public void submit(Runnable runnable) {
        single.submit(runnable);
    }

    /**
     * Starts both refreshes with empty callbacks: the totals, and an unread increment with
     * identity type "0". Their only lasting effects are the session and database writes they make.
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
            public void onFail(String message) {

            }
        });
    }

    public void getMessageTotal(final DMListener<List<SecretaryMessageTotal>> listener) {
        // The cached totals go to the listener synchronously, before the request is sent. On
        // success the listener is therefore called twice, first with stored data and then with the
        // refreshed list; on error or an unsuccessful response only the first call happens.
        List<SecretaryMessageTotal> oldData = SecretaryManager.getSecretaryMessageTotalModel().getAll();
        listener.onFinish(oldData);

        HttpManager.get(HttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_TOTAL, new HashMap<String, String>(), new HttpCallBack<HttpResponse<SecretaryMessageTotal>>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(HttpResponse<SecretaryMessageTotal> httpResponseSettings) {
                if(httpResponseSettings.isSuccess()){
                    // The endpoint returns a single total, which is wrapped in a one-element list
                    // because insertOrReplaceInTx takes a list.
                    List<SecretaryMessageTotal> list= new ArrayList<>();
                    list.add(httpResponseSettings.getData());
                    SecretaryManager.getSecretaryMessageTotalModel().insertOrReplaceInTx(list, new DMListener<List<SecretaryMessageTotal>>() {
                        @Override
                        public void onFinish(List<SecretaryMessageTotal> data) {
                            List<SecretaryMessageTotal> list = SecretaryManager.getSecretaryMessageTotalModel().getAll();
                            // The badge is the sum of every stored total and the time is the
                            // largest timestamp. For example, totals 3 and 5 with timestamps 100
                            // and 250 give badge 8 and time 250.
                            int count=0;
                            long additionTime=0;
                            for(SecretaryMessageTotal total:list){
                                count+=total.getTotal();
                                if(additionTime<total.getTimestamp()){
                                    additionTime=total.getTimestamp();
                                }
                            }
                            /**
                             * 快速设置小红点
                             */
                            DBSession session=DBSessionModel.getInstance().loadSession("1");
                            session.setBadge(count);
                            // The session time only moves forward: a newer timestamp replaces it
                            // and an older one is ignored.
                            if(additionTime>session.getTime()){
                                session.setTime(additionTime);
                            }
                            DBSessionModel.getInstance().updateSession(session);
                            // Subscribers are notified only after the updated session has been
                            // saved.
                            Utils.postEvent(new ServiceEvents(session),"message.session");
                            listener.onFinish(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses is_read 0, so the unread cursors are the ones read and advanced.
     */
    public void getMessageIncrement(String type, SecretaryMessageListener listener) {
        getMessageIncrement(type, 0, listener);
    }

    /**
     * Each read state (is_read 0 or 1) has its own pair of cursors. Identity type "0" sends that
     * state's newest-time cursor as identity, and any other value sends its oldest-time cursor.
     */
    public void getMessageIncrement(final String identity_type, final int is_read, final SecretaryMessageListener listener) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("identity_type", identity_type);
        params.put("is_read",String.valueOf(is_read));
        if(is_read==0){
            if (identity_type.equals("0")) {
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getIncrementUnReadTime()));
            } else {
                /**
                 * 刚进来默认Down_identity 是0，这个是未读
                 */
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getDownIncrementUnReadTime()));
            }
        } else {
            if (identity_type.equals("0")) {
                SecretaryMessageModel.getInstance().getIncrementReadTime();
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getIncrementReadTime()));
            } else {
                /**
                 * 刚进来默认Down_identity 是0，这个是已读
                 */
                params.put("identity", String.valueOf(SecretaryMessageModel.getInstance().getDownIncrementReadTime()));
            }
        }

        // start is captured by both callbacks only to log the round-trip time in milliseconds.
        Long start=System.currentTimeMillis();
        Log.e("ddd","start = "+start);
        HttpManager.get(HttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_INCREMENT, params, new HttpCallBack<HttpResponse<IncrementResponse<SecretaryMessage>>>() {
            @Override
            public void onError(Call call, final Exception e) {
                listener.onFail(e.getMessage());
                Long stop=System.currentTimeMillis();
                Log.e("ddd","stop = "+stop);
                Log.e("ddd","whole time = "+(stop-start));
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<SecretaryMessage>> response) {
                Log.e("ddd","response complete");
                if (response.isSuccess()) {
                    /**
                     * 消息获取成功之后，放入数据库中
                     */
                    SecretaryDataBaseManager.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            // time tracks the newest insert time seen and down_time the oldest,
                            // with 0 meaning nothing seen yet. For insert times 500, 300 and 800,
                            // time ends at 800 and down_time at 300.
                            long time=0,down_time=0;
                            String type=params.get("identity_type");
                            String identity = params.get("identity");
                            List<SecretaryMessage> inserts = response.getData().getInsert();
                            if(inserts.size()>0){
                                Log.e("eee","insert = "+inserts.size());
                                SecretaryMessageModel.getInstance().insertOrReplaceInTx(inserts);
                                for (SecretaryMessage secretaryMessage : inserts) {
                                    if (secretaryMessage.getInsertTime() >= time) {
                                        time = secretaryMessage.getInsertTime();
                                    }
                                    // The down_time==0 test seeds the minimum with the first
                                    // message's insert time.
                                    if (secretaryMessage.getInsertTime() <= down_time ||down_time==0) {
                                        down_time = secretaryMessage.getInsertTime();
                                    }
                                }
                            }

                            List<SecretaryMessage> updates = response.getData().getUpdate();
                            if(updates.size()>0){
                                Log.e("eee","update = "+updates.size());
                                // Updated messages are replaced in place and also widen the cursor
                                // range, so the cursors reflect both inserts and updates.
                                SecretaryMessageModel.getInstance().insertOrReplaceInTx(updates);
                                /**
                                 * 更新时间
                                 */
                                for (SecretaryMessage secretaryMessage : updates) {
                                    if (secretaryMessage.getInsertTime() >= time) {
                                        time = secretaryMessage.getInsertTime();
                                    }
                                    if (secretaryMessage.getInsertTime() <= down_time ||down_time==0) {
                                        down_time = secretaryMessage.getInsertTime();
                                    }
                                }
                            }

                            // Deletions arrive as IDs only and do not change the cursors.
                            List<String> deletes = response.getData().getDelete();
                            if(deletes.size()>0){
                                SecretaryMessageModel.getInstance().deleteInTx(deletes);
                            }

                            // Cursors are written only when the response carried messages, so an
                            // empty increment leaves them unchanged. Whichever direction was
                            // requested, the newest cursor only moves later and the oldest only
                            // earlier (or from unset).
                            long old_time = is_read==1 ? SecretaryMessageModel.getInstance().getIncrementReadTime() : SecretaryMessageModel.getInstance().getIncrementUnReadTime();
                            long old_down_time = is_read==1 ? SecretaryMessageModel.getInstance().getDownIncrementReadTime() : SecretaryMessageModel.getInstance().getDownIncrementUnReadTime();
                            if(time>old_time){
                                if(is_read==1){
                                    SecretaryMessageModel.getInstance().setIncrementReadTime(time);
                                } else {
                                    SecretaryMessageModel.getInstance().setIncrementUnReadTime(time);
                                }
                            }
                            // Example: a stored oldest cursor of 300 and a response oldest of 200
                            // moves the cursor to 200, while a response oldest of 400 leaves it at
                            // 300.
                            if(down_time>0 && (old_down_time==0 || down_time<old_down_time)){
                                if(is_read==1){
                                    SecretaryMessageModel.getInstance().setDownIncrementReadTime(down_time);
                                } else {
                                    SecretaryMessageModel.getInstance().setDownIncrementUnReadTime(down_time);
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
                    // An unsuccessful response fails at once without touching the database.
                    listener.onFail(response.getMsg());
                }

                Long stop=System.currentTimeMillis();
                Log.e("ddd","stop = "+stop);
                Log.e("ddd","whole time = "+(stop-start));
            }
        });
    }

    /**
     * Wraps one message in a list so it takes the batch path, including the queuing of failures.
     */
    public void setMessageRead(final SecretaryMessage message) {
        List<SecretaryMessage> list = new ArrayList<>();
        list.add(message);
        setMessageRead(list);
    }

    /**
     * A failed request adds these IDs to SecretaryDataModel's stored queue so startQueue can send
     * them again; success needs no action.
     */
    public void setMessageRead(final List<SecretaryMessage> list) {
        final List<String> ids = new ArrayList<>();
        for (SecretaryMessage secretaryMessage : list) {
            ids.add(secretaryMessage.getSecretaryId());
        }

        setMessageRead(ids, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("secretary","add queue:"+ids.toString());
                /**
                 * 缓存设置已读时未成功的秘书消息ID
                 */
                SecretaryDataModel.addQueue(ids);
            }

            @Override
            public void onResponse(HttpResponse httpResponseSettings) {
            }
        });
    }

    /**
     * An empty list never reaches the network: onResponse gets a new HttpResponse synchronously,
     * which lets startQueue finish at once when nothing is queued.
     */
    public void setMessageRead(List<String> ids, HttpCallBack<HttpResponse> callBack) {
        if (ids.size() <= 0) {
            callBack.onResponse(new HttpResponse());
        } else {
            SecretarySetReadRequestModel requestModel = new SecretarySetReadRequestModel();
            requestModel.setSecretaryId(ids);
            HttpManager.put(HttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_SET_READ, requestModel, callBack);
        }
    }

    /**
     * A moduleType of 0 or below leaves out module_type, so the request then carries only
     * notify_type. An exception thrown while building or sending the request is caught here, and
     * no listener method is called in that case.
     */
    public void setAllRead(int notify_type, int moduleType, final OnLoadDataResultListener listener) {
        try {
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("notify_type", String.valueOf(notify_type));
            if (moduleType > 0) {
                parmas.put("module_type", String.valueOf(moduleType));
            }
            HttpManager.put(HttpManager.getAPI() + SecretaryConfig.URL_MESSAGE_SET_ALL_READ, parmas, new HttpCallBack<HttpResponse>() {
                @Override
                public void onError(Call call, Exception e) {
                    listener.onLoadFailure();
                }

                @Override
                public void onResponse(HttpResponse result) {
                    // Only code 0 reports success; other codes report failure.
                    if (result.getCode() == 0) {
                        listener.onLoadSuccess("");
                    } else {
                        listener.onLoadFailure();
                    }
                }
            });
        } catch (Exception e) {}
    }

}
