/*
 * Shows a start/end date pair for one form field and lets the user pick either end with a time
 * picker. The title, hints and stored values come from a field descriptor and a shared map.
 * Outside add mode, the current values are read from that map; for custom fields they are first
 * copied into it from the order_fields and custom_fields lists. Each pick is checked against the
 * other end and shown in a format chosen from the field's display format. It is then either
 * reported to the change listener as a one-entry map or, in add mode, written back into the shared
 * map.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.bean.SubField;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Descriptioin :时间选择自定义布局
 */

public class CRMTimeRangeLayout extends LinearLayout {

    //开始时间，结束时间布局
    private RelativeLayout rlStartTime, rlEndTime;

    //开始时间
    private TextView tvStartTime;
    //结束时间
    private TextView tvEndTime;

    /**
     * tvStartRanger carries the field title, with a leading asterisk when the field is required.
     */
    private TextView tvStartRanger;
    private TextView tvEndRanger;

    private Context _context;
    /**
     * Shared value map keyed by field name. It is read when existing values are shown, and in add
     * mode picked times are written straight into it, so the caller gets them without a callback.
     */
    private HashMap<String, Object> map;

    private LayoutDataChangeListener changeListener;

    /**
     * Its main name keys the start value and its first subfield's name keys the end value, so
     * getSubfields() must hold at least one entry.
     */
    private Field field;

    //默认详情页
    private boolean isDetail = false;
    //默认显示格式为年月日
    private TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;

    //开始时间
    private Long startTime;
    //结束时间
    private Long endTime;

    //页面模式
    private int mode;

    /**
     * The three framework constructors inflate nothing and leave field null; only the constructors
     * taking a Field build the layout.
     */
    public CRMTimeRangeLayout(Context context) {
        super(context);
    }

    public CRMTimeRangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRMTimeRangeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param context
     * @param _field
     * @param _mode   客户编辑模式  1092
     */
    public CRMTimeRangeLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        _context = context;
        mode = _mode;
        this.field = _field;
        this.map = _map;
        // initView must run before setData, because setData writes into the views that initView
        // looks up.
        initView(context);
        setData(field);
    }

    public CRMTimeRangeLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        _context = context;
        this.mode = _mode;
        this.field = _field;
        this.changeListener = _changeListener;
        this.map = _map;
        initView(context);
        setData(field);
    }

    /**
     * Same as above, but with an initial picker type; a display format on the field still replaces
     * it when a value is shown or a picker opens.
     */
    public CRMTimeRangeLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, TimePickerView.Type _type, LayoutDataChangeListener _changeListener) {
        super(context);
        _context = context;
        this.mode = _mode;
        this.field = _field;
        this.type = _type;
        this.changeListener = _changeListener;
        this.map = _map;
        initView(context);
        setData(field);
    }

    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    private void initView(Context context) {
        // Both rows start clickable; showData in mode 546 or loseFocusable can remove the handlers
        // later.
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_time_range_layout, null);
        rlStartTime = (RelativeLayout) view.findViewById(R.id.rl_start_time);
        rlEndTime = (RelativeLayout) view.findViewById(R.id.rl_end_time);
        tvStartTime = (TextView) view.findViewById(R.id.tv_custom_start_time);
        tvEndTime = (TextView) view.findViewById(R.id.tv_custom_end_time);

        tvStartRanger = (TextView) view.findViewById(R.id.tv_time_ranger);
        tvEndRanger = (TextView) view.findViewById(R.id.tv_time_ranger1);

        rlStartTime.setOnClickListener(startTimeClickListener);
        rlEndTime.setOnClickListener(endTimeClickListener);
        addView(view);
    }



    /**
     * Copies matching entries from a key/value list into the shared map. A key equal to the field
     * name becomes the start value, and a key equal to the first subfield's name becomes the end
     * value; a later duplicate key overwrites an earlier one.
     */
    private void setCustomData(List<CustomFields> customFields) {
        for (CustomFields fields : customFields) {
            if (fields.getKey().equals(field.getField_name())) {
                map.put(fields.getKey(), fields.getValue());
            }
            if (fields.getKey().equals(field.getSubfields().get(0).getField_name())) {
                map.put(fields.getKey(), fields.getValue());
            }
        }
    }


    private void setData(Field _field) {
        if (_field != null) {
            log.w("_field :" + _field);
            if (_field.getTitle() != null) {
                // A required field titled, for example, "Period" is shown as "*Period".
                if (_field.isNotNull()) {
                    tvStartRanger.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvStartRanger.setText(_field.getTitle());
                }
            }
            // Existing values are shown in every mode except add; in add mode only the input tips
            // are set, as hints.
            if (!isAddMode()) {
                showData(_field);
            }
            if (_field.getInput_tips() != null && isAddMode()) {
                tvStartTime.setHint(_field.getInput_tips());
            }
            if (_field.getInput_tips() != null && isAddMode()) {
                tvEndTime.setHint(_field.getSubfields().get(0).getInput_tips());
            }
        }
    }



    private boolean isAddMode() {
        return mode == 273;
    }


    //详情页面显示
    private void showData(Field _field) {
        // In mode 546 both rows lose their click handlers, so the values are display-only until
        // requestFocusable reattaches them.
        if (mode == 546) {
            rlStartTime.setOnClickListener(null);
            rlEndTime.setOnClickListener(null);
        }

        // Custom values sit in the two lists, not at the top level, so they are copied into the
        // map under their keys before the lookups below; custom_fields is applied second and wins
        // on a shared key.
        if (_field.isCustom()) {
            List<CustomFields> customFieldsList = (List<CustomFields>) map.get("order_fields");
            List<CustomFields> customFields = (List<CustomFields>) map.get("custom_fields");

            log.w("自定义字段 1===>  " + customFieldsList);
            log.w("自定义字段 2===>  " + customFields);

            if (customFieldsList != null) {
                setCustomData(customFieldsList);
            }
            if (customFields != null) {
                setCustomData(customFields);
            }

        }

        String startValue = null;
        String endValue = null;

        // Values are read through toString, so numbers and strings both work; a missing key leaves
        // the value null.
        if (map.get(_field.getField_name()) != null) {
            startValue = map.get(_field.getField_name()).toString();
        }
        if (map.get(_field.getSubfields().get(0).getField_name()) != null) {
            endValue = map.get(_field.getSubfields().get(0).getField_name()).toString();
        }

        assert startValue != null;
        // "0", "0.0" and the empty string all count as unset and blank both the text and the hint.
        if (map.get(_field.getField_name()) != null && (!startValue.equals("0") && !startValue.equals("0.0") && !startValue.equals(""))) {
            if (map.get(_field.getField_name()).toString().equals("")) {
                return;
            }
            // Custom values may arrive as floating-point text. DecimalFormat("#") rounds to a
            // whole number, so "1467763200000.0" becomes "1467763200000" before Long.valueOf, and
            // a value that rounds to "0" is skipped.
            if (_field.isCustom()) {
                double s = Double.valueOf(startValue);
                DecimalFormat format = new DecimalFormat("#");
                String result = format.format(s);
                log.w(" result " + result);
                if (!result.equals("0")) {
                    showDate(tvStartTime, Long.valueOf(result));
                }
            } else if (!startValue.equals("0")) {
                // Non-custom values must already be whole-number text, since Long.valueOf throws
                // on something like "1.5".
                showDate(tvStartTime, Long.valueOf(startValue));
            }
        } else {
            tvStartTime.setText("");
            tvStartTime.setHint("");
        }

        // The end side is handled only when a value was found; otherwise its view keeps whatever
        // text or hint it already had.
        if (endValue != null) {
            if (map.get(_field.getSubfields().get(0).getField_name()) != null && (!endValue.equals("0") && !endValue.equals("0.0") && !endValue.equals(""))) {
                if (map.get(_field.getSubfields().get(0).getField_name()).toString().equals("")) {
                    return;
                }
                if (_field.isCustom()) {
                    double s = Double.valueOf(endValue);
                    DecimalFormat format = new DecimalFormat("#");
                    String result = format.format(s);
                    log.w(" result " + result);
                    if (!result.equals("0")) {
                        showDate(tvEndTime, Long.valueOf(result));
                    }
                } else if (!endValue.equals("0")) {
                    showDate(tvEndTime, Long.valueOf(endValue));
                }
            } else {
                tvEndTime.setText("");
                tvEndTime.setHint("");
            }
        }
    }


    /**
     * 设置 Picker的显示格式
     *
     * @param timePickerViewType 显示格式
     */
    public void setTimePickerViewType(TimePickerView.Type timePickerViewType) {
        // Takes effect at the next showDate or picker; a non-null display format on the field
        // still replaces it.
        this.type = timePickerViewType;
    }

    //显示时间
    private void showDate(TextView tv, long time) {
        // With no display format, the current type chooses between full date-time and
        // year-month-day text. With a format, the format string sets both the text and the picker
        // type, so showing a value also fixes the type the picker later opens with. Unknown
        // formats fall back to year-month-day.
        if (field.getDisplay_format() == null) {
            if (type == TimePickerView.Type.ALL) {
                tv.setText(TimeUtil.getCompleteTime(time));
            } else {
                tv.setText(TimeUtil.getYearMonthAndDay(time));
            }
        } else {
            switch (field.getDisplay_format()) {
                //2016.07
                case "yyyy.MM":
                    type = TimePickerView.Type.YEAR_MONTH;
                    tv.setText(TimeUtil.getYearAndMonth(time));
                    break;
                //22:22
                case "HH:mm":
                    type = TimePickerView.Type.HOURS_MINS;
                    tv.setText(TimeUtil.getHourAndMin24(time));
                    break;
                //2016.06.06 22:22
                case "yyyy.MM.dd HH:mm":
                // Both spellings map to the full date-and-time picker.
                case "YYYY-MM-dd HH:mm":
                    type = TimePickerView.Type.ALL;
                    tv.setText(TimeUtil.getCompleteTime(time));
                    break;
                default:
                    type = TimePickerView.Type.YEAR_MONTH_DAY;
                    tv.setText(TimeUtil.getYearMonthAndDay(time));
                    break;
            }
        }
    }


    //客户的开始时间
    private View.OnClickListener startTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the soft keyboard and resyncs the picker type from the display format before
            // opening.
            CrmUtils.closeSoftKeyBoard(rlStartTime);
            initTimePickViewType();
            showStartDate();
        }
    };

    private void showStartDate() {
        IMTools.timePicker(_context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A start later than a chosen end is refused with a toast and nothing changes. For
                // example, with end 1000, picking 2000 fails and picking 1000 passes, because
                // equal times are allowed. endTime is set only by this view's own picker, so
                // values loaded by showData are not compared.
                if (endTime != null && endTime < date.getTime()) {
                    ToastView.toast(_context, "开始时间不能大于结束时间!", "s");
                } else {
                    startTime = date.getTime();
                    showDate(tvStartTime, startTime);

                    // Outside add mode, including customer edit, the change is sent as a fresh
                    // one-entry map keyed by the field name; with no listener, only the view and
                    // startTime change.
                    if (isCustomerEdit()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(field.getField_name(), startTime);
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                    } else {
                        if (!isAddMode()) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(field.getField_name(), startTime);
                            if (changeListener != null) {
                                changeListener.onDataChanged(map);
                            }
                        } else {
                            // Add mode stores the millisecond value directly in the shared map
                            // under the field name.
                            CRMTimeRangeLayout.this.map.put(field.getField_name(), startTime);
                        }
                    }
                }
            }
        }, type, null);
    }


    //客户的结束时间
    private View.OnClickListener endTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrmUtils.closeSoftKeyBoard(rlStartTime);
            initTimePickViewType();
            showAndDate();
        }
    };

    /**
     * Mirrors showStartDate for the end side: the pick must not be earlier than a chosen start,
     * and the value is keyed by the first subfield's name.
     */
    private void showAndDate() {
        IMTools.timePicker(_context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (startTime != null && startTime > date.getTime()) {
                    ToastView.toast(_context, "结束时间不能小于开始时间!", "s");
                } else {
                    endTime = date.getTime();
                    showDate(tvEndTime, endTime);

                    if (isCustomerEdit()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(field.getSubfields().get(0).getField_name(), endTime);
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                    } else {
                        if (!isAddMode()) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(field.getSubfields().get(0).getField_name(), endTime);
                            if (changeListener != null) {
                                changeListener.onDataChanged(map);
                            }
                        } else {
                            CRMTimeRangeLayout.this.map.put(field.getSubfields().get(0).getField_name(), endTime);
                        }
                    }
                }
            }
        }, type, null);
    }


    /**
     * Uses the same format-to-type mapping as showDate, so the picker opens in the same layout the
     * value is displayed in.
     */
    private void initTimePickViewType() {
        // 没有显示格式时保留当前类型
        if (field.getDisplay_format() == null) {
            return;
        }
        switch (field.getDisplay_format()) {
            //2016.07
            case "yyyy.MM":
                type = TimePickerView.Type.YEAR_MONTH;
                break;
            //22:22
            case "HH:mm":
                type = TimePickerView.Type.HOURS_MINS;
                break;
            //2016.06.06 22:22
            case "yyyy.MM.dd HH:mm":
            case "YYYY-MM-dd HH:mm":
                type = TimePickerView.Type.ALL;
                break;
            default:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
        }
    }


    /*
   请求焦点，调用此方法之后可以点击控件
    */
    public void requestFocusable() {
        // Add mode and read-only fields (getIs_readonly() == 1) are left as they are.
        if (isAddMode()) {
            return;
        }

        if (field.getIs_readonly() == 1) {
            return;
        }
        rlStartTime.setOnClickListener(startTimeClickListener);
        rlEndTime.setOnClickListener(endTimeClickListener);
    }


    /*
    将焦点清除，调用此方法之后控件不可点击
     */
    public void loseFocusable() {
        // The same guards apply here, so in add mode the rows keep the handlers set by initView,
        // and a read-only field keeps whatever handlers it has.
        if (isAddMode()) {
            return;
        }
        if (field.getIs_readonly() == 1) {
            return;
        }

        rlStartTime.setOnClickListener(null);
        rlEndTime.setOnClickListener(null);
    }

    public Field getField() {
        return field;
    }

    /**
     * Null until the user picks a value; values loaded from the map are not reflected here.
     */
    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }


    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public TextView getTvEndTime() {
        return tvEndTime;
    }

    /**
     * True when either side shows empty text, so a half-filled range counts as empty; hints are
     * not considered.
     */
    public boolean isTextNull() {
        return tvStartTime.getText().toString().equals("") || tvEndTime.getText().toString().equals("");
    }
}
