package com.dalrinor.mail.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.FlagListenerAdapter;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the delete, read and star buttons of a mail list toolbar as a lazily created singleton.
 * Each click is ignored while the matching state field equals stateNone. Otherwise markRead
 * changes the read state of the current selection, toggleStar hands its work to a background
 * MailFolderSyncTask, and deleteMail asks for confirmation in a dialog whose buttons pass to
 * DialogFailListener or FlagSyncDialogListener. showLoading and hideLoading share the single
 * loadingDialog field.
 */
public class MailActionHandler implements View.OnClickListener {
    private static MailActionHandler instance;
    /**
     * stateRead, stateUnread and stateFlagged all hold the value 1, and stateStarred and
     * stateDeleted both hold 2, so comparisons cannot tell the members of each group apart.
     */
    private int stateNone = 0;
    private int stateRead = 1;
    int stateUnread = 1;
    int stateFlagged = 1;
    private int stateStarred = 2;
    private int stateDeleted = 2;
    private LoadingDialog loadingDialog;
    private int readState = stateNone;
    /**
     * Field initializers run in order, so starState and deleteState copy readState's starting
     * value 0, and all three start equal to stateNone.
     */
    int starState = readState;
    private int deleteState = readState;
    boolean includeAll = true;

    private void markRead() {
        showLoading();
        final List<DBMailInfo> selectedInfos = MailSelectionManager.getInstance().getSelectedInfos(includeAll);
        // A readState of 1 marks the selection read; any other value that got past onClick marks
        // it unread, each with its own refresh listener.
        if (readState == stateRead) {
            MailFacade.getConfigManager().markRead(selectedInfos, new AccountRefreshListener(this));
        } else {
            MailFacade.getConfigManager().markUnread(selectedInfos, new MailRefreshListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete:
                if (deleteState != stateNone) {
                    deleteMail(null, new FlagListenerAdapter());
                }
                break;
            case R.id.rl_read:
                if (readState != stateNone) {
                    markRead();
                }
                break;
            case R.id.rl_star: {
                if (starState != stateNone) {
                    toggleStar();
                }
                break;
            }
        }
    }


    public static void resetInstance() {
        instance = null;
    }


    public static MailActionHandler getInstance() {
        if (instance == null) {
            instance = new MailActionHandler();
        }
        return instance;
    }

    public void showLoading() {
        Activity currentActivity = ActivityStack.getInstance().peek();
        loadingDialog = new LoadingDialog(currentActivity);
        loadingDialog.showLoadingMessage(currentActivity, "loading...");
    }

    public void hideLoading() {
        // A NullPointerException from calling this before showLoading is caught here, along with
        // any dismiss error.
        try {
            loadingDialog.dismissLoading();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    public void deleteMail(DBMailInfo info, final FlagListenerAdapter callback) {
        Activity currentActivity = ActivityStack.getInstance().peek();
        List<DBMailInfo> selectedInfos = new ArrayList<>();
        // A null info means acting on the current selection; otherwise only the given mail is
        // offered.
        if (info == null) {
            selectedInfos = MailSelectionManager.getInstance().getSelectedInfos(false);
        } else {
            selectedInfos.add(info);
        }
        List<DBMailInfo> sessionInfos = MailSelectionManager.getInstance().getSelectedInfos(true);
        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(currentActivity, "");
        List<DBMailInfo> infos = new ArrayList<>();
        // When any chosen item stands for more than one mail, the session list is deleted, and the
        // prompt depends on whether that list differs in size from the plain selection. Otherwise
        // only the plain selection is deleted.
        if (hasMultiLetterSession(selectedInfos)) {
            if (selectedInfos.size() != sessionInfos.size()) {
                dialog.content("选中项当中包含多封邮件\n确认全部删除？");
            } else {
                dialog.content("确认要删除整个会话邮件？");
            }
            infos.addAll(sessionInfos);
        } else {
            dialog.content("您确认要删除选中的邮件吗？");
            infos.addAll(selectedInfos);
        }
        dialog.contentGravity(Gravity.CENTER);

        dialog.setOnBtnClickL(
                new DialogFailListener(this, dialog, callback),
                new FlagSyncDialogListener(this, dialog, sessionInfos, infos, callback)
        );
        dialog.show();
    }

    private boolean hasMultiLetterSession(List<DBMailInfo> list) {
        for (DBMailInfo info : list) {
            if (info.getCount() > 1) {
                return true;
            }
        }
        return false;
    }

    private void toggleStar() {
        showLoading();
        MailFacade.getCachedExecutor().submit(new MailFolderSyncTask(this));
    }
}
