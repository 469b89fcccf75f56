/*
 * Feeds secretary message lists to a SystemNoticationView, reading them from the local
 * SecretaryMessageModel store or through SystemNoticationModel, which calls back into this
 * presenter as its LoadDataListener. Each list delivery becomes a Message whose what code picks
 * the view callback, and the one handler dispatches it on the looper of the thread that built the
 * presenter. setAllRead takes a snapshot of the local list before asking the server, and only on
 * success rewrites that snapshot as read, stores it and notifies the SystemNotication observers.
 * getList runs its query through SecretaryHttpModel.submit and hands the result back through the
 * same handler.
 */
package com.dalrinor.im2.secretary.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrinor.AppManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.im2.secretary.model.SecretaryHttpModel;
import com.dalrinor.im2.secretary.model.SystemNoticationModel;
import com.dalrinor.im2.secretary.model.SystemNoticationModelImpl;
import com.dalrinor.im2.secretary.view.SystemNoticationView;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticationPresenterImpl implements SystemNoticationPresenter, SystemNoticationModelImpl.LoadDataListener{
    private Context context;
    private SystemNoticationView view;
    private SystemNoticationModel systemNoticationModel;
    private int IsRead;

    public SystemNoticationPresenterImpl(Context context, SystemNoticationView view, int IsRead) {
        this.context = context;
        this.view = view;
        this.systemNoticationModel = new SystemNoticationModelImpl();
        this.IsRead = IsRead;
    }

    @Override
    public void getInitData(int moduleType,int actionId,int isRead) {
        // Reads page 1 from the local store and queues it as code 2, so the view receives it
        // through onRefreshSuccess.
        List<SecretaryMessage> messageList = SecretaryMessageModel.getInstance().getList(moduleType,actionId,1, isRead);
        Message.obtain(handler,2,messageList).sendToTarget();
    }

    @Override
    public void getRefreshData(int moduleType,int actionId,int isRead, OnLoadDataResultListener onLoadDataResultListener) {
        // Passes this presenter as the model's LoadDataListener; its onRefresh and onLoadmore post
        // results to the handler.
        systemNoticationModel.refresh(moduleType,actionId,isRead,this,onLoadDataResultListener);
    }

    @Override
    public void getLoadmoreData(int moduleType,int actionId,int page,int isRead) {
        systemNoticationModel.loadmore(moduleType,actionId,page,isRead,this);
    }

    @Override
    public void refreshData(int type, int actionId,int page,int isRead) {
        Log.e("aaa","refreshData");
        // Reads the first page from the local store and delivers it through onSearch.
        List<SecretaryMessage> messageList = SecretaryMessageModel.getInstance().getList(type,actionId,1, isRead);
        onSearch(actionId,messageList);
    }

    @Override
    public void setAllRead(int type, int moduleType, OnLoadDataResultListener listener) {
        // Taken before the server call, so only the messages stored at this moment are marked read
        // after success.
        final List<SecretaryMessage> messageList = SecretaryMessageModel.getInstance().getList(type,moduleType);
        SecretaryHttpModel.getInstance().setAllRead(type, moduleType, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object result) {
                for (SecretaryMessage message: messageList){
                    message.setIsRead(1);
                }
                // The caller's listener and the SystemNotication observers are told only after the
                // batch write finishes; a server failure leaves local rows untouched and only
                // reports onLoadFailure.
                SecretaryMessageModel.getInstance().insertOrReplaceInTx(messageList, new DMListener<List<SecretaryMessage>>() {
                    @Override
                    public void onFinish(List<SecretaryMessage> data) {
                        listener.onLoadSuccess("");
                        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SystemNotication,false,"");
                    }
                    });
            }

            @Override
            public void onLoadFailure() {
                listener.onLoadFailure();
            }
        });
    }

    @Override
    public void getList(final int type, final int moduleType, final int page, final int isRead, final DMListener<List<SecretaryMessage>> dListener) {
        SecretaryHttpModel.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Runs inside the Runnable given to SecretaryHttpModel.submit; the result is then
                // posted to handler, so dListener.onFinish runs on the handler's looper.
                final List<SecretaryMessage> messageList = SecretaryMessageModel.getInstance().getList(type, moduleType,page,isRead);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dListener.onFinish(messageList);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh(List<SecretaryMessage> list) {
        Message.obtain(handler, 0, list).sendToTarget();
    }

    @Override
    public void onLoadmore(int page,List<SecretaryMessage> list) {
        // Code 1 carries the page number in arg1, so the view knows which page the list belongs
        // to.
        Message message = new Message();
        message.what = 1;
        message.obj = list;
        message.arg1 = page;
        handler.sendMessage(message);
    }

    @Override
    public void onSearch(int actionId, List<SecretaryMessage> list) {
        // The view gets the list twice: directly through onSearchSuccess here, and again through
        // onRefreshSuccess once the code 2 message is handled.
        view.onSearchSuccess(actionId,list);
        Message message = new Message();
        message.what = 2;
        message.obj = list;
        message.arg1 = actionId;
        handler.sendMessage(message);

    }

    // 0: refresh, 1: load more, 2: init / search
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is bound to the constructing thread's looper, so a presenter built on
            // the main thread delivers every view callback there. Code 2 shares the
            // onRefreshSuccess path with code 0. Returning false lets the Handler's own
            // handleMessage run afterwards.
            List<SecretaryMessage> list = new ArrayList<>();
            switch (msg.what) {
                case 0:
                    list = (List<SecretaryMessage>) msg.obj;
                    view.onRefreshSuccess(list);
                    break;
                case 1:
                    list = (List<SecretaryMessage>) msg.obj;
                    int page = msg.arg1;
                    view.onLoadmoreSuccess(page, list);
                    break;
                case 2:
                    list = (List<SecretaryMessage>) msg.obj;
                    view.onRefreshSuccess(list);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

}
