/*
 * Shows a titleless confirmation dialog with a message and a checkbox option, and reports the
 * checkbox state to a listener when submit is pressed. The constructor stores the texts, and
 * onCreate inflates the layout, finds the views and then calls setUiBeforShow to fill them and
 * wire both buttons. That means setUiBeforShow depends on onCreate having run, and
 * setOnDialogSubmitListner must be called before the user can press submit.
 */
package com.dalrinor.hr.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinor.R;

public class CheckBoxDialog extends Dialog {

    private Context mContext;
    private String str;
    private Button tv_cancel, tv_submit;
    private TextView tv_content;
    private CheckBox cb_dialog;

    private OnDialogSubmitListner onDialogSubmitListner;
    private CharSequence checkContent;

    public CheckBoxDialog(Context context, String str, CharSequence checkContent) {
        super(context);
        this.str = str;
        this.mContext = context;
        this.checkContent = checkContent;
        // Has to run before setContentView in onCreate, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_checkbox);

        tv_cancel = (Button) findViewById(R.id.bt_cancel_cloud_disk_rename);
        tv_submit = (Button) findViewById(R.id.bt_submit_cloud_disk_rename);
        cb_dialog = (CheckBox) findViewById(R.id.cb_dialog);
        tv_content = (TextView) findViewById(R.id.tv_content);

        setUiBeforShow();
    }

    public void setOnDialogSubmitListner(OnDialogSubmitListner onDialogSubmitListner) {
        this.onDialogSubmitListner = onDialogSubmitListner;
    }

    public void setUiBeforShow() {
        tv_content.setText(str);
        cb_dialog.setText(checkContent);

        /**
         * 对话框点击了取消按钮
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 对话框点击了提交按钮
         */
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ticked state and then closes. The listener is called without a null
                // check, so a dialog shown without one fails on submit.
                onDialogSubmitListner.onSubmit(cb_dialog.isChecked());
                dismiss();
            }
        });
    }


    public interface OnDialogSubmitListner {
        void onSubmit(boolean isDelete);
    }
}
