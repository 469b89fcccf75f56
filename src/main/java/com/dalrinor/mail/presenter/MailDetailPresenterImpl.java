/*
 * Drives the mail detail screen. It loads a message with its attachments from the local database
 * or the server, pages to the previous or next message of the same folder, and changes read, star
 * and delete state through the mail managers. Most database work is submitted to MailManager's
 * message thread. Results reach the view only through the handler, which is bound to the looper of
 * the thread that constructed the presenter. getContentFromServer, setRead and delete perform
 * their first database lookup on the calling thread.
 */
package com.dalrinor.mail.presenter;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.listener.MailDeleteListener;
import com.dalrinor.mail.listener.MailFlagListener;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailBottomManager;
import com.dalrinor.mail.manager.MailFlagsManager;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.MailReceiverManager;
import com.dalrinor.mail.view.MailDetailView;

import java.util.List;

public class MailDetailPresenterImpl implements MailDetailPresenter {
    private MailDetailView view;
    public MailDetailPresenterImpl(MailDetailView view){
        this.view = view;
    }

    /**
     * Returning false leaves the message unconsumed, so Handler.dispatchMessage also calls the
     * Handler's own handleMessage, which is empty by default.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 0:
                    // Every sender of what 0 attaches the attachment list before posting, so the
                    // view receives the message and its attachments together.
                    DBMailInfo dbMailInfo = (DBMailInfo) message.obj;
                    view.setContent(dbMailInfo);
                    break;
                // what 1 carries no payload and only signals a finished delete.
                case 1:view.onDelete();
                    break;
            }
            return false;
        }
    });
    /**
     * 获取信息  本地
     */
    @Override
    public void getData(final String id) {
            MailManager.getMessageThread().submit(new Runnable() {
                @Override
                public void run() {
                    // The message row and its attachment rows are read separately, joined here,
                    // and then posted as one object.
                    DBMailInfo dbMailInfo =MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
                    //添加附件
                    List<DBMailAttachment> attachments =MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfo(id);
                    dbMailInfo.setAttachments(attachments);
                    Message.obtain(handler,0,dbMailInfo).sendToTarget();
                }
            });
    }

    @Override
    public void getContentFromServer(String id) {
        DBMailInfo dbMailInfo =MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
        // The local row supplies the folder id and server uid that identify the message for the
        // server fetch.
        MailReceiverManager.getInstance().getMessageContentByUID(dbMailInfo.getFolderId(), dbMailInfo.getUid(), new MailInterface<DBMailInfo>() {
            @Override
            public void onSuccess(DBMailInfo result) {
                //添加附件
                List<DBMailAttachment> attachments =MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfo(result.getId());
                result.setAttachments(attachments);
                Message.obtain(handler,0,result).sendToTarget();
            }

            @Override
            public void onError(DBMailInfo error) {

            }
        });

    }

    @Override
    public void setRead(DBMailInfo dbMailInfo) {
        // The flags manager works on a folder plus a uid, so the folder record is resolved from
        // the message's folder id.
        DBMailFolder dbMailFolder = DBMailFolderModel.getInstance().getInfo(dbMailInfo.getFolderId());
        MailFlagsManager.getInstance().setRead(dbMailFolder, dbMailInfo.getUid(), new MailFlagListener());
    }

    @Override
    public void delete(String id) {
        DBMailInfo dbMailInfo =MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
        MailBottomManager.getInstance().setDelete(dbMailInfo, new MailDeleteListener() {
            @Override
            public void onSuccess() {
                // Posted through the handler so that onDelete runs on the presenter's looper
                // thread, not on the thread of the delete callback.
                Message.obtain(handler,1).sendToTarget();
            }
        });
    }

    /**
     * 获取上一条
     * @param id
     */
    @Override
    public void getUp(final String id) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                DBMailInfo dbMailInfo =MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
                DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(dbMailInfo.getFolderId());
                // The neighbour is looked up by the folder's display name and the current uid, not
                // by row id.
                DBMailInfo upInfo = MailManager.getMailDatabaseManager().getDBMailInfoModel().getLast(folder.getDisplayName(), dbMailInfo.getUid());
                //添加附件
                List<DBMailAttachment> attachments =MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfo(upInfo.getId());
                upInfo.setAttachments(attachments);
                Message.obtain(handler,0,upInfo).sendToTarget();
            }
        });

    }

    /**
     * 获取下一条
     * @param id
     */
    @Override
    public void getDown(final String id) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                DBMailInfo dbMailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
                DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(dbMailInfo.getFolderId());
                // Same lookup as getUp, but using getNext for the other direction.
                DBMailInfo downInfo = MailManager.getMailDatabaseManager().getDBMailInfoModel().getNext(folder.getDisplayName(), dbMailInfo.getUid());
                //添加附件
                List<DBMailAttachment> attachments =MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfo(downInfo.getId());
                downInfo.setAttachments(attachments);
                Message.obtain(handler,0,downInfo).sendToTarget();
            }
        });
    }

    /**
     * 添加星标
     * @param id
     */
    @Override
    public void setStar(final String id) {
       MailManager.getMessageThread().submit(new Runnable() {
           @Override
           public void run() {
               DBMailInfo  dbMailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
               DBMailFolder  folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(dbMailInfo.getFolderId());
               // Like setRead, the star change is addressed by folder and uid, but here the
               // lookups run on the message thread.
               MailManager.getMailFlagsManager().setStar(folder,dbMailInfo.getUid(),new MailFlagListener());
           }
       });
    }

    /**
     * 删除星标
     * @param id
     */
    @Override
    public void removeStar(final String id) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                DBMailInfo  dbMailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(id);
                DBMailFolder  folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(dbMailInfo.getFolderId());
                MailManager.getMailFlagsManager().removeStar(folder, dbMailInfo.getUid(), new MailFlagListener());
            }
        });
    }
}
