/*
 * Text form field for a task reminder. After the base click handling, a click registers a notify
 * listener on CreateTaskNotifyActivity. That listener copies the returned content, users and time
 * into the remind bean and writes the result text into the field's text view. setupTxtView is
 * overridden to do nothing, so the parent's text setup does not run for this field.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.task.controller.activity.CreateTaskNotifyActivity;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;

public class FormTaskRemindField extends FormTxtField {
    public FormTaskRemindField(FormFragment fragment) {
        super(fragment);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView formFieldView, FormFieldModel field) {
        super.setupHolderViewForFieldModel(formFieldView, field);

    }

    @Override
    protected void setupTxtView(BaseFormFieldView formFieldView, FormFieldModel field) {

    }

    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView viewHolder, FormBaseField.FormOnClickCompleteInterface cIFOnClickComplete) {
        super.holderViewOnClickDidComplete(viewHolder, cIFOnClickComplete);
        CreateTaskNotifyActivity.setOnNotifyListener(new CreateTaskNotifyActivity.OnNotifyListener() {
            @Override
            public void onNotify(CreateTaskNotifyModel model, DBMyTaskList.RemindBean remindBean) {
                // The bean is updated only when the notify was not cancelled and a bean was
                // supplied; the result text is shown in either case.
                if (!model.isCancelNotify()&&null!=remindBean) {
                    remindBean.setRemind_content(model.getContent());
                    remindBean.setRemind_uids(model.getNotifyUsers());
                    // getTime must hold a decimal whole number string such as "1500000000000";
                    // anything else makes parseLong throw NumberFormatException.
                    remindBean.setRemind_time(Long.parseLong(model.getTime()));
                }
                ((FormTxtFieldView) viewHolder).mText.setText(model.getResult());

            }
        });
    }
}
