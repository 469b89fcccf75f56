/*
 * Presenter for the brief-report list: it reads BriefReportMessage pages from
 * DBBriefReportMessageModel, refreshing or extending them from BriefReportHttpModel first, and
 * hands the results to BriefReportView through a Handler. Server callbacks read the local store
 * and post the list as a message, and the handler's callback delivers it to the view. setAllRead
 * and setMessageRead update both the server and the local store; getList and refreshData are
 * empty.
 */
package com.dalrinor.im2.secretary.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.model.DBBriefReportMessageModel;
import com.dalrinor.im2.secretary.model.BriefReportHttpModel;
import com.dalrinor.im2.secretary.model.SecretaryMessageListener;
import com.dalrinor.im2.secretary.view.BriefReportView;

import java.util.List;

/**
 * 简报presenter
 */
public class BriefReportPresenterImpl implements SystemNoticationPresenter {

    private Context mContext;
    private int mIsRead;
    private BriefReportView view;
    private BriefReportModel mBriefReportModel;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * presenter; that thread must have one, and the view calls run on it. what 0 and 2 both
     * refresh the list, and 1 appends a page whose number is in arg1.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    view.onRefreshSuccess((List<BriefReportMessage>) msg.obj);
                    break;
                case 1:
                    int page = msg.arg1;
                    view.onLoadMoreSuccess(page, (List<BriefReportMessage>) msg.obj);
                    break;
                case 2:
                    view.onRefreshSuccess((List<BriefReportMessage>) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    public BriefReportPresenterImpl(Context context, BriefReportView view, int mIsRead) {
        this.mContext = context;
        this.mIsRead = mIsRead;
        this.view = view;
        // getInstance is static, so calling it through the still-null field resolves on the class
        // and does not throw.
        this.mBriefReportModel=mBriefReportModel.getInstance();
    }

    @Override
    public void getInitData(int notifyType, int moduleType, int isRead) {
        // Reads local page 1 with no server call and posts it as what 2.
        List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, 1, isRead);
        Message.obtain(handler, 2, list).sendToTarget();
    }

    @Override
    public void getRefreshData(final int notifyType, final int moduleType, final int isRead, final OnLoadDataResultListener listener) {
        // Whether the increment request succeeds or fails, local page 1 is re-read and posted as
        // what 0, so the view gets a refresh either way.
        BriefReportHttpModel.getInstance().getMessageIncrement("0", isRead, new SecretaryMessageListener() {
            @Override
            public void onSuccess() {
                List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, 1, isRead);
                Message.obtain(handler, 0, list).sendToTarget();
            }

            @Override
            public void onFail(String msg) {
                List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, 1, isRead);
                Message.obtain(handler, 0, list).sendToTarget();
            }
        });
    }

    @Override
    public void getLoadmoreData(final int notifyType, final int moduleType, final int page, final int isRead) {
        int totalPage = DBBriefReportMessageModel.getInstance().getTotalPage(notifyType, moduleType, isRead);
        final int fpage = page + 1;
        // Local pages used up (totalPage 2, page 2): request more with "1", then post page 3 from
        // the store whether or not the request succeeded.
        if (totalPage <= page) {
            BriefReportHttpModel.getInstance().getMessageIncrement("1", isRead, new SecretaryMessageListener() {
                @Override
                public void onSuccess() {
                    List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, fpage, isRead);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = list;
                    msg.arg1 = fpage;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail(String msg) {
                    List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, fpage, isRead);
                    Message msg1 = new Message();
                    msg1.what = 1;
                    msg1.obj = list;
                    msg1.arg1 = fpage;
                    handler.sendMessage(msg1);
                }
            });
        } else if (totalPage > page) {
            // More local pages exist, so page+1 is read and posted at once with no server call.
            List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, fpage, isRead);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = list;
            msg.arg1 = fpage;
            handler.sendMessage(msg);
        } else {
            List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notifyType, moduleType, page, isRead);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = list;
            msg.arg1 = fpage;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void setAllRead(int notify, int moduleType, final OnLoadDataResultListener listener) {
        // Snapshot taken before the request, so on success only rows present at this point are
        // marked read locally.
        final List<BriefReportMessage> list = DBBriefReportMessageModel.getInstance().getList(notify, moduleType);
        BriefReportHttpModel.getInstance().setAllRead(notify, moduleType, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object object) {
                // Marks each snapshot row read and writes them back in one transaction before
                // telling the caller; on failure the store is left as it was.
                for (BriefReportMessage message : list) {
                    message.setIsRead(1);
                }
                DBBriefReportMessageModel.getInstance().insertOrReplaceInTx(list);
                listener.onLoadSuccess(object);
            }

            @Override
            public void onLoadFailure() {
                listener.onLoadFailure();
            }
        });
    }

    @Override
    public void getList(int notify, int moduleType, int page, int isRead, DMListener<List<SecretaryMessage>> listener) {

    }

    @Override
    public void refreshData(int notifyType, int actionId, int page, int isRead) {

    }

    /**
     * 标记已读
     */
    public void setMessageRead(BriefReportMessage briefReportMessage, DBBriefReportMessageModel.Callback callBack){
        // The server request is sent without waiting and its result is ignored. The local row is
        // marked read right away whatever the server does, and callBack goes only to that store
        // update.
        BriefReportHttpModel.getInstance().setMessageRead(briefReportMessage, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object object) {

            }

            @Override
            public void onLoadFailure() {

            }
        });
        DBBriefReportMessageModel.getInstance().setRead(briefReportMessage, callBack);
    }
}
