package com.dalrinor.mail2.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;

public class DialogUtil {
    public static NormalDialog PromptDialogTwoBtn(Context context, String title, String confirm, final OnBtnClickL onConfirmClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.content(title)
                .btnNum(2)
                .btnText(new String[]{"确认", confirm})
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, onConfirmClickListener);
        return dialog;
    }

    public static NormalDialog PromptDialogCustomAttr(Context context, String cancel, OnBtnClickL onCancelClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.content(cancel)
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                     @Override
                     public void onBtnClick() {
                         dialog.dismiss();
                     }
                 }, onCancelClickListener
        );
        return dialog;
    }

    public static NormalDialog PromptDialogCustomAttr(Context context, String cancel, OnBtnClickL onConfirmClickListener, OnBtnClickL onCancelClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.content(cancel)
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(onConfirmClickListener, onCancelClickListener);
        return dialog;
    }

    public static NormalDialog PromptDialogThreeBtn(Context context, String title, String btn1, String btn3, final OnBtnClickL onBtn1ClickListener, final OnBtnClickL onBtn3ClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.content(title)
                .btnNum(3)
                .btnText(new String[]{"确认", btn1, btn3})
                .btnTextSize(new float[]{15.5f, 15.5f, 15.5f})
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                     @Override
                     public void onBtnClick() {
                         dialog.dismiss();
                     }
                 }, onBtn1ClickListener, onBtn3ClickListener
        );
        return dialog;
    }

    public static NormalDialog PromptDialogOneBtn(Context context, String value, OnBtnClickL onBtnClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.content(value)
                .btnNum(1)
                .btnTextSize(new float[]{15.5f})
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(onBtnClickListener);
        return dialog;
    }

    public static NormalDialog PromptDialogOneBtn(Context context, String title, String value, final OnBtnClickL onBtnClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog.isTitleShow(true).title(title);
        } else {
            dialog.isTitleShow(false);
        }
        dialog
                .content(value)
                .btnNum(1)
                .btnText(new String[]{"确定"})
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(onBtnClickListener);
        return dialog;
    }

    public static NormalDialog PromptDialogTwoBtn(Context context, String title, String content, String btn1, final OnBtnClickL onBtn1ClickListener, String btn2, final OnBtnClickL onBtn2ClickListener) {
        final NormalDialog dialog = new NormalDialog(context);
        initDialogStyle(context, dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog.isTitleShow(true).title(title);
        } else {
            dialog.isTitleShow(false);
        }
        dialog
                .content(content)
                .btnNum(2)
                .btnText(new String[]{btn1, btn2})
                .btnTextColor(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.setOnBtnClickL(onBtn1ClickListener, onBtn2ClickListener);
        return dialog;
    }

    private static void initDialogStyle(Context context, NormalDialog dialog) {
        if (dialog != null) {
            dialog.bgColor(context.getResources().getColor(R.color.white))
                    .cornerRadius(5)
                    .contentGravity(Gravity.CENTER)
                    .contentTextColor(context.getResources().getColor(R.color.colorTxtBlackSub))
                    .dividerColor(context.getResources().getColor(R.color.colorLineDialog))
                    .btnTextSize(new float[]{15.5f, 15.5f})
                    .widthScale(0.85f);
        }
    }
}
