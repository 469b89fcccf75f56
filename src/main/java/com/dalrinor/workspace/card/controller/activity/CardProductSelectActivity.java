/*
 * Reuses the card product list as a picker. The ids already chosen and an optional maximum count
 * are read from the intent before the parent is created. The item delegate is built in selection
 * mode from those ids, item taps go to CardProductItemClickListener, and a confirm button added to
 * the bottom bar goes to CardProductSubmitListener. startForResult builds the matching intent.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.product.controller.itemtype.ProductListItemType;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.io.Serializable;
import java.util.List;

/**
 * 微名片产品选择activity
 */
public class CardProductSelectActivity extends CardProductMainActivity {
    /**
     * Key name for the chosen ids in the result.
     */
    public static String resultIdsKey = "result_ids";
    /**
     * Ids that were already chosen, passed in the "data" extra; they are handed to each item
     * delegate created.
     */
    private List<Long> selectedIds2;

    /**
     * Kept so the delegate added to the adapter can be reached after setup.
     */
    ProductListItemType itemDelegate;

    /**
     * Holds -1 when no "max" extra was given.
     */
    int maxCount;

    @Override
    protected void initTitleAndList() {
        setTitle("选择产品");

        // adapter is set up by the parent; this override replaces the title and routes item clicks
        // to the selection listener.
        adapter.setOnItemClickListener(new CardProductItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so they are set when the parent's creation
        // runs.
        selectedIds2 = (List<Long>) getIntent().getSerializableExtra("data");
        // startForResult only adds "max" when it is positive, so a max of 0 or less arrives here
        // as -1.
        maxCount = getIntent().getIntExtra("max", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ItemViewDelegate createItemDelegate() {
        // Each call makes a new delegate with the selection flag set and the current selected ids.
        return new ProductListItemType(this, true, selectedIds2);
    }

    /**
     * 打开产品选择界面，已选id和最大可选数量随intent传入
     */
    public static void startForResult(Activity activity, int requestCode, int from, List<Long> ids, int max) {
        Intent intent = new Intent(activity, CardProductSelectActivity.class);
        intent.putExtra("type_from", from);
        // The list is stored as a Serializable extra, so it must be a serializable List such as
        // ArrayList.
        intent.putExtra("data", (Serializable) ids);
        if (max > 0)
            intent.putExtra("max", max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void addItemDelegate(MultiItemTypeAdapter multiItemTypeAdapter) {
        itemDelegate = (ProductListItemType) createItemDelegate();
        multiItemTypeAdapter.addItemViewDelegate(itemDelegate);
    }

    @Override
    protected void initFootLayout(LinearLayout trackBottomBtn) {
        // The parent's bottom bar setup runs first. The bar is then made visible, resized to
        // height SizeUtils.dp2px(this, 54), given a white background, and a confirm button is
        // appended.
        super.initFootLayout(trackBottomBtn);
        //重写底部按钮
        //布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 54));
        trackBottomBtn.setVisibility(View.VISIBLE);
        trackBottomBtn.setLayoutParams(params);
        trackBottomBtn.setBackgroundColor(Color.parseColor("#ffffff"));
        TextView submitTv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The 10 dp side margins and 7 dp top and bottom margins inside the 54 dp bar leave a
        // button 40 dp tall.
        layoutParams.leftMargin = SizeUtils.dp2px(this, 10);
        layoutParams.rightMargin = SizeUtils.dp2px(this, 10);
        layoutParams.topMargin = SizeUtils.dp2px(this, 7);
        layoutParams.bottomMargin = SizeUtils.dp2px(this, 7);
        submitTv.setBackgroundResource(R.drawable.shape_button_blue2);
        submitTv.setLayoutParams(layoutParams);
        submitTv.setText("确定");
        submitTv.setGravity(Gravity.CENTER);
        submitTv.setTextSize(16);
        submitTv.setTextColor(Color.parseColor("#ffffff"));
        // The listener gets this activity so the submit step can work with its state.
        submitTv.setOnClickListener(new CardProductSubmitListener(CardProductSelectActivity.this));
        trackBottomBtn.addView(submitTv);
    }
}
