/*
 * Shows one money or number field of a CRM form as a titled EditText, plus an optional text view
 * with the amount in uppercase Chinese from Utils.digitUppercase. The Field-based constructors
 * store the field, value map and mode before initView, because initView picks the listener from
 * them: mode 1092 reports the value only when focus is lost, and any other mode runs the text
 * watcher that trims input and reports each change. setData then sets the title, reads the min and
 * max bounds and, outside add mode, loads the stored value. Add mode writes edits straight into
 * the shared map, other modes send one-entry maps to the LayoutDataChangeListener, and isLegal
 * checks the text against the bounds on request.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.text.Editable;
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
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * CRM 金额类型 View
 *
 */
public class CRMMoneyLayout extends LinearLayout {
    /**
     * 整数最小数
     */
    private double minLNum = -1;
    /**
     * 整数最大数
     */
    private double maxLNum = -1;
    /**
     * 带小数最小数
     */
    private Double minDNum;
    /**
     * 带小数最大数
     */
    private Double maxDNum;
    private boolean inputEditMode;
    private EditText inputEdit;
    private TextView tvTitle;
    private Field field;
    /**
     * Value map shared with the caller; showData reads the stored value from it, and add mode puts
     * or removes this field's entry in it.
     */
    private HashMap<String, Object> map;
    /**
     * Text as it was before the latest edit, saved by beforeTextChanged; afterTextChanged uses it
     * to tell a field that was just cleared from one that was already empty.
     */
    private String beforeText;
    private LayoutDataChangeListener changeListener;
    /**
     * 273 is add, 546 detail and 1092 edit; the attribute-based constructors leave it 0, which
     * gets the text watcher.
     */
    private int mode;
    //大写对应汉字的布局
    private TextView tvSelection;
    /**
     * Used for toasts; set only by the Field-based constructors, after initView.
     */
    private Context ctx;

    /**
     * The attribute-based constructors run initView with no field and mode 0, so the uppercase
     * view stays hidden and the text watcher is attached; setData is never called.
     */
    public CRMMoneyLayout(Context context) {
        super(context);
        initView(context);
    }

    public CRMMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CRMMoneyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ctx is assigned after initView but before setData, so toasts raised while showData fills the
     * box have a context. This constructor sets no change listener.
     */
    public CRMMoneyLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        log.w(" 1 --> " + mode);
        this.field = _field;
        this.map = _map;
        this.mode = _mode;
        initView(context);
        this.ctx = context;
        setData(_field);
    }

    /**
     * changeListener is set before setData, so it also receives the change fired when showData
     * fills the box in a non-add mode that has the watcher attached.
     */
    public CRMMoneyLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        log.w(" 2 --> " + mode);
        this.field = _field;
        this.map = _map;
        this.mode = _mode;
        this.changeListener = _changeListener;
        initView(context);
        this.ctx = context;
        setData(_field);
    }

    /**
     * 自定义字段，检查 map 中的值
     */
    private void setCustomData(List<CustomFields> customFields) {
        // Copies the first entry whose key matches this field's name into the map under that key;
        // later entries with the same key are ignored.
        for (CustomFields fields : customFields) {
            if (fields.getKey().equals(field.getField_name())) {
                map.put(fields.getKey(), fields.getValue());
                break;
            }
        }
    }

    private void setData(Field _field) {
        if (_field != null) {
            if (_field.getTitle() != null) {
                if (_field.isNotNull()) {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvTitle.setText(_field.getTitle());
                }
            }
            //获取最值
            getMaxOrMin();
            if (!isAddMode()) {
                //显示数据
                showData(_field);
            }
            // Read-only wins over the hint; here input_tips becomes the hint only in add mode,
            // while other modes get it from reqFocusable.
            if (_field.getIs_readonly() == 1) {
                inputEdit.setEnabled(false);
            } else if (_field.getInput_tips() != null && mode == 273) {
                inputEdit.setHint(_field.getInput_tips());
            }
        }
    }

    // 273: 新增模式
    private boolean isAddMode() {
        return mode == 273;
    }

    private boolean isShowUpCase() {
        return field.getIs_uppercase() != null;
    }

    /**
     * 获取最值
     */
    private void getMaxOrMin() {
        // A bound containing a dot goes to the Double field, a whole number to the double field:
        // max_value "100" gives maxLNum 100.0, "99.5" gives maxDNum 99.5. isLegal prefers the
        // whole-number bound whenever it is not -1.
        if (!TextUtils.isEmpty(field.getMax_value())) {
            if (field.getMax_value().contains(".")) {
                maxDNum = Double.parseDouble(field.getMax_value());
                log.w(" maxDNum ==> " + maxDNum);
            } else
                maxLNum = Double.parseDouble(field.getMax_value());
        }
        if (!TextUtils.isEmpty(field.getMin_value())) {
            if (field.getMin_value().contains(".")) {
                minDNum = Double.parseDouble(field.getMin_value());
                log.w(" minDNum ==> " + minDNum);
            } else minLNum = Double.parseDouble(field.getMin_value());
        }
    }

    private void showData(Field _field) {
        // 546: 详情模式
        if (mode == 546) {
            log.w(" 详情 ＝＝》 ");
            inputEdit.setEnabled(false);
        }
        //是自定义字段，检查是否有数据
        if (_field.isCustom()) {
            // order_fields is applied first and custom_fields second, so when both lists hold this
            // key the custom_fields value ends up in the map.
            List<CustomFields> customFieldsList = (List<CustomFields>) map.get("order_fields");
            List<CustomFields> customFields = (List<CustomFields>) map.get("custom_fields");
            if (customFieldsList != null)
                setCustomData(customFieldsList);
            if (customFields != null)
                setCustomData(customFields);
        }
        //获取原始数据到当前可编辑框
        if (map.get(_field.getField_name()) != null) {
            String value = map.get(_field.getField_name()).toString();
            log.w(" value ==> " + value);
            if (isShowUpCase()) {
                // An empty stored value leaves both views unset in uppercase mode; a non-numeric
                // one makes the BigDecimal constructor throw NumberFormatException.
                if (!value.equals("") && value.length() > 0) {
                    BigDecimal bd = new BigDecimal(value);
                    double money = bd.doubleValue();
                    tvSelection.setText(Utils.digitUppercase(money));
                    inputEdit.setText(value);
                }
            } else {
                inputEdit.setText(value);
                // tvSelection gets the raw value here but stays GONE, since initView hid it for a
                // field without the uppercase flag.
                tvSelection.setText(value);
            }
        } else {
            inputEdit.setText("");
        }
    }

    /**
     * 修改时的数据获取
     */
    private void getUpdateData(String text) {
        // Builds a new one-entry map for the listener; unlike add mode, this path never updates
        // this.map.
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

    /**
     * True only for an empty box; whitespace counts as content.
     */
    public boolean isInputNull() {
        return inputEdit.getText().toString().equals("") || inputEdit.getText().toString().length() <= 0;
    }

    /**
     * View获取焦点 赋值提示 设置可编辑
     */
    public void reqFocusable() {

        // Add mode and read-only fields keep their enabled state; otherwise gaining focus turns
        // editing on and shows the hint.
        if (isAddMode() || field.getIs_readonly() == 1) {
            return;
        }

        inputEdit.setEnabled(true);
        inputEditMode = true;
        if (field.getInput_tips() != null) {
            inputEdit.setHint(field.getInput_tips());
        }
    }

    /**
     * View失去焦点 取消提示 设置不可编辑
     */
    public void loseFocusable() {

        if (isAddMode() || field.getIs_readonly() == 1) {
            return;
        }

        inputEdit.setEnabled(false);
        inputEditMode = false;
        inputEdit.setHint("");
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as the only child, so the layout's root becomes
        // a child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_money_layout, null);
        inputEdit = view.findViewById(R.id.edit_money_input);
        tvTitle = view.findViewById(R.id.tv_customer_money_title);
        tvSelection = view.findViewById(R.id.tv_crm_money);

        // field is only non-null here when a Field-based constructor assigned it before calling
        // initView.
        if (field != null && isShowUpCase()) {
            tvSelection.setVisibility(View.VISIBLE);
        } else {
            tvSelection.setVisibility(View.GONE);
        }

        // 1092: 编辑模式
        if (mode == 1092)
            inputEdit.setOnFocusChangeListener(focusChangeListener);
        else
            inputEdit.addTextChangedListener(textWatcher);

        addView(view);
    }


    /**
     * Repeats the title and hint setup from setData without the read-only and mode checks, so the
     * hint is set in every mode; field must already be set.
     */
    public void initData() {

        if (field.getTitle() != null) {
            if (field.isNotNull()) {
                tvTitle.setText(String.format("*%s", field.getTitle()));
            } else {
                tvTitle.setText(field.getTitle());
            }
        }

        if (field.getInput_tips() != null) {
            inputEdit.setHint(field.getInput_tips());
        }

    }

    public String getInput() {
        return inputEdit.getText().toString();
    }

    public String getHint() {
        return inputEdit.getHint().toString();
    }


    public boolean hasContent() {
        return inputEdit.getText().toString().length() > 0 && !inputEdit.getText().toString().equals("");
    }

    public String getKey() {
        return field.getField_name();
    }


    /**
     * 修改前判断数据框的数据是否合法 是否符合系统设置
     */
    public boolean isLegal() {
        // Empty input is legal. Otherwise the whole-number bound is used when set and the decimal
        // one when not, and a value equal to a bound passes. Example: min_value "10" and input "5"
        // gives 5.0 < 10.0, a toast ending 请输入大于10.0的数字 for a number field, and false. A field
        // type other than number or money gets false with no toast.
        if (!TextUtils.isEmpty(getInput())) {
            double inputValue = Double.parseDouble(getInput());
            //数字类型判断
            if ((minLNum != -1 && inputValue < minLNum) || (minLNum == -1 && minDNum != null && inputValue < minDNum)) {
                if (field.getField_type().equals("number")) {
                    ToastView.toast(ctx, field.getTitle() + ": 请输入大于" + (minLNum == -1 ? minDNum : minLNum) + "的数字");
                }
                //金额类型判断
                if (field.getField_type().equals("money")) {
                    ToastView.toast(ctx, field.getTitle() + ": 请输入大于" + (minLNum == -1 ? minDNum : minLNum) + "的金额");
                }
                return false;
            } else if ((maxLNum != -1 && inputValue > maxLNum) || (maxLNum == -1 && maxDNum != null && inputValue > maxDNum)) {
                //数字类型判断
                if (field.getField_type().equals("number")) {
                    ToastView.toast(ctx, field.getTitle() + ": 请输入小于" + (maxLNum == -1 ? maxDNum : maxLNum) + "的数字");
                }
                //金额类型判断
                if (field.getField_type().equals("money")) {
                    ToastView.toast(ctx, field.getTitle() + ": 请输入小于" + (maxLNum == -1 ? maxDNum : maxLNum) + "的金额");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 输入文本改变
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            log.w("beforeTextChanged 被执行----> s=" + s + "----start=" + start + "----after=" + after + "----count" + count);
            // Saved before each change so afterTextChanged can see what the box held before it.
            beforeText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            log.w("onTextChanged 被执行---->s=" + s + "----start=" + start + "----before=" + before + "----count" + count);
            // Keeps at most two digits after the dot: for "12.345" the dot is at 2, 6 - 1 - 2 = 3
            // > 2, so it becomes "12.34". Without a dot, text over 8 characters is cut to 8. Each
            // setText re-enters this watcher with the shortened text, and s is reassigned so the
            // checks below use it.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    inputEdit.setText(s);
                    inputEdit.setSelection(s.length());
                }
            } else {
                if (s.length() > 8) { //超过8位时截断
                    s = s.toString().subSequence(0,8);
                    inputEdit.setText(s);
                    inputEdit.setSelection(s.length());
                }
            }
            // A lone dot, after trimming, is cleared.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "";
                inputEdit.setText(s);
                inputEdit.setSelection(0);
            }

            // A leading zero not followed by a dot is reduced to "0": "05" becomes "0" while "0.5"
            // stays.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    inputEdit.setText(s.subSequence(0, 1));
                    inputEdit.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            log.w("afterTextChanged 被执行---->s=" + s);

            //处理大写
            if (isShowUpCase()) {
                // Text over 9 characters only toasts and keeps the previous uppercase text;
                // "12345678.12" (11 characters) passes the trimming above but is not converted.
                if (!s.toString().equals("") && !s.toString().equals(".") && s.toString().length() > 0) {

                    if (s.length() > 9) {
                        ToastView.toast(ctx, "输入超过最大限制...");
                    } else {
                        BigDecimal bd = new BigDecimal(s.toString());
                        double money = bd.doubleValue();
                        tvSelection.setText(Utils.digitUppercase(money));
                    }

                } else {
                    tvSelection.setText("");
                }
            }


            // Non-empty text: editable non-add modes report it to the listener, while add mode and
            // read-only fields write it into the shared map.
            if (s.toString().length() > 0 && !s.toString().equals("")) {
                if (!isAddMode() && field.getIs_readonly() != 1) {
                    getUpdateData(s.toString());
                } else {
                    map.put(field.getField_name(), s.toString());
                }
            } else {
                // On empty input, non-add modes send "" when the map holds nothing for this key or
                // the previous text was cleared. Add mode removes the key instead.
                if (!isAddMode()) {
                    log.w(" Mode ==> 详情 或编辑 ");
                    if (map.get(field.getField_name()) == null || !TextUtils.isEmpty(beforeText)) {
                        HashMap<String, Object> mapParams = new HashMap<>();
                        mapParams.put(field.getField_name(), "");
                        if (changeListener != null) {
                            changeListener.onDataChanged(mapParams);
                        }
                    }
                } else {
                    log.w(" Mode ==> 新增");
                    map.remove(field.getField_name());
                }
            }
        }
    };

    /**
     * 输入框焦点变化监听
     */
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Edit mode only: each loss of focus sends the Editable from getText, not a String, so
            // the listener is called even when the text did not change.
            if (!hasFocus && mode == 1092) {
                HashMap<String, Object> mapParams = new HashMap<>();
                mapParams.put(field.getField_name(), inputEdit.getText());
                if (changeListener != null) {
                    changeListener.onDataChanged(mapParams);
                }
            }
        }
    };
}
