/*
 * Drives the mail-session list screen. Session reloads and per-session counts run on MailManager's
 * background executor. Edit mode keeps a set of selected mail IDs inherited from MailController.
 * Each check or uncheck call passes this controller to MailFlagController.showFlagOperateView, so
 * the flag toolbar follows selectedMailIds. Completing an operation leaves edit mode, clears the
 * selection, tells the edit callback, then reloads the session.
 */
package com.dalrinor.mail2.kernel.controllers;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail2.kernel.business.MailListBusiness;
import com.dalrinor.mail2.kernel.callback.MailEditCallback;

import java.util.List;

public class MailSessionController extends MailController {

    private static MailSessionController mailReadController = null;
    /**
     * Receives edit start and finish notices; may stay null, so every use is null-checked.
     */
    private MailEditCallback mailEditCallback;

    private MailSessionController() {
    }

    /**
     * Lazily creates the single shared instance on first call, so edit state and selections are
     * shared by every caller of getInstance.
     */
    public static MailSessionController getInstance() {
        if (mailReadController == null) {
            mailReadController = new MailSessionController();
        }
        return mailReadController;
    }

    @Override
    public void setMailEditCallback(MailEditCallback mailEditCallback) {
        this.mailEditCallback = mailEditCallback;
    }

    /**
     * Reloads the mails of mailInfo's session in its folder, sized by mailInfo.getCount(), and
     * reports through the inherited load callbacks; a null mail or one without a session ID does
     * nothing.
     */
    public void doRefresh(DBMailInfo mailInfo) {
        if (mailInfo == null || TextUtils.isEmpty(mailInfo.getSessionId())) {
            return;
        }
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().getSessionMailListWithPage(mailInfo.getFolderId(), mailInfo.getSessionId(), mailInfo.getCount());
                    setLoadSuccessCallback(mailInfo.getFolderId(), page, mailInfoList);
                } catch (Exception e) {
                    // Any exception becomes a failure callback carrying the exception message.
                    setLoadFailureCallback("error msg:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the count off the main thread, then posts setText through the view so the TextView is
     * touched only on its UI thread.
     */
    public void getMailSessionCount(String folderId, String sessionId, TextView countView) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                long  mailCount = MailListBusiness.getInstance().getMailSessionCount( folderId,  sessionId);
                countView.post(new Runnable() {
                    @Override
                    public void run() {
                        countView.setText(String.valueOf(mailCount));
                    }
                });
            }
        });
    }

    public void completeOperateData(DBMailInfo mailInfo) {
        // Edit flags are reset only when edit mode is on; the selection is cleared and the session
        // reloaded either way.
        if (isEditable()) {
            isEditable = false;
            isCheckAll = false;
        }
        doUnCheckAllMail();
        if (mailEditCallback != null) {
            mailEditCallback.doFinishEdit();
        }
        doRefresh(mailInfo);
    }

    /**
     * Leaves edit mode and empties the selection without calling the edit callback, hiding the
     * flag toolbar instead of refreshing it.
     */
    public void cancelEditOperate() {
        isEditable = false;
        isCheckAll = false;
        getInstance().selectedMailIds.clear();
        MailFlagController.getInstance().hideFlagOperateVew();
    }

    public void openEditOperate() {
        isEditable = true;
        doUnCheckAllMail();
        if (mailEditCallback != null) {
            mailEditCallback.doStartEdit();
        }
    }

    /**
     * Replaces the selection with the ID of every listed mail; a null or empty list leaves the
     * current selection untouched.
     */
    public void doCheckAllMail(List<DBMailInfo> mailInfoList) {
        if (mailInfoList == null || mailInfoList.size() <= 0) {
            return;
        }
        selectedMailIds.clear();
        for (DBMailInfo mailInfo : mailInfoList) {
            selectedMailIds.add(mailInfo.getId());
        }
        MailFlagController.getInstance().showFlagOperateView(this);
    }

    public void doUnCheckAllMail() {
        selectedMailIds.clear();
        MailFlagController.getInstance().showFlagOperateView(this);
    }


    /**
     * Toggles one mail: with {a,b} selected, checking b leaves {a} and checking c gives {a,b,c}. A
     * mail without an ID is ignored and the toolbar is not refreshed.
     */
    public void doCheckMail(DBMailInfo mailInfo) {
        if (mailInfo != null && !TextUtils.isEmpty(mailInfo.getId())) {
            String mailId = mailInfo.getId();
            if (selectedMailIds.contains(mailId)) {
                selectedMailIds.remove(mailId);
            } else {
                selectedMailIds.add(mailId);
            }
            MailFlagController.getInstance().showFlagOperateView(this);
        }
    }


}
