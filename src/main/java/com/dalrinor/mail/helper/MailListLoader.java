/*
 * Loads mail lists, counts and conversation threads for the mail screens. A FolderSwitcher's type
 * and relation id select one list model (starred, sending, system or organisation), and the
 * paging, counting and unread queries are delegated to it. fetchUnfetched works out from the total
 * count whether the requested page is the last one, and if so asks the mail model to download
 * messages still missing locally. Session and outbox queries go straight to MaildbModel.
 */
package com.dalrinor.mail.helper;

import android.text.TextUtils;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.MailInfoListModel;
import com.dalrinor.mail.db.data.model.OrgInfoListModel;
import com.dalrinor.mail.db.data.model.SendingListModel;
import com.dalrinor.mail.db.data.model.StarListModel;
import com.dalrinor.mail.db.data.model.SystemListModel;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail2.kernel.callback.MailListCallback;
import com.dalrinor.mail2.kernel.model.MaildbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MailListLoader {

    private static MailListLoader instance;

    public static MailListLoader getInstance() {
        if (instance == null) {
            instance = new MailListLoader();
        }
        return instance;
    }

    private MailListLoader() {
    }



    /**
     * Types 1 and 2 pick a model by folder id: starred first, then sending, otherwise system. Type
     * 3 uses the organisation model. Any other type, or a null switcher, gives null.
     */
    private MailInfoListModel getListModel(FolderSwitcher mailListSwitcher) {
        MailInfoListModel model = null;

        if (mailListSwitcher != null) {
            if(mailListSwitcher.getType() == 1 || mailListSwitcher.getType()== 2){
                if(MailFolderManager.isStarFolderId(mailListSwitcher.getRelationId())){
                    model = StarListModel.getInstance();
                }else if(MailFolderManager.isSendingFolderId(mailListSwitcher.getRelationId())){
                    model = SendingListModel.getInstance();
                }else{
                    model = SystemListModel.getInstance();
                }

            }else if(mailListSwitcher.getType() == 3){
                model =OrgInfoListModel.getInstance();
            }

        }

        return model;
    }

    /**
     * Returns null, not an empty list, when the switcher or its relation id is missing.
     */
    public List<DBMailInfo> getPage(int page, FolderSwitcher mailListSwitcher) {
        List<DBMailInfo> list = null;
        if ( mailListSwitcher !=null && !TextUtils.isEmpty(mailListSwitcher.getRelationId())) {
            MailInfoListModel model =getListModel(mailListSwitcher);
            list = model.getTotalDataWithPage(mailListSwitcher.getRelationId(), page);
        }
       return list;
    }

    public List<DBMailInfo> getPageWithLimit(int page, FolderSwitcher mailListSwitcher) {
        List<DBMailInfo> list = null;
        if ( mailListSwitcher !=null && !TextUtils.isEmpty(mailListSwitcher.getRelationId())){
            MailInfoListModel model =getListModel(mailListSwitcher);
            list = model.getDataWithPageLimit(mailListSwitcher.getRelationId(), page);
        }

        return list;
    }

    /**
     * The starting empty list is always replaced by what the model returns.
     */
    public List<DBMailInfo> getUnreadList2(FolderSwitcher mailListSwitcher) {
        List<DBMailInfo> list = new ArrayList<>();
        MailInfoListModel model =getListModel(mailListSwitcher);
        list = model.getUnreadList(mailListSwitcher.getRelationId());
        return list;
    }

    /**
     * Unlike the other getters, this one passes an empty relation id on to the model; only a null
     * switcher yields 0.
     */
    public long getCount2(FolderSwitcher mailListSwitcher) {
        long count =0;
        if (mailListSwitcher !=null) {
            final String folderId = mailListSwitcher.getRelationId();
            MailInfoListModel model =getListModel(mailListSwitcher);
            count = model.getCount(folderId);
        }
        return count;
    }

    public long getUnreadCount2(FolderSwitcher mailListSwitcher) {
        long count = 0;
        if (mailListSwitcher != null && !TextUtils.isEmpty(mailListSwitcher.getRelationId())) {
            MailInfoListModel model =getListModel(mailListSwitcher);
            count = model.getUnreadCount(mailListSwitcher.getRelationId());
        }
        return count;
    }
    /**
     * Pages are zero-based with 50 mails each. For 120 mails there are 3 pages: page 2 gives 3 <=
     * 3, so the folder's unfetched indexes are fetched, while page 0 gives 3 <= 1, so success is
     * reported at once. An exception is only printed, and the callback then gets no call.
     */
    public void fetchUnfetched(FolderSwitcher mailListSwitcher, int page, MailListCallback callback) {
        try {
            if(getPageCount(getCount2(mailListSwitcher))<= page+1){
                List<DBMailIndex> indexes = DBMailIndexModel.getUnfetch(mailListSwitcher.getRelationId());
                MaildbModel.getInstance().fetchMessagesByIndex(indexes,callback);
            }else{
                callback.onSuccess();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public long getUnreadTotal() {
        return MaildbModel.getInstance().getUnreadTotalCount();
    }

    /**
     * Rounds the number of 50-mail pages up: 0 mails gives 0 pages, 50 gives 1, and 51 gives 2.
     */
    private long getPageCount(long count) {
        return Math.round(Math.ceil(count / 50.0));
    }

    /**
     * Returns an empty list without querying when there are no ids.
     */
    public List<DBMailInfo> getMailsByIds(List<String> messageIDs) {
        List<DBMailInfo> mails = new ArrayList<>();
        if (messageIDs != null && messageIDs.size() > 0) {
            mails = MailDatabaseManager.getInstance().getDBMailInfoModel().getList(messageIDs);
        }
        return mails;
    }


    /**
     * When the session holds more mails than startTime, mails from folderId come first, then mails
     * from other folders whose message id is not already present. The result is then sorted newest
     * first. Otherwise the whole session is returned as loaded.
     */
    public List<DBMailInfo> getSessionMails(String folderId, String sessionId,long startTime) {
        List<DBMailInfo> mails =new ArrayList<>();
        List<DBMailInfo> allSession = MaildbModel.getInstance().getMailListForSession(sessionId);
        List<DBMailInfo> otherFolder =new ArrayList<>();
        if (allSession != null && allSession.size() > 0) {
            if(allSession.size()>startTime){
                //取另一个文件夹的记录
                for(int i=0;i<allSession.size();i++) {
                    DBMailInfo mail = allSession.get(i);
                    if (folderId.equals(mail.getFolderId())) {
                        mails.add(mail);
                    } else {
                        otherFolder.add(mail);
                    }
                }
                if(otherFolder.size() >0){
                    for(int j=0;j<otherFolder.size();j++){
                        DBMailInfo tmpMail =otherFolder.get(j);
                        if(!containsMessage(mails,tmpMail)){
                            mails.add(tmpMail);
                        }
                    }
                }
                Collections.sort(mails, new DateComparator());
            }else{
                mails.addAll(allSession);
            }


        }
        return mails;
    }

    // A mail in the list without a message id never counts as a match
    private boolean containsMessage(List<DBMailInfo> allMails, DBMailInfo mail) {
        boolean isContains = false;

        if (allMails != null && allMails.size() > 0) {
            for (DBMailInfo m : allMails) {
                if (!TextUtils.isEmpty(m.getMessageID()) && m.getMessageID().equals(mail.getMessageID())) {
                    isContains = true;
                    break;
                }
            }
        }


        return isContains;
    }


    public long getSessionCount(String folderId,String sessionId) {
        return MaildbModel.getInstance().getMailSessionCount(folderId,sessionId);

    }

    /**
     * Returns null when the account id is empty.
     */
    public List<DBMailInfo> getOutMailPage(int page, String accountId) {
        List<DBMailInfo> list = null;
        if ( !TextUtils.isEmpty(accountId)) {
            list =MaildbModel.getInstance().getOutMailWithPageLimit(accountId,page);
        }

        return list;
    }


    /**
     * Orders mails newest first by comparing the second mail's send date with the first's.
     */
    public class DateComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            DBMailInfo mail0=(DBMailInfo)object1;
            DBMailInfo mail1=(DBMailInfo)object2;
            return mail1.getSendDate().compareTo(mail0.getSendDate());
        }
    }

}
