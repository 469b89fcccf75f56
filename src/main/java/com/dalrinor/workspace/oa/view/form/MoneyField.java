/*
 * Shows an amount field. Tapping opens a numeric input dialog, and non-empty input is converted
 * with FigureAndChinese2Util.toChineseAmount before it is shown. The value submitted is always
 * read back from the text view, so display and value stay equal. The initial value comes from
 * getValue() and goes through the same read-back.
 */
package com.dalrinor.workspace.oa.view.form;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.utils.FigureAndChinese2Util;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.view.helper.ApprovalDialog;

/**  金额数字输入框
 */

public class MoneyField extends AbstractField {
    private TextView content;

    public MoneyField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setContent();
    }

    private void setContent() {
        content.setText(getValue());
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        // Copies from the text view so the stored value is exactly what is displayed.
        formInfo.setValue(content.getText().toString());

        final ApprovalDialog.onDialogCallBack dialogCallBack = new ApprovalDialog.onDialogCallBack() {
            @Override
            public void onCallBack(String text) {
                // Empty input is ignored, keeping the previous text and value.
                if (!TextUtils.isEmpty(text)) {
                    // The submitted value is the output of FigureAndChinese2Util.toChineseAmount, read back from
                    // the text view, not the raw input.
                    String fmt = FigureAndChinese2Util.toChineseAmount(text);
                    content.setText(fmt);
                    formInfo.setValue(content.getText().toString());
                    setEdit();
                }
            }

            @Override
            public void onCancleBack(String content) {

            }
        };
        // inflate with a root attaches the layout and returns that root, so this listener is on
        // the container and a tap anywhere in it opens the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApprovalDialog dialog = new ApprovalDialog(context);
                dialog.setCallBack(dialogCallBack);
                // The numeric input class gives a number keyboard and no decimal flag is set.
                dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialog.setDialogTitle("输入金额（非必填）");
                dialog.setType(0);
                // Clearing these flags lets the dialog window take focus and use the input method,
                // and the next call shows the keyboard when it opens.
                dialog.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });
    }
}
