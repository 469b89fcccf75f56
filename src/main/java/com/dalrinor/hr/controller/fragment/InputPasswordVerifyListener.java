/*
 * Handles the result of verifying the entered password. Both outcomes close the loading dialog and
 * clear editInput, so the next entry starts empty. An error is shown as a toast, and success also
 * hides rlRemind.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import app.log.LogUtil2;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class InputPasswordVerifyListener implements IMResultListener {

    final InputPasswordFragment fragment;

    InputPasswordVerifyListener(InputPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
        fragment.dimissLoadDialog();
        fragment.editInput.setText("");
    }

    @Override
    public void onSuccess() {
        LogUtil2.logWarning(" 验证success ");
        // INVISIBLE, rather than GONE, keeps the reminder's space in the layout.
        if (fragment.rlRemind.isShown())
            fragment.rlRemind.setVisibility(View.INVISIBLE);
        fragment.dimissLoadDialog();
        fragment.editInput.setText("");
    }
}
