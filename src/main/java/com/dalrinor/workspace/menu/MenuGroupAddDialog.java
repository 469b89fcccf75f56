/*
 * Shows a modal dialog that asks for a new menu group name and hands the text to an Action1
 * callback. The constructor inflates the layout and wires the buttons, and onCreate attaches the
 * view. show opens the soft keyboard shortly after the dialog appears. The callback runs only when
 * it is set and the field is non-empty.
 */
package com.dalrinor.workspace.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;

import rx.functions.Action1;

public class MenuGroupAddDialog extends Dialog {

    private final View contentView;
    private final TextView tipView;
    private Action1<String> callback;

    public EditText editText;
    /**
     * Package-private so that HintAlphaWatcher can change its alpha.
     */
    TextView rightButton;
    private TextView leftButton;


    public MenuGroupAddDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_menugroup_add, null);
        leftButton = (TextView) contentView.findViewById(R.id.action_left);
        rightButton = (TextView) contentView.findViewById(R.id.action_right);
        editText = (EditText) contentView.findViewById(R.id.edit_text);
        tipView = (TextView) contentView.findViewById(R.id.tip);

        editText.addTextChangedListener(new HintAlphaWatcher(this));

        // 点击完成回调
        rightButton.setOnClickListener(v -> {
            // With no callback or an empty field, the tap does nothing and the dialog stays open.
            if (callback != null && !TextUtils.isEmpty(editText.getText())) {
                KeyboardUtils.hideSoftInput(getContext(), editText);
                // The keyboard is hidden before the callback and dismiss, so it does not stay up
                // over the screen underneath.
                callback.call(editText.getText().toString());
                dismiss();
            }
        });
        // 触摸外部不取消
        setCanceledOnTouchOutside(false);
        // 点击取消
        leftButton.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getContext(), editText);
            dismiss();
        });

        // 清除阻止输入法的窗口标志，并设置软键盘模式
        Window window = getWindow();
        // Clearing these flags lets the dialog window take focus and the input method. Without
        // this, the EditText could not bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is built in the constructor but attached here, so the button and field
        // references exist before show is called.
        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        // The 50 ms delay gives the window time to gain focus first. A request made at once may be
        // ignored.
        new Handler().postDelayed(() -> KeyboardUtils.showSoftInput(getContext(), editText), 50);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setCallback(Action1<String> callback) {
        this.callback = callback;
    }
}
