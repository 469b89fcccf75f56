/*
 * Keeps a disk-backed list of secretary message ids whose read state has not yet reached the
 * server. The list is stored as JSON under key SECRETARY_QUEUE in a directory specific to the
 * user, company and app version. Failed read requests from SecretaryHttpModel are appended through
 * addQueue, and startQueue resends the whole list, dropping the sent ids once any response
 * arrives. The class holds no list in memory: each operation reads the file again and writes it
 * back.
 */
package com.dalrinor.im2.secretary.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 文件描述：待同步为已读的消息 id 本地队列
 */
public class SecretaryDataModel {
    /**
     * The storage key under getPath() that holds the queue's JSON.
     */
    private static String key = "SECRETARY_QUEUE";

    //设置已读状态
    public static void setRead(SecretaryMessage message, SecretaryMessageModel.Callback callback){
        // The server request and the database update are started independently, and the database
        // update does not wait for the server's answer.
        SecretaryHttpModel.getInstance().setMessageRead(message);

        //更新数据库为已读
        SecretaryMessageModel.getInstance().setRead(message,callback);
    }

    /**
     * The path goes through the data directory, /cache/, the version code, position, company id
     * and user id, so each user, company and app version gets its own queue. It needs a logged-in
     * user and a stored develperTransInfo, and dereferences both.
     */
    private static String getPath() {
        DevelperTransInfo info = DalrinorApplication.appStorage.get("develperTransInfo",DevelperTransInfo.class);
        User user = UserManager.getInstance().getLoginUser();
        String uid = user.getUid();
        String cid = user.getCompanyId();

        String path = Utils.getApplicationDataDirectory(DalrinorApplication.getInstance().getApplicationContext())  + "/cache/" +
                Utils.getVersionCode(DalrinorApplication.getInstance().getApplicationContext());
        return path + "/"+ info.getPosition() +"/" + cid + "/" + uid + "/secretary";
    }

    /**
     * This is a read-modify-write with no de-duplication. A queue of [a] plus ids [a, b] becomes
     * [a, a, b].
     */
    public static void addQueue(List<String> ids) {
        List<String> vs = getQueue();
        vs.addAll(ids);
        String json = new Gson().toJson(vs);

        Utils.writeObject(getPath(), key, json);
    }

    /**
     * This never returns null. If parsing yields null, the toString in the log throws, and the
     * catch substitutes an empty list; a missing or unreadable file also gives an empty list.
     */
    public static List<String> getQueue() {
        List<String> queue = null;
        try {
            queue = new ArrayList<String>();
            String json = Utils.readObject(getPath(), key, String.class);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {
                };
                queue = gson.fromJson(json, typeToken.getType());
            }
            Log.e("secretary","queue data:"+queue.toString());
        } catch (Exception e) {
            queue = new ArrayList<String>();
        }

        return queue;
    }

    /**
     * 开始发送变为已读的队列请求
     */
    public static void startQueue(DMListener listener) {
        // The ids are snapshotted before sending, and only those ids are removed afterwards, so
        // ids queued in the meantime survive. An empty queue makes setMessageRead call onResponse
        // at once without a request. Any response removes the sent ids, whatever its code.
        final List<String> queue = getQueue();
        SecretaryHttpModel.getInstance().setMessageRead(queue,
                new HttpCallBack<HttpResponse>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFinish(null);
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        removeQueue(queue);
                        listener.onFinish(null);
                    }
                });
    }

    /**
     * removeAll drops every copy of each id, including duplicates added by addQueue.
     */
    private static void removeQueue(List<String> suc) {
        Log.e("secretary","remove queue:"+suc.toString());
        if (suc == null || suc.size() <= 0)
            return;

        List<String> vs = getQueue();
        vs.removeAll(suc);
        Log.e("secretary","remove result:"+vs.toString());
        String json = new Gson().toJson(vs);
        Utils.writeObject(getPath(), key, json);
    }

}
