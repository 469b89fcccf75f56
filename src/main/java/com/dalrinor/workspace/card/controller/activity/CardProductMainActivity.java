/*
 * Opens the shared product list with the "type_from" extra set to 4 for the card entry.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;

import com.dalrinor.product.controller.ui.activity.ProductListNormalActivity;

/**
 * 微名片产品入口activity
 */
public class CardProductMainActivity extends ProductListNormalActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent already sees the value during its own creation.
        getIntent().putExtra("type_from", 4);
        super.onCreate(savedInstanceState);
    }
}
