/*
 * Drives the bottom action bar shown while mails are selected. onChange reads the current
 * selection from MailSelectedManager, swaps the read, star and delete icons and stores whether
 * each action is enabled and which direction it takes. onClick consults those stored states, so
 * setView must run first and onChange must run after every selection change. Read and star actions
 * show a loading dialog and call the mail flags manager, while delete first asks for confirmation.
 * Success callbacks dismiss the dialog and end edit mode through MailListController.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailDeleteListener;
import com.dalrinor.mail.listener.MailFlagListener;
import com.dalrinor.mail2.kernel.controllers.MailListController;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MailBottomManager implements View.OnClickListener {
    private static MailBottomManager mailBottomManager;
    private View view;
    private ImageView unread, star, delete;
    /**
     * Action states share numeric values: READ, STAR and DELETED are all 1, UN_READ and UN_STAR
     * are both 2, and DISABLED is 0, so a state only has meaning alongside the field that stores
     * it.
     */
    private int DISABLED = 0;
    private int READ = 1;
    private int STAR = 1;
    private int DELETED = 1;
    private int UN_READ = 2;
    private int UN_STAR = 2;
    /**
     * All three actions start disabled until onChange sees a selection.
     */
    private int readSet = DISABLED;
    private int starSet = DISABLED;
    private int deleteSet = DISABLED;

    /**
     * Replaced on every showDialog, so dismissDialog closes only the latest dialog.
     */
    private NativePlugin plugin;

    /**
     * Chooses which selection list onChange, setRead and setStar read; setDelete ignores it and
     * fetches both lists itself.
     */
    private boolean isSessionView = true;

    public static MailBottomManager getInstance() {
        if (mailBottomManager == null) {
            mailBottomManager = new MailBottomManager();
        }
        return mailBottomManager;
    }

    /**
     * Must be called before onChange or any click, since both use the views found here.
     */
    public void setView(View view) {
        this.view = view;
        initClickListener();
    }

    public void setSessionView(boolean sessionView) {
        isSessionView = sessionView;
    }


    /**
     * Looks up the three icons and routes clicks on the read, star, delete and move containers to
     * onClick.
     */
    public void initClickListener(){
        unread = (ImageView) view.findViewById(R.id.unread);
        RelativeLayout rl_read = (RelativeLayout) view.findViewById(R.id.rl_read);
        rl_read.setOnClickListener(this);
        star = (ImageView) view.findViewById(R.id.starico);
        RelativeLayout rl_star = (RelativeLayout) view.findViewById(R.id.rl_star);
        rl_star.setOnClickListener(this);
        delete = (ImageView) view.findViewById(R.id.delete);
        RelativeLayout rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
        rl_delete.setOnClickListener(this);
        RelativeLayout rl_move = (RelativeLayout) view.findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
    }

    public  void showDialog() {
        // Uses the current activity, so it must be called while one is showing.
        Activity context = WActivityManager.getInstance().currentActivity();
        plugin = new NativePlugin(context);
        plugin.showDialog(context, "loading...");
    }

    public  void dismissDialog(){
        // Exceptions are swallowed, including the case where showDialog has never run and plugin
        // is still null.
        try {
            plugin.dimissDialog();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each action runs only when onChange last marked it enabled.
        switch (view.getId()) {
            case R.id.rl_read:
                if (readSet != DISABLED) {
                    setRead();
                }
                break;
            case R.id.rl_star:
                if (starSet != DISABLED) {
                    setStar();
                }
                break;
            case R.id.rl_delete:
                if (deleteSet != DISABLED) {
                    // Passing null makes setDelete use the current selection; the empty listener
                    // ignores the outcome.
                    setDelete(null, new MailDeleteListener());
                }
                break;
            default:
                break;
        }
    }

    public void onChange() {
        List<DBMailInfo> list = MailSelectedManager.getInstance().getAllSelect(isSessionView);
        // A non-empty selection always enables delete; the read and star states come from the
        // selection's flags.
        if (list.size() > 0) {
            delete.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_dustbin_2_normal));
            deleteSet = DELETED;
            readSet = canSetRead(list);
            // DISABLED, meaning mixed read states, falls through to the mixed read icon.
            if (readSet == READ) {
                unread.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_read_open_normal));
            } else if (readSet == UN_READ) {
                unread.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_read_n_normal));
            } else {
                unread.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_read_mix));
            }
            starSet = canSetStar(list);
            // STAR means the next click adds stars; otherwise the next click removes them.
            if (starSet == STAR) {
                star.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_star_2_normal));
            } else {
                star.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_star_1_normal));
            }
        } else {
            delete.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_dustbin_1_normal));
            deleteSet = DISABLED;
            unread.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_read_mix));
            readSet = DISABLED;
            star.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_star_1_mix));
            starSet = DISABLED;
        }
    }

    /**
     * Returns DISABLED as soon as both seen and unseen mails appear, UN_READ when all are seen,
     * and READ otherwise. Example: two seen mails give read=2 and unread=0, so the result is
     * UN_READ and the next click marks them unread. An empty list returns READ.
     */
    private int canSetRead(List<DBMailInfo> list) {
        int read = 0;
        int unread = 0;
        int i;
        for (DBMailInfo dbMailInfo : list) {
            if (dbMailInfo.getIsSeen().equals(1)) {
                read++;
            } else {
                unread++;
            }
            if (read > 0 && unread > 0) {
                i = DISABLED;
                return i;
            }
        }
        i = read > 0 ? UN_READ : READ;

        return i;
    }

    /**
     * Unlike canSetRead, a mixed selection returns STAR, so the next click stars every selected
     * mail; an all-starred selection gives UN_STAR. Example: one starred and one unstarred mail
     * return STAR after the second item.
     */
    private int canSetStar(List<DBMailInfo> list) {
        int star = 0;
        int unstar = 0;
        int i;
        for (DBMailInfo dbMailInfo : list) {
            if (dbMailInfo.getIsFlagged().equals(1)) {
                star++;
            } else {
                unstar++;
            }
            if (star > 0 && unstar > 0) {
                i = STAR;
                return i;
            }

        }
        i = star > 0 ? UN_STAR : STAR;
        return i;
    }

    private boolean canSetMove() {
        return false;
    }

    /**
     * Only success ends edit mode and dismisses the loading dialog shown here.
     */
    private void setRead() {
        showDialog();
        // Re-reads the selection at click time instead of using the list onChange saw.
        final List<DBMailInfo> list = MailSelectedManager.getInstance().getAllSelect(isSessionView);
        // READ marks the list read; UN_READ, the only other state onClick lets through, marks it
        // unread.
        if (readSet == READ) {
            MailManager.getMailFlagsManager().setReads(list, new MailFlagListener() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    MailListController.getInstance().finishEditOperate();
                }
            });
        } else {
            MailManager.getMailFlagsManager().setUnReads(list, new MailFlagListener() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    MailListController.getInstance().finishEditOperate();
                }
            });
        }
    }



    private void setStar() {
        showDialog();
        // The selection is read and the flags call is made inside a task on the message thread.
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                String folderId = MailListController.getInstance().getFolderSwitcher().getRelationId();
                MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(folderId);

                final List<DBMailInfo> list = MailSelectedManager.getInstance().getAllSelect(isSessionView);
                final List<Long> uids = new ArrayList<Long>();
                for (DBMailInfo dbMailInfo : list) {
                    uids.add(dbMailInfo.getUid());
                }
                // STAR adds stars, including for a mixed selection; UN_STAR removes them.
                if (starSet == STAR) {
                    MailManager.getMailFlagsManager().setStars(list, new MailFlagListener() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            // Success may arrive off the UI thread, so ending edit mode is posted
                            // to the current activity's UI thread.
                            Activity context = WActivityManager.getInstance().currentActivity();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MailListController.getInstance().finishEditOperate();
                                }
                            });
                        }
                    });
                } else {
                    MailManager.getMailFlagsManager().removeStars(list, new MailFlagListener() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            Activity context = WActivityManager.getInstance().currentActivity();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MailListController.getInstance().finishEditOperate();
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    /**
     * With a null mail the non-session selection is used; otherwise only that mail is used. When
     * any chosen mail stands for a conversation, meaning its count is above 1, every mail in the
     * session selection is deleted instead, and the prompt changes when the two lists differ in
     * size.
     */
    public void setDelete(DBMailInfo dbMailInfo, final MailDeleteListener listener) {
        final Context context = WActivityManager.getInstance().currentActivity();
        List<DBMailInfo> list = new ArrayList<>();
        if (dbMailInfo == null) {
            list = MailSelectedManager.getInstance().getAllSelect(false);
        } else {
            list.add(dbMailInfo);
        }
        final List<DBMailInfo> listAll = MailSelectedManager.getInstance().getAllSelect(true);
        final NormalDialog dialog = Utils.dialog(context, "");
        final List<DBMailInfo> deletesList = new ArrayList<DBMailInfo>();
        if (containSession(list)) {
            if (list.size() != listAll.size()) {
                dialog.content("选中项当中包含多封邮件\n确认全部删除？");
            } else {
                dialog.content("确认要删除整个会话邮件？");
            }
            deletesList.addAll(listAll);
        } else {
            dialog.content("您确认要删除选中的邮件吗？");
            deletesList.addAll(list);
        }
        dialog.contentGravity(Gravity.CENTER);
        // The first button only dismisses the dialog and calls listener.onFail; the second shows
        // the loading dialog and deletes deletesList.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                      listener.onFail();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        showDialog();
                        List<Long> uids = new ArrayList<Long>();
                        for (DBMailInfo dbMailInfo : listAll) {
                            uids.add(dbMailInfo.getUid());
                        }
                        MailManager.getMailFlagsManager().setDeletes(deletesList, new MailDeleteListener() {
                            @Override
                            public void onSuccess() {
                                dismissDialog();
                                Activity cx = WActivityManager.getInstance().currentActivity();
                                // Posted to the UI thread; exceptions from ending edit mode or
                                // from the listener are swallowed.
                                cx.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            MailListController.getInstance().finishEditOperate();
                                            listener.onSuccess();
                                        } catch (Exception e) {
                                            e.getStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

        dialog.show();
    }

    /**
     * True if any mail has a count above 1; an empty list gives false.
     */
    private boolean containSession(List<DBMailInfo> list) {
        boolean z;
        for (DBMailInfo dbMailInfo : list) {
            if (dbMailInfo.getCount() > 1) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

}
