/*
 * Opens the normal product list with type_from set to 2, written before super.onCreate so the base
 * setup sees it.
 */
package com.dalrinor.product.controller.ui.activity;

import android.os.Bundle;

public class DRPProductListNormalActivity extends ProductListNormalActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type_from", 2);
        super.onCreate(savedInstanceState);
    }
}
