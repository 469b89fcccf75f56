/*
 * Lets a form user pick a product category. A tap opens the category picker; the picked name fills
 * the text view, the id goes back through the form's callback, and the category's form id goes to
 * the host activity. On the create screen the picker opens at once, and on any other screen only
 * after a confirmation dialog. During setup the stored id is looked up through ProductManager to
 * show the saved name.
 */
package com.dalrinor.product.form.field;

import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.product.controller.ui.activity.ProductBaseFormTypeActivity;
import com.dalrinor.product.controller.ui.activity.ProductCategoryManagerActivity;
import com.dalrinor.product.form.itemview.ProductCategoryFieldView;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.dalrinor.utils.CommonUtils;

public class ProductCategoryField extends FormTxtField {
    public ProductCategoryField(FormFragment formFragment) {
        super(formFragment);
    }

    /**
     * The intent extra "type_from" is passed through, or -1 when it is absent. A null result
     * changes nothing. Otherwise the name is shown, then the id is stored through the callback,
     * then the activity is told the new form id.
     */
    private void ChooseCategory(final FormBaseField.FormOnClickCompleteInterface callback,final ProductCategoryFieldView txtView) {
        Intent intent = mFormFragment.getActivity().getIntent();
        ProductCategoryManagerActivity.launchForSelect(mFormFragment.getContext(), 2, intent.getIntExtra("type_from",-1), category -> {
            if (category != null) {
                txtView.mText.setText(category.getName());
                callback.formOnClickComplete(category.getId());
                // The host must be a ProductBaseFormTypeActivity, or this cast throws after the
                // text and value are already set.
                ProductBaseFormTypeActivity activity = (ProductBaseFormTypeActivity)mFormFragment.getActivity();
                activity.onFormIdChanged(category.getForm_id());
            }
        });
    }

    /**
     * The handlers below cast the view they receive to this type.
     */
    public static Class fieldViewClass() {
        return ProductCategoryFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView baseFormFieldView, final FormBaseField.FormOnClickCompleteInterface callback) {
        // Matched by suffix, so any activity whose local name ends in ProductCreateActivity skips
        // the confirmation.
        String className = mFormFragment.getActivity().getLocalClassName();
        if (className.endsWith("ProductCreateActivity")){
            final ProductCategoryFieldView txtView = (ProductCategoryFieldView) baseFormFieldView;
            ChooseCategory(callback,txtView);
        }else{
            final NormalDialog dialog = CommonUtils.showMessageDialog(mFormFragment.getContext(), "更改分类可能会导致属性改变，确认更改？");
            dialog.isTitleShow(false);
            // Labels pair with the listeners by position: Cancel only closes the dialog, and OK
            // closes it and opens the picker.
            dialog.btnText(new String[]{"取消", "确定"});
            dialog.setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    final ProductCategoryFieldView txtView = (ProductCategoryFieldView) baseFormFieldView;
                    ChooseCategory(callback,txtView);
                }
            }});
        }
    }

    @Override
    protected void setupTxtView(BaseFormFieldView baseFormFieldView, FormFieldModel fieldModel) {
        ProductCategoryFieldView categoryFieldView = (ProductCategoryFieldView)baseFormFieldView;
        // If the value does not convert to an id, or no category is stored under it, the text is
        // left as it is.
        Object valueObject = mFormFragment.valueForIdentifier(fieldModel.mFieldName);
        Long typeId = FormUtils.typeObjectToLong(valueObject);
        if (typeId != null) {
            DBProductCategory productCategory = ProductManager.getInstance().loadCategory(typeId.longValue());
            if (productCategory != null) {
                categoryFieldView.mText.setText(productCategory.getName());
            }
        }
    }

}
