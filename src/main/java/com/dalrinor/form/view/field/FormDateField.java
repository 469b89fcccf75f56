/*
 * A date form field built on the text-field base: it shows a stored epoch-millisecond value as
 * formatted text. On click it opens a time picker limited by a minimum and a maximum, and it
 * reports a pick or a clear through the completion callback. setupTxtView copies the model's
 * format, value and limits onto the FormDateFieldView, and the click handler reads them back from
 * that view, so setup must run before any click.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormDateFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FormDateField extends FormTxtField {
    public FormDateField(FormFragment formFragment) {
        super(formFragment);
    }

    /**
     * Formats the value under the model's field name with the model's date format; if the value
     * does not convert to a Long, the result is an empty string.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Long dateLong = FormUtils.typeObjectToLong(values.get(model.mFieldName));
        if(dateLong != null) {
            String dateStr = TimeUtils2.formatTimeWithPattern(dateLong, model.mDateFormat);
            return dateStr;
        }
        return "";
    }

    public static Class fieldViewClass() {
        return FormDateFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormBaseField.FormOnClickCompleteInterface complete) {
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
        FormDateFieldView holderView_ = (FormDateFieldView) holderView;
        final String dateType = holderView_.mDateType;

        // For the lower bound, a null limit falls back to a fixed constant and the string "-1"
        // means the current moment. Any other string is parsed as epoch milliseconds, so a
        // non-numeric limit throws NumberFormatException here.
        long minTime = 0;
        if (holderView_.mMinValue == null)
            minTime = -2209017600000L;
        else if (holderView_.mMinValue.equals("-1"))
            minTime = System.currentTimeMillis();
        else
            minTime = Long.parseLong(holderView_.mMinValue);

        // The upper bound follows the same "-1" and parse rules, but a null limit becomes one
        // hundred years from now, added with Calendar.
        long maxTime = 0;
        if (holderView_.mMaxValue == null) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.YEAR, 100);
            Date years = c.getTime();
            maxTime = years.getTime();
        } else if (holderView_.mMaxValue.equals("-1"))
            maxTime = System.currentTimeMillis();
        else
            maxTime = Long.parseLong(holderView_.mMaxValue);

        // Both null and 0 count as unset, so the picker opens on now rather than on the epoch.
        long showTime = 0;
        if (holderView_.mDateValue != null && holderView_.mDateValue != 0) {
            showTime = holderView_.mDateValue;
        } else {
            showTime = System.currentTimeMillis();
        }

        // A pick notifies the callback and then updates the view's cached value and text, so the
        // next click opens on the new time. A clear reports null and empties both.
        NewTimePickerView.showTimePickerWithRange(mFormFragment.getActivity(), showTime, minTime, maxTime, true, dateType, (date) -> {
            Long time = date.getTime();
            complete.formOnClickComplete(time);
            String dateStr = TimeUtils2.formatTimeWithPattern(time, dateType);
            holderView_.mDateValue = time;
            holderView_.mText.setText(dateStr);
        }).setOnClearListener(() -> {
            complete.formOnClickComplete(null);
            holderView_.mDateValue = null;
            holderView_.mText.setText("");
        });

    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel model) {
        super.setupHolderViewForFieldModel(holderView, model);
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel model) {
        // The value comes from the fragment's stored values, not the model. A cached value of 0 is
        // displayed as empty text.
        String FormFieldName = model.mFieldName;
        Object value = holderView.fetchFormFragment().valueForIdentifier(FormFieldName);
        Long dateValue = FormUtils.typeObjectToLong(value);
        FormDateFieldView holderView_ = (FormDateFieldView) holderView;
        String dateType = model.mDateFormat;
        holderView_.mDateType = dateType;
        holderView_.mDateValue = dateValue;
        holderView_.mMinValue = model.mMinValue;
        holderView_.mMaxValue = model.mMaxValue;
        if (dateValue != null && dateValue != 0) {
            String dateStr = TimeUtils2.formatTimeWithPattern(dateValue, dateType);
            holderView_.mText.setText(dateStr);
        } else {
            holderView_.mText.setText("");
        }
    }
}
