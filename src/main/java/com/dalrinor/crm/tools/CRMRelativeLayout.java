/*
 * Shows one CRM customer field as a form row: a title, a free-text input, and a selection text
 * with an arrow. The row switches between typed input and tap-to-pick based on the bound Field's
 * type, title and options. The Field comes from the two-argument constructor or setField, and it
 * must be set before initData, getPramsKey, isNotNull, clearData or setContent, because all of
 * them read it. setContent either fills the row read-only from a content map (type 0), turning
 * stored ids into names through managers and async callbacks, or prepares it for editing (type 1)
 * and writes typed values back into that same map when the input loses focus. Taps on pick-style
 * rows go to the OnItemClickListener together with the field and this row.
 */
package com.dalrinor.crm.tools;

import android.content.Context;

import com.dalrinor.core.utils.jsonutil.JsonUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.AreaManager;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.IndustryManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.CRMDistinct;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for pick-style rows. Its onFocusChange implementation only logs,
 * and setContent installs separate anonymous focus listeners on the inner widgets.
 */
public class CRMRelativeLayout extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Used for the typed field types text, mobile, number and money; hidden for pick-style fields.
     */
    private EditText inputEdit;
    /**
     * tvSelection holds the picked or resolved value (date, option name, area, stage) and is
     * hidden for typed fields; tvTitle shows the field title.
     */
    private TextView tvSelection,tvTitle;
    private ImageView ivArrow;
    private View caveUp;

    /**
     * Set through setOnItemClickListener; setContent(0) sets it to null so taps on read-only rows
     * do nothing.
     */
    private OnItemClickListener listener;
    private onFieldDistinctListener fieldDistinctListener;
    /**
     * Only grows: setFiledDistinct appends to it, and nothing in this class removes entries.
     */
    private List<CRMDistinct> distinctList = new ArrayList<>();

    private Context mContext;

    /**
     * Null until a constructor or setField supplies it; initData returns early on null, but the
     * other accessors dereference it directly.
     */
    private Field field;

    public CRMRelativeLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public CRMRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public CRMRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * Stores the field before inflating, but initView does not read it, so initData still has to
     * be called to apply the field to the widgets.
     */
    public CRMRelativeLayout(Context context,Field _field) {
        super(context);
        mContext = context;
        field = _field;
        initView(context);
    }

    private void initView(Context context) {


        // Inflating with a null root means the layout root's XML layout params are not applied;
        // the inflated tree is then added as the single child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_customer_custom, null);

        tvTitle = (TextView) view.findViewById(R.id.tv_customer_view_title);
        tvSelection = (TextView) view.findViewById(R.id.tv_crm_selection);
        inputEdit = (EditText) view.findViewById(R.id.edit_add_input);
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow_customer);
        caveUp = view.findViewById(R.id.v_craveUpLine);

        addView(view);


    }


    public void setField(Field crmField) {
        field = crmField;
    }

    public Field getField() {
        return field;
    }



    @Override
    public void onClick(View view) {
        // Only fires when a listener is set, and only rows registered by initData or setContent(1)
        // as their own click listener reach here.
        if (listener != null) {
            listener.OnClick(field,this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Logs the current input text when focus is gained; no other action is taken.
        if (b) {
            log.e("b   : " + inputEdit.getText());
        }
    }

    //查重
    public interface onFieldDistinctListener {
        /**
         * Callback shape carrying the input widget, the field and the content map for a duplicate
         * check.
         */
        void onChecked(EditText inputEdit, Field Item, HashMap<String, Object> contentVa);
    }

    public void setOnFieldDistinctListener(onFieldDistinctListener onFieldDistinctListener) {
        this.fieldDistinctListener = onFieldDistinctListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getEditTextContent() {
        return inputEdit.getText().toString().trim();
    }

    public EditText getEditText() {
        return inputEdit;
    }

    public TextView getTextView() {
        return tvSelection;
    }


    /**
     * view值初始化
     */
    public void initData() {
        // With no field bound this is a no-op, leaving all three widgets in their inflated state.
        if (field == null) {
            return;
        }
        if (field.getTitle()!=null){
            // Required fields get an asterisk prefix, e.g. title "Phone" with isNotNull true is
            // shown as "*Phone".
            if (field.isNotNull()){
                tvTitle.setText(String.format("*%s",field.getTitle()));
            }else {
                tvTitle.setText(field.getTitle());
            }

        }
        // getField_type() is compared with equals, so it must be non-null for every branch below.
        // These four types use the typed input and hide the picker parts.
        if (field.getField_type().equals("text") || field.getField_type().equals("mobile") || field.getField_type().equals("number") || field.getField_type().equals("money")) {
            tvSelection.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);

            if (field.getInput_tips() != null) {
                inputEdit.setHint(field.getInput_tips());
            }

            // Clears any click listener so tapping a typed row never opens a picker.
            setOnClickListener(null);

            if (field.getField_type().equals("mobile") || field.getField_type().equals("number") || field.getField_type().equals("money")) {
                // All three numeric-like types get the phone keypad here; setContent(1) later
                // switches number and money to numeric input.
                inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } else if (field.getField_type().equals("datetime")||field.getField_type().equals("daterange")) {
            inputEdit.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            tvSelection.setVisibility(View.VISIBLE);

            if (field.getInput_tips() != null) {
                tvSelection.setHint(field.getInput_tips());
            }

            setOnClickListener(this);

        } else if (field.hasOptions() || field.getTitle().equals("主营行业") || field.getTitle().equals("销售阶段")||field.getField_type().equals("city")||field.getField_type().equals("employee")) {
            inputEdit.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            tvSelection.setVisibility(View.VISIBLE);

            if (field.getInput_tips() != null) {
                tvSelection.setHint(field.getInput_tips());
            }

            if (field.getTitle().equals("销售阶段")) {
                // The sales-stage row starts with a default stage text, so isTextNotNull is
                // already true for it right after initData.
                tvSelection.setText("待定客户");
            }

            setOnClickListener(this);
        }


    }

    /**
     * 获取下拉框内容
     */
    public String getSelectText() {
        // Not trimmed, unlike getInputText, so whitespace in the selection text counts as content.
        return tvSelection.getText().toString();
    }

    /**
     * 获取输入框内容
     */
    public String getInputText() {
        // Trimmed, so input made only of spaces reads as empty, e.g. "  " gives "".
        return inputEdit.getText().toString().trim();
    }

    /**
     * view对应后台的key值
     */
    public String getPramsKey() {
        // The field name is also the key matched against the content map and custom_fields entries
        // in setContent.
        return field.getField_name();
    }


    /**
     * 当前view是否为必选项
     *
     * @return
     */
    public boolean isNotNull() {
        return field.isNotNull();
    }

    /**
     * 必填项且下拉框和输入框都为空
     *
     * @return
     */
    public boolean isHasMustNull() {
        // True only when the field is required and both widgets are empty, e.g. a required text
        // row with "  " typed: the trimmed input is "" and the hidden selection text is "", so
        // this returns true.
        if (isNotNull()) {
            if (!isTextNotNull() && !isInputNotNull()) {
                return true;
            }
        }
        return false;
    }

    public void showToast() {
        // Shows a fixed required-field message; the third argument "s" is passed to ToastView
        // unchanged.
        ToastView.toast(mContext, "必填项不能为空!", "s");
    }

    /**
     * 判断下拉框内容是否为空
     */
    public boolean isTextNotNull() {
        // True whenever the selection text has any characters, including placeholder text such as
        // the tips or default stage written as text by initData, clearData or setContent(1).
        return !getSelectText().equals("") && getSelectText().length() > 0;
    }

    /**
     * 判断输入框是否为空
     */
    public boolean isInputNotNull() {
        return !getInputText().equals("") && getInputText().length() > 0;
    }

    /**
     * 清理顾客信息数据
     */
    public void clearData() {
        // The typed text in the input box is cleared and the tip is restored as its hint.
        if (isInputNotNull()) {
            inputEdit.setText("");
            if (field.getInput_tips() != null) {
                inputEdit.setHint(field.getInput_tips());
            }
        }
        // Selection text is not emptied but replaced: first by the tip if there is one, then by
        // the sales-stage prompt for that title, which overrides the tip. With neither, the old
        // text stays.
        if (isTextNotNull()) {
            if (field.getInput_tips() != null) {
                tvSelection.setText(field.getInput_tips());
            }
            if (field.getTitle().equals("销售阶段")) {
                tvSelection.setText("请选择销售阶段");
            }
        }
    }

    /**
     * 保存查重结果
     *
     * @param _distinctList
     */
    public void setFiledDistinct(List<CRMDistinct> _distinctList) {
        // Appends rather than replaces, so calling this twice with the same list stores each entry
        // twice.
        distinctList.addAll(_distinctList);
    }


    /**
     * @param type    0 detail ; 1 Edit or Add
     * @param content HashMap<String, Object> content
     */
    public void setContent(int type, final HashMap<String, Object> content) {
        // Any type other than 0 or 1 leaves the row unchanged; field must already be bound.
        switch (type) {
            case 0://Detail
                // A click listener set earlier by initData stays registered, but onClick checks
                // for a null listener, so taps are ignored.
                setOnItemClickListener(null);
                inputEdit.setFocusable(false);
                tvSelection.setFocusable(false);

                // INVISIBLE keeps the arrow's space, so the row width does not change in detail
                // mode.
                ivArrow.setVisibility(View.INVISIBLE);

                if (field.isCustom()) {
                    // Round-trips the custom_fields value through JSON so that whatever map or
                    // list form it has in content becomes a typed List<CustomFields> via the Gson
                    // TypeToken.
                    String json = JsonUtils.serialize(content.get("custom_fields"));
                    List<CustomFields> fieldsList = (List<CustomFields>) JsonUtils.deserialize(json, new TypeToken<List<CustomFields>>() {
                    }.getType());
                    if (fieldsList != null && !fieldsList.isEmpty()) {
                        for (CustomFields fields : fieldsList) {
                            // Every matching key is processed, so if the list has the same key
                            // twice the later entry's value wins.
                            if (fields.getKey().equals(field.getField_name())) {//将对应的key的值取出
                                if (fields.getValue() != null && fields.getValue().toString().length() > 0) {
                                    if (field.hasOptions()) {//有选择项的对应控件（数字）
                                        // The stored value is an option id, e.g. "12" becomes 12,
                                        // and FieldManager reports its name asynchronously; a null
                                        // name clears the text. A parse failure is caught and
                                        // logged, leaving the text as it was.
                                        try {
                                            int id = Integer.parseInt(fields.getValue().toString());
                                            FieldManager.getInstance().optionsName(id, new DMListener<String>() {
                                                @Override
                                                public void onFinish(String name) {
                                                    if (name != null) {
                                                        tvSelection.setText(name);
                                                    } else {
                                                        tvSelection.setText("");
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        inputEdit.setText(fields.getValue().toString());
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Walks every content entry and logs each key and value while looking for the
                    // one whose key equals the field name.
                    for (Map.Entry<String, Object> entry : content.entrySet()) {
                        log.e("key ==>  " + entry.getKey());
                        log.e("value ==>  " + entry.getValue());
                        // Custom values live in the custom_fields list and are handled by the
                        // isCustom branch, so that entry is skipped here.
                        if (entry.getKey().equals("custom_fields")){
                            continue;
                        }
                        if (field.getField_name().equals(entry.getKey())) {//将对应的key的值取出
                            // A matching entry with a null or empty value falls to the else at the
                            // end, which clears both widgets and their hints.
                            if (entry.getValue() != null && !entry.getValue().equals("") && entry.getValue().toString().length() > 0) {
                                // A stored "0" is treated as unset and shown as an empty row with
                                // no hints.
                                if (entry.getValue().toString().equals("0")) {//value为0时显示为空
                                    inputEdit.setText("");
                                    inputEdit.setHint("");

                                    tvSelection.setText("");
                                    tvSelection.setHint("");
                                }else {
                                    // Industry is matched by title; its key is looked up as a
                                    // string, and an unknown id shows empty text. The break ends
                                    // the scan once the matching entry is handled.
                                    if (field.getTitle().equals("主营行业")) {
                                        String id = entry.getValue().toString();
                                        tvSelection.setHint("");
                                        DBIndustry dbIndustry = IndustryManager.getInstance().loadByKey(id);
                                        if (dbIndustry != null) {
                                            tvSelection.setText(dbIndustry.getName());
                                        } else {
                                            tvSelection.setText("");
                                        }
                                        break;

                                    } else if (field.getField_type().equals("city")) {//省市区控件
                                        // City values are integer area ids shown by their full
                                        // name, or empty text when the area is not found.
                                        int id = Integer.parseInt(entry.getValue().toString());
                                        String name = AreaManager.getInstance().loadByKey(id) != null ? AreaManager.getInstance().loadByKey(id).getFullName() : "";
                                        tvSelection.setHint("");
                                        tvSelection.setText(name);
                                        break;
                                    } else if (field.getField_type().equals("sale_stage")) {//销售阶段
                                        // Sales-stage values are integer stage ids resolved
                                        // through DBCRMStageModel to the stage name, or empty text
                                        // when not found.
                                        int id = Integer.parseInt(entry.getValue().toString());
                                        String name = DBCRMStageModel.getInstance().loadByKey(id) != null ? DBCRMStageModel.getInstance().loadByKey(id).getStage_name() : "";
                                        tvSelection.setHint("");
                                        tvSelection.setText(name);
                                        break;
                                    } else if (field.getTitle().equals("客户负责人")) {
                                        String id = entry.getValue().toString();
                                        log.e(" id ==> " + id);
                                        // The owner row writes to the input widget, not the
                                        // selection text: -1 shows a fixed pool label, and any
                                        // other id is looked up asynchronously and shown as the
                                        // username, or empty when missing.
                                        if (Integer.parseInt(id) == -1) {
                                            inputEdit.setText("公海客户");
                                        } else {
                                            CrmUtils.getUserInFo(Long.parseLong(id), new DMListener<DBUserInfo>() {
                                                @Override
                                                public void onFinish(DBUserInfo data) {
                                                    String userName = "";
                                                    if (data != null && !TextUtils.isEmpty(data.getUsername())) {
                                                        userName = data.getUsername();
                                                    }
                                                    inputEdit.setText(userName);
                                                }
                                            });
                                        }
                                        break;
                                    }else if (field.hasOptions()) {//有选择项的对应控件（数字）
                                        tvSelection.setHint("");
                                        int id = Integer.parseInt(entry.getValue().toString());
                                        FieldManager.getInstance().optionsName(id, new DMListener<String>() {
                                            @Override
                                            public void onFinish(String name) {
                                                if (name != null) {
                                                    tvSelection.setText(name);
                                                } else {
                                                    tvSelection.setText("");
                                                }
                                            }
                                        });
                                        break;
                                    } else if (field.getField_type().equals("datetime")) {
                                        tvSelection.setHint("");
                                        // The stored value is parsed as a long; 0 shows empty
                                        // text, and any other value is formatted by
                                        // TimeUtil.getCompleteTime.
                                        long time = Long.parseLong(entry.getValue().toString());
                                        if (time != 0) {
                                            tvSelection.setText(TimeUtil.getCompleteTime(time));
                                        } else {
                                            tvSelection.setText("");
                                        }
                                        break;

                                    } else {

                                        // The fallback writes the raw value to whichever widget
                                        // isShown reports. isShown needs the view and all its
                                        // ancestors visible and attached to a window, so on a row
                                        // not yet attached neither widget is filled.
                                        if (inputEdit.isShown()) {
                                            inputEdit.setText(entry.getValue().toString());
                                        }
                                        if (tvSelection.isShown()) {
                                            tvSelection.setHint("");
                                            tvSelection.setText(entry.getValue().toString());
                                        }

                                    }
                                }



                            } else {
                                // Reached for a matching key whose value is null or empty: both
                                // widgets lose text and hint.
                                inputEdit.setText("");
                                inputEdit.setHint("");

                                tvSelection.setHint("");
                                tvSelection.setText("");
                            }
                        }
                    }
                }


                break;
            case 1://EditOrAdd
                log.e(" content 1 ==> " + inputEdit.getText().toString());
                log.w(" content 2 ==> " + tvSelection.getText().toString());
                // Repeats the initData layout choice for edit mode, but only sets the hint when
                // the input is still empty, so values filled earlier are kept.
                if (field.getField_type().equals("text") || field.getField_type().equals("mobile") || field.getField_type().equals("number") || field.getField_type().equals("money")) {
                    tvSelection.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                    inputEdit.setVisibility(View.VISIBLE);


                    if (field.getInput_tips() != null && (inputEdit.getText().toString().equals("") || inputEdit.getText().toString().length() == 0 || inputEdit.getText() == null)) {
                        inputEdit.setHint(field.getInput_tips());
                    }


                    setOnClickListener(null);

                    // Only mobile keeps the phone keypad; number and money are reset below.
                    if (field.getField_type().equals("mobile")) {
                        inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    }

                    // Number and money both use the number class (money with decimals), replacing
                    // the phone keypad set in initData().
                    if (field.getField_type().equals("number") || field.getField_type().equals("money")) {
                        inputEdit.setInputType(field.getField_type().equals("money") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
                    }

                } else if (field.getField_type().equals("datetime") || field.getField_type().equals("daterange")) {
                    inputEdit.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    tvSelection.setVisibility(View.VISIBLE);

                    // Unlike initData, the tip is written as text rather than as a hint when the
                    // selection text is empty.
                    if (field.getInput_tips() != null && (tvSelection.getText().toString().equals("") || tvSelection.getText().toString().length() == 0 || tvSelection.getText() == null)) {
                        tvSelection.setText(field.getInput_tips());
                    }


                    setOnClickListener(this);

                } else if (field.hasOptions() || field.getTitle().equals("主营行业") || field.getTitle().equals("销售阶段")||field.getField_type().equals("city")) {
                    inputEdit.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    tvSelection.setVisibility(View.VISIBLE);
                    if (field.getInput_tips() != null && (tvSelection.getText().toString().equals("") || tvSelection.getText().toString().length() == 0 || tvSelection.getText() == null)) {
                        tvSelection.setText(field.getInput_tips());
                    }

                    // Runs after the tip step, so when a tip exists it fills the text first and
                    // this prompt is not applied.
                    if (field.getTitle().equals("销售阶段")) {
                        if (tvSelection.getText().toString().equals("")) {
                            tvSelection.setText("请选择销售阶段");
                        }
                    }
                    setOnClickListener(this);
                }

                // Replaces any earlier focus listener on the selection text with one that does
                // nothing.
                tvSelection.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                    }
                });


                // The captured map is the caller's own object, so values written here on blur are
                // visible to the caller. Nothing is written for empty or whitespace-only input.
                inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            if (isInputNotNull()) {
                                if (field.getField_type().equals("text")) {
                                    // Text is stored untrimmed as a String under the field name.
                                    content.put(field.getField_name(), inputEdit.getText().toString());
                                }
                                if (field.getField_type().equals("number")) {
                                    // Number is stored as a Long, e.g. "42" becomes 42L.
                                    content.put(field.getField_name(), Long.parseLong(inputEdit.getText().toString()));
                                }

                                if (field.getField_type().equals("money")) {
                                    // Money is stored as a Double, e.g. "12.5" becomes 12.5.
                                    content.put(field.getField_name(), Double.parseDouble(inputEdit.getText().toString()));
                                }

                                // Checked after the type branches, so a text field named
                                // primary_contact_mobile first gets the String, then has it
                                // replaced by the list from Utils.StringToList.
                                if (field.getField_name().equals("primary_contact_mobile")||field.getField_type().equals("mobile")) {
                                    content.put(field.getField_name(), Utils.StringToList(inputEdit.getText().toString()));
                                }
                            }
                        }
                    }
                });


                // The owner row's input is left with whatever focusability it had; every other
                // row's input is made focusable and asked for focus.
                if (!field.getTitle().equals("客户负责人")) {
                    inputEdit.setFocusable(true);
                    inputEdit.setFocusableInTouchMode(true);
                    inputEdit.requestFocus();
                    inputEdit.findFocus();
                }

                // Requested after the input; a GONE view cannot take focus, so on typed rows the
                // input keeps it, while on pick rows the selection text can take it.
                tvSelection.setFocusable(true);
                tvSelection.setFocusableInTouchMode(true);
                tvSelection.requestFocus();

                break;
        }
    }


    /**
     * Receives the field and the row itself, so a picker can write its result through getTextView
     * on the row that was tapped.
     */
    public interface OnItemClickListener {
        void OnClick(Field item,CRMRelativeLayout crmRelativeLayout);
    }
}
