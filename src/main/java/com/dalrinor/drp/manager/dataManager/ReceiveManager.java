/*
 * A lazily created singleton for receive records. It provides add, get, edit and delete, each sent
 * through HttpManager with a dedicated callback class. Add, edit and delete broadcast an
 * "onReceiveChange" notification with the operation type once the server confirms; get only
 * returns data. clearInstance closes the database and discards the singleton.
 */
package com.dalrinor.drp.manager.dataManager;

import android.support.annotation.NonNull;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.drp.model.request.DRPReceiveAddRequest;
import com.dalrinor.drp.model.request.DRPReceiveDeleteRequest;
import com.dalrinor.drp.model.request.DRPReceiveEditRequest;
import com.dalrinor.drp.model.request.DRPReceiveGetRequest;
import com.dalrinor.common.callback2.Callback2;

public class ReceiveManager extends DataManagerBase {

    private static ReceiveManager instance;
    private ReceiveManager(){

    }

    /**
     * This is a double-checked lazy singleton. Until clearInstance runs, every caller shares this
     * one instance and its observers.
     */
    public static ReceiveManager getInstance(){
        if(instance == null){
            synchronized (ReceiveManager.class){
                if(instance == null){
                    instance = new ReceiveManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance(){
        // The database is closed first, so a later getInstance starts with a new connection.
        if(instance != null)instance.closeDBManager();
        instance = null;
    }

    public void addReceive(DRPReceiveAddRequest request,@NonNull Callback2<DRPReceiveBean> callback){
        // The request is sent with postString. ReceiveAddCallback returns the created bean and
        // announces an ADD change with id -1.
        HttpManager.postString(request,new ReceiveAddCallback(this,callback));
    }

    public void getReceive(long receiverId, @NonNull Callback2<DRPReceiveBean> callback){
        HttpManager.get(new DRPReceiveGetRequest(receiverId),new ReceiveGetCallback(this,callback));
    }

    public void editReceive(DRPReceiveEditRequest request,@NonNull Callback2<DRPReceiveBean> callback){
        // The request is passed into the callback as well, so the EDIT notification can carry its
        // id.
        HttpManager.put(request,new ReceiveEditCallback(this,callback,request));
    }

    public void deleteReceive(long receiverId, @NonNull Callback2<Object> callback){
        // A single request object serves both the HTTP DELETE and the callback's id lookup for the
        // DELETE notification.
        DRPReceiveDeleteRequest request = new DRPReceiveDeleteRequest(receiverId);
        HttpManager.delete(request,new ReceiveDeleteCallback(this,callback,request));
    }


}
