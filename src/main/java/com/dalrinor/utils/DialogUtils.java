package com.dalrinor.utils;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.foundation.utils.MessageDialogs;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dialogs of the relation screens, and their time text. */
public class DialogUtils {

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** A dialog with the text and no title; the caller sets the buttons. */
    public static NormalDialog createDialog(Context context, String content) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false).content(content);
        return dialog;
    }

    public static MaterialDialog createConfirmDialog(Context context, String content) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.isTitleShow(false).content(content);
        return dialog;
    }

    public static NormalDialog showMessageDialog(Context context, String message) {
        return MessageDialogs.showMessageDialog(context, message);
    }

    public static void openCamera(int requestCode, Activity activity, File file) {
        CommonUtils.takePhotoWithPermission(requestCode, activity, file);
    }
}
