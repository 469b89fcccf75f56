/*
 * Singleton that drives the bulk action bar for mail lists (read, star, delete) and the
 * single-mail flag actions. bindViews hides the bar, keeps its three icons and attaches one click
 * listener that reads the checked mails from a MailListController; refreshView shows the bar and
 * picks icon images from those mails. Each action goes through MailFlagHelper, and list actions
 * post a MailFlagEventPoster event unless sameSession is true. Delete asks for confirmation when
 * the stored setting is on, and keeps the prompt in the shared dialog field that the confirm
 * listeners dismiss.
 */
package com.dalrinor.mail.edit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail2.utils.StorageUtil;
import com.dalrinor.mail.helper.MailFlagHelper;

import java.util.List;

public class MailFlagPopup {
    /**
     * resetInstance and clearInstance both null this field, so the next getInstance builds a fresh
     * popup with no bound views or callback.
     */
    private static MailFlagPopup instance;
    private MailFlagCallback flagCallback;

    private MailFlagPopup() {
    };

    public void resetInstance() {
        instance = null;
    }

    public static void clearInstance() {
        instance = null;
    }

    public static MailFlagPopup getInstance() {
        if (instance == null) {
            instance = new MailFlagPopup();
        }
        return instance;
    }

    /**
     * A list in which any mail stands for a conversation of more than one mail gets the
     * whole-session wording. Any other list gets the selected-mail wording, and so does a null
     * list.
     */
    public String getDeleteMessage(List<DBMailInfo> mailList) {
        if (mailList != null && hasMultiMailSession(mailList)) {
            return "确认要删除整个会话邮件？";
        } else {
            return "您确认要删除选中的邮件吗？";
        }
    }

    /**
     * Returns on the first entry whose count exceeds 1. A null list throws here, which is why
     * getDeleteMessage checks for null before calling.
     */
    public boolean hasMultiMailSession(List<DBMailInfo> mailList) {
        for (DBMailInfo mailInfo : mailList) {
            if (mailInfo.getCount() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param flagCallback
     *            the flagCallback to set
     */
    public void setFlagCallback(MailFlagCallback flagCallback) {
        this.flagCallback = flagCallback;
    }

    public void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * @return 是否存在未读邮件。
     */
    public boolean hasUnread(List<DBMailInfo> mails) {
        if (mails == null || mails.size() == 0) {
            return false;
        }
        for (DBMailInfo info : mails) {
            if (info.getIsSeen() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否存在未加星标的邮件。
     */
    public boolean hasUnstarred(List<DBMailInfo> mails) {
        if (mails == null || mails.size() == 0) {
            return false;
        }
        for (DBMailInfo info : mails) {
            if (info.getIsFlagged() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delete a single mail, asking for confirmation when enabled.
     */
    public void deleteMail(Context context, final DBMailInfo mail, MailFlagCallback callback) {

        // With the confirm setting on, the prompt is stored in dialog so DeleteConfirmListener can
        // dismiss it. Otherwise the mail is deleted at once, with no event posted.
        if (StorageUtil.getOpenDeleteConfirm()) {
            dialog = DialogUtil.PromptDialogCustomAttr(context,
                    "您确认需要删除此邮件吗?", new DeleteConfirmListener(this, mail, callback));
        } else {
            MailFlagHelper.getInstance().markDeleted(mail, callback);
        }
    }

    public void toggleFlag(DBMailInfo info, boolean flagged, MailFlagCallback callback) {
        MailFlagHelper.getInstance().setFlagged(info, flagged, callback);
    }

    /**
     * Stars or unstars the list without a prompt; the star-list event is posted only when
     * sameSession is false.
     */
    public void toggleFlagListQuietly(List<DBMailInfo> mailList,
            boolean flagged, MailFlagCallback callback, boolean sameSession) {
        MailFlagHelper.getInstance().setFlagged(mailList, flagged, callback);
        if (!sameSession) {
            MailFlagEventPoster.postStarList(mailList);
        }
    }

    /**
     * 直接删除邮件，不弹确认框。
     */
    public void deleteMailConfirmed(DBMailInfo mail, MailFlagCallback callback) {
        MailFlagHelper.getInstance().markDeleted(mail, callback);
    }

    /**
     * 设置邮件的已读状态并刷新选择状态。
     */
    public void flagAndRefresh(DBMailInfo mail, boolean flagged, MailFlagCallback callback) {
        // The flagged argument goes to setSeen, so this sets the read state, not the star.
        MailFlagHelper.getInstance().setSeen(mail, flagged, callback);
        MailSelectionManager.getInstance().notifySelectionChanged();
    }

    public void deleteMails(List<DBMailInfo> mails, MailFlagCallback callback, boolean sameSession) {
        // With confirmation on, the method returns right after showing the prompt on the top
        // activity, and BatchDeleteConfirmListener later performs the deletion and the event. The
        // event check below runs only for the direct-delete branch.
        if (StorageUtil.getOpenDeleteConfirm()) {
            dialog = DialogUtil.PromptDialogCustomAttr(ActivityStack.getInstance().peek(),
                    getDeleteMessage(mails), new BatchDeleteConfirmListener(this, mails, callback, sameSession));
            return;
        } else {
            MailFlagHelper.getInstance().markDeleted(mails, callback);
        }
        if (!sameSession) {
            MailFlagEventPoster.postDeleteList(mails);
        }
    }

    public void setFlagList(List<DBMailInfo> list, boolean flagged, MailFlagCallback callback, boolean sameSession) {
        MailFlagHelper.getInstance().setSeen(list, flagged, callback);
        MailSelectionManager.getInstance().notifySelectionChanged();
        if (!sameSession) {
            MailFlagEventPoster.postReadList(list);
        }
    }

    /**
     * Holds the last prompt shown by deleteMail or deleteMails; the confirm listeners dismiss it
     * through their owner.
     */
    com.flyco.dialog.widget.NormalDialog dialog;
    /**
     * This is passed as sessionMode to getMailList and as sameSession to the actions. So one flag
     * chooses both how the checked mails are gathered and whether list events are posted; it is
     * true by default.
     */
    private boolean selectAll = true;

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    private View view;
    private ImageView readIcon;
    private ImageView starIcon;
    private ImageView deleteIcon;

    /**
     * A null content view leaves earlier bindings untouched. The bar stays hidden until
     * refreshView runs, and the three row layouts share one listener that dispatches on the view
     * id.
     */
    public void bindViews(Context context, View content, MailListController mailDataManager) {
        if (null == content) {
            return;
        }
        this.view = content;
        view.setVisibility(View.GONE);
        ActionClickListener clickListener = new ActionClickListener(context, mailDataManager);
        readIcon = (ImageView) content.findViewById(R.id.unread);
        RelativeLayout rlRead = (RelativeLayout) content.findViewById(R.id.rl_read);
        rlRead.setOnClickListener(clickListener);
        starIcon = (ImageView) content.findViewById(R.id.starico);
        RelativeLayout rlStar = (RelativeLayout) content.findViewById(R.id.rl_star);
        rlStar.setOnClickListener(clickListener);
        deleteIcon = (ImageView) content.findViewById(R.id.delete);
        RelativeLayout rlDelete = (RelativeLayout) content.findViewById(R.id.rl_delete);
        rlDelete.setOnClickListener(clickListener);
    }

    private class ActionClickListener implements View.OnClickListener {

        private MailListController controller;
        private Context context;

        ActionClickListener(Context context, MailListController controller) {
            this.controller = controller;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The selection is read at click time with the current selectAll value, not cached
            // when the views are bound.
            List<DBMailInfo> checkedItemInfos = controller.getMailList(selectAll);
            if (checkedItemInfos == null || checkedItemInfos.size() == 0) {
                ToastUtils.showToast("请至少选择一封邮件");
                return;
            }
            int id = v.getId();
            if (id == R.id.rl_read) {
                // If any checked mail is unread, all of them are marked read; if all are read, all
                // are marked unread. The star row works the same way with hasUnstarred.
                setFlagList(checkedItemInfos, hasUnread(checkedItemInfos), flagCallback, selectAll);
            } else if (id == R.id.rl_star) {
                toggleFlagListQuietly(checkedItemInfos, hasUnstarred(checkedItemInfos),
                        flagCallback, selectAll);
            } else if (id == R.id.rl_delete) {
                deleteMails(checkedItemInfos, flagCallback, selectAll);
            }
        }
    }

    /**
     * Does nothing before bindViews. With a non-empty selection, the read and star icons follow
     * hasUnread and hasUnstarred, the same tests the click handler uses; with no selection, the
     * three mix images are used.
     */
    public void refreshView(MailListController dataManager) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);

            List<DBMailInfo> mailList = dataManager.getMailList(selectAll);
            if (mailList != null && mailList.size() > 0) {
                deleteIcon.setImageResource(R.drawable.icon_dustbin_2_normal);
                if (hasUnread(mailList)) {
                    readIcon.setImageResource(R.drawable.icon_read_n_normal);
                } else {
                    readIcon.setImageResource(R.drawable.icon_read_open_normal);
                }

                if (hasUnstarred(mailList)) {
                    starIcon.setImageResource(R.drawable.icon_star_2_normal);
                } else {
                    starIcon.setImageResource(R.drawable.icon_star_1_normal);
                }
            } else {
                System.out.println("showFlagOperateView==unselected");
                deleteIcon.setImageResource(R.drawable.icon_dustbin_2_mix);
                readIcon.setImageResource(R.drawable.icon_read_mix1);
                starIcon.setImageResource(R.drawable.icon_star_1_mix);
            }
        }
    }
}
