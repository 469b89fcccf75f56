/*
 * Opens the normal product list with type_from set to 1. After the base screen setup it starts
 * refreshes of filter data, products, categories and form increments.
 */
package com.dalrinor.product.controller.ui.activity;

import android.os.Bundle;

import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;

public class CRMProductListNormalActivity extends ProductListNormalActivity {
    /**
     * Starts each fetch and returns at once; nothing here waits for or reads their results. Both
     * filter fetches get null for both arguments.
     */
    private void loadCrmData() {
        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null,null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null,null);
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormDataManager.getInstance().getFormIncrement();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written before super.onCreate so that code run from it already sees type_from;
        // ProductBasicBarActivity.getTypeFrom reads this extra for its permission checks.
        getIntent().putExtra("type_from", 1);
        super.onCreate(savedInstanceState);

        loadCrmData();
    }
}
