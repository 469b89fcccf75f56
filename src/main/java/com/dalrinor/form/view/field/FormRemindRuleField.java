/*
 * Edits the repeat rule of a reminder (a RemindRule). The rule has three parts: a repeat type
 * chosen from an action sheet, the weekdays or month days to repeat on, and an end date. Each edit
 * re-reads the stored rule through remindRuleValue, changes one part and saves it back with
 * saveValueForView. The typeDate field mirrors the current type and decides which day chooser the
 * date row opens; setTypeValue keeps typeDate and the rows' visibility in step. The end-date
 * picker needs the remind_start_time field to be filled first.
 */
package com.dalrinor.form.view.field;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormRemindRuleFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.remind.controller.activity.RemindDateCheckActivity;
import com.dalrinor.remind.model.bean.RemindDateBean;
import com.dalrinor.remind.model.bean.RemindRule;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormRemindRuleField extends FormBaseField {

    /**
     * Repeat-type labels. A rule's type indexes this array directly, so types run 0 to 3: no
     * repeat, daily, weekly, monthly.
     */
    private String[] type = new String[]{"不重复", "每日", "按周", "按月"};
    /**
     * Holds the type last applied by setTypeValue or the dialog. The date-row click handler reads
     * it to choose between weekday and month-day selection.
     */
    private int typeDate = 0;

    public FormRemindRuleField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormRemindRuleFieldView.class;
    }

    /**
     * There is no initial rule; remindRuleValue substitutes an empty RemindRule when the stored
     * value is null.
     */
    public static Object defaultValue() {
        return null;
    }

    /**
     * Returns an error message, or an empty string when the rule is valid. A rule with a null type
     * always passes. Any type other than 0 needs a non-null, non-zero end time, and types 2 and 3
     * also need a non-empty value array. For example, type 2 with an end time but a zero-length
     * value array returns the repeat-time message.
     */
    @Override
    public String checkErrorModelForValues(FormFieldModel field, Map<String, Object> allValues) {
        RemindRule remindRule = remindRuleValue(field.mFieldName);
        if (remindRule != null && remindRule.getType() != null) {
            if (remindRule.getType() != 0) {
                if (remindRule.getRemind_end_time() == null || remindRule.getRemind_end_time() == 0) {
                    return "请选择结束时间";
                }
            }
            if ((remindRule.getType() == 2 || remindRule.getType() == 3)) {
                if (remindRule.getValue() == null || remindRule.getValue().length == 0) {
                    return "请选择重复时间";
                }
            }
        }
        return "";
    }

    /**
     * Never returns null. A missing stored value becomes a new RemindRule that callers mutate and
     * then save, so the first edit creates the stored rule.
     */
    private RemindRule remindRuleValue(String key) {
        RemindRule remindRule = ((RemindRule) this.mFormFragment.valueForIdentifier(key));
        if (remindRule == null) {
            remindRule = new RemindRule();
        }
        return remindRule;
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        final FormFragment fragment = viewHolder.fetchFormFragment();
        final FormRemindRuleFieldView formRemindFieldView = (FormRemindRuleFieldView) viewHolder;
        RemindRule remindRule = remindRuleValue(model.mFieldName);
        // Restores the view from the stored rule only when its type is set. The day text is
        // rebuilt only for weekly and monthly rules, and the end date is shown at day precision.
        if (remindRule.getType() != null) {
            setTypeValue(formRemindFieldView.tv_remind_time_repeat, remindRule.getType(), formRemindFieldView);
            if (remindRule.getValue() != null) {
                if (remindRule.getType() == 2) {
                    formRemindFieldView.tv_remind_time_repeat_check.setText(setDateValue(true, remindRule.getValue()));
                } else if (remindRule.getType() == 3) {
                    formRemindFieldView.tv_remind_time_repeat_check.setText(setDateValue(false, remindRule.getValue()));
                }
            }
            if (remindRule.getRemind_end_time() != null) {
                formRemindFieldView.tv_remind_time_end.setText(TimeUtils2.formatWithPattern(remindRule.getRemind_end_time(), "yyyy.MM.dd"));
            }
        }

        // Click handlers are attached only to editable rows. Read-only rows still show the
        // restored text and are disabled at the end of setup.
        if (viewHolder.mActionEditable) {
            formRemindFieldView.rl_remind_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog(formRemindFieldView.tv_remind_time_repeat, formRemindFieldView.getContext(), viewHolder);
                }
            });
            formRemindFieldView.rl_remind_date_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 0 and 1 open nothing; weekly opens the chooser in weekday mode and
                    // monthly in month-day mode.
                    switch (typeDate) {
                        case 1:
                            break;
                        case 2:
                            selectRemindDateForType(true, viewHolder);
                            break;
                        case 3:
                            selectRemindDateForType(false, viewHolder);
                            break;
                    }
                }
            });
            formRemindFieldView.rl_remind_end_time.setOnClickListener(v -> {
                // The start time is read from the remind_start_time field and cast to Long, so
                // that field must hold a Long.
                if (mFormFragment.valueForIdentifier("remind_start_time") == null) {
                    ToastUtils.showToast("请选择开始提醒时间");
                } else {
                    // The picker receives the current time, the stored start time and a bound 100
                    // × 365 days ahead of now, in milliseconds.
                    NewTimePickerView
                            .show(fragment.getActivity(), System.currentTimeMillis(), (Long) mFormFragment.valueForIdentifier("remind_start_time"), System.currentTimeMillis() + 100L * 365 * 86400000L, true, NewTimePickerView.Type.YEAR_MONTH_DAY, date -> {
                                formRemindFieldView.tv_remind_time_end.setText(TimeUtils2.formatWithPattern(date.getTime(), "yyyy.MM.dd"));
                                // The rule is re-read when a date is picked rather than captured
                                // at setup, so edits made since binding are kept.
                                RemindRule remindRule1 = remindRuleValue(viewHolder.mIdentifier);
                                // end of the selected day
                                remindRule1.setRemind_end_time(date.getTime() + 86400000L - 1);
                                saveValueForView(remindRule1, viewHolder);
                            })
                            .setOnClearListener(() -> {
                                // Clearing removes the end time and saves the rule, so any rule
                                // other than type 0 then fails validation until a date is chosen
                                // again.
                                formRemindFieldView.tv_remind_time_end.setText("");
                                RemindRule remindRule1 = remindRuleValue(viewHolder.mIdentifier);
                                remindRule1.setRemind_end_time(null);
                                saveValueForView(remindRule1, viewHolder);
                            });
                }
            });
        }
        formRemindFieldView.viewSetDisable(formRemindFieldView.mActionEditable ? false : true);
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
        super.setupHolderViewForIdentifier(viewHolder, identifier);
        // The disclosure indicator is hidden for every identifier this field is bound to.
        viewHolder.setupDisclosureIndicatorHidden(true);
    }

    /**
     * Joins days with commas. Weekly values map through getWeek; monthly values get the day
     * suffix. For example, monthly {1, 15} gives 1号,15号 and weekly {1, 0} gives 周一,周日. An empty
     * array gives an empty string.
     */
    private String setDateValue(boolean isWeek, Integer[] values) {
        String value = "";
        if (isWeek) {
            for (int i = 0; i < values.length; i++) {
                if (value.equals("")) {
                    value = getWeek(values[i]);
                } else {
                    value = value + "," + getWeek(values[i]);
                }
            }
        } else {
            for (int i = 0; i < values.length; i++) {
                if (value.equals("")) {
                    value = values[i] + "号";
                } else {
                    value = value + "," + values[i] + "号";
                }
            }
        }
        return value;
    }

    /**
     * Maps 0 to 周日 and 1 through 6 to 周一 through 周六, the numbering that selectRemindDateForType
     * writes. Any other number gives an empty label.
     */
    private String getWeek(int num) {
        switch (num) {
            case 0:
                return "周日";
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            default:
                return "";
        }
    }

    /**
     * value must be 0 to 3, since it indexes type. Type 0 hides both the day row and the end row,
     * daily shows only the end row, and weekly and monthly show both.
     */
    private void setTypeValue(TextView textView, int value, FormRemindRuleFieldView view) {
        textView.setText(type[value]);
        typeDate = value;
        if (typeDate == 0) {
            view.rl_remind_date_check.setVisibility(View.GONE);
            view.rl_remind_end_time.setVisibility(View.GONE);
        } else if (typeDate == 1) {
            view.rl_remind_date_check.setVisibility(View.GONE);
            view.rl_remind_end_time.setVisibility(View.VISIBLE);
        } else if (typeDate == 2) {
            view.rl_remind_date_check.setVisibility(View.VISIBLE);
            view.rl_remind_end_time.setVisibility(View.VISIBLE);
        } else if (typeDate == 3) {
            view.rl_remind_date_check.setVisibility(View.VISIBLE);
            view.rl_remind_end_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picking a type resets the rule: the days become an empty array, the end time is removed and
     * both texts are blanked, so nothing from the previous type carries over. The chosen position
     * becomes the new type.
     */
    private void dialog(TextView textView, Context content, BaseFormFieldView viewHolder) {
        final ActionSheetDialog dialog = new ActionSheetDialog(content, type, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                setTypeValue(textView, position, (FormRemindRuleFieldView) viewHolder);
                RemindRule remindRule = remindRuleValue(viewHolder.mIdentifier);
                remindRule.setValue(new Integer[0]);
                remindRule.setType(position);
                remindRule.setRemind_end_time(null);
                ((FormRemindRuleFieldView) viewHolder).tv_remind_time_end.setText("");
                ((FormRemindRuleFieldView) viewHolder).tv_remind_time_repeat_check.setText("");
                saveValueForView(remindRule, viewHolder);
                typeDate = position;
                dialog.dismiss();
            }
        });
    }

    /**
     * Works only when the hosting activity is a FormResultCallActivity; otherwise the tap does
     * nothing. The result handler is registered for request code 0 with RESULT_OK.
     */
    private void selectRemindDateForType(Boolean isWeek, BaseFormFieldView view) {
        final Intent intent = new Intent(view.getContext(), RemindDateCheckActivity.class);
        intent.putExtra("isWeek", isWeek);
        intent.putExtra("title", "选择日期");
        Activity activity = mFormFragment.mContent;
        if (activity instanceof FormResultCallActivity) {
            activity.startActivityForResult(intent, 0);
            ((FormResultCallActivity) activity).addResultForCode(0, Activity.RESULT_OK, intent1 -> {
                // Each entry in the returned list is one selectable day, in order, and only
                // checked entries are kept. In weekly mode, index j maps to j+1, except that the
                // seventh entry maps to 0. So index 0 gives 1 (周一 in getWeek) and index 6 gives 0
                // (周日). In monthly mode, index j becomes day j+1.
                List<RemindDateBean> dates = (List<RemindDateBean>) intent1.getSerializableExtra("data");
                List<Integer> dateList = new ArrayList<>();
                String empty = "";
                for (int j = 0; j < dates.size(); j++) {
                    if (dates.get(j).isCheck()) {
                        if (isWeek) {
                            dateList.add(j + 1 == 7 ? 0 : j + 1);
                        } else {
                            dateList.add(j + 1);
                        }
                        // The display text is built from the names in the result, not from getWeek
                        // or the day suffix.
                        if (empty.equals("")) {
                            empty = dates.get(j).getName();
                        } else {
                            empty = empty + "," + dates.get(j).getName();
                        }
                    }
                }
                ((FormRemindRuleFieldView) view).tv_remind_time_repeat_check.setText(empty);

                // Only the day values change here; the type and end time stay as stored.
                RemindRule remindRule = remindRuleValue(view.mIdentifier);
                remindRule.setValue(toIntArray(dateList));
                saveValueForView(remindRule, view);
            });
        }
    }

    /**
     * Copies the list into the boxed Integer array that setValue receives. An empty list gives a
     * zero-length array.
     */
    private Integer[] toIntArray(List<Integer> list) {
        Integer[] ret = new Integer[list.size()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = list.get(i);
        return ret;
    }

}
