/*
 * Mirrors a sale-price field into the selected ProductSelectedBean. It refreshes that row's total
 * (price times count) and the activity totals on every edit.
 */
package com.dalrinor.product.controller.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.product.model.bean.ProductSelectedBean;

class SalePriceTextWatcher implements TextWatcher {
    final ProductSelectBaseActivity activity;
    final Object selectedProduct;
    final TextView totalView;

    SalePriceTextWatcher(ProductSelectBaseActivity activity, Object selectedProduct, TextView totalView) {
        this.activity = activity;
        this.selectedProduct = selectedProduct;
        this.totalView = totalView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        double countValue = 0.0d;
        try {
            // Commas are stripped first. Unparsable or empty text sets the price to 0.0 rather
            // than being rejected, unlike the quantity watcher.
            countValue = Double.valueOf(s.toString().replaceAll(",", "")).doubleValue();
        } catch (Exception e) {
        }
        ((ProductSelectedBean) this.selectedProduct).setSalePrice(countValue);
        // Example: "1,250.5" with a count of 2 gives 2501.0, which is passed to
        // StringUtils.decimal for display.
        this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
        activity.updateTotals();
    }
}
