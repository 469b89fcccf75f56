/*
 * A start-and-end date field that stores its two ends under separate keys, the model's field name
 * and its end field name. Setup reads both values from the fragment and formats them onto two text
 * views. It also gives each view a click listener that opens a picker, saves the chosen time or
 * null back to the fragment, and refreshes the duration row. mStartDateValue and mEndDateValue on
 * the view hold the current ends; both listeners and setDurationView read them. Validation and the
 * static preview read the same two keys from a value map.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormDateIntervalFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.HashMap;
import java.util.Map;

public class FormDateIntervalField extends FormBaseField {
    /**
     * Lengths in milliseconds used to split a duration; the products are computed in int and stay
     * within its range (a day is 86,400,000).
     */
    public static long DAY = 24 * 60 * 60 * 1000;
    public static long HOUR = 60 * 60 * 1000;
    public static long MINUTE = 60 * 1000;

    public FormDateIntervalField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormDateIntervalFieldView.class;
    }

    public static Object defaultValue() {
        return null;
    }

    private void hiddenKeyBoard() {
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
    }

    /**
     * Joins the two formatted ends with " - "; if either end does not convert to a Long, the
     * preview is empty.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Long startDate = FormUtils.typeObjectToLong(values.get(model.mFieldName));
        Long endDate = FormUtils.typeObjectToLong(values.get(model.mEndFieldName));
        if(startDate != null && endDate != null) {
            String startDateStr = TimeUtils2.formatTimeWithPattern(startDate, model.mDateFormat);
            String endDateStr = TimeUtils2.formatTimeWithPattern(endDate, model.mDateFormat);
            return startDateStr + " - " + endDateStr;
        }
        return "";
    }


    /**
     * Returns an empty string when the fragment is not editable. Otherwise null and 0 both mean
     * empty: both ends empty passes, one empty end returns that end's message, and a start later
     * than the end returns the ordering message. Equal ends pass.
     */
    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        Long startDate = FormUtils.typeObjectToLong(values.get(model.mFieldName));
        Long endDate = FormUtils.typeObjectToLong(values.get(model.mEndFieldName));
        if (!mFormFragment.mEditable) return "";
        if (startDate == null || startDate == 0 ){
            if (endDate == null || endDate == 0)
                return "";
        }
        if (startDate == null || startDate == 0) {
            return "起始时间不能为空";
        }
        if (endDate == null || endDate == 0) {
            return "结束时间不能为空";
        }
        if (startDate > endDate)
            return "结束时间不能小于起始时间";
        return "";
    }

    /**
     * Hides the row unless isDuration is 1 and both cached ends are set; a negative difference is
     * shown as zero minutes.
     */
    public void setDurationView(FormFieldModel fieldModel, FormDateIntervalFieldView holderView) {
        if (holderView.isDuration != 1 || holderView.mStartDateValue == null || holderView.mEndDateValue == null) {
            holderView.mLayoutDuration.setVisibility(View.GONE);
        } else {
            String title = holderView.durationTitle;
            holderView.mLayoutDuration.setVisibility(View.VISIBLE);
            holderView.mTvDurationTitle.setText(title);
            long difference = holderView.mEndDateValue - holderView.mStartDateValue;
            if (difference < 0) {
                holderView.mTvDurationValue.setText("0分钟");
                return;
            }
            // Splits the difference into days, hours and whole minutes and drops leftover seconds.
            // Once a day count is written, a zero hour count is still added so the units stay in
            // sequence. Example: 88,200,000 ms gives 1 day, leaves 1,800,000 (under an hour, so 0
            // hours is written), then 30 minutes.
            StringBuilder text = new StringBuilder();
            if (difference >= DAY) {
                text.append(difference / DAY).append("天");
                difference = difference % DAY;
            }
            if (difference >= HOUR) {
                text.append(difference / HOUR).append("小时");
                difference = difference % HOUR;
            } else if (!TextUtils.isEmpty(text)) {
                text.append("0小时");
            }
            text.append(difference / MINUTE).append("分钟");
            holderView.mTvDurationValue.setText(text.toString());
        }
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel model) {
        super.setupHolderViewForFieldModel(holderView, model);
        FormFragment controller = holderView.fetchFormFragment();
        Object value = controller.valueForIdentifier(model.mFieldName);
        Object endValue = controller.valueForIdentifier(model.mEndFieldName);
        Long dateValue = FormUtils.typeObjectToLong(value);
        Long endDateValue = FormUtils.typeObjectToLong(endValue);
        FormDateIntervalFieldView holderView_ = (FormDateIntervalFieldView) holderView;
        final String dateType = model.mDateFormat;
        holderView_.mDateType = dateType;
        // Null and 0 both clear the cached end and its text, so the duration row and the pickers
        // treat the end as unset.
        if (dateValue != null && dateValue != 0) {
            holderView_.mStartDateValue = dateValue;
            String dateStr = TimeUtils2.formatTimeWithPattern(dateValue, dateType);
            holderView_.mStartDateView.setText(dateStr);
        } else {
            holderView_.mStartDateValue = null;
            holderView_.mStartDateView.setText("");
        }

        if (endDateValue != null && endDateValue != 0) {
            holderView_.mEndDateValue = endDateValue;
            String dateStr = TimeUtils2.formatTimeWithPattern(endDateValue, dateType);
            holderView_.mEndDateView.setText(dateStr);
        } else {
            holderView_.mEndDateValue = null;
            holderView_.mEndDateView.setText("");
        }

        // Both date views follow the holder's action-editable flag, so a disabled view does not
        // open its picker.
        holderView_.mStartDateView.setEnabled(holderView.mActionEditable);
        holderView_.mEndDateView.setEnabled(holderView.mActionEditable);

        holderView_.mStartDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenKeyBoard();
                // Opens on the cached start or on now; unlike the single-date field, no minimum or
                // maximum range is passed.
                long showTime = 0;
                if (holderView_.mStartDateValue != null && holderView_.mStartDateValue != 0) {
                    showTime = holderView_.mStartDateValue;
                } else {
                    showTime = System.currentTimeMillis();
                }
                NewTimePickerView.showTimePicker(mFormFragment.getActivity(), showTime, true, dateType, date -> {
                    Long time = date.getTime();
                    String dateStr = TimeUtils2.formatTimeWithPattern(time, dateType);
                    holderView_.mStartDateView.setText(dateStr);
                    holderView_.mStartDateValue = time;
                    // Saves the new start, removes any error under the field name and recomputes
                    // the duration. Clearing saves null and hides the duration row directly, since
                    // one end is now missing.
                    mFormFragment.saveValueForIdentifier(time, model.mFieldName);
                    mFormFragment.removeErrorForIdentifier(model.mFieldName);
                    setDurationView(model, holderView_);
                }).setOnClearListener(()->{
                    holderView_.mStartDateView.setText("");
                    holderView_.mStartDateValue = null;
                    mFormFragment.saveValueForIdentifier(null, model.mFieldName);
                    mFormFragment.removeErrorForIdentifier(model.mFieldName);
                    holderView_.mLayoutDuration.setVisibility(View.GONE);
                });
            }
        });

        holderView_.mEndDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenKeyBoard();
                long showTime = 0;
                if (holderView_.mEndDateValue != null && holderView_.mEndDateValue != 0) {
                    showTime = holderView_.mEndDateValue;
                } else {
                    showTime = System.currentTimeMillis();
                }
                NewTimePickerView.showTimePicker(mFormFragment.getActivity(), showTime, true, dateType, date -> {
                    Long time = date.getTime();
                    String dateStr = TimeUtils2.formatTimeWithPattern(time, dateType);
                    holderView_.mEndDateView.setText(dateStr);
                    holderView_.mEndDateValue = time;

                    // The end is saved under the end field name, while the error is removed under
                    // the main field name, in both the pick and clear branches.
                    mFormFragment.saveValueForIdentifier(time, model.mEndFieldName);
                    mFormFragment.removeErrorForIdentifier(model.mFieldName);
                    setDurationView(model, holderView_);
                }).setOnClearListener(()->{
                    holderView_.mEndDateView.setText("");
                    holderView_.mEndDateValue = null;
                    mFormFragment.saveValueForIdentifier(null, model.mEndFieldName);
                    mFormFragment.removeErrorForIdentifier(model.mFieldName);
                    holderView_.mLayoutDuration.setVisibility(View.GONE);
                });
            }
        });

        //处理自动计算时长
        Map<String, Object> config = JSONUtils.fromJson(model.setting, new TypeToken<Map<String, Object>>() {
        }.getType());
        // Reads is_duration and duration_title from the model's JSON setting; if the setting does
        // not parse, the view keeps whatever flag and title it already held.
        if (config != null) {
            Integer isDuration = 0;
            String durationTitle = "";
            if (config.get("is_duration") != null)
                isDuration = ((Integer) config.get("is_duration")).intValue();
            if (config.get("duration_title") != null)
                durationTitle = (String) config.get("duration_title");

            holderView_.isDuration = isDuration;
            holderView_.durationTitle = durationTitle;
        }
        // Runs after both ends and the duration settings are in place, so the row matches the
        // loaded range.
        setDurationView(model, holderView_);
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
        // Hides the disclosure indicator; the two date views carry their own click listeners.
        holderView.setupDisclosureIndicatorHidden(true);
    }


}
