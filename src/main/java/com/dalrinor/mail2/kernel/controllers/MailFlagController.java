/*
 * Drives the bulk action bar for selected mails, whose read, star and delete rows turn a selection
 * into flag changes carried out by MailFlagBusiness. The bar reads the selection from a
 * MailController through getSelectMailList, filtered by the containSession field. The canSet
 * checks decide both the icons shown and the status value sent. When containSession is false, each
 * list-based change is also posted through MailFlagEventBus, and deletes may first wait on a
 * confirmation dialog when StorageUtil reports confirmation is on. initFlagOperateView must run
 * before showFlagOperateView or hideFlagOperateVew do anything, and onReset drops the shared
 * instance so the next getInstance builds a fresh one.
 */
package com.dalrinor.mail2.kernel.controllers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.business.MailFlagBusiness;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.eventbus.MailFlagEventBus;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail2.utils.StorageUtil;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class MailFlagController {
    private static MailFlagController operateController = null;
    /**
     * These image views are kept from initFlagOperateView so that showFlagOperateView can swap
     * their icons.
     */
    private ImageView unread, star, delete;
    private MailFlagCallback callback;
    private View flagOperateView;

    /**
     * Holds the current confirmation dialog so the button handler can dismiss it. The handler
     * reads this field when it is pressed.
     */
    private NormalDialog dialog;

    private MailFlagController() {
    }

    public static MailFlagController getInstance() {
        if (operateController == null) {
            operateController = new MailFlagController();
        }
        return operateController;
    }

    /**
     * Clears only the static reference. Objects that already hold this instance, such as click
     * listeners attached to views, keep using it.
     */
    public void onReset() {
        operateController = null;
    }

    public void setCallback(MailFlagCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns true when at least one mail has isFlagged equal to 0. For flags 1, 0, 1 the loop
     * stops at the second mail and returns true, which a star click then sends as the new status.
     * A null or empty list gives false.
     */
    public boolean canSetStarFlag(List<DBMailInfo> selectMailList) {
        boolean flag = false;
        if (selectMailList != null && selectMailList.size() > 0) {
            for (DBMailInfo mailInfo : selectMailList) {
                if (mailInfo.getIsFlagged() == 0) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Returns true as soon as one entry has a count above 1. The list must not be null.
     */
    public boolean isContrainSessionMail(List<DBMailInfo> list) {
        boolean flag = false;
        for (DBMailInfo dbMailInfo : list) {
            if (dbMailInfo.getCount() > 1) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Starts with the default prompt and switches to the second prompt only when a non-null list
     * holds a mail with a count above 1.
     */
    public String getDeletesPrompt(List<DBMailInfo> list) {
        String prompt = "您确认要删除选中的邮件吗？";
        if (list != null) {
            if (isContrainSessionMail(list)) {
                prompt = "确认要删除整个会话邮件？";
            }
        }
        return prompt;
    }

    /**
     * Uses the same rule as canSetStarFlag but checks isSeen. One unseen mail makes the result
     * true, so a mixed selection is marked read rather than unread.
     */
    public boolean canSetReadFlag(List<DBMailInfo> selectMailList) {
        boolean flag = false;
        if (selectMailList != null && selectMailList.size() > 0) {
            for (DBMailInfo mailInfo : selectMailList) {
                if (mailInfo.getIsSeen() == 0) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * With confirmation off, the delete flag is set at once. With it on, nothing happens until the
     * dialog button is pressed, and the dialog is dismissed after the flag call.
     */
    public void doDeleteMail(Context context, final DBMailInfo mailInfo, final MailFlagCallback callback) {
        if (StorageUtil.getOpenDeleteConfirm()) {
            dialog = DialogUtil.PromptDialogCustomAttr(context, "您确认需要删除此邮件吗?", new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    MailFlagBusiness.getInstance().doSetDeleteFlag(mailInfo, callback);
                    dialog.dismiss();
                }
            });
        } else {
            MailFlagBusiness.getInstance().doSetDeleteFlag(mailInfo, callback);
        }
    }

    /**
     * The list notice is posted once the flag call returns. With confirmation on, that happens
     * only after the button is pressed.
     */
    public void doDeleteSelectMails(final List<DBMailInfo> list, final MailFlagCallback callback, final boolean containSession) {
        if (StorageUtil.getOpenDeleteConfirm()) {
            Context context = WActivityManager.getInstance().currentActivity();
            dialog = DialogUtil.PromptDialogCustomAttr(context, getDeletesPrompt(list), new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // Here the dialog closes before the flag call, the reverse of the order in
                    // doDeleteMail.
                    dialog.dismiss();
                    MailFlagBusiness.getInstance().doSetDeleteFlag(list, callback);
                    if (!containSession) {
                        MailFlagEventBus.doNoticeMailDeleteList(list);
                    }
                }
            });
            // Returning skips the notice below, since the notice inside the button handler covers
            // this path.
            return;
        } else {
            MailFlagBusiness.getInstance().doSetDeleteFlag(list, callback);
        }
        if (!containSession) {
            MailFlagEventBus.doNoticeMailDeleteList(list);
        }
    }

    public void doSetStarSelectMails(final DBMailInfo mailInfo, boolean status, final MailFlagCallback callback) {
        MailFlagBusiness.getInstance().doSetStarFlag(mailInfo, status, callback);
    }

    public void doSetStarSelectMails(final List<DBMailInfo> list, boolean status, final MailFlagCallback callback, boolean containSession) {
        MailFlagBusiness.getInstance().doSetStarFlag(list, status, callback);
        if (!containSession) {
            MailFlagEventBus.doNoticeMailStarList(list);
        }
    }

    /**
     * After the read flag call, the unread badge is recomputed through MailListController whatever
     * status was passed.
     */
    public void doSetReadSelectMails(final DBMailInfo mailInfo, boolean status, final MailFlagCallback callback) {
        MailFlagBusiness.getInstance().doSetReadFlag(mailInfo, status, callback);
        MailListController.getInstance().doCheckMailUnReadBadge();
    }

    public void doSetReadSelectMails(final List<DBMailInfo> list, boolean status, final MailFlagCallback callback, boolean containSession) {
        MailFlagBusiness.getInstance().doSetReadFlag(list, status, callback);
        MailListController.getInstance().doCheckMailUnReadBadge();
        if (!containSession) {
            MailFlagEventBus.doNoticeMailReadList(list);
        }
    }

    /**
     * Defaults to true, which makes the bar's actions skip the MailFlagEventBus notices and passes
     * true to getSelectMailList.
     */
    private boolean containSession = true;

    public void setContainSession(boolean containSession) {
        this.containSession = containSession;
    }

    /**
     * A null view leaves the earlier state untouched. One listener instance serves all four rows
     * and tells them apart by view id, and the bar starts hidden.
     */
    public void initFlagOperateView(Context context, View flagOperateView, MailController mailController) {
        if (flagOperateView != null) {
            this.flagOperateView = flagOperateView;
            this.flagOperateView.setVisibility(View.GONE);
            FlagClickListener flagClickListener = new FlagClickListener(context, mailController);
            this.unread = (ImageView) flagOperateView.findViewById(R.id.unread);
            RelativeLayout rl_read = (RelativeLayout) flagOperateView.findViewById(R.id.rl_read);
            rl_read.setOnClickListener(flagClickListener);
            this.star = (ImageView) flagOperateView.findViewById(R.id.starico);
            RelativeLayout rl_star = (RelativeLayout) flagOperateView.findViewById(R.id.rl_star);
            rl_star.setOnClickListener(flagClickListener);
            this.delete = (ImageView) flagOperateView.findViewById(R.id.delete);
            RelativeLayout rl_delete = (RelativeLayout) flagOperateView.findViewById(R.id.rl_delete);
            rl_delete.setOnClickListener(flagClickListener);
            RelativeLayout rl_move = (RelativeLayout) flagOperateView.findViewById(R.id.rl_move);
            // The move row gets the listener too, but onClick has no case for its id, so a tap
            // there with a selection does nothing.
            rl_move.setOnClickListener(flagClickListener);
        }
    }

    public void showFlagOperateView(MailController mailController) {
        if (flagOperateView != null) {
            this.flagOperateView.setVisibility(View.VISIBLE);
            // With a selection, the delete icon shows its active form and the read and star icons
            // reflect what a tap would set. With no selection, all three show their neutral or
            // mixed forms.
            List<DBMailInfo> mailInfoList = mailController.getSelectMailList(containSession);
            if (mailInfoList != null && mailInfoList.size() > 0) {
                delete.setImageResource(R.drawable.icon_dustbin_2_normal);
                if (canSetReadFlag(mailInfoList)) {
                    unread.setImageResource(R.drawable.icon_read_open_normal);
                } else {
                    unread.setImageResource(R.drawable.icon_read_n_normal);
                }
                if (canSetStarFlag(mailInfoList)) {
                    star.setImageResource(R.drawable.icon_star_2_normal);
                } else {
                    star.setImageResource(R.drawable.icon_star_1_normal);
                }

            } else {
                System.out.println("showFlagOperateView==unselected");
                delete.setImageResource(R.drawable.icon_dustbin_1_normal);
                unread.setImageResource(R.drawable.icon_read_mix);
                star.setImageResource(R.drawable.icon_star_1_mix);
            }

        }
    }

    public void hideFlagOperateVew() {
        if (flagOperateView != null) {
            this.flagOperateView.setVisibility(View.GONE);
        }
    }

    private class FlagClickListener implements View.OnClickListener {
        private MailController mailController;
        private Context context;

        FlagClickListener(Context context, MailController mailController) {
            this.mailController = mailController;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The selection is read fresh on each tap, so the status chosen by canSetReadFlag or
            // canSetStarFlag matches the current list. An empty or null selection only shows a
            // toast.
            List<DBMailInfo> mailInfoList = mailController.getSelectMailList(containSession);
            if (mailInfoList != null && mailInfoList.size() != 0) {
                switch (v.getId()) {
                    case R.id.rl_read:
                        doSetReadSelectMails(mailInfoList, canSetReadFlag(mailInfoList), callback, containSession);
                        break;
                    case R.id.rl_star:
                        doSetStarSelectMails(mailInfoList, canSetStarFlag(mailInfoList), callback, containSession);
                        break;
                    case R.id.rl_delete:
                        doDeleteSelectMails(mailInfoList, callback, containSession);
                        break;
                }
            } else {
                ToastView.toast(context, "请至少选择一封邮件");
            }
        }
    }
}
