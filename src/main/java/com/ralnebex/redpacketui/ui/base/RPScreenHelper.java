package com.ralnebex.redpacketui.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * What the red packet bases (BaseFragment2, BaseDialogFragment2, RPBaseActivity) share: the
 * loading dialog, toasts, the error view with its retry, and hiding the keyboard.
 */
final class RPScreenHelper {

    private ProgressDialog loadingDialog;

    /**
     * Shows the loading dialog over the activity; nothing when there is none or it is finishing.
     */
    void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    static void showToast(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows or hides the error in the target view; a tap on it runs the retry listener.
     */
    static void showErrorView(View target, boolean show, String message, View.OnClickListener retryListener) {
        if (target == null) {
            return;
        }
        if (show) {
            if (target instanceof TextView && !TextUtils.isEmpty(message)) {
                ((TextView) target).setText(message);
            }
            target.setOnClickListener(retryListener);
            target.setVisibility(View.VISIBLE);
        } else {
            target.setOnClickListener(null);
            target.setVisibility(View.GONE);
        }
    }

    static void hideKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}
