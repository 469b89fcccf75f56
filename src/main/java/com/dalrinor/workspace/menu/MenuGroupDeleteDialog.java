/*
 * Builds a two-button confirmation dialog whose buttons, title and root view are public, so
 * callers set the texts and click handlers themselves. The constructor inflates the layout and
 * prepares the window, and onCreate attaches the view.
 */
package com.dalrinor.workspace.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.R;

public class MenuGroupDeleteDialog extends Dialog {

    public TextView leftButton;

    public TextView rightButton;

    /**
     * Public so that callers can change the text before show. MenuOptionActivity reuses this
     * dialog as its save-or-discard prompt.
     */
    public View contentView;
    public TextView titleView;

    public MenuGroupDeleteDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_menugroup_delete, null);

        leftButton = (TextView) contentView.findViewById(R.id.action_left);
        rightButton = (TextView) contentView.findViewById(R.id.action_right);
        titleView = (TextView) contentView.findViewById(R.id.tip);
        // 清除阻止输入法的窗口标志，并设置软键盘模式
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView is deferred to onCreate, which runs on the first show.
        setContentView(contentView);
    }
}
