/*
 * Builds a row for entering an amount of money. build inflates the text-row layout and sets the
 * title. setContent shows the current value and fills formInfo from info. It then makes the row
 * open a number-input ApprovalDialog. A non-empty entry is converted with
 * FigureAndChinese2Util.toChineseAmount, shown in the row and copied into formInfo, so the
 * displayed text and the stored value stay the same.
 */
package com.dalrinor.oa.Approval.view.form;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.Approval.view.helper.ApprovalDialog;
import com.dalrinor.utils.FigureAndChinese2Util;

/**
 * 传入CreateView控件个包装类 利于放置创建表单所需要的各种属性进行创建表单
 * 金额输入
 */
public class MoneyField extends AbstractField {
    /**
     * Holds the displayed amount; every stored value is read back from this text.
     */
    private TextView content;

    public MoneyField(ApprovalCustomCreateView customView){
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview,customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setContent();
    }

    private void setContent(){
        content.setText(getValue());

        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        // The first value is read back from the text set just above, so it equals what getValue()
        // returned.
        formInfo.setValue(content.getText().toString());
        final ApprovalDialog.onDialogCallBack dialogCallBack = new ApprovalDialog.onDialogCallBack() {
            @Override
            public void onCallBack(String content1) {
                // A null or empty entry changes nothing, so the earlier amount and value stay.
                if (!TextUtils.isEmpty(content1)) {
                    String m = FigureAndChinese2Util.toChineseAmount(content1);
                    content.setText(m);
                    // The form stores the text returned by FigureAndChinese2Util.toChineseAmount, not the raw
                    // digits typed.
                    formInfo.setValue(content.getText().toString());
                    setEdit();

                }
            }

            @Override
            public void onCancleBack(String content) {
            }
        };
        // The click listener goes on view, which inflate returned as customView, not on the
        // content text.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ApprovalDialog dialog = new ApprovalDialog(context, true);
                dialog.setCallBack(dialogCallBack);
                // TYPE_CLASS_NUMBER without the decimal or signed flags gives a keyboard for whole
                // numbers.
                dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialog.setTvTitle("输入金额（非必填）");
                dialog.setType(0);
                // Clearing these two window flags lets the dialog take focus and input from the
                // soft keyboard, and SOFT_INPUT_STATE_VISIBLE then opens the keyboard when the
                // dialog shows.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });
    }
}
