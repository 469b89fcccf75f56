/*
 * Date field that only accepts dates no later than now. The picker's range ends at the current
 * time, and validation rejects stored values after a start time computed for the field's date
 * format. Picking a date writes the formatted text, the view's millisecond value and the form
 * value. Clearing resets all three to empty.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormPastDateFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Map;

public class FormPastDateField extends FormDateField {

    public FormPastDateField(FormFragment ff) {
        super(ff);
    }

    public static Class fieldViewClass() {
        return FormPastDateFieldView.class;
    }

    /**
     * Returns an empty string when the value is missing or valid, otherwise a message saying the
     * chosen time may not be later than the current time. The comparison uses
     * TimeUtils2.getStartTime for the field's date format, not the raw clock.
     */
    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        Long sendDate = FormUtils.typeObjectToLong(values.get(model.mFieldName));
        if (null == sendDate){
            return "";
        }
        long currentTime = TimeUtils2.getStartTime(model.mDateFormat);
        if (sendDate <= currentTime){
            return "";
        }else{
            return "所选时间不能大于当前时间";
        }

    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, FormOnClickCompleteInterface focci) {
        final FormPastDateFieldView fieldView = (FormPastDateFieldView) viewHolder;
        final String type = fieldView.mDateType;

        // The picker opens at the field's current value or at now when there is none. Its upper
        // bound is the current time, read when the picker opens, and its lower bound is a fixed
        // constant.
        NewTimePickerView pwTime = NewTimePickerView.show(mFormFragment.getActivity(), fieldView.mDateValue == null ? System.currentTimeMillis() : fieldView.mDateValue, -2209017600000L, System.currentTimeMillis(), true, type, date -> {
            long value = date.getTime();
            String txt = TimeUtils2.formatTimeWithPattern(value, type);
            fieldView.mText.setText(txt);
            fieldView.mDateValue = value;
            focci.formOnClickComplete(value);
        });

        // Clearing sends null to the form, so the field becomes empty instead of keeping the
        // previous date.
        pwTime.setOnClearListener(() -> {
            fieldView.mText.setText("");
            fieldView.mDateValue = null;
            focci.formOnClickComplete(null);
        });
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
    }

}
