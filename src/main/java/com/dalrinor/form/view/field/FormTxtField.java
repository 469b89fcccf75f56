/*
 * Plain text row that displays the fragment's stored value as text, with a hint only while the row
 * is editable. Long-pressing copies the row's title and text to the clipboard. Binding clears the
 * text and then calls the two-argument setupTxtView hook, which subclasses override to fill the
 * text their own way. The list preview shows the raw value plus an optional unit.
 */
package com.dalrinor.form.view.field;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;

/**
 * contain 'FormTxtFieldView'
 */

public class FormTxtField extends FormBaseField {

    public FormTxtField(FormFragment fragment){
        super(fragment);
    }

    public static Class fieldViewClass(){
        return FormTxtFieldView.class;
    }

    /**
     * Example: value "12" with unit "kg" gives "12kg", and with no unit gives "12". A missing
     * value gives "". Stored values are cast to String.
     */
    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap values){
        String previewText = "";
        if (values.get(fieldModel.mFieldName) != null)
            if (fieldModel.mUnitString != null) {
                previewText =(String) values.get(fieldModel.mFieldName) + fieldModel.mUnitString;
            }else {
                previewText = (String) values.get(fieldModel.mFieldName);
            }
        return previewText;
    }

    protected void addLongClickCopy(BaseFormFieldView holderView, final FormFieldModel fieldModel){
        final FormTxtFieldView fieldView = (FormTxtFieldView) holderView;
        final TextView myTextView = fieldView.mText;
        holderView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies as "title:text", using the text currently displayed rather than the
                // stored value.
                ClipboardManager cmb = (ClipboardManager) v.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null,
                        fieldModel.mTitle + ":" + myTextView.getText().toString());
                cmb.setPrimaryClip(data);
                ToastUtils.showToast("复制成功！");
                // Returning false leaves the long press unconsumed, so other long-press handling
                // on the view can still run.
                return false;
            }
        });

    }

    /**
     * Gives null when nothing is stored, and otherwise the value's toString.
     */
    protected String getValueStringForName(String identifier){
        if (mFormFragment.valueForIdentifier(identifier) != null) {
            return mFormFragment.valueForIdentifier(identifier).toString();
        }
        return null;
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView holderView,
                                             final FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(holderView, fieldModel);
        final FormTxtFieldView fieldView = (FormTxtFieldView) holderView;
        // The hint appears only in editable mode. The text is cleared before setupTxtView so a
        // reused row never shows a previous value.
        fieldView.mText.setHint(fieldView.mEditable ? fieldModel.mPlaceholder : "");
        fieldView.mText.setText("");

        setupTxtView(holderView, fieldModel);
        addLongClickCopy(holderView, fieldModel);
    }

    /**
     * Override point: the default ignores the model and uses the holder's identifier.
     */
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel fieldModel){
        setupTxtView(holderView);
    }

    protected void setupTxtView(BaseFormFieldView holderView){
        // Looks the value up by the holder's mIdentifier rather than the model's field name.
        String value = getValueStringForName(holderView.mIdentifier);

        FormTxtFieldView fieldView = (FormTxtFieldView) holderView;
        fieldView.mText.setText(value);
    }

    /**
     * Text fields have no default value.
     */
    public static Object defaultValue(){
        return null;
    }
}
