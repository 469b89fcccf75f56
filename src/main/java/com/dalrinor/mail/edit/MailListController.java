/*
 * Shared state and loading logic for a folder's mail list: the current folder switcher, the page
 * number, the selected mail ids and the callbacks the UI registers. Loading runs on MailFacade's
 * executor through MailLoadTask. deliverPage hands each page to the main thread and asks
 * MailSyncManager to fetch bodies, and errors reach the main thread through notifyError.
 * getMailList turns the selected ids into the mails the bulk actions work on. The update methods
 * patch in-memory list rows after a flag change and then notify an adapter.
 */
package com.dalrinor.mail.edit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail2.activity.Mail2SessionActivity;
import com.dalrinor.mail2.kernel.callback.MailCheckCallback;
import com.dalrinor.mail2.kernel.callback.MailEditCallback;
import com.dalrinor.mail2.kernel.callback.MailSwitchFolderCallback;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail.ui.adapter.MailListAdapter;
import com.dalrinor.mail.helper.MailListLoader;
import com.dalrinor.mail.sync.MailSyncManager;

import java.util.ArrayList;
import java.util.List;

public class MailListController {
    /**
     * 1-based page index. Loader tasks share it, and it is stepped back after an empty page.
     */
    protected int page=1;
    protected int pageSize=30;
    protected MailSwitchFolderCallback switchFolderCallback;
    protected MailCheckCallback checkCallback;
    protected MailEditCallback editCallback;
    protected MailSyncCallback syncCallback;
    protected FolderSwitcher folderSwitcher;
    /**
     * Bound to the main looper, so posted notify tasks run on the UI thread whichever thread
     * delivers them.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<String> selectedIds=new ArrayList<>();
    protected boolean selectMode=false;
    protected boolean allChecked=false;

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setSwitchFolderCallback(MailSwitchFolderCallback switchFolderCallback){
        this.switchFolderCallback=switchFolderCallback;
    }

    public void switchFolder(FolderSwitcher folderSwitcher){
        this.folderSwitcher=folderSwitcher;
        if(switchFolderCallback!=null)
            switchFolderCallback.switchFolder(this.folderSwitcher);
    }

    /**
     * Never returns null: a missing switcher is first replaced by a default inbox switcher.
     */
    public FolderSwitcher getFolderSwitcher() {
        if(null==folderSwitcher){
            ensureDefaultFolder();
        }
        return folderSwitcher;
    }

    public int getSelectedCount(){
        if (selectedIds!=null)
            return selectedIds.size();
        return 0;
    }

    /**
     * Runs when there is no switcher or its relation id is empty. If an inbox folder is found, the
     * switcher gets type 1 and that folder's local name and id, and switchFolder notifies the
     * switch callback. If none is found, only the mail tab name is set, the relation id stays
     * empty, and the next call rebuilds the switcher.
     */
    protected void ensureDefaultFolder() {
        if(folderSwitcher==null|| TextUtils.isEmpty(folderSwitcher.getRelationId())) {
            folderSwitcher = new FolderSwitcher();
            DBMailFolder inboxFolder = MailFolderManager.getInboxFolder();
            folderSwitcher.setType(1);
            if(inboxFolder!=null) {
                folderSwitcher.setTitle(inboxFolder.getLocalName());
                folderSwitcher.setRelationId(inboxFolder.getId());
                switchFolder(folderSwitcher);
            } else {
                folderSwitcher.setTitle(TabHostOptions.TAB_MAIL.getName());
            }
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * True for any type-2 switcher, or for a type-1 switcher whose title is the sent or inbox
     * folder name. A null switcher, or an empty title, gives false.
     */
    public boolean isSentOrInboxFolder() {
        return folderSwitcher != null
                && (folderSwitcher.getType() == 2 
                    || (folderSwitcher.getType() == 1
                        && !TextUtils.isEmpty(folderSwitcher.getTitle()) 
                    && (folderSwitcher.getTitle().equals("已发送") ||
                            folderSwitcher.getTitle().equals("收件箱"))));
    }

    public boolean isDraftFolder() {
        return folderSwitcher != null
                && folderSwitcher.getTitle().equals("草稿箱");
    }

    public boolean isSentFolder() {
        return folderSwitcher != null
                && folderSwitcher.getTitle().equals("已发送");
    }

    public boolean isSendingFolder() {
        return folderSwitcher != null
                && folderSwitcher.getTitle().equals("发送中");
    }

    public boolean isStarredFolder() {
        return folderSwitcher != null
                && folderSwitcher.getTitle().equals("星标邮件");
    }

    protected synchronized void resetPage(){
        page=1;
    }

    public boolean isSelected(DBMailInfo mailInfo){
        if(null==mailInfo||TextUtils.isEmpty(mailInfo.getId()))
            return false;
        return selectedIds.contains(mailInfo.getId());
    }


    public void setCheckCallback(MailCheckCallback checkCallback){
        this.checkCallback=checkCallback;
    }

    /**
     * Type 3 uses the switcher's own title. Other types look up the folder row by relation id and
     * use its local name, falling back to an empty string. A missing switcher or relation id also
     * gives an empty string.
     */
    public String getFolderName() {
        if (folderSwitcher == null
            || TextUtils.isEmpty(folderSwitcher.getRelationId())) {
            return "";
        }

        if (folderSwitcher.getType() == 3) {
            return folderSwitcher.getTitle();
        }

        DBMailFolder dbFolder = DBMailFolderModel.getInstance()
            .getInfo(folderSwitcher.getRelationId());
        if (dbFolder != null && !TextUtils.isEmpty(dbFolder.getLocalName())) {
            return dbFolder.getLocalName();
        }
        return "";
    }

    public void setEditCallback(MailEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    /**
     * Session mode applies only outside type 3 and the star folder. There the selected mails are
     * reduced to distinct session ids: mails a, b and c in sessions s1, s1 and s2 give [s1, s2].
     * The session model's list for the folder's relation id and those ids is then returned.
     * Otherwise the selected mails themselves are returned.
     */
    public List<DBMailInfo> getMailList(boolean sessionMode) {
        FolderSwitcher switcher = getFolderSwitcher();
        DBMailFolder starFolder = MailFolderManager.getStarFolder();
        if (switcher.getType() != 3
            && !starFolder.getId().equals(switcher.getRelationId())
            && sessionMode) {
            if (sessionMode) {
                List<String> sessionIds = new ArrayList<>();
                List<DBMailInfo> selectMailList = MailListLoader.getInstance().getMailsByIds(selectedIds);
                for (DBMailInfo mail : selectMailList) {
                    if (!sessionIds.contains(mail.getSessionId())) {
                        sessionIds.add(mail.getSessionId());
                    }
                }
                return MailDatabaseManager.getInstance().getMailSessionModel().getList(switcher.getRelationId(),sessionIds);
            } else {
                return null;
            }
        } else {
            return MailListLoader.getInstance().getMailsByIds(selectedIds);
        }
    }

    /**
     * Without a check callback the call is ignored, and allChecked keeps its old value.
     */
    public void setAllChecked(boolean allChecked) {
        if (null == checkCallback) return;
        this.allChecked = allChecked;
        if (allChecked) {
            checkCallback.onAllChecked();
        } else {
            checkCallback.onUnChecked();
        }
    }

    /**
     * Copies the star state of the first mail in mailList onto the first child row of the same
     * session. When starCount is set and exceeds mailList's size, only a set star is copied:
     * unstarring 2 of 3 starred mails leaves the row starred. Otherwise the state is copied either
     * way. The adapter is notified only when a matching row is found.
     */
    public void updateFlaggedBySession(List<DBMailInfo> mailList, List<DBMailInfo> childList, MailListAdapter mailListAdapter) {
        if (mailList != null && mailList.size() > 0) {
            String sessionId = mailList.get(0).getSessionId();
            int flagged = mailList.get(0).getIsFlagged();
            if (childList != null && childList.size() > 0) {
                for (DBMailInfo mail : childList) {
                    if (sessionId.equals(mail.getSessionId())) {
                        if (mail.getStarCount() != null && mailList.size() < mail.getStarCount()) {
                            if (flagged == 1) mail.setIsFlagged(flagged);
                        } else {
                            mail.setIsFlagged(flagged);
                        }
                        mailListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    public void setSyncCallback(MailSyncCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    protected void loadMails() {
        MailFacade.execute(new MailLoadTask(this));
    }

    /**
     * 加载当前页邮件。
     */
    protected void loadCurrentPage(final FolderSwitcher alive) {
        if (null == alive) {
            return;
        }
        // The page is read once under the instance lock and used for both the query and the later
        // step-back check.
        final int loadPage;
        synchronized (this) {
            loadPage = page;
        }
        final List<DBMailInfo> dbMailList =
            MailListLoader.getInstance().getPageWithLimit(loadPage, alive);

        // The page is delivered even when it is empty or null, so the callback can show an empty
        // page. Only afterwards does the page number step back by one, never below 1, and only if
        // it was not changed while the page loaded.
        deliverPage(alive.getRelationId(), loadPage, dbMailList);
        // 当前页没有邮件时回退页码
        if (dbMailList == null || dbMailList.size() == 0) {
            synchronized (this) {
                // Loading page 3 with nothing returned makes page 2; if page was reset to 1 in the
                // meantime, it stays 1.
                if (page == loadPage && page > 1) {
                    page = page - 1;
                }
            }
        }
        MailSelectionManager.getInstance().notifySelectionChanged();
    }

    /**
     * Splits an already loaded list into pages of 30, delivers each in order, and replaces page
     * with the page count. For 65 mails, ceil(65/30.0) = 3, so pages 1, 2 and 3 hold items 0–29,
     * 30–59 and 60–64; 30 or fewer mails give one page. A null or empty list delivers nothing and
     * leaves page as it was.
     */
    protected void deliverPages(FolderSwitcher alive, List<DBMailInfo> dbMailList) {
        if (alive == null) {
            return;
        }
        if (null == dbMailList || dbMailList.size() <= 0) {
            return;
        }
        if (dbMailList.size() > 30) {
            page = (int) Math.ceil(dbMailList.size() / 30.0);
        } else {
            page = 1;
        }

        for (int i = 1; i <= page; i++) {
            int from = (i - 1) * 30;
            int to = i * 30;
            if (to > dbMailList.size()) to = dbMailList.size();
            List<DBMailInfo> pageList = dbMailList.subList(from, to);
            deliverPage(alive.getRelationId(), i, pageList);
        }
    }

    /**
     * Without a sync callback, nothing is posted and no bodies are fetched. Headers are queued to
     * the main thread first, and the body fetch for the same page starts on the calling thread.
     */
    protected void deliverPage(String folderId, int pageIndex, List<DBMailInfo> pageList) {
        if (null != syncCallback) {
            mainHandler.post(new HeaderNotifyTask(this, folderId, pageIndex, pageList));
            MailSyncManager.getInstance().fetchBodies(folderId, pageIndex, pageList, syncCallback);
        }
    }

    protected void notifyError(String msg) {
        mainHandler.post(new FailNotifyTask(this, msg));
    }

    public void openMail(Activity activity, DBMailInfo mailInfo, boolean fromFolderData, ArrayList<DBMailInfo> mailList) {
        if (mailInfo == null) return;

        if (mailInfo.getCount() > 1) {
            Mail2SessionActivity.start(activity, mailInfo.getId(), mailInfo.getCount().longValue());
        } else {
            openMailDetail(activity, mailInfo, fromFolderData, mailList, false);
        }
    }

    /**
     * The folder id decides the screen. Drafts and sending folders reopen the composer with
     * different mode codes and an attachment flag, and other folders open the detail view. A
     * missing drafts or sending folder leaves its id empty, so that branch is not taken for a mail
     * with a non-empty folder id.
     */
    public void openMailDetail(Activity activity, DBMailInfo mailInfo, boolean fromFolderData, ArrayList<DBMailInfo> mailList, boolean fromSessionActivity) {
        String draftsFolderId = "";
        String sendingFolderId = "";
        DBMailFolder draftsFolder = MailFolderManager.getDraftsFolder();
        DBMailFolder sendingFolder = MailFolderManager.getSendingFolder();
        if (draftsFolder != null) {
            draftsFolderId = draftsFolder.getId();
        }
        if (sendingFolder != null) {
            sendingFolderId = sendingFolder.getId();
        }
        if (mailInfo.getFolderId().equals(draftsFolderId)) {
            MailSendActivity.startSend(activity, MailSendManager.ONE_CODE, mailInfo.getId(), mailInfo.getHasAttach() == 1);
        } else {
            if (mailInfo.getFolderId().equals(sendingFolderId)) {
                MailSendActivity.startSend(activity, MailSendManager.FIVE_CODE, mailInfo.getId(), mailInfo.getHasAttach() == 1);
            } else {
                MailDetailActivity.startMailDetail(activity, mailInfo.getId(), fromFolderData, mailList, fromSessionActivity);
            }
        }
    }

    /**
     * With no target mail, every row's seen state is set and the adapter is notified. Otherwise
     * only the first matching row changes: matched by session id in a session context, or by
     * folder id and mail id outside one.
     */
    public void updateSeenState(DBMailInfo mailInfo, List<DBMailInfo> mails, MailListAdapter mAdapter, boolean isSessionContext, int isSeen) {
        if (mailInfo == null) {
            // 未指定邮件时整列表统一设置
            for (DBMailInfo mail : mails) {
                mail.setIsSeen(isSeen);
            }
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (mails == null || mails.size() <= 0) return;
        for (DBMailInfo mail : mails) {
            if (isSessionContext) {
                if (mailInfo.getSessionId().equals(mail.getSessionId())) {
                    mail.setIsSeen(isSeen);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            } else {
                if (mailInfo.getFolderId().equals(mail.getFolderId()) && mailInfo.getId().equals(mail.getId())) {
                    mail.setIsSeen(isSeen);
                    mAdapter.notifyDataSetChanged();
                    break;
                }

            }
        }
    }

    /**
     * Sets the session's first child row to the opposite of the first mail's seen state. With
     * unReadCount 5 and two mails, a change to unread (seen 0) is not applied, but a change to
     * read is.
     */
    public void updateSeenBySession(List<DBMailInfo> mailList, List<DBMailInfo> childList, MailListAdapter mAdapter) {
        if (mailList == null || mailList.size() <= 0) return;
        String sessionId = mailList.get(0).getSessionId();
        int seen = mailList.get(0).getIsSeen() == 0 ? 1 : 0;
        if (childList != null && childList.size() > 0) {
            for (DBMailInfo mail : childList) {
                if (sessionId.equals(mail.getSessionId())) {
                    if (mailList.size() < mail.getUnReadCount()) {
                        if (seen == 1) mail.setIsSeen(seen);
                    } else {
                        mail.setIsSeen(seen);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * In session mode, the first row of the same session takes the mail's star state only when its
     * starCount is null or at most 1; rows with more stars are skipped and the loop goes on.
     * Otherwise the row with the same folder id and mail id is updated. Null or empty inputs do
     * nothing.
     */
    public void updateFlaggedState(DBMailInfo mailInfo, List<DBMailInfo> mails, MailListAdapter mAdapter, boolean fromSessionActivity) {
        if (mailInfo != null && mails != null && mails.size() > 0) {
            for (DBMailInfo mail : mails) {
                if (fromSessionActivity) {
                    if (mailInfo.getSessionId().equals(mail.getSessionId())) {
                        if (mail.getStarCount() == null || mail.getStarCount() <= 1) {
                            mail.setIsFlagged(mailInfo.getIsFlagged());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    if (mailInfo.getFolderId().equals(mail.getFolderId()) && mailInfo.getId().equals(mail.getId())) {
                        mail.setIsFlagged(mailInfo.getIsFlagged());
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
    }

}
