/*
 * Button callback that acts on the first path only: it passes the path to CommonUtils.jumpToCall
 * when openAsFile is true, otherwise to jumpToMessage, and then dismisses the dialog. paths must
 * hold at least one entry, or get(0) throws IndexOutOfBoundsException.
 */
package com.dalrinor.utils;

import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

final class OpenFileDialogListener implements OnBtnClickL {
    final boolean openAsFile;

    final Context context;

    final List paths;

    final NormalDialog dialog;

    OpenFileDialogListener(boolean openAsFile, Context context, List paths, NormalDialog dialog) {
        this.openAsFile = openAsFile;
        this.context = context;
        this.paths = paths;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        if (this.openAsFile) {
            CommonUtils.jumpToCall(this.context, (String)this.paths.get(0));
        } else {
            CommonUtils.jumpToMessage(this.context, (String)this.paths.get(0));
        }
        this.dialog.dismiss();
    }
}
