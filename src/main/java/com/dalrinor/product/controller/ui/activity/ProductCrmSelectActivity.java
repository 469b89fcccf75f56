/*
 * Opens the product selection screen for the CRM flow. It passes in the current selection and
 * stores the result callback in the static field of ProductSelectBaseActivity, and each list item
 * is shown with an add button.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.product.controller.itemtype.ProductListItemType;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.io.Serializable;
import java.util.List;

import rx.functions.Action1;

public class ProductCrmSelectActivity extends ProductSelectBaseActivity {

    public static void launchForResult(Context context, List<ProductSelectedBean> selectedList, Action1<List<ProductSelectedBean>> selectCallback) {
        ProductSelectBaseActivity.selectCallback = selectCallback;
        Intent intent = new Intent(context, ProductCrmSelectActivity.class);
        intent.putExtra("relation_id",-1);
        intent.putExtra("type_from", 1);
        // The cast needs a list that is Serializable at runtime, such as an ArrayList, or it
        // throws ClassCastException. Relation id and relation type are sent as -1, and type_from
        // as 1.
        intent.putExtra("productSelectedBeanList", (Serializable) selectedList);
        intent.putExtra("relation_type",-1);
        context.startActivity(intent);
    }

    @Override
    protected ItemViewDelegate createItemDelegate() {
        // The cast assumes the base class returns a ProductListItemType.
        ProductListItemType itemType = (ProductListItemType) super.createItemDelegate();
        itemType.setShowAddButton(true);
        return itemType;
    }
}
