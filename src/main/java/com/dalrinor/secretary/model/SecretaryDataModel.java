/*
 * Keeps a per-user queue on disk of secretary message IDs whose mark-as-read request failed, and
 * sends them again later. setRead sends the read mark to the server and also marks the message
 * locally; if the server call fails, SecretaryHttpModel queues the IDs through addQueue. The queue
 * is a JSON list of strings stored under one key, in a directory built from the app data
 * directory, the version code, the developer position, the company and the user. Each account and
 * app version therefore has its own queue. startQueue sends every queued ID again and, on success,
 * removes just those IDs.
 */
package com.dalrinor.secretary.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.bean.User;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.secretary.db.model.SecretaryMessageModel;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SecretaryDataModel {

    /**
     * Storage key for the serialized queue, inside the directory returned by getPath.
     */
    private static String key="SECRETARY_QUEUE";

    /**
     * 标记已读
     */
    public static void setRead(SecretaryMessage secretaryMessage, SecretaryMessageModel.Callback callback) {
        // The local update does not wait for the network result; a failed server call is recovered
        // only through the queue.
        SecretaryHttpModel.getInstance().setMessageRead(secretaryMessage);
        SecretaryMessageModel.getInstance().setRead(secretaryMessage,callback);
    }

    /**
     * The stored developer info and the logged-in user are read on every call, so the path follows
     * whichever account is current.
     */
    private static String getPath(){
        DevelperTransInfo info = WApplication.spApp.getObject("develperTransInfo", DevelperTransInfo.class);
        User user = WApplication.spLogin.getObject("user", User.class);
        String userId=user.getUid();
        String companyId=user.getCompanyId();
        String path = Utils.getApplicationDataDirectory(WApplication.getInstance().getApplicationContext()) + "/cache/" + Utils.getVersionCode(WApplication.getInstance().getApplicationContext());
        return path+"/"+info.getPosition()+"/"+companyId+"/"+userId+"/secretary";
    }

    /**
     * 缓存设置已读时未成功的秘书消息ID
     */
    public static void addQueue(List<String> secretaryIds) {
        // This reads, changes and rewrites the whole list; duplicates are kept, so an ID queued
        // twice is stored twice.
        List<String> list=getQueue();
        list.addAll(secretaryIds);
        Utils.writeObject(getPath(),key,new Gson().toJson(list));
    }

    /**
     * 获取缓存的失败秘书消息ID
     */
    public static List<String> getQueue() {
        List<String> list= null;
        // A failure in reading, parsing or logging falls back to an empty ArrayList, so callers
        // never receive null.
        try {
            list = new ArrayList<>();
            String result=Utils.readObject(getPath(),key,String.class);
            if(!TextUtils.isEmpty(result)){
                list = new Gson().fromJson(result, new TypeToken<List<String>>(){}.getType());
            }
            Log.e("secretary","queue data:"+list.toString());
        } catch (Exception e){
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 开始执行队列
     */
    public static void startQueue(final DMListener listener){
        // removeQueue later subtracts this snapshot, so IDs queued while the request is in flight
        // stay in the queue. On error the queue is left as it is, and the listener gets null
        // either way.
        final List<String> list = getQueue();
        SecretaryHttpModel.getInstance().setMessageRead(list, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFinish(null);
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                removeQueue(list);
                listener.onFinish(null);
            }
        });
    }

    private static void removeQueue(List<String> ids){
        Log.e("secretary","remove queue:"+ids.toString());
        if(ids==null||ids.size()<=0) return;
        List<String> list=getQueue();
        // removeAll drops every copy of each ID that was sent, duplicates included.
        list.removeAll(ids);
        Log.e("secretary","remove result:"+list.toString());
        Utils.writeObject(getPath(),key,new Gson().toJson(list));
    }

}
