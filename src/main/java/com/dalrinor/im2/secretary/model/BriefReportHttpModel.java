/*
 * Pulls incremental changes to brief-report messages from the server into the local database, and
 * sends read state for one message or for a whole notify type. getMessageIncrement reads one of
 * four cursors stored by DBBriefReportMessageModel and sends it as "identity". On a successful
 * response, a task on the SecretaryDataBaseManager executor writes the inserted, updated and
 * deleted rows. That task then moves the cursors from the insert times it saw and reports to the
 * listener. Up cursors hold the newest insert time seen and down cursors the oldest, with one pair
 * for read requests and one for unread requests.
 */
package com.dalrinor.im2.secretary.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.secretary.db.model.DBBriefReportMessageModel;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class BriefReportHttpModel {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static BriefReportHttpModel sBriefReportHttpModel;

    private static String TAG = "BriefReportHttpModel";

    public static BriefReportHttpModel getInstance() {
        if (sBriefReportHttpModel == null) {
            sBriefReportHttpModel = new BriefReportHttpModel();
        }

        return sBriefReportHttpModel;
    }

    /**
     * @param identityType 0或者1
     * @param isRead       是否已读
     */
    public void getMessageIncrement(String identityType, int isRead, SecretaryMessageListener listener) {
        // identityType is dereferenced with equals below, so it must not be null.
        HashMap<String, String> params = new HashMap<>();
        params.put("identity_type", identityType);

        // isRead 0 picks the unread cursors and any other value picks the read cursors;
        // identityType "0" picks the up cursor and any other string picks the down one. For
        // example, isRead 1 with identityType "1" sends getDownIncrementReadTime. is_read is sent
        // in all four branches.
        if (isRead == 0) {
            if (identityType.equals("0")) {
                params.put("is_read", String.valueOf(isRead));
                params.put("identity", String.valueOf(DBBriefReportMessageModel.getInstance().getUpIncrementUnReadTime()));
            } else {
                params.put("is_read", String.valueOf(isRead));
                params.put("identity", String.valueOf(DBBriefReportMessageModel.getInstance().getDownIncrementUnReadTime()));
            }
        } else {
            if (identityType.equals("0")) {
                params.put("is_read", String.valueOf(isRead));
                params.put("identity", String.valueOf(DBBriefReportMessageModel.getInstance().getUpIncrementReadTime()));
            } else {
                params.put("is_read", String.valueOf(isRead));
                params.put("identity", String.valueOf(DBBriefReportMessageModel.getInstance().getDownIncrementReadTime()));
            }
        }

        // start is used only for the log line that follows.
        final long start = System.currentTimeMillis();

        Log.e(TAG, "start = " + start);

        // The failure paths call the listener directly from the HTTP callback; only the success
        // path posts to the main Looper.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_BRIEF_REPORT_MESSAGE_INCREMENT, params, new HttpCallBack<HttpResponse<IncrementResponse<BriefReportMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<BriefReportMessage>> response) {
                if (response.isSuccess()) {
                    // The list changes are written on the database manager's executor.
                    // The listener is told on the main thread once the writes have finished.
                    SecretaryDataBaseManager.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            long max = 0;
                            long min = 0;

                            // getData() and all three lists must be non-null, because size() is
                            // called on each of them.
                            List<BriefReportMessage> insertList = response.getData().getInsert();
                            List<BriefReportMessage> updateList = response.getData().getUpdate();
                            List<String> deleteList = response.getData().getDelete();

                            if (insertList.size() > 0) {
                                Log.e(TAG, "insert = " + insertList.size());
                                // Inserted and updated rows both go through insertOrReplaceInTx.
                                DBBriefReportMessageModel.getInstance().insertOrReplaceInTx(insertList);

                                // min == 0 means "not yet set", so the first insert time is always
                                // taken. For insert times 50, 20 and 80, max ends at 80 and min
                                // ends at 20.
                                for (BriefReportMessage noticationMessage : insertList) {
                                    if (noticationMessage.getInsertTime() >= max) {
                                        max = noticationMessage.getInsertTime();
                                    }

                                    if (noticationMessage.getInsertTime() <= min || min == 0) {
                                        min = noticationMessage.getInsertTime();
                                    }
                                }


                            }

                            if (updateList.size() > 0) {
                                Log.e(TAG, "update = " + updateList.size());
                                DBBriefReportMessageModel.getInstance().insertOrReplaceInTx(updateList);
                                // Update times fold into the same max and min, so the cursors
                                // cover both lists.
                                for (BriefReportMessage noticationMessage : updateList) {
                                    if (noticationMessage.getInsertTime() >= max) {
                                        max = noticationMessage.getInsertTime();
                                    }

                                    if (noticationMessage.getInsertTime() <= min || min == 0) {
                                        min = noticationMessage.getInsertTime();
                                    }
                                }
                            }

                            if (deleteList.size() > 0) {
                                // Deletions carry only ids and leave max and min unchanged.
                                DBBriefReportMessageModel.getInstance().deleteInTx(deleteList);
                            }

                            // max moves an up cursor only forward and min moves a down cursor
                            // only back (or sets it when unset), whatever identityType was
                            // requested. isRead == 1 picks the read cursors; any other value picks
                            // the unread cursors.
                            long oldMax = isRead == 1 ? DBBriefReportMessageModel.getInstance().getUpIncrementReadTime() : DBBriefReportMessageModel.getInstance().getUpIncrementUnReadTime();
                            long oldMin = isRead == 1 ? DBBriefReportMessageModel.getInstance().getDownIncrementReadTime() : DBBriefReportMessageModel.getInstance().getDownIncrementUnReadTime();
                            // The new max is stored only if it is later than the old one. With
                            // oldMax 100, a max of 120 is stored, and a max of 90 leaves the
                            // cursor at 100.
                            if (max > oldMax) {
                                if (isRead == 1) {
                                    DBBriefReportMessageModel.getInstance().setUpIncrementReadTime(max);
                                } else {
                                    DBBriefReportMessageModel.getInstance().setUpIncrementUnReadTime(max);
                                }
                            }

                            // min stays 0 when there were no inserts or updates, and then nothing
                            // is written. An unset oldMin (0) takes any positive min. With oldMin
                            // 50, a min of 30 is stored and a min of 70 is ignored.
                            if (min > 0 && (oldMin == 0 || min < oldMin)) {
                                if (isRead == 1) {
                                    DBBriefReportMessageModel.getInstance().setDownIncrementReadTime(min);
                                } else {
                                    DBBriefReportMessageModel.getInstance().setDownIncrementUnReadTime(min);
                                }
                            }
                            } catch (final Exception e) {
                                // A failed write is reported on the main thread, and the return
                                // that follows keeps onSuccess from running as well.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFail(e.getMessage());
                                    }
                                });
                                return;
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess();
                                }
                            });
                        }
                    });
                } else {
                    // A server response that reports no success is passed on with its own message.
                    listener.onFail(response.getMsg());
                }

            }
        });
    }

    /**
     * Sends the single briefreport_id wrapped in a list, using PUT. The listener is called only
     * from onError; any response, whatever its code, is only logged.
     */
    public void setMessageRead(BriefReportMessage noticationMessage, final OnLoadDataResultListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        List<String> uidList = new ArrayList<>();
        uidList.add(noticationMessage.getBriefreportId());
        params.put("briefreport_id", uidList);

        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_BRIEF_REPORT_MESSAGE_SET_READ, params, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(e.getMessage());
                log.e("更新已读失败！");
                listener.onLoadFailure();

            }

            @Override
            public void onResponse(HttpResponse response) {
                log.e("response-->" + response);

                if (response.getCode() == 0) {
                    log.e("更新已读成功！");
                } else {
                    log.e("更新已读失败！");
                }
            }
        });
    }

    /**
     * module_type is sent only when module > 0. On a response with a non-zero code the
     * listener is told of the failure.
     */
    public void setAllRead(int notifyType, int module, final OnLoadDataResultListener listener) {

        try {
            HashMap<String, String> kvs = new HashMap<>();
            kvs.put("notify_type", String.valueOf(notifyType));
            if (module > 0)
                kvs.put("module_type", String.valueOf(module));
            DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + SecretaryConfig.URL_BRIEF_REPORT_MESSAGE_SET_READ_FOR_TYPE, kvs, new HttpCallBack<HttpResponse>() {
                @Override
                public void onError(Call call, Exception e) {
                    listener.onLoadFailure();
                }

                @Override
                public void onResponse(HttpResponse response) {
                    // Code 0 counts as success, and the listener receives a fixed message.
                    if (response.getCode() == 0) {
                        listener.onLoadSuccess("批量更新消息为已读成功");
                    } else {
                        listener.onLoadFailure();
                    }

                }
            });
        } catch (Exception e) {

        }
    }

}
