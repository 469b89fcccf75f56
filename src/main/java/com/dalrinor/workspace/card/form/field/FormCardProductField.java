/*
 * Editable product list whose form value is a list of product ids. At setup, the stored ids are
 * loaded asynchronously through ProductManager, each product is wrapped as a MyProduct carrying
 * only its id, and the view is filled. A click opens CardMyProductSelectActivity with the ids
 * currently shown and registers a result listener for request code 1001. That listener replaces
 * the ids, reloads the products for display and saves the new id list. The two local lists are
 * captured by every callback and act as this row's shared state.
 */
package com.dalrinor.workspace.card.form.field;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.workspace.card.controller.activity.CardMyProductSelectActivity;
import com.dalrinor.workspace.card.controller.activity.CardProductSelectActivity;
import com.dalrinor.workspace.card.form.view.FormCardProductFieldView;
import com.dalrinor.workspace.card.model.bean.MyProduct;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FormCardProductField extends FormBaseField {


    public static Class fieldViewClass() {
        return FormCardProductFieldView.class;
    }

    public FormCardProductField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        viewHolder.setupDisclosureIndicatorHidden(true);

        // 给 field 数据
        Object value = viewHolder.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);
        formEffectiveValue(value);
        // The stored value must be a List of ids or null, or this cast throws.
        List value1 = (List) value;
        final FormCardProductFieldView formCardThemeFieldView = (FormCardProductFieldView) viewHolder;
        // list1 holds ids to load or send; myProductList holds what the view currently shows. Both
        // are reused by the callbacks below.
        final List<Long> list1 = new ArrayList<>();
        final List<MyProduct> myProductList = new ArrayList<>();
        //处理第一次加载的值
        if (value1 != null) {
            list1.clear();
            list1.addAll(value1);
            // This is asynchronous. Until it calls back, myProductList is empty, so a click before
            // then starts the picker with no ids.
            ProductManager.getInstance().getProductsAsync(list1, new Action1<List<DBProduct>>() {
                @Override
                public void call(List<DBProduct> products) {
                    myProductList.clear();
                    for (int i = 0; i < products.size(); i++) {
                        // Only the product id from each DBProduct is kept.
                        MyProduct product = new MyProduct();
                        product.setProduct_id(products.get(i).getId());
                        myProductList.add(product);
                    }
                    formCardThemeFieldView.setNewData(myProductList);
                }
            });

        }



        // The edit control is shown only when the holder is editable.
        if (viewHolder.mEditable) {
            formCardThemeFieldView.setEditViewVisible(View.VISIBLE);
        } else {
            formCardThemeFieldView.setEditViewVisible(View.GONE);
        }

        formCardThemeFieldView.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id list is rebuilt from myProductList, so the picker starts from the last
                // loaded set rather than the stored value.
                list1.clear();
                for (int i = 0; i < myProductList.size(); i++) {
                    list1.add(myProductList.get(i).getProduct_id());
                }
                // Request code 1001 must match the code given to addResultForCode below. mContext
                // must be a FormResultCallActivity, or that cast throws.
                CardMyProductSelectActivity.startForResult2(formCardThemeFieldView.mContext,
                        1001, 4, list1, 2);
                ((FormResultCallActivity) formCardThemeFieldView.mContext).
                        addResultForCode(1001, Activity.RESULT_OK, new ActivityResultListener() {
                            @Override
                            public void activityResult(Intent intent) {
                                // A null intent returns early and keeps the current selection.
                                if (intent == null) {
                                    return;
                                }
                                // The result must contain a non-null list under resultIdsKey, or
                                // addAll throws NullPointerException.
                                List productIds = (List) intent.getSerializableExtra(CardProductSelectActivity.resultIdsKey);
                                list1.clear();
                                list1.addAll(productIds);
                                ProductManager.getInstance().getProductsAsync(list1, new Action1<List<DBProduct>>() {
                                    @Override
                                    public void call(List<DBProduct> products) {
                                        myProductList.clear();
                                        for (int i = 0; i < products.size(); i++) {
                                            MyProduct product = new MyProduct();
                                            product.setProduct_id(products.get(i).getId());
                                            myProductList.add(product);
                                        }
                                        formCardThemeFieldView.setNewData(myProductList);
                                    }
                                });
                                // The save runs at once with the returned ids and does not wait
                                // for the product load above to finish.
                                saveValueForView(list1,viewHolder);
                            }
                        });
            }
        };
    }

}
