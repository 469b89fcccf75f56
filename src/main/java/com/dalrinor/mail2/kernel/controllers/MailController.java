/*
 * Holds the state of one mail list screen (current folder, page, selection and edit mode) and
 * drives loading and in-place updates of its rows. Loading is submitted to MailManager as a
 * Runnable. It resolves the folder, falling back to the inbox, fetches records and splits them
 * into 30-item pages. Each page goes to the load callback on the main thread through the shared
 * handler, and content fetching for that page starts through the remote sync utility. Navigation
 * helpers open drafts and sending mail in the compose screen and other mail in the detail or
 * session screen. The update methods patch rows of an adapter's backing list after event bus
 * notices.
 */
package com.dalrinor.mail2.kernel.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.db.index.bean.DBMailIndex;
import com.dalrinor.mail.db.index.model.DBMailIndexModel;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail2.activity.Mail2SessionActivity;
import com.dalrinor.mail2.adapter.MailListAdapter;
import com.dalrinor.mail2.kernel.business.MailListBusiness;
import com.dalrinor.mail2.kernel.callback.MailCheckCallback;
import com.dalrinor.mail2.kernel.callback.MailEditCallback;
import com.dalrinor.mail2.kernel.callback.MailSwitchFolderCallback;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.kernel.remote.MailSync4RemoteUtil;
import com.dalrinor.utils.WActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件：列表业务
 */

public class MailController {

    /**
     * 当前操作的文件夹
     */
    protected FolderSwitcher folderSwitcher;

    /**
     * 当前操作的第几页
     */
    protected int page = 1;

    /**
     * 每页请求条数
     */
    protected int pageCount = 30; //分页条数

    /**
     * Receives page results through onHeader and failures through onFail; while it is null,
     * success callbacks and content fetching are skipped entirely.
     */
    protected MailSyncCallback mailLoadCallback;

    protected MailSwitchFolderCallback switchFolderCallback; //文件夹切换回调

    /**
     * Ids of mails checked in edit mode; getSelectMailList resolves them to records. The list is
     * public, so it can be changed outside this class.
     */
    public List<String> selectedMailIds = new ArrayList<>();

    protected MailCheckCallback mailCheckCallback;

    protected MailEditCallback mailEditCallback ;

    protected boolean isEditable = false;

    /**
     * Set by operateAllCheckOption and setCheckAll; nothing in this class changes selectedMailIds
     * from it.
     */
    protected boolean isCheckAll = false;

    /**
     * Bound to the main looper so callbacks posted from background loading run on the UI thread.
     */
    protected  Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Decides the folder kind by comparing the switcher's display title with a fixed starred-mail
     * name; returns false while no folder is set.
     */
    public boolean isStarFolder(){
        boolean isStarFolder = false;
        if(folderSwitcher != null && folderSwitcher.getTitle().equals("星标邮件")){
            isStarFolder = true;
        }
        return isStarFolder;
    }

    /**
     * Same title comparison as isStarFolder, against the drafts name.
     */
    public boolean isDraftsFolder(){
        boolean isDraftsFolder = false;
        if(folderSwitcher != null && folderSwitcher.getTitle().equals("草稿箱")){
            isDraftsFolder = true;
        }
        return isDraftsFolder;
    }

    public boolean isSenderFolder(){
        boolean isSenderFolder = false;
        if(folderSwitcher != null && folderSwitcher.getTitle().equals("已发送")){
            isSenderFolder = true;
        }
        return isSenderFolder;
    }

    public boolean isSending(){
        boolean isSendingFolder = false;
        if(folderSwitcher != null && folderSwitcher.getTitle().equals("发送中")){
            isSendingFolder = true;
        }
        return isSendingFolder;
    }

    /**
     * Stores the folder and notifies the switch callback synchronously; the page counter is left
     * unchanged.
     */
    public void setFolderSwitcher(FolderSwitcher folderSwitcher) {
        this.folderSwitcher = folderSwitcher;
        if (switchFolderCallback != null) {
            switchFolderCallback.switchFolder(folderSwitcher);
        }
    }

    /**
     * Falls back to the inbox on first access; initFolderSwither always assigns a switcher when
     * the field is null, so the result is non-null.
     */
    public FolderSwitcher getFolderSwitcher() {
        if(folderSwitcher== null){
            initFolderSwither();
        }

        return folderSwitcher;
    }

    /**
     * True for type 2 folders, and for type 1 folders titled as the sent box or inbox; false when
     * no folder is set or a type 1 title is empty.
     */
    public boolean isContainSessionCurrentFolder(){
        boolean containSession = false;
        if(folderSwitcher != null &&
                (
                        (folderSwitcher.getType() == 2) //朋友
                                || ( folderSwitcher.getType() == 1 // 默认文件包含朋友
                                        && !TextUtils.isEmpty(folderSwitcher.getTitle())
                                        && (folderSwitcher.getTitle().equals("已发送") || folderSwitcher.getTitle().equals("收件箱") )
                )
        )){
            containSession = true;
        }

        return containSession;
    }


    /**
     * Rebuilds the switcher when it is missing or has no relation id, always as type 1. With an
     * inbox record it takes the inbox name and id and goes through setFolderSwitcher, so the
     * switch callback fires. Without one it keeps a generic mail title, leaves the relation id
     * unset and fires no callback. getFolderSwitcher calls this only for a null field, but
     * doLoadAllWithCurrentPage calls it on every run.
     */
    protected void initFolderSwither() {
        if (folderSwitcher == null || TextUtils.isEmpty(folderSwitcher.getRelationId())) {
            folderSwitcher = new FolderSwitcher();
            DBMailFolder folder = MailFolderManager.getInboxFolder();
            folderSwitcher.setType(1);
            if (folder != null) {
                folderSwitcher.setTitle(folder.getLocalName());
                folderSwitcher.setRelationId(folder.getId());
                setFolderSwitcher(folderSwitcher);
            } else {
                folderSwitcher.setTitle("邮件");
            }
        }
    }

    /**
     * Type 3 folders use the switcher title directly; other types look up the folder record by
     * relation id and use its local name. Returns an empty string when no folder or relation id is
     * set or the record has no name.
     */
    public String getCurrentFolderName() {
        String folderName = "";
        if (folderSwitcher != null && !TextUtils.isEmpty(folderSwitcher.getRelationId())) {
            if (folderSwitcher.getType() == 3) {
                folderName = folderSwitcher.getTitle();
            } else {
                DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderSwitcher.getRelationId());
                if (folder != null && !TextUtils.isEmpty(folder.getLocalName())) {
                    folderName = folder.getLocalName();
                }
            }
        }
        return folderName;
    }

    protected void resetPage(){
        page = 1;
    }

    /**
     * True when the index table holds any unfetched entries for the current folder's relation id;
     * false when no folder is set.
     */
    protected boolean hadUnFetchMail(){
        boolean flag = false;
        if(folderSwitcher != null){
            String relationId = folderSwitcher.getRelationId();
            List<DBMailIndex> unfetchList = DBMailIndexModel.getUnfetch(relationId);
            if(unfetchList != null &&  unfetchList.size() > 0 ){
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 获取某文件夹邮件的总页数
     */
    protected long getFolderTotalPage(FolderSwitcher folderSwitcher) {
        // Ceiling division by pageCount: 61 mails at 30 per page gives ceil(2.03) = 3 pages, and 0
        // mails gives 0 pages.
        long total = MailListBusiness.getInstance().getFolderMailCount(folderSwitcher);
        return Math.round(Math.ceil((double) total / pageCount));
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setMailSwitchFolderCallback(MailSwitchFolderCallback switchFolderCallback) {
        this.switchFolderCallback = switchFolderCallback;
    }

    public int getSelectedMailCount(){
        // Guards against the public list having been set to null.
        return selectedMailIds != null ? selectedMailIds.size() : 0 ;
    }


    /**
     * Matches by mail id only; a null mail or one without an id counts as unselected.
     */
    public boolean isSelected(DBMailInfo mailInfo) {
        boolean flag = false;
        if (mailInfo != null && !TextUtils.isEmpty(mailInfo.getId())) {
            flag = selectedMailIds.contains(mailInfo.getId());
        }
        return flag;
    }

    public void setMailCheckCallback(MailCheckCallback mailCheckCallback) {
        this.mailCheckCallback = mailCheckCallback;
    }

    public void setMailEditCallback(MailEditCallback mailEditCallback){
        this.mailEditCallback = mailEditCallback;
    }

    /**
     * Does nothing, not even update isCheckAll, while no check callback is registered.
     */
    public void operateAllCheckOption(boolean checked) {
        if (mailCheckCallback != null) {
            isCheckAll = checked;
            if (checked) {
                mailCheckCallback.onAllChecked();
            } else {
                mailCheckCallback.onUnChecked();
            }
        }
    }

    /**
     * Resolves the selected ids to records. In type 3 folders, in the starred folder, or when
     * containSession is false, the selected mails themselves are returned. Otherwise the distinct
     * session ids of the selected mails are collected and the session model is queried with the
     * current folder id and those ids. For example, selecting two mails of session A and one of
     * session B queries with [A, B].
     */
    public List<DBMailInfo> getSelectMailList(boolean containSession) {
        List<DBMailInfo> list = null;
        FolderSwitcher folderSwitcher = getFolderSwitcher();
        DBMailFolder star = MailFolderManager.getStarFolder();
        //针对星标邮件操作（取消标记星标）
        if (folderSwitcher.getType() == 3
                || star.getId().equals(folderSwitcher.getRelationId())){
            list = MailListBusiness.getInstance().getMailList(selectedMailIds); //直接取List
        } else {
            if (containSession) {
                List<String> sessionIds = new ArrayList<>();
                List<DBMailInfo> sessionMailList = MailListBusiness.getInstance().getMailList(selectedMailIds);
                for (DBMailInfo sessionMailItem : sessionMailList) {
                    // The contains check keeps each session id once, in order of first appearance.
                    if (!sessionIds.contains(sessionMailItem.getSessionId())) {
                        sessionIds.add(sessionMailItem.getSessionId());
                    }
                }
                list = MailDatabaseManager.getInstance().getMailSessionModel().getList(folderSwitcher.getRelationId(), sessionIds);
            } else {
                list = MailListBusiness.getInstance().getMailList(selectedMailIds);
            }
        }

        return list;
    }

    public void setMailLoadCallback(MailSyncCallback mailLoadCallback) {
        this.mailLoadCallback = mailLoadCallback;
    }

    /**
     * Fetches the list from doGetTotalDataWithPage for the current page and folder, then
     * republishes it in slices through doSubstepCallback. Any exception is reported as its message
     * through the failure callback on the main thread.
     */
    protected void doLoadAllWithCurrentPage() {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    initFolderSwither();

                    List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().doGetTotalDataWithPage(page, folderSwitcher);
                    doSubstepCallback(folderSwitcher,mailInfoList);
                } catch (Exception e){
                    setLoadFailureCallback("error msg:" +e.getMessage());
                }
            }
        });
    }

    /**
     * @desc 分批次分页计算并且Callback
     * @param folderSwitcher
     * @param mailInfoList  总List
     * */
    protected void doSubstepCallback(FolderSwitcher folderSwitcher, List<DBMailInfo> mailInfoList) {
        // A null or empty list produces no callback at all, so the UI gets neither onHeader nor
        // onFail.
        if(folderSwitcher == null || mailInfoList == null || mailInfoList.size()<=0 ) return;

        // Recomputes page from the list size with a fixed size of 30: 75 records give page 3, and
        // 30 or fewer give page 1.
        if(mailInfoList.size() > 30){
            page = (int)Math.ceil((double) mailInfoList.size() / 30);
        } else {
            page = 1;
        }

        int startIndex, endIndex;

        List<DBMailInfo> itemList;
        // For 75 records the slices are [0,30), [30,60) and [60,75), because the last end index is
        // clamped to the list size. Each slice is a subList view of the original list and is
        // posted with its 1-based page number.
        for (int i =1; i<=page; i++){
            startIndex = (i-1) * 30;
            endIndex = i * 30;
            if(endIndex > mailInfoList.size()){
                endIndex = mailInfoList.size();
            }
            itemList = mailInfoList.subList(startIndex, endIndex);
            setLoadSuccessCallback(folderSwitcher.getRelationId(), i, itemList);
        }
    }

    /**
     * 从本地获取当前页的邮件列表并回调
     */
    protected void doSyncGetRemoteMailListData(final FolderSwitcher folderSwitcher) {
        if (folderSwitcher != null) {
            // Reads only the current page from local storage and reports it even when it is null
            // or empty.
            List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().doGetLocalListWithPage(page, folderSwitcher);
            setLoadSuccessCallback(folderSwitcher.getRelationId(), page, mailInfoList);
            // When a page after the first comes back empty, for instance after mails were cleared,
            // page steps back by one so the next request asks for the previous page.
            if((mailInfoList == null || mailInfoList.size() ==0) && page>1){ //清空邮件时的Request修正
                page --;
            }

            /*检查更新消息badge*/
            MailListController.getInstance().doCheckMailUnReadBadge();
        }
    }

    /**
     * onHeader is posted to the main thread, while the content fetch call is made directly from
     * the calling thread with the same callback. Both are skipped when no load callback is set.
     */
    protected void setLoadSuccessCallback(final String folderId, final int page, final List<DBMailInfo> dbMailList) {
        if (mailLoadCallback != null) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mailLoadCallback.onHeader(folderId, page, dbMailList);
                }
            });

            MailSync4RemoteUtil.getInstance().fetchMailContentAndInsertDB(folderId, page, dbMailList, mailLoadCallback);
        }
    }

    /**
     * The callback field is read when the posted runnable runs on the main thread, not when this
     * method is called.
     */
    protected void setLoadFailureCallback(final String promptMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mailLoadCallback.onFail(promptMsg);
            }
        });
    }


    /**
     * 查看邮件（多封时进入会话列表）
     */

    public void gotoMailDetailOrSessionList(Activity context, DBMailInfo dbMailInfo, boolean isBackName, ArrayList<DBMailInfo> targetMailInfoList) {
        // A null mail is ignored. A count above 1 opens the session screen with the mail id and
        // count; a single mail goes to gotoMailDetail, marked as not coming from the session
        // screen.
        if (dbMailInfo != null) {
            if (dbMailInfo.getCount() > 1) {
                Mail2SessionActivity.start(context, dbMailInfo.getId(), dbMailInfo.getCount());
            } else {
                gotoMailDetail(context, dbMailInfo, isBackName, targetMailInfoList,false);
            }
        }
    }

    /**
     * Drafts open the compose screen with ONE_CODE and sending mails with FIVE_CODE, each started
     * from the activity currently on top rather than from the passed context. Every other folder
     * opens the detail screen with the passed context. A missing drafts or sending folder only
     * skips that branch. dbMailInfo must be non-null and have a folder id.
     */
    public void gotoMailDetail(Activity context, DBMailInfo dbMailInfo, boolean isBackName, ArrayList<DBMailInfo> targetMailInfoList, boolean fromSessionActivity) {
        DBMailFolder drafts = MailFolderManager.getDraftsFolder();
        DBMailFolder sending = MailFolderManager.getSendingFolder();

        if (drafts != null && dbMailInfo.getFolderId().equals(drafts.getId())) {
            Context currentActivity = WActivityManager.getInstance().currentActivity();//草稿箱
            MailSendActivity.startSend(currentActivity, MailSendManager.ONE_CODE, dbMailInfo.getId(),false);
        } else if (sending != null && dbMailInfo.getFolderId().equals(sending.getId())) { //发送中
            Context currentActivity = WActivityManager.getInstance().currentActivity();
            MailSendActivity.startSend(currentActivity, MailSendManager.FIVE_CODE, dbMailInfo.getId(),false);
        } else { //其他的直接跳转入邮件详情
            MailDetailActivity.startMailDetail(context, dbMailInfo.getId(), isBackName, targetMailInfoList,fromSessionActivity);
        }
    }


    /**
     * 根据Eventbus回调 更新已读状态
     * */
    public void doUpdateMailListReadStatus(DBMailInfo mailInfo, List<DBMailInfo> itemListData, MailListAdapter itemAdapter, boolean isSession, int isSeen) {
        // Updates seen state in memory only. With a mail and isSession set, the first row sharing
        // its session id is changed; otherwise the first row with the same folder and mail id.
        // With a null mail, every row gets isSeen and the adapter refreshes once; itemListData
        // must then be non-null.
        if (mailInfo != null) {
            if(itemListData != null && itemListData.size()>0) {
                for (DBMailInfo target : itemListData) {
                    if (isSession) {
                        if (mailInfo.getSessionId().equals(target.getSessionId())) {
                            target.setIsSeen(isSeen);
                            itemAdapter.notifyDataSetChanged();
                            break;
                        }
                    } else {
                        if (mailInfo.getFolderId().equals(target.getFolderId()) && mailInfo.getId().equals(target.getId())) {
                            target.setIsSeen(isSeen);
                            itemAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else { //没有指定邮件时更新全部
            for (DBMailInfo target : itemListData) {
                target.setIsSeen(isSeen);
            }
            itemAdapter.notifyDataSetChanged();
        }
    }

    /*未读页面编辑模式：批量修改状态*/
    public void doUpdateMailListReadStatus(List<DBMailInfo> operateMailList, List<DBMailInfo> itemListData, MailListAdapter itemAdapter) {
        // The first operated mail decides both the session and the new state: an isSeen of 0 gives
        // 1, anything else gives 0. The matching session row is always marked read, but marked
        // unread only when the batch covers at least its unread count. For example, 2 operated
        // mails against an unread count of 3 can mark the row read but not unread.
        if(operateMailList != null && operateMailList.size()>0) {
            String operateMailSessionId = operateMailList.get(0).getSessionId();//取得第一个即可操作的邮件sessionId
            int seenStatus = (operateMailList.get(0).getIsSeen() == 0) ? 1 : 0;
            if (itemListData != null && itemListData.size() > 0) {
                for (DBMailInfo target : itemListData) {
                    if (operateMailSessionId.equals(target.getSessionId())) {
                        if( operateMailList.size() < target.getUnReadCount()){ //操作数量小于未读数量时，只允许标记为已读
                            if(seenStatus == 1){
                                target.setIsSeen(seenStatus);
                            }
                        } else {
                            target.setIsSeen(seenStatus);
                        }
                        itemAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据Eventbus回调 更新星标状态
     * */
    public void doUpdateMailListStarStatus(DBMailInfo mailInfo, List<DBMailInfo> itemListData, MailListAdapter itemAdapter, boolean isSession) {
        // In session mode a row matches on session id only when its star count is null or at most
        // 1, so rows counting several starred mails are skipped. Otherwise folder and mail id must
        // both match. Only the first matching row is changed.
        if (mailInfo != null && itemListData != null && itemListData.size() > 0) {

            for (DBMailInfo target : itemListData) {
                if (isSession) {
                    if (mailInfo.getSessionId().equals(target.getSessionId()) && (target.getStarCount() == null || target.getStarCount() <= 1)) {
                        target.setIsFlagged(mailInfo.getIsFlagged());
                        itemAdapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    if (mailInfo.getFolderId().equals(target.getFolderId()) && mailInfo.getId().equals(target.getId())) {
                        target.setIsFlagged(mailInfo.getIsFlagged());
                        itemAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Copies the first operated mail's flag to its session row. When the row's star count exceeds
     * the batch size, only starring is applied: unstarring 1 of 3 starred mails keeps the flag,
     * while unstarring 3 of 3 clears it. A null star count always applies the new flag.
     */
    public void doUpdateMailListStarStatus(List<DBMailInfo> operateMailList, List<DBMailInfo> itemListData, MailListAdapter itemAdapter) {
        if(operateMailList != null && operateMailList.size()>0) {
            String operateMailSessionId = operateMailList.get(0).getSessionId();//取得分组相同id
            int flagStatus = operateMailList.get(0).getIsFlagged();
            if (itemListData != null && itemListData.size() > 0) {
                for (DBMailInfo target : itemListData) {
                    if (operateMailSessionId.equals(target.getSessionId())) {
                        if( target.getStarCount() != null && operateMailList.size() < target.getStarCount()){
                            if(flagStatus == 1){//标星情况下：一个邮件标星，所有邮件亮
                                target.setIsFlagged(flagStatus);
                            }
                        } else {
                            target.setIsFlagged(flagStatus);
                        }
                        itemAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据Eventbus回调 更新删除状态
     * */
    public void doUpdateMailListDelete(DBMailInfo mailInfo, List<DBMailInfo> itemListData, MailListAdapter itemAdapter) {
        // Removes the first row with the same folder and mail id from the backing list and
        // refreshes the adapter. Breaking right after the removal keeps the enhanced for loop from
        // iterating the modified list again. A null mail or an empty list changes nothing.
        if (mailInfo != null) {
            if(itemListData != null && itemListData.size()>0) {
                for (DBMailInfo target : itemListData) {
                    if (mailInfo.getFolderId().equals(target.getFolderId()) && mailInfo.getId().equals(target.getId())) {
                        itemListData.remove(target);
                        itemAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
