/*
 * Shows a title and a text field with cancel and confirm buttons, and returns the text through a
 * two-method callback. The setters only store values that onCreate and setUpContent read, so they
 * must be called before the dialog is first shown. With type 1 the field starts with the preset
 * text, and with any other type it starts with the fallback text. Type 0 also refuses to confirm
 * blank input. Confirming passes the text to onCallBack, and any other dismissal that leaves text
 * in the field passes it to onCancleBack.
 */
package com.dalrinor.workspace.oa.view.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.utils.KeyboardUtils;

/**
 * 审批Dialog
 */

public class ApprovalDialog extends Dialog{
    private TextView       titleView;
    private EditText       contentEdit;
    private TextView       cancelView;
    private TextView       confirmView;
    private String         dialogTitle;
    private String         fallbackContent;
    private String         presetContent;
    /**
     * Optional; without it, confirm only closes the dialog and dismiss reports nothing.
     */
    private onDialogCallBack callBack = null;
    private int            type;
    /**
     * Input type of the content field; 0 keeps the layout's own.
     */
    private int            inputType;
    /**
     * Set on confirm so that the dismiss which follows does not also report the text as cancelled.
     */
    private boolean        confirmed  = false;

    public ApprovalDialog(Context context) {
        super(context);
        // Called in the constructor because a window feature must be requested before onCreate
        // sets the content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    public void setPresetContent(String content){
        this.presetContent = content;
    }

    public void setFallbackContent(String content){
        this.fallbackContent = content;
    }

    public void setType(int type){
        this.type = type;
    }
    public void setDialogTitle(String title) {
        this.dialogTitle = title;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setCallBack(onDialogCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_approval_dialog);
        titleView = (TextView) this.findViewById(R.id.tv_dialog_title);
        contentEdit = (EditText) this.findViewById(R.id.et_dialog_content);
        cancelView = (TextView) this.findViewById(R.id.tv_dialog_cancel);
        confirmView = (TextView) this.findViewById(R.id.tv_dialog_sure);
        titleView.setText(dialogTitle);
        if (inputType != 0) {
            contentEdit.setInputType(inputType);
        }
        //设置默认focus
        View view = getCurrentFocus();
        if (view != null) {
            view.setFocusable(false);
        }
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        setCancelable(true);
        // This toggles the keyboard rather than showing it; dismiss toggles it again to hide it.
        KeyboardUtils.toggleSoftInput(contentEdit, contentEdit.isFocused());
        setUpContent();
    }

    public void setUpContent(){
        if(type == 1){
            if(!TextUtils.isEmpty(presetContent))
            contentEdit.setText(presetContent);

        }else{
            if(!TextUtils.isEmpty(fallbackContent))
            contentEdit.setText(fallbackContent);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalDialog.this.dismiss();

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type == 0){
                    // Only type 0 requires a reason. Whitespace alone counts as empty, but the
                    // callback still gets the untrimmed text.
                    if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){
                        ToastUtils.show("请填写原因");
                        return;
                    }
                }
                if (callBack != null) {
                    // Set only when a callback exists, since the flag matters only for the
                    // callback check in dismiss.
                    confirmed = true;
                    callBack.onCallBack(contentEdit.getText().toString());
                }
                ApprovalDialog.this.dismiss();
            }
        });

    }

    @Override
    public void dismiss(){
        super.dismiss();
        KeyboardUtils.toggleSoftInput(contentEdit, contentEdit.isFocused());
        // Cancel, the back key and confirm all end here. Text that was typed but not confirmed is
        // passed back, while an empty field reports nothing.
        if(!confirmed && callBack !=null && !TextUtils.isEmpty(contentEdit.getText().toString())){
            callBack.onCancleBack(contentEdit.getText().toString());
        }
    }

    public interface onDialogCallBack {
        void onCallBack(String content);
        void onCancleBack(String content);
    }
}
