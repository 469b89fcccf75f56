/*
 * Form field that stores the id of a chosen question bank as a Long. Tapping its text opens a
 * bank-picking activity and registers a result callback. A non-zero exam_bank_id in the reply is
 * saved and shown by the name ExamManager returns for it. Validation fails with a prompt to choose
 * a bank while no value is saved.
 */
package com.dalrinor.exam.form;

import android.content.Intent;

import com.dalrinor.exam.controller.activity.ExamQuestionBankActivity;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.Map;

public class FormExamBankField extends FormBaseField {

    public FormExamBankField(FormFragment form) {
        super(form);
    }

    public static Class fieldViewClass() {
        return FormExamBankView.class;
    }

    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        // Only presence is checked: any saved Long passes, and the empty string returned below
        // means no error.
        Long e = (Long) mFormFragment.valueForIdentifier(model.mFieldName);
        if (e == null) {
            return "请选择题库";
        }
        return "";
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        FormExamBankView view = (FormExamBankView) viewHolder;
        view.textView.setOnClickListener(view1 -> {
            Intent intent = new Intent(mFormFragment.getContext(), ExamQuestionBankActivity.class);
            // The launch and the callback share request code 1; the callback is registered on the
            // hosting activity, so that activity must be a FormResultCallActivity or the cast
            // throws.
            mFormFragment.getActivity().startActivityForResult(intent, 1);
            ((FormResultCallActivity) mFormFragment.getActivity()).addResultForCode(1, 136, data -> {
                long id = data.getLongExtra("exam_bank_id", 0);
                // 0 is the default when the extra is absent, so a reply without an id leaves the
                // saved value and the text unchanged.
                if (id != 0) {
                    view.textView.setText(ExamManager.getInstance().getDbExam(id).getName());
                    saveValueForView(id, viewHolder);
                }
            });
        });
        // Each binding restores the bank name from the saved id, so a rebuilt row shows the
        // earlier choice.
        Long text = (Long) mFormFragment.valueForIdentifier(model.mFieldName);
        if (text != null) {
            view.textView.setText(ExamManager.getInstance().getDbExam(text).getName());
        }
    }
}
