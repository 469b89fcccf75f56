/*
 * Static helpers that build and show the app's common dialogs: reminder popups through
 * KindlyRemindDialog, two-button confirm and one-button notice dialogs through FlycoDialog's
 * NormalDialog, and bottom action sheets. Each call creates a fresh dialog, wires its buttons so a
 * click dismisses it and forwards to the caller's callback, and shows it at once. No state is kept
 * between calls.
 */
package com.dalrinor.core.utils.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;

import java.util.List;

import rx.functions.Action1;

public class DialogUtils {

    private static KindlyRemindDialog getDialog(FragmentActivity activity) {
        return KindlyRemindDialog.createWith(activity);
    }

    /**
     * Reminder that stays open on outside touches and whose confirm button only closes it. kDialog
     * is final so the click handler can reach it.
     */
    public static void showReminderDialog(FragmentActivity activity, String title, String line1) {
        final KindlyRemindDialog kDialog = KindlyRemindDialog.createWith(activity);
        kDialog.setCancelOutside(false).setTitle(title).setContent(line1).setOnClickConfirmed(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kDialog.dismiss();
            }
        }).show();
    }

    /**
     * The caller's listener replaces the built-in dismiss, so it must close the dialog itself if
     * the dialog should go away.
     */
    public static void showReminderDialog(FragmentActivity activity, String title, String line1, View.OnClickListener listener) {
        final KindlyRemindDialog kDialog = KindlyRemindDialog.createWith(activity);
        kDialog.setCancelOutside(false).setTitle(title).setContent(line1).setOnClickConfirmed(listener).show();
    }

    /**
     *  显示confirm dialog
     */
    public static NormalDialog actionConfirm(Context context, String content, Action1 cancelCallback, Action1 confirmCallback) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content);
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        // Listeners bind to the buttons in array order. Cancel dismisses before calling back with
        // the string 取消. Confirm calls back with 点击了确认 before dismissing, so confirmCallback runs
        // while the dialog is still showing.
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                ()-> {
                        dialog.dismiss();
                        if (cancelCallback != null) {
                            cancelCallback.call("取消");
                        }
                },
                ()-> {
                        if (confirmCallback != null) {
                            confirmCallback.call("点击了确认");
                        }
                        dialog.dismiss();
                }
        });
        dialog.show();
        // Returned so the caller can dismiss or inspect the dialog from code.
        return dialog;
    }

    /**
     *  强制显示的dialog
     */
    public static void showForceDialog(Context context,String title, OnBtnClickL menuItem) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(title);
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                ()-> {
                    dialog.dismiss();
                    if (menuItem != null) {
                        menuItem.onBtnClick();
                    }
                }
        });
        // One button labelled 确定 with btnNum(1), so only the single listener above is wired to a
        // button.
        dialog.btnText(new String[]{"确定"});
        dialog.btnNum(1);
        dialog.show();
    }

    public static void showNormalDialog(Context context, String title, OnBtnClickL menuItem) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(title);
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        // The first button only dismisses. The second dismisses and then runs menuItem.
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                ()-> {
                    dialog.dismiss();
                },
                ()-> {
                    dialog.dismiss();
                    menuItem.onBtnClick();
                }
        });
        dialog.show();
    }

    public static void showBottomSheet(Context context, String title, String content, Action1<String> callback) {
        showBottomSheet(context, title, new String[]{content}, callback);
    }

    public static void showBottomSheet(Context context, String title, List<String> contentList, Action1<String> callback) {
        // The list and single-string overloads both end in the array version. toArray copies the
        // list, so later list changes do not reach the sheet.
        showBottomSheet(context, title, contentList.toArray(new String[]{}), callback);
    }

    public static void showBottomSheet(Context context, String title, String[] contentList, Action1<String> callback) {
        ActionSheetDialog dialog = new ActionSheetDialog(context, contentList,null);
        dialog.title(title).titleTextSize_SP(16).titleTextColor(ContextCompat.getColor(context, R.color.text_dark_gray)).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            // Dismisses first, then hands the callback the text at the tapped position of the
            // array.
            callback.call(contentList[position]);
        });
    }
}
