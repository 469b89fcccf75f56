/*
 * A text field that keeps all the editing behaviour of FormEditTextField and differs only in
 * returning FormMultiLineTextFieldView as its row view class.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormMultiLineTextFieldView;

public class FormMultiLineTextField extends FormEditTextField {
  public FormMultiLineTextField(FormFragment fragment) {
    super(fragment);
  }

  static public Class fieldViewClass() {
    return FormMultiLineTextFieldView.class;
  }

}
