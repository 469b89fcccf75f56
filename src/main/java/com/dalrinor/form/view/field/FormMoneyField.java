/*
 * Edits a money amount as text, with an optional Chinese uppercase rendering beneath it. Static
 * helpers convert values between forms: formEffectiveValue turns stored values into plain strings,
 * and decimalFormatValue trims them to at most four decimals for display, network and preview.
 * checkErrorModelForValues checks the amount against the model's minimum and maximum. Every edit
 * passes through textValueDidChange, which pads a leading point with zero, refreshes the uppercase
 * text and saves the raw string.
 */
package com.dalrinor.form.view.field;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormMoneyFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.utils.CommonUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FormMoneyField extends FormEditTextField {

  public FormMoneyField(FormFragment fragment) {
    super(fragment);
  }

  static public Class fieldViewClass() {
    return FormMoneyFieldView.class;
  }

  static public Object defaultValue() {
    return null;
  }

  static public Object formEffectiveValue(Object value) {
    if (value != null) {
      if (value instanceof String) {
        return (String) value;
      } else if (value instanceof Double) {
        // A US locale, no grouping and up to 100 fraction digits keep the string parseable:
        // 1234567.5 becomes "1234567.5" rather than "1,234,567.5" or "1.2345675E6".
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(100);
        return nf.format(value);
      } else {
        return String.valueOf(value);
      }
    } else {
      return null;
    }
  }

  static public Object netEffectiveValue(Object value) {
    // formEffectiveValue yields only a String or null, so the cast holds.
    final String var = (String) formEffectiveValue(value);
    if (!TextUtils.isEmpty(var)) {
      // Non-empty strings are reformatted; null or empty values are returned as given.
      return decimalFormatValue(Double.parseDouble(var));
    }
    return value;
  }

  static public String previewValueForModelAndValues(FormFieldModel model,
      HashMap formValues) {
    String tempString = (String) formValues.get(model.mFieldName);
    if (!TextUtils.isEmpty(tempString)) {
      return decimalFormatValue(Double.valueOf(tempString));
    }
    return tempString;
  }

  static private String decimalFormatValue(double dValue) {
    // "0.####" keeps up to four decimals and drops trailing zeros: 12.50 gives "12.5", 12.0 gives
    // "12", 3.14159 gives "3.1416". US symbols force a point as the separator.
    DecimalFormat decimalFormat = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
    return decimalFormat.format(dValue);
  }

  @Override public String checkErrorModelForValues(FormFieldModel model,
      Map<String, Object> checkValues) {
    String s = (String) checkValues.get(model.mFieldName);
    if (!TextUtils.isEmpty(s)) {
      // Compared as floats, and a value equal to a bound passes: with min "10", "9.99" returns the
      // error and "10" does not.
      float n = Float.valueOf(s);
      if (!TextUtils.isEmpty(model.mMinValue)) {
        float x = Float.valueOf(model.mMinValue);
        if (n < x) return "输入金额应大于最小值" + model.mMinValue;
      }
      if (!TextUtils.isEmpty(model.mMaxValue)) {
        float x = Float.valueOf(model.mMaxValue);
        if (n > x) return "输入金额应小于最大值" + model.mMaxValue;
      }
      // Only a non-empty amount reaches the superclass check; an empty one returns "" straight
      // away.
      return super.checkErrorModelForValues(model, checkValues);
    }
    return "";
  }

  @Override protected String getValueStringForName(String name) {
    // A stored value such as "2.50000" is shown as "2.5".
    String value = (String) formEffectiveValue(super.getValueStringForName(name));
    if (value != null && value.length() > 0) {
      return decimalFormatValue(Double.parseDouble(value));
    } else {
      return value;
    }
  }

  @Override protected void setupEditView(BaseFormFieldView viewHolder, FormFieldModel model) {
    super.setupEditView(viewHolder, model);
    boolean uppercase = model.mIsUppercase;
    Object value = mFormFragment.valueForIdentifier(model.mFieldName);
    value = formEffectiveValue(value);
    FormMoneyFieldView money = (FormMoneyFieldView) viewHolder;
    // The uppercase text is filled only when the model asks for it and the value is non-empty; the
    // view is hidden when uppercase is off.
    if (!TextUtils.isEmpty((String) value)) {
      money.mUpCaseMoneyText.setText(
          uppercase ? CommonUtils.moneyToChinese(new BigDecimal((String) value).doubleValue())
              : "");
    } else {
      money.mUpCaseMoneyText.setText("");
    }
    money.mUpCaseMoneyText.setVisibility(uppercase ? View.VISIBLE : View.GONE);
  }

  @Override public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder,
      String identifier) {
    super.setupHolderViewForIdentifier(viewHolder, identifier);
    viewHolder.setupDisclosureIndicatorHidden(true);
  }

  @Override protected void textValueDidChange(Editable editable, BaseFormFieldView viewHolder,
      FormFieldModel model) {
    FormMoneyFieldView money = (FormMoneyFieldView) viewHolder;
    if (editable == null) return;
    if (!TextUtils.isEmpty(editable.toString())) {
      // ".5" is rewritten as "0.5". The return skips saving the unpadded text.
      if (editable.toString().startsWith(".")) {
        String text = "0" + editable.toString();
        textWillFixTo(text, money.mEditText);
        return;
      }
    }
    // Saves only while the holder still belongs to this field. Uppercase text is set here
    // regardless of the flag, because visibility from setupEditView decides whether it is seen.
    if (viewHolder.mIdentifier.equals(model.mFieldName)) {
      if (!TextUtils.isEmpty(editable.toString())) {
        money.mUpCaseMoneyText.setText(
            CommonUtils.moneyToChinese(new BigDecimal(editable.toString()).doubleValue()));
      } else {
        money.mUpCaseMoneyText.setText("");
      }
      saveValueForView(editable.toString(), viewHolder);
    }
  }

  private void textWillFixTo(final CharSequence fixText, final EditText editText) {
    // Posting delays the rewrite until the current watcher callback has returned, instead of
    // changing the text from inside it. Handler() binds to the calling thread's looper.
    new Handler().post(new Runnable() {
      @Override public void run() {
        editText.setText(fixText);
        editText.setSelection(fixText.length());
      }
    });
  }
}
