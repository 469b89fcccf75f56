/*
 * Drives one notification list view. Data comes either straight from the local
 * SecretaryMessageModel or through SystemNoticationModelImpl, which calls back into this class as
 * its LoadDataListener. Every result is then sent as a Message to a Handler, so the view is
 * updated on the handler's thread. Messages with what 0 and 2 end in onRefreshSuccess, and what 1
 * ends in onLoadmoreSuccess with the page in arg1. setAllRead changes local rows only after the
 * server accepts the request.
 */
package com.dalrinor.secretary.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.secretary.model.SecretaryHttpModel;
import com.dalrinor.secretary.model.SystemNoticationModel;
import com.dalrinor.secretary.model.SystemNoticationModelImpl;
import com.dalrinor.secretary.view.SystemNoticationView;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticationPresenterImpl implements SystemNoticationPresenter, SystemNoticationModelImpl.LoadDataListener {

    private SystemNoticationView view;
    private SystemNoticationModel systemNoticationModel;
    private Handler handler;
    private Context context;
    private int IsRead;

    public SystemNoticationPresenterImpl(Context context, SystemNoticationView view, int IsRead) {
        this.context = context;
        this.view = view;
        this.systemNoticationModel = new SystemNoticationModelImpl();
        // Created without a Looper argument, so it binds to the looper of the thread running the
        // constructor. The presenter must therefore be built on a thread that has a looper,
        // normally the main thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                List<SecretaryMessage> list = new ArrayList<>();

                switch (msg.what) {
                    case 0:
                        list = (List) msg.obj;
                        view.onRefreshSuccess(list);
                        break;
                    case 1:
                        list = (List) msg.obj;
                        int page = msg.arg1;
                        view.onLoadmoreSuccess(page, list);
                        break;
                    case 2:
                        list = (List) msg.obj;
                        view.onRefreshSuccess(list);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well after this
                // callback.
                return false;
            }
        });
        this.IsRead = IsRead;
    }

    @Override
    public void getInitData(final int notifyType, final int moduleType, final int sift) {
      // Reads page 1 synchronously on the calling thread; only the view update goes through the
      // handler.
      List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduleType, 1,sift);
      Message.obtain(handler,2,list).sendToTarget();
    }

    @Override
    public void getRefreshData(final int notifyType, final int moduleType, final int sift, OnLoadDataResultListener listener) {
        systemNoticationModel.refresh(notifyType, moduleType, sift, this, listener);
    }

    @Override
    public void getLoadmoreData(final int notifyType, final int moduleType, final int page, final int sift) {
        systemNoticationModel.loadmore(notifyType, moduleType, page, sift, this);
    }

    @Override
    public void refreshData(final int notifyType, final int moduletype, int page, int sift) {
        Log.e("aaa","refreshData");
        // Reloads page 1 for the new module type and hands the list on through onSearch.
        List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notifyType, moduletype, 1,sift);
        onSearch(moduletype, list);
    }

    @Override
    public void setAllRead(int notify, int moduletype, final OnLoadDataResultListener listener) {
        // Rows are read before the server call, so only messages stored at this moment are marked
        // read afterwards.
        final List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notify, moduletype);
        SecretaryHttpModel.getInstance().setAllRead(notify, moduletype, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object result) {
                for (SecretaryMessage message : list) {
                    message.setIsRead(1);
                }
                // Saves all changed rows in one transaction. The caller's listener and the
                // SystemNotication observers hear of success only after that write finishes.
                SecretaryMessageModel.getInstance().insertOrReplaceInTx(list, new DMListener<List<SecretaryMessage>>() {
                    @Override
                    public void onFinish(List<SecretaryMessage> messages) {
                        listener.onLoadSuccess("");
                        WApplication.getObservable().notifyObserver(ObserverTags.SystemNotication,false,"");
                    }
                });
            }

            @Override
            public void onLoadFailure() {
                // On failure no local row is changed.
                listener.onLoadFailure();
            }
        });
    }

    @Override
    public void getList(final int notify, final int moduletype, final int page,final int sift, final DMListener<List<SecretaryMessage>> listener) {
        // The query runs on SecretaryHttpModel's submit worker, and the result is posted back to
        // the handler thread before the listener sees it.
        SecretaryHttpModel.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                final List<SecretaryMessage> list = SecretaryMessageModel.getInstance().getList(notify, moduletype, page,sift);
              handler.post(new Runnable() {
                  @Override
                  public void run() {
                      listener.onFinish(list);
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
    public void onLoadmore(int page, List<SecretaryMessage> list) {
        // arg1 carries the page so the handler can pass it to onLoadmoreSuccess.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = list;
        msg.arg1 = page;
        handler.sendMessage(msg);
    }

    @Override
    public void onSearch(int moduletype, List<SecretaryMessage> list) {
        // The view gets onSearchSuccess at once on the calling thread. It then receives the same
        // list again through onRefreshSuccess when the handler processes what 2.
        view.onSearchSuccess(moduletype, list);

        Message msg = new Message();
        msg.what = 2;
        msg.obj = list;
        msg.arg1 = moduletype;
        handler.sendMessage(msg);
    }

}
