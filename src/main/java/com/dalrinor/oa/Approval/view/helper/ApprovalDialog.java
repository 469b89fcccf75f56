/*
 * Collects a free-text approval remark in a dialog, with a subtype that picks between the agree
 * flow and the reject flow. Callers set the title, input type, subtype, callback and any saved
 * text before showing, because onCreateView and setUiBeforShow read those fields. Apply passes the
 * text to onCallBack and closes the dialog. Closing it any other way hands non-empty unsent text
 * to onCancleBack.
 */
package com.dalrinor.oa.Approval.view.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dalrinor.R;
import com.dalrinor.common.manager.DataManager;

public class ApprovalDialog extends BaseDialog<ApprovalDialog> {
    /**
     * Subtype 1 prefills the agree text and 0 makes a reason mandatory. Any other value prefills
     * the reject text and submits without a check.
     */
    private int subtype;
    private TextView tvTitle;
    private String titlestr;
    private EditText etContent;
    private TextView tvCancel;
    private TextView tvApply;
    private onDialogCallBack listener = null;
    private String agreehistorycontent;
    private String unagreehistorycontent;
    private int inputtype;
    /**
     * Set just before onCallBack so that the dismiss which follows skips onCancleBack; it stays
     * true for the rest of this dialog's life.
     */
    private boolean isonsuc = false;

    public ApprovalDialog(Context context) {
        super(context);
    }

    public ApprovalDialog(Context context, boolean isPopupStyle) {
        super(context, isPopupStyle);
    }

    public String getAgreehistorycontent() {
        return agreehistorycontent;
    }

    public void setAgreehistorycontent(String agreehistorycontent) {
        this.agreehistorycontent = agreehistorycontent;
    }

    public String getUnagreehistorycontent() {
        return unagreehistorycontent;
    }

    public void setUnagreehistorycontent(String unagreehistorycontent) {
        this.unagreehistorycontent = unagreehistorycontent;
    }

    @Override
    public View onCreateView() {
        View inflater = View.inflate(getContext(), R.layout.view_approval_dialog, null);
        tvTitle = (TextView) inflater.findViewById(R.id.tv_dialog_title);
        etContent = (EditText) inflater.findViewById(R.id.et_dialog_content);
        tvCancel = (TextView) inflater.findViewById(R.id.tv_dialog_cancel);
        tvApply = (TextView) inflater.findViewById(R.id.tv_dialog_sure);
        tvTitle.setText(titlestr);
        etContent.setInputType(inputtype);
        // Takes focus off whatever view in the dialog window holds it, so the content field can
        // take focus below.
        View view=getCurrentFocus();
        if(view!=null){
            view.setFocusable(false);
        }
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // The back key does not cancel the dialog; the two buttons close it.
        setCancelable(false);
        return inflater;
    }

    public void setType(int type) {
        this.subtype = type;
    }

    public void setTvTitle(String title) {
        titlestr = title;
    }

    public void setCallBack(onDialogCallBack callBack) {
        this.listener = callBack;
    }

    public void setInputType(int inputtype) {
        this.inputtype = inputtype;
    }

    @Override
    public void setUiBeforShow() {
        // Only a non-empty saved text is restored. Subtype 1 reads the agree text and every other
        // subtype reads the reject text.
        if (subtype == 1) {
            if (!TextUtils.isEmpty(agreehistorycontent))
                etContent.setText(agreehistorycontent);
        } else {
            if (!TextUtils.isEmpty(unagreehistorycontent))
                etContent.setText(unagreehistorycontent);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For subtype 0, a blank or whitespace-only entry shows a toast and keeps the
                // dialog open. The callback still gets the untrimmed text, and dismiss runs
                // whether or not a listener is set.
                if (subtype == 0) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        DataManager.toast("请填写驳回的原因");
                    } else {
                        if (listener != null) {
                            isonsuc = true;
                            listener.onCallBack(etContent.getText().toString());
                        } dismiss();
                    }
                    // The return keeps subtype 0 out of the shared path below, which would submit
                    // a second time without the check.
                    return;
                }
                // Other subtypes submit even an empty field.
                if (listener != null) {
                    isonsuc = true;
                    listener.onCallBack(etContent.getText().toString());
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
       // After closing, unsubmitted text goes to onCancleBack. For example, typing "ok" and
       // pressing Cancel calls onCancleBack("ok"). An empty field or an earlier submit sends
       // nothing.
       super.dismiss();
        if (!isonsuc&&listener!=null&&!TextUtils.isEmpty(etContent.getText().toString()))
      listener.onCancleBack(etContent.getText().toString());
    }

    /**
     * onCallBack gets the submitted text. onCancleBack gets non-empty text when the dialog closes
     * without a submit.
     */
    public interface onDialogCallBack {
        void onCallBack(String content);
        void onCancleBack(String content);
    }
}
