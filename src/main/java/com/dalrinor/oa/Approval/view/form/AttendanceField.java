/*
 * Read-only attendance row with its text disabled. setContent first lets a previously saved value
 * replace the definition's default, then fills text and value according to the attendance
 * sub-type. Name, id and title are recorded for every type.
 */
package com.dalrinor.oa.Approval.view.form;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;

/***考勤**/
public class AttendanceField extends AbstractField {

    private TextView content;

    public AttendanceField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view= LayoutInflater.from(context).inflate(R.layout.view_approval_edittext_horizontal,customView);
        title=(TextView) view.findViewById(R.id.tv_title);
        // The view is cast to EditText but kept as a TextView, and disabled so the user cannot
        // type.
        content=(EditText) view.findViewById(R.id.tv_content);
        more=view.findViewById(R.id.more_view);
        content.setEnabled(false);
        setMoreView();
        setTitle();
        setContent();


    }

    private void setContent() {

        ApprovalCustomTypeEnum approvalCustomTypeEnum=ApprovalCustomTypeEnum.getType(info.getField_type());
        // A non-empty saved value is written into info's own default, so every branch below reads
        // it; an empty result keeps the original default.
        String defaultvale=getValue();
        if(!defaultvale.equals("")){    info.setDefault_value(defaultvale);}
        switch (approvalCustomTypeEnum){
            case MAKEUP_ATTENDANCE_DATE:{

                // The default here is a millisecond string; showDate turns it into text, or ""
                // when it is empty or unparseable.
                formInfo.setValue( info.getDefault_value());
                String reDate=showDate( info.getDefault_value());
                content.setText(reDate);
                break;
            }
            //考勤状态类型:上午出勤,上午旷工，上班迟到……
            case ATTENDANCE_STATUS_TYPE:{
                // Status rows show the comment text, keep the default as the value, and also send
                // the comment as plugin.
                content.setText( info.getComment());
                formInfo.setValue(info.getDefault_value());
                formInfo.setPlugin( info.getComment());

                break;
            }
            case MAKEUP_ATTENDANCE_TYPE:{

                content.setText( info.getDefault_value());
                formInfo.setValue(info.getDefault_value());
                break;
            }
            case MAKEUP_ATTENDANCE_STEP:{
                content.setText( info.getDefault_value());
                formInfo.setValue(info.getDefault_value());
                break;
            }
        }

        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());

    }
}
