/*
 * Shows one read-only attendance value, choosing what to display and submit by field type. A
 * non-empty getValue() overrides the default value before the choice is made. A date type is
 * formatted with showDate, type and step are shown as they are, and a status type shows the
 * comment while submitting the default value, with the comment sent as the plugin.
 */
package com.dalrinor.workspace.oa.view.form;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;

public class AttendanceField extends AbstractField{

    private TextView content;

    public AttendanceField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_edittext_horizontal, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (EditText) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        // The box is disabled, so the value comes only from info and never from typing.
        content.setEnabled(false);
        setMoreView();
        setTitle();
        setContent();
    }

    private void setContent() {
        ApprovalCustomTypeEnum approvalCustomTypeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());
        String value = getValue();
        // An empty value keeps the existing default.
        if(!value.equals("")){
            info.setDefault_value(value);
        }
        // Any type not listed leaves the text and formInfo's value untouched; only the name, id
        // and title below are still set.
        switch (approvalCustomTypeEnum){
            case MAKEUP_ATTENDANCE_DATE:
                formInfo.setValue(info.getDefault_value());
                String dateString = showDate(info.getDefault_value());
                content.setText(dateString);
                break;

            case MAKEUP_ATTENDANCE_TYPE:
            case MAKEUP_ATTENDANCE_STEP:
                content.setText(info.getDefault_value());
                formInfo.setValue(info.getDefault_value());
                break;
            // Here the displayed text and the submitted value differ: the comment is shown, the
            // default value is sent.
            case ATTENDANCE_STATUS_TYPE:
                content.setText(info.getComment());
                formInfo.setValue(info.getDefault_value());
                formInfo.setPlugin(info.getComment());
                break;
        }
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
    }


}
