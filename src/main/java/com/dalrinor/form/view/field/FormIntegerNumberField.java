/*
 * Binds a numeric edit box to a form value and keeps it showing a whole-number string. On setup,
 * the stored value is formatted with StringUtils.decimal and the "0" pattern. It is written into
 * the box only when it differs from the current text. A TextWatcher is then installed that checks
 * focused input against a digit pattern and writes each edit back through saveValueForView.
 */
package com.dalrinor.form.view.field;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormNumberFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.regex.Pattern;

public class FormIntegerNumberField extends FormNumberField {
  public FormIntegerNumberField(FormFragment fragment) {
    super(fragment);
  }

  @Override protected void setupEditView(final BaseFormFieldView viewHolder,
      final FormFieldModel model) {
    final FormNumberFieldView formNumberFieldView = (FormNumberFieldView) viewHolder;

    // Without a decimal flag, the input type asks for a plain number keyboard.
    formNumberFieldView.mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

    String s = getValueStringForName(model.mFieldName);
    // A null stored value leaves the box untouched, and an empty string clears it. Comparing with
    // the current text first avoids resetting the text and cursor when a rebound row already shows
    // the same value.
    if (s != null) {
      if (s.equals("")) {
        if (!formNumberFieldView.mEditText.getText().toString().equals(s)) {
          formNumberFieldView.mEditText.setText(s);
          formNumberFieldView.mEditText.setSelection(s.length());
        }
      } else {
        String newValue = StringUtils.decimal(Double.valueOf(s), "0");
        if (!formNumberFieldView.mEditText.getText().toString().equals(newValue)) {
          formNumberFieldView.mEditText.setText(newValue);
          formNumberFieldView.mEditText.setSelection(newValue.length());
        }
      }
    }

    formNumberFieldView.setTextWatcher(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable editable) {
        EditText editText = formNumberFieldView.mEditText;

        // Only edits in a focused box are checked against the pattern, so text set from code while
        // the box is unfocused skips the check.
        if (editText.hasFocus() && (editable != null)) {
          String str = editable.toString();
          // 主要是对输入小数的位数进行限制
          if (str.length() > 0) {
            // Accepts 1 to 14 digits, optionally followed by a point and up to 6 decimals:
            // "123.45" matches, while "123.4567890" and ".5" do not.
            String format = "^\\d{1,14}(\\.\\d{0,6})?$";
            String inputString = editable.toString();
            StringUtils.formatStringOnlyOffsetPointNum(editable, editText, inputString,
                Pattern.compile(format));
          }
        }

        // 记录用户输入框中的内容。
        if ((editable.toString()).equals("")) {
          // An empty box is saved only when a non-null stored value differs from "", so clearing
          // an already empty field writes nothing.
          Object value = mFormFragment.valueForIdentifier(model.mFieldName);
          if ((value != null) && !(value.equals(editable.toString()))) {
            saveValueForView(editable.toString(), viewHolder);
          }
        } else {
          String str = null;
          double strNum = 0.0;
          try {
            // If parsing fails, strNum stays 0.0, so unparseable text is saved as the formatting
            // of zero.
            strNum = Double.valueOf(editable.toString());
          } catch (Exception e) {

          }
          str = StringUtils.decimal(strNum, "0");
          // Returns early when the holder now belongs to another field, so a recycled row's text
          // is not saved under this field's name.
          if ((str == null) || !(viewHolder.mIdentifier.equals(model.mFieldName))) return;
          if (str.toString().length() > 0) {
            saveValueForView(str.toString(), viewHolder);
          } else {
            Object value = mFormFragment.valueForIdentifier(model.mFieldName);
            if ((value != null) && !(value.equals(str.toString()))) {
              saveValueForView(str.toString(), viewHolder);
            }
          }
        }
      }
    });
  }
}
