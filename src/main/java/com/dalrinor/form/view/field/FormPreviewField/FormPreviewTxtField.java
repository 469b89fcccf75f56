/*
 * Text field for preview forms. Instead of an editable value, it shows the preview fragment's
 * display string for the field followed by the unit text. A long press copies the title and that
 * string to the system clipboard and shows a toast. Header and model setup go straight to the text
 * field parent, and setupTxtView is the hook where the preview text is applied.
 */
package com.dalrinor.form.view.field.FormPreviewField;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.form.view.itemView.itemPreviewView.FormPreviewTxtView;
import com.dalrinor.foundation.utils.ToastUtils;

public class FormPreviewTxtField extends FormTxtField {

    public FormPreviewTxtField(FormFragment fragment){
        super(fragment);
    }

    public static Class fieldViewClass(){

        return FormPreviewTxtView.class;

    }

    public void setupHolderViewForFieldModel(final BaseFormFieldView holderView, final FormFieldModel fieldModel){

        super.setupHolderViewForFieldModel(holderView,fieldModel);
    }

    public void setupHolderViewForIdentifier(BaseFormFieldView holderView,String identifier){//头部设置

        super.setupHolderViewForIdentifier(holderView,identifier);

    }

    protected void setupTxtView(final BaseFormFieldView holderView,final FormFieldModel fieldModel){

        // The view's fragment is cast to FormPreviewFragment, so this row only works inside a
        // preview fragment. For example, the value "12" with the unit "kg" is shown as "12kg".
        final String previewValue = ((FormPreviewFragment)holderView.fetchFormFragment()).previewShowValueForIdentifier(fieldModel.mFieldName) + fieldModel.mUnitString;
        ((FormTxtFieldView)holderView).mText.setText(previewValue);

        ((FormTxtFieldView)holderView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cmb.setText(fieldModel.mTitle + ":" + previewValue);
                ToastUtils.showToast("复制成功！");
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
}
