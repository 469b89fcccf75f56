/*
 * Shows and cancels a modal progress dialog for an activity, and can be called from any thread.
 * Each public entry point checks for the main looper and, off it, reposts itself through
 * runOnUiThread with ShowLoadingRunnable, ShowLoadingMessageRunnable or DismissLoadingRunnable.
 * All of them share the single dialog field, so a show call while a dialog is already showing does
 * nothing, and dismissLoading cancels the dialog that was built last.
 */
package com.dalrinor.foundation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalrinor.foundation.R;

public class LoadingDialog {
    private Activity activity;
    private Dialog dialog;
    private ProgressBar progressBar;
    private LinearLayout progressLayout;

    public LoadingDialog(Activity act) {
        this.activity = act;
    }

    /**
     * True only on the thread running the main looper, where the dialog must be built and shown.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void showLoading(boolean cancel)
    {
        if (!isMainThread()) {
            this.activity.runOnUiThread(new ShowLoadingRunnable(this, cancel));
            return ;
        }

        // A fresh dialog is built only when none exists or the previous one is no longer showing,
        // so repeated calls don't stack dialogs.
        if (this.activity != null
                && (this.dialog == null || (!this.dialog.isShowing()))) {
            this.dialog = new Dialog(activity, R.style.processDialog);
            this.dialog.setContentView(R.layout.process);
            this.dialog.setCancelable(cancel);
            this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.pb_process);
            this.progressLayout = (LinearLayout) dialog.findViewById(R.id.ll_process);
            // show is skipped for a finishing activity, but the dialog is still stored, so
            // isLoadingShowing stays false.
            if (this.activity != null && !this.activity.isFinishing()) {
                this.dialog.show();
            }
        }
    }
    public boolean isLoadingShowing(){
        // False when no dialog has been built yet.
        return dialog != null ? dialog.isShowing() : false ;
    }
    public void showLoadingCancelable() {
        showLoading(true);
    }

    public void showLoadingMessage(Activity act, String msg) {
        showLoadingMessageCancelable(act, msg, true);
    }

    public void showLoadingMessageCancelable(Activity act, String msg, boolean cancelable) {
        if (!isMainThread()) {
            act.runOnUiThread(new ShowLoadingMessageRunnable(this, act, msg, cancelable));
            return ;
        }

        // Here the activity comes from the argument, not the field, and a null or finishing one
        // returns before any dialog is made.
        if (act == null || act.isFinishing()) {
            return;
        }
        if (this.dialog == null || (!this.dialog.isShowing())) {
            this.dialog = new Dialog(act, R.style.processDialog);
            this.dialog.setContentView(R.layout.process);
            this.dialog.setCancelable(cancelable);
            this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.pb_process);
            this.progressLayout = (LinearLayout) this.dialog.findViewById(R.id.ll_process);
            if (act != null && !act.isFinishing()) {
                this.dialog.show();
            }
        }
    }

    public void dismissLoading() {
        // These checks run on the calling thread before any posting; a finishing activity, or on
        // API 17+ a destroyed one, leaves the dialog untouched.
        if (this.dialog != null && this.activity != null
                && !this.activity.isFinishing()) {
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (this.activity.isDestroyed()) {
                    return;
                }
            }

            if (!isMainThread()) {
                this.activity.runOnUiThread(new DismissLoadingRunnable(this));
                return ;
            }

            // cancel also fires any cancel listener set on the dialog before dismissing it.
            this.dialog.cancel();
        }
    }
}
