/*
 * Form row that lists an order's products in a vertical list under the row. setupBottomLayout
 * creates the list, the backing ArrayList, and a MultiItemTypeAdapter that draws each item through
 * CardOrderProductItemDelegate. setNewData later replaces the list contents in place and refreshes
 * the view. setupBottomLayout must run before setNewData, because both the list and the adapter
 * are created there.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemDecoration.FormItemDecoration;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.adapter.CardOrderProductItemDelegate;
import com.dalrinor.workspace.card.model.bean.CardOrderProduct;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FormCardOrderProductFieldView extends BaseFormFieldView {

    public RecyclerView recyclerView;
    private List<CardOrderProduct> myProductList;

    private MultiItemTypeAdapter myProductAdapter;


    public FormCardOrderProductFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    /**
     * A null argument simply empties the list. Items are copied into the list the adapter already
     * holds, so the refresh shows them.
     */
    public void setNewData(List<CardOrderProduct> productList) {
        myProductList.clear();
        if (productList != null) {
            myProductList.addAll(productList);
        }
        myProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 50));
        relativeLayoutParams.setMargins(0, SizeUtils.dp2px(mContext, 20), SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 20));

        RecyclerView recyclerView = new RecyclerView(mContext);

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new FormItemDecoration(mContext,0));

        // Created only on the first call, so a later layout pass builds its new adapter over the
        // same list, which keeps earlier items.
        if (myProductList == null)
            myProductList = new ArrayList<>();

        // The adapter is a raw type, so items added here are not type-checked against
        // CardOrderProduct.
        myProductAdapter = new MultiItemTypeAdapter(mContext, myProductList);
        myProductAdapter.addItemViewDelegate(new CardOrderProductItemDelegate());
        recyclerView.setAdapter(myProductAdapter);
        bottomLayout.addView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
