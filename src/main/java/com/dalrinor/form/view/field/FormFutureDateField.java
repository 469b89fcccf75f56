/*
 * A date field limited to future times. Its picker allows choices from now to a hundred years
 * ahead. Validation rejects a stored time earlier than the start time TimeUtils2 gives for the
 * model's date format. Picking or clearing a date updates the holder's text and mDateValue, then
 * reports the millis, or null, through the completion callback. Row setup comes unchanged from
 * FormDateField.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormFutureDateFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class FormFutureDateField extends FormDateField {
    public FormFutureDateField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormFutureDateFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
    }

    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        // A null value skips the check. A passing value returns an empty string directly, without
        // the base check.
        Long value = FormUtils.typeObjectToLong(values.get(model.mFieldName));
        if (value != null) {
            long startTime = TimeUtils2.getStartTime(model.mDateFormat);
            if (value >= startTime) {
                //表示合格
            } else {
                return "所选时间不能小于当前时间";
            }
        }
        return "";
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, FormOnClickCompleteInterface comp) {
        final FormFutureDateFieldView fViewHolder = (FormFutureDateFieldView) viewHolder;
        // The holder's date type is both the picker mode and the pattern used to format the chosen
        // date.
        final String type = fViewHolder.mDateType;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, 100); // 当前时间加100年 可以选中当前时间 不可以选中昨天
        // The picker starts at the holder's current value, or at now if there is none. Its range
        // runs from the current time to the time computed above.
        NewTimePickerView.showTimePicker(mFormFragment.getActivity(),
                fViewHolder.mDateValue == null ? System.currentTimeMillis() : fViewHolder.mDateValue,
                System.currentTimeMillis(),
                cal.getTime().getTime(),
                true, type,
                date -> {
                    long dateNum = date.getTime();
                    String dateStr = TimeUtils2.formatTimeWithPattern(dateNum, type);
                    fViewHolder.mText.setText(dateStr);
                    fViewHolder.mDateValue = dateNum;
                    comp.formOnClickComplete(dateNum);
                }).setOnClearListener(()->{
            fViewHolder.mText.setText("");
            fViewHolder.mDateValue = null;
            comp.formOnClickComplete(null);
        });
    }
}
