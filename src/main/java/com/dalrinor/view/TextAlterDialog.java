/*
 * Dialog with a title, an optional subtitle, one edit field and cancel and confirm buttons. The
 * setters only store values; onCreate reads them when the dialog is first created, so they must be
 * called before that. onCreate finishes by focusing the field, showing the keyboard and calling
 * setupViews to fill the field and wire both buttons. dismiss hides the keyboard and, unless
 * callbackSent is true, passes any non-empty text to onCancelBack.
 */
package com.dalrinor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.log.AppUtils2;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.SizeUtils;

public class TextAlterDialog extends Dialog {
    /**
     * A value of 1 prefills the field with initialText; any other value uses fallbackText.
     */
    int mode;
    private String title;
    private String subtitle;
    private String hintText;
    private String hint;
    private boolean singleLine;
    private String fallbackText;
    private String initialText;
    private Integer inputType;
    EditText contentEdit;
    private TextView titleView;
    private TextView subtitleView;
    private TextView cancelView;
    private TextView sureView;
    onDialogCallBack callBack = null;

    String message;

    public TextAlterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * While false, dismiss reports non-empty field text through onCancelBack.
     */
    boolean callbackSent = false;

    /**
     * Reads contentEdit, so onCreate must have run first. Empty text sends no callback.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AppUtils2.toggleSoftInputDelayed(contentEdit,false);
        if (!callbackSent && callBack != null && !TextUtils.isEmpty(contentEdit.getText().toString())){
            callBack.onCancelBack(contentEdit.getText().toString());
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_approval_dialog);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        contentEdit = (EditText) findViewById(R.id.et_dialog_content);
        cancelView = (TextView) findViewById(R.id.tv_dialog_cancel);
        sureView = (TextView) findViewById(R.id.tv_dialog_sure);
        subtitleView = (TextView) findViewById(R.id.tv_dialog_subtitle);
        titleView.setText(this.title);
        subtitleView.setText(subtitle);
        // Hidden when empty so no blank line is left under the title.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }

        // Whatever view holds focus stops taking it, so focus goes to the edit field below.
        View currentFocus = getCurrentFocus();
        if (currentFocus!=null)
            currentFocus.setFocusable(false);

        if (!StringUtils.isEmpty(hint)) {
            contentEdit.setHint(hint);
        }

        // Converts 30 dp to pixels for the current screen density.
        if (singleLine) {
            int h = SizeUtils.dp2px(getContext(), 30.0f);
            contentEdit.setMinHeight(h);
            contentEdit.setLines(1);
        }

        if (inputType != null) {
            contentEdit.setInputType(inputType);
        }

        // Set after hint, so hintText wins when both are given.
        if (!TextUtils.isEmpty(hintText)) {
            contentEdit.setHint(hintText);
        }

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        setCancelable(true);

        // The keyboard is shown only if requestFocus succeeded.
        AppUtils2.toggleSoftInputDelayed(contentEdit, contentEdit.isFocused());

        setupViews();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHintText(String callText) {
        hintText = callText;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setInitialText(String text) {
        initialText = text;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSingleLine() {
        singleLine = true;
    }

    /**
     * Relies on the views found in onCreate. Empty prefill text leaves the field unchanged.
     */
    public void setupViews() {
        if (mode == 1) {
            if (!TextUtils.isEmpty(initialText)) {
                contentEdit.setText(initialText);
            }
        } else {
            if (!TextUtils.isEmpty(fallbackText)) {
                contentEdit.setText(fallbackText);
            }
        }
        cancelView.setOnClickListener(new TextAlterDialogDismissListener(this));
        sureView.setOnClickListener(new TextAlterDialogConfirmListener(this));
    }

    public void setInputType(int type) {
        this.inputType = type;
    }


    /**
     * onCancelBack gets the field text when dismiss runs without callbackSent set.
     */
    public interface onDialogCallBack {
        void onCallBack(String result);

        void onCancelBack(String result);
    }

    public void setCallBack(onDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
