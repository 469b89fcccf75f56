/*
 * Builds one input row of a CRM form from a Field description and keeps form values in step with
 * what the user types. A constructor stores the field, the shared map and the mode, then calls
 * initView to inflate the row and setData to set the title, input type and number bounds; outside
 * add mode (mode 273), setData also fills the box from the map. In add mode, typed text is written
 * straight into the shared map. In other modes, each change goes to the LayoutDataChangeListener
 * as a one-entry map, either on every text change or, in mode 1092, only when focus leaves the
 * box. Callers check the row with isInputNull and isLegal, and unlock or lock editing with
 * reqFocusable and loseFocusable.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.view.activity.CRMCustomerDuplicateCheckActivity;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

public class CRMInputLayout extends LinearLayout {

    private TextView tvTitle, tvCheck;
    private EditText inputEdit;
    private Field field;
    /**
     * Form values keyed by field name. In add mode, and for read-only fields, typed text is stored
     * here directly; other edits go to changeListener instead.
     */
    private HashMap<String,Object> map;
    private int pipeId;
    private Context ctx;
    /**
     * Decimal bounds, parsed only when the limit text contains a dot; null means there is no such
     * bound.
     */
    private Double minDNum, maxDNum;
    /**
     * Bounds parsed from limit text without a dot; -1 means unset, and isLegal checks these before
     * the decimal ones.
     */
    private double minLNum = -1, maxLNum = -1;
    private LayoutDataChangeListener changeListener;
    private int mode;
    /**
     * True between reqFocusable and loseFocusable; it lets an edit-mode clear report an empty
     * value to the listener.
     */
    private boolean inputEditMode;

    /**
     * The XML constructors leave field and map null and mode 0, so the text watcher is attached
     * but afterTextChanged returns early.
     */
    public CRMInputLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context);
        this.ctx = context;
    }

    public CRMInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context);
        this.ctx = context;
    }

    /**
     * Field, map and mode must be assigned before initView and setData: initView picks a listener
     * by mode, and setData reads field and map.
     */
    public CRMInputLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode) {

        super(context);
        log.w( " 1 --> " + mode);
        this.field = _field;
        this.map = _map;
        this.mode = _mode;
        initView(context);
        this.ctx = context;
        setData(field);
    }

    public CRMInputLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, int _pipeId) {

        super(context);
        log.w( " 1 --> " + mode);
        this.field = _field;
        this.map = _map;
        this.mode = _mode;
        initView(context);
        this.ctx = context;
        setData(field);
        // pipeId is assigned after setData and is read only when the duplicate-check button is
        // clicked.
        this.pipeId = _pipeId;
    }

    public CRMInputLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        log.w( " 2 --> " + mode);
        this.field = _field;
        this.map = _map;
        this.mode = _mode;
        this.changeListener = _changeListener;
        initView(context);
        this.ctx = context;
        setData(field);
    }

    public CRMInputLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener, int _pipeId) {
        super(context);
        log.w( " 2 --> " + mode);
        this.field = _field;
        this.map = _map;
        this.mode = _mode;
        this.changeListener = _changeListener;
        initView(context);
        this.ctx = context;
        setData(field);
        this.pipeId = _pipeId;
    }


    private void initView(Context context) {

        // Inflated without a parent and then added as this layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_input_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.crm_input_title);
        tvCheck = (TextView) view.findViewById(R.id.tv_check);
        inputEdit = (EditText) view.findViewById(R.id.crm_input_edit);
        if (mode == 1092) {    //该模式下失去焦点时才提交数据
            inputEdit.setOnFocusChangeListener(focusChangeListener);
        }else {
            inputEdit.addTextChangedListener(textWatcher);
        }
        addView(view);
        tvCheck.setOnClickListener(checkClickListener);
    }

    /**
     * Opens the duplicate-check screen with the pipeline id and the current text; setData shows
     * this button only for the "name" field in add mode.
     */
    private OnClickListener checkClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(ctx, CRMCustomerDuplicateCheckActivity.class);
            intent.putExtra("PIPE_ID", pipeId);
            intent.putExtra("SEARCH_INFO", inputEdit.getText().toString());
            ctx.startActivity(intent);
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            log.w( " sss " + s.toString());
            if (field == null || map == null) {
                return;
            }
            // Non-empty text on a writable field in edit mode is sent to the listener; in add
            // mode, or on a read-only field, it is stored in the shared map.
            if (s.toString().length() > 0 && !s.toString().equals("")) {
                if (!isAddMode() && field.getIs_readonly() != 1 ) {
                    getUpdateData(s.toString());
                }else {
                    map.put(field.getField_name(), s.toString());
                }
            }else {
                // Empty text in add mode removes the key, so the map holds only filled-in fields.
                if (isAddMode()) {
                    map.remove(field.getField_name());
                }else {  //修改模式
                    // In edit mode an empty value is reported only while editing is unlocked, or
                    // when the map has no value for this field.
                    if (inputEditMode || map.get(field.getField_name()) == null) {
                        HashMap<String,Object> mapParams = new HashMap<String, Object>();
                        mapParams.put(field.getField_name(), "");
                        if (changeListener != null) {
                            changeListener.onDataChanged(mapParams);
                        }
                    }
                }
            }

        }
    };

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && mode == 1092) {
                HashMap<String,Object> mapParams = new HashMap<String, Object>();
                // The value sent is the Editable itself, not a String copy.
                mapParams.put(field.getField_name(), inputEdit.getText());
                if (changeListener != null) {
                    changeListener.onDataChanged(mapParams);
                }
            }
        }
    };


    /**
     * Copies the value of the first entry whose key equals this field's name into the shared map,
     * so showData can then find it under that name.
     */
    private void setCustomData(List<CustomFields> customFields) {

        for (CustomFields customField : customFields) {

            if (customField.getKey().equals(field.getField_name())) {

                map.put(customField.getKey(), customField.getValue());
                break;
            }
        }
    }

    private void setData(Field _field) {

        if (_field != null) {
            // Only the "name" field in add mode gets the duplicate-check button.
            if (_field.getField_name().equals("name") && isAddMode()) {
                showOrHideNameCheck(true);
            }

            //设置标题
            if (_field.getTitle() != null) {
                // Required fields get a leading asterisk; for example, title "Phone" shows as
                // "*Phone".
                if (_field.isNotNull()) {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                }else {
                    tvTitle.setText(_field.getTitle());
                }
            }

            /**
             * 设置输入类型
             */
            if (_field.getField_type().equals("mobile")) {

                inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            if (_field.getField_type().equals("number")) {

                // Bounds are parsed here, so isLegal only has limits to check for "number" fields.
                getMaxOrMin();
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if (_field.getField_type().equals("text")) {

                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            if (_field.getField_type().equals("textarea")) {

                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                inputEdit.setSingleLine(false);
            }

            // Existing values are shown before the read-only check, so read-only fields still
            // display their data.
            if (!isAddMode()) {
                showData(_field);
            }

            if (_field.getIs_readonly() == 1) {                    //只读字段不可编辑
                inputEdit.setEnabled(false);
            }else {
                // The hint appears only in add mode; in edit mode reqFocusable sets it when
                // editing is unlocked.
                if (_field.getInput_tips() != null && mode == 273) {
                    inputEdit.setHint(_field.getInput_tips());
                }
            }
        }
    }

    private boolean isAddMode() {

        return mode == 273;
    }

    private void getMaxOrMin() {

        /**
         * 设置最大值
         */
        if (!TextUtils.isEmpty(field.getMax_value())) {

            // Each limit fills exactly one slot: "10.5" sets maxDNum to 10.5, while "10" sets
            // maxLNum to 10.0. Text that is not a number makes parseDouble throw
            // NumberFormatException.
            if (field.getMax_value().contains(".")) {

                maxDNum = Double.parseDouble(field.getMax_value());
                log.w( " maxDNum ==> " + maxDNum);
            }else {
                maxLNum = Double.parseDouble(field.getMax_value());
            }
        }

        /**
         * 设置最小值
         */
        if (!TextUtils.isEmpty(field.getMin_value())) {
            if (field.getMin_value().contains(".")) {
                minDNum = Double.parseDouble(field.getMin_value());
                log.w( " minDNum ==> " + minDNum);
            }else {
                minLNum = Double.parseDouble(field.getMin_value());
            }
        }

    }

    private void showData(Field _field) {        //显示数据

        // Mode 546 shows values without allowing edits.
        if (mode == 546) {
            inputEdit.setEnabled(false);
        }
        if (_field.isCustom()) {        //如果是自定字段的话
            // Order fields are copied first and custom fields second, so if both hold this key,
            // the custom_fields value wins.
            List<CustomFields> orderFields = (List<CustomFields>) map.get("order_fields");
            List<CustomFields> customFields = (List<CustomFields>) map.get("custom_fields");
            if (orderFields != null) {
                setCustomData(orderFields);
            }
            if (customFields != null) {
                setCustomData(customFields);
            }
        }
        if (map.get(_field.getField_name()) != null) {
            switch (_field.getField_name()) {
                case "approve_status":
                    // The stored value is an index into CRMConstant.orderStatus(); for example,
                    // "2" shows the third status. A non-integer or out-of-range value throws.
                    final int position = Integer.parseInt(map.get(_field.getField_name()).toString());
                    inputEdit.setText(CRMConstant.orderStatus()[position]);
                    break;
                case "customer_id":
                    if (!map.get(_field.getField_name()).toString().equals("")) {
                        // The id is looked up in the local customer table; if no record is found,
                        // the box keeps its current text.
                        final long value = Long.parseLong(map.get(_field.getField_name()).toString());
                        final DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(value);
                        if (customer != null) {
                            inputEdit.setText(customer.getName());
                        }
                    }
                    break;
                default:
                    inputEdit.setText(map.get(_field.getField_name()).toString());
                    break;
            }
        }else {
            // Setting text here still fires the text watcher, which may report the empty value in
            // edit mode.
            inputEdit.setText("");
        }
    }
    private void getUpdateData(String text) {    //更新数据

        // This local map hides the shared field, so the shared form map is not changed; only the
        // listener receives the value.
        HashMap<String, Object> map = new HashMap<>();
        map.put(field.getField_name(), text);
        if (changeListener != null) {
            changeListener.onDataChanged(map);
        }
    }

    public Field getField() {

        return field;
    }

    public EditText getInputEdit() {

        return inputEdit;
    }
    public boolean isInputNull() {

        // True when the box is empty.
        return inputEdit.getText().toString().equals("") || inputEdit.getText().toString().length() <= 0;
    }

    public void reqFocusable() {

        // Has no effect in add mode or on read-only fields, which keep their enabled state.
        if (!isAddMode() && field.getIs_readonly() != 1) {
            inputEditMode = true;
            inputEdit.setEnabled(true);
            if (field.getInput_tips() != null) {
                inputEdit.setHint(field.getInput_tips());
            }
        }
    }

    public void loseFocusable() {

        if (!isAddMode() && field.getIs_readonly() != 1) {
            inputEditMode = false;
            inputEdit.setEnabled(false);
            // Clearing the hint restores the look set by setData in edit mode.
            inputEdit.setHint("");
        }
    }


    public void showOrHideNameCheck(boolean flag) {

       if (flag) {
           tvCheck.setVisibility(VISIBLE);
       }else {
           tvCheck.setVisibility(GONE);
       }
    }


    /**
     * Checks only non-empty "number" fields, and the minimum before the maximum, so at most one
     * toast is shown. Comparisons are strict, so a value equal to a bound passes. Example: with
     * min_value "5", input "3" gives 3.0 < 5.0, shows a toast naming 5.0 and returns false. Text
     * that Double.parseDouble cannot read throws.
     */
    public boolean isLegal() {

        if (!isInputNull() && field.getField_type().equals("number")) {

            String input = inputEdit.getText().toString();
            double inputValue = Double.parseDouble(input);
            // When both kinds exist, a whole-number bound hides the decimal one: minLNum is used
            // whenever it is not -1.
            if ((minLNum != -1 && inputValue < minLNum) || (minLNum == -1 && minDNum != null && inputValue < minDNum)) {        //最小、大值，以整数优先
                if (field.getField_type().equals("number")) {
                    ToastView.toast(ctx, field.getTitle() + ": 请输入大于" + (minLNum == -1 ? minDNum : minLNum) + "的数字");
                }
                return false;
            }else if ((maxLNum != -1 && inputValue > maxLNum) || (maxLNum == -1 && maxDNum != null && inputValue > maxDNum)) {
                if (field.getField_type().equals("number")) {
                    ToastView.toast(ctx, field.getTitle() + ": 请输入小于" + (maxLNum == -1 ? maxDNum : maxLNum) + "的数字");
                }
                return false;
            }
        }
        return true;
    }

}
