/*
 * Form field for whether an exam limits how late it can be started, stored as one Integer. -1
 * means no limit, a positive number is the minutes after the start, and 0 means a limit was chosen
 * but no minutes were entered. A picker chooses between limit and no limit and shows or hides the
 * minutes input. The picker and the input's watcher both save the same value, and validation
 * rejects a missing value or 0.
 */
package com.dalrinor.exam.form;

import android.support.transition.TransitionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Map;

public class FormExamTimeDelayField extends FormBaseField {

    /**
     * Index 0 (限制) stores the typed minutes; index 1 (不限制) stores -1.
     */
    private String strings[] = {"限制", "不限制"};

    public FormExamTimeDelayField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormExamTimeDelayView.class;
    }


    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        // -1 and any positive value pass; e.g. 30 passes, while 0 asks for the minutes.
        Integer e = (Integer) mFormFragment.valueForIdentifier(model.mFieldName);
        if (e == null) {
            return "请选择是否限制开考时间";
        } else if(e == 0){
            return "请输入开考多少分钟后禁止考试时间";
        }
        return "";
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        FormExamTimeDelayView view = (FormExamTimeDelayView) viewHolder;
        view.textView.setOnClickListener(v -> {
            OptionsPickerView pickView = new OptionsPickerView(mFormFragment.getActivity());

            ArrayList<String> timeList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                timeList.add(strings[i]);
            }
            pickView.setPicker(timeList, null, null, true);

            pickView.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pickView.setSelectOptions(0, 0, 0);
            //监听确定选择按钮
            pickView.setOnOptionsSelectListener((options1, option2, options3) -> {
                //返回的分别是三个级别的选中位置
                view.textView.setText(strings[options1]);
                TransitionManager.beginDelayedTransition(viewHolder);
                if (options1 == 0) {
                    view.editText.setVisibility(View.VISIBLE);
                    // Choosing a limit stores the minutes already shown in the input, or 0 when
                    // none are typed, so validation asks for the number.
                    saveTypedMinutes(view.editText.getText(), viewHolder);
                } else {
                    // -1 marks no limit, so validation passes without minutes; the input text is
                    // kept but hidden.
                    saveValueForView(-1,viewHolder);
                    view.editText.setVisibility(View.GONE);
                }
            });
            pickView.show();
        });

        // On each binding, -1 hides the input, and any other saved value, 0 included, shows the
        // input with that number.
        Integer text = (Integer) mFormFragment.valueForIdentifier(model.mFieldName);
        if(text != null){
            if(text == -1){
                view.editText.setVisibility(View.GONE);
            }else {
                view.editText.setVisibility(View.VISIBLE);
                // This runs before the watcher below is attached, so restoring the text does not
                // trigger a save.
                view.editText.setText(String.valueOf(text));
            }
        }

        // Each change saves the parsed minutes, so the stored value follows the text, e.g.
        // clearing the input stores 0.
        view.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveTypedMinutes(s, viewHolder);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses the whole text as an int and saves it; empty, non-numeric or out-of-range text saves
     * 0, which validation then reports.
     */
    private void saveTypedMinutes(CharSequence text, BaseFormFieldView viewHolder) {
        try {
            Integer integer = Integer.valueOf(text.toString());
            saveValueForView(integer,viewHolder);
        } catch (NumberFormatException e) {
            saveValueForView(0,viewHolder);
        }
    }
}
