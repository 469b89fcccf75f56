package com.dalrinor.mail2.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;
import com.dalrinor.R;

public class DialogUtil {
    public static e PromptDialogTwoBtn(Context context, String title, String confirm, final a_2 onConfirmClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.a(title)
                .b(2)
                .a(new String[]{"确认", confirm})
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(new a_2() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, onConfirmClickListener);
        return dialog;
    }

    public static e PromptDialogCustomAttr(Context context, String cancel, a_2 onCancelClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.a(cancel)
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(new a_2() {
                     @Override
                     public void onBtnClick() {
                         dialog.dismiss();
                     }
                 }, onCancelClickListener
        );
        return dialog;
    }

    public static e PromptDialogCustomAttr(Context context, String cancel, a_2 onConfirmClickListener, a_2 onCancelClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.a(cancel)
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(onConfirmClickListener, onCancelClickListener);
        return dialog;
    }

    public static e PromptDialogThreeBtn(Context context, String title, String btn1, String btn3, final a_2 onBtn1ClickListener, final a_2 onBtn3ClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.a(title)
                .b(3)
                .a(new String[]{"确认", btn1, btn3})
                .a(new float[]{15.5f, 15.5f, 15.5f})
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(new a_2() {
                     @Override
                     public void onBtnClick() {
                         dialog.dismiss();
                     }
                 }, onBtn1ClickListener, onBtn3ClickListener
        );
        return dialog;
    }

    public static e PromptDialogOneBtn(Context context, String value, a_2 onBtnClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        dialog.isTitleShow(false);
        dialog.a(value)
                .b(1)
                .a(new float[]{15.5f})
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(onBtnClickListener);
        return dialog;
    }

    public static e PromptDialogOneBtn(Context context, String title, String value, final a_2 onBtnClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog.isTitleShow(true).title(title);
        } else {
            dialog.isTitleShow(false);
        }
        dialog
                .a(value)
                .b(1)
                .a(new String[]{"确定"})
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(onBtnClickListener);
        return dialog;
    }

    public static e PromptDialogTwoBtn(Context context, String title, String content, String btn1, final a_2 onBtn1ClickListener, String btn2, final a_2 onBtn2ClickListener) {
        final e dialog = new e(context);
        initDialogStyle(context, dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog.isTitleShow(true).title(title);
        } else {
            dialog.isTitleShow(false);
        }
        dialog
                .a(content)
                .b(2)
                .a(new String[]{btn1, btn2})
                .a(new int[]{context.getResources().getColor(R.color.colorBtnDialog), context.getResources().getColor(R.color.colorBtnDialog)}).show();

        dialog.a(onBtn1ClickListener, onBtn2ClickListener);
        return dialog;
    }

    private static void initDialogStyle(Context context, e dialog) {
        if (dialog != null) {
            dialog.a(context.getResources().getColor(R.color.white))
                    .cornerRadius(5)
                    .c(Gravity.CENTER)
                    .d(context.getResources().getColor(R.color.colorTxtBlackSub))
                    .dividerColor(context.getResources().getColor(R.color.colorLineDialog))
                    .a(new float[]{15.5f, 15.5f})
                    .widthScale(0.85f);
        }
    }
}
