/*
 * Wraps a flyco NormalDialog built without a title, with centered content and two buttons, and
 * offers chainable setters for title, content, buttons and listeners before show(). Each setter
 * writes straight to the one dialog made in the constructor.
 */
package com.dalrinor.core.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

public class BasicDialog {

    private Context context;
    private NormalDialog dialog;
    private final int DEFAULT_BUTTON_NUMBER = 2;

    public BasicDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        dialog = new NormalDialog(context);
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnNum(DEFAULT_BUTTON_NUMBER);
    }

    /**
     * Drops the reference without dismissing the dialog.
     */
    public void destroy() {
        if (dialog != null) {
            dialog = null;
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BasicDialog setBtnNum(int btnNum) {
        dialog.btnNum(btnNum);
        return this;
    }

    public BasicDialog setBtnText(String... strings) {
        dialog.btnText(strings);
        return this;
    }

    public BasicDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Besides the outside-touch flag, this installs a key listener that swallows every
        // back-key event, whether the flag is true or false, so the back key never closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {       // 在非主动退出Dialog情况下返回按钮按下, 屏蔽Dialog退出的功能
                    return true;
                }

                return false;
            }
        });
        return this;
    }

    public BasicDialog setConfirmBtnClickListener(OnBtnClickL dialogMenuItem) {
        // The listener passed first only dismisses the dialog; the caller's listener is passed
        // second.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                      @Override
                      public void onBtnClick() {
                          dismiss();
                      }
                  }
                , dialogMenuItem
        );
        return this;
    }

    public BasicDialog setContent(String content) {
        dialog.content(content);
        return this;
    }

    public BasicDialog setOnBtnClickListener(OnBtnClickL... menuItems) {
        dialog.setOnBtnClickL(menuItems);
        return this;
    }

    public BasicDialog setSystem() {
        if (dialog.getWindow() != null) {
            // Changes the window type to TYPE_TOAST when the dialog has a window; otherwise
            // nothing changes.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        return this;
    }

    public BasicDialog setTitle(int title) {
        dialog.isTitleShow(true);
        dialog.title(context.getResources().getString(title));
        // Only the resource overload shrinks the title text to 12.
        dialog.titleTextSize(12f);
        return this;
    }

    public BasicDialog setTitle(String title) {
        dialog.isTitleShow(true);
        dialog.title(title);
        return this;
    }

    public BasicDialog setTitleColor(int color) {
        // color is a color resource id resolved through the context, not an ARGB value.
        dialog.titleTextColor(context.getResources().getColor(color));
        return this;
    }

    public void show() {
        dialog.show();
    }

}
