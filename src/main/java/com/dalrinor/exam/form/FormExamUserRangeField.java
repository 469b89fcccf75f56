/*
 * Backs the form field where the user picks who takes an exam. The stored value is a list of
 * ExamUserRangeBean entries, each a type plus a numeric id, and it is read from mFormFragment
 * under fieldModel.mFieldName. Validation, the picker and the label all read that same value.
 * Tapping the text view opens the user/department picker with the stored entries pre-checked.
 * Whatever the picker returns replaces the stored list, then the form reloads.
 */
package com.dalrinor.exam.form;

import android.text.TextUtils;

import com.dalrinor.exam.model.bean.requestbean.ExamUserRangeBean;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormExamUserRangeField extends FormBaseField {

    public FormExamUserRangeField(FormFragment fragment) {
        super(fragment);
    }


    @Override
    public String checkErrorModelForValues(FormFieldModel fieldModel, Map<String, Object> values) {
        // The values map is ignored; the list is read from the fragment. A null or empty list
        // yields the prompt message, and one or more entries yields the empty string.
        List<ExamUserRangeBean> items = (List<ExamUserRangeBean>) mFormFragment.valueForIdentifier(fieldModel.mFieldName);
        if (items == null || items.size() == 0) {
            return "请选择考试人员";
        }
        return "";
    }


    /**
     * The view class paired with this field; setupHolderViewForFieldModel casts the created view
     * to FormExamUserRangeView, so the two must stay in step.
     */
    public static Class fieldViewClass() {
        return FormExamUserRangeView.class;
    }


    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView _createView, final FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(_createView, fieldModel);
        final FormExamUserRangeView holderView = (FormExamUserRangeView) _createView;

        holderView.textView.setOnClickListener(v -> {
            UserOptions options = new UserOptions();
            options.setTitle("选择考试人员");
            options.setCheckDept(true);
            List<UserItem> checkedList = new ArrayList<>();

            // The current list is read when the tap happens, not when the view is set up, so the
            // picker always starts from the latest saved selection.
            List<ExamUserRangeBean> items = (List<ExamUserRangeBean>) mFormFragment.valueForIdentifier(fieldModel.mFieldName);
            if (items != null) {
                for (ExamUserRangeBean str : items) {
                    UserItem userItem = new UserItem();
                    // Picker items carry string ids, so the numeric relation id is turned into
                    // text here and parsed back with Long.valueOf when results return.
                    userItem.setId(String.valueOf(str.getRelation_id()));
                    userItem.setType(str.getType());
                    checkedList.add(userItem);
                }
            }
            options.setSelecteds(checkedList);
            UserManager.getInstance().intentToChecked(mFormFragment.getContext(), options, (selected, context) -> {
                List<ExamUserRangeBean> saveList = new ArrayList<>();
                // Only what the picker returns is kept: entries unchecked in the picker disappear,
                // and nothing from the old list is merged in.
                for (UserItem userItem : selected) {
                    // Long.valueOf throws NumberFormatException if a returned id is not a decimal
                    // number.
                    saveList.add(new ExamUserRangeBean(userItem.getType(), Long.valueOf(userItem.getId())));
                }
                // The value is saved before the form reloads, so the reload renders the new
                // selection.
                saveValueForView(saveList, _createView);
                mFormFragment.reloadFormView();
                UserManager.getInstance().checkedComplete();

            });
        });


        // Builds the label by looking up each entry's name, joined with "、". For example, entries
        // (type 1, id 5) then (type 2, id 9) give the username of user 5, then "、", then the name
        // of department 9. With a null list the text is left unset and the hint stays visible; an
        // empty list sets empty text.
        List<ExamUserRangeBean> items = (List<ExamUserRangeBean>) mFormFragment.valueForIdentifier(fieldModel.mFieldName);
        if (items != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // type 1 is a user, any other type is a department
            for (int i = 0; i < items.size(); i++) {
                // The separator is skipped only while the buffer is still empty, which keeps it
                // from leading the string.
                if (TextUtils.isEmpty(stringBuffer)) {
                    if (items.get(i).getType() == 1) {
                        stringBuffer.append(UserDataManager.getInstance().getUserInfo(items.get(i).getRelation_id()).getUsername());
                    } else {
                        stringBuffer.append(UserDataManager.getInstance().getDepartment(items.get(i).getRelation_id()).getDept_name());
                    }

                } else {
                    if (items.get(i).getType() == 1) {
                        stringBuffer.append("、");
                        stringBuffer.append(UserDataManager.getInstance().getUserInfo(items.get(i).getRelation_id()).getUsername());
                    } else {
                        stringBuffer.append("、");
                        stringBuffer.append(UserDataManager.getInstance().getDepartment(items.get(i).getRelation_id()).getDept_name());
                    }

                }
            }
            holderView.textView.setText(stringBuffer.toString());
        }


    }
}
