/*
 * Form row for a card's products: an edit button bar on top and, below it, a two-column product
 * grid. setupBottomLayout builds both, and taps on the bar go to the public onClickListener.
 * setNewData swaps the grid contents and setEditViewVisible shows or hides the bar. Both methods
 * need setupBottomLayout to have run first, because it creates the bar, the list and the adapter.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.viewhelp.GridSpacingItemDecoration;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.controller.adapter.MyProductAdapter;
import com.dalrinor.workspace.card.model.bean.MyProduct;

import java.util.ArrayList;
import java.util.List;

public class FormCardProductFieldView extends BaseFormFieldView {
    private RelativeLayout relativeLayout;
    public RecyclerView recyclerView;
    private List<MyProduct> myProductList;
    private MyProductAdapter myProductAdapter;
    /**
     * Called from the edit bar's click handler, so it must be assigned before the bar can be
     * tapped.
     */
    public View.OnClickListener onClickListener;


    public FormCardProductFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; with GONE the bar also
     * gives up its height and margins.
     */
    public void setEditViewVisible(int visible) {
        relativeLayout.setVisibility(visible);
    }

    /**
     * productList must be non-null, since it is passed straight to addAll. Items are copied into
     * the list the adapter holds, so the refresh shows them.
     */
    public void setNewData(List<MyProduct> productList) {
        myProductList.clear();
        myProductList.addAll(productList);
        myProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        // The bar is 50dp tall, with 15dp side margins and 20dp margins above and below.
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 50));
        relativeLayoutParams.setMargins(SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 20), SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 20));
        relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setBackgroundResource(R.drawable.shape_bt_product_edit);

        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#4A4A4A"));
        textView.setText("编辑产品");
        Drawable drawable = getResources().getDrawable(R.mipmap.edit_pro_card_normal);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // This padding between icon and text is in raw pixels, not dp.
        textView.setCompoundDrawablePadding(5);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(textLayoutParams);

        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayout.addView(textView);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
        bottomLayout.addView(relativeLayout);

        RecyclerView recyclerView = new RecyclerView(mContext);

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setPadding(SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 10));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The spacing between cells is 10dp, matching the grid's 10dp padding set above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(mContext, 10), true));

        // Created only on the first call, so every adapter built here wraps the same list that
        // setNewData refills.
        if (myProductList == null)
            myProductList = new ArrayList<>();

        myProductAdapter = new MyProductAdapter(mContext, myProductList);
        recyclerView.setAdapter(myProductAdapter);
        bottomLayout.addView(recyclerView);
        this.recyclerView = recyclerView;

    }
}
