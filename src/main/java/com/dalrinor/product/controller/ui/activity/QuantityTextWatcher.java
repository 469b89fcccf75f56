/*
 * Checks each edit of a product's quantity field. The limit depends on the host activity intent's
 * "relation_type" extra: a limit from getOriginCount, available stock from InventoryManager, or
 * both. An accepted value is written to the ProductSelectedBean count, and the row total is
 * refreshed as sale price times count. A value over the limit shows a toast and restores the last
 * accepted text. Every edit ends by saving a new text snapshot and calling
 * activity.updateTotals().
 */
package com.dalrinor.product.controller.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.model.bean.ProductSelectedBean;

import java.util.List;

class QuantityTextWatcher implements TextWatcher {
    final ProductSelectBaseActivity activity;
    final EditText quantityInput;
    /**
     * Typed as Object but cast to ProductSelectedBean on every use, so it must be one.
     */
    final Object selectedProduct;
    final TextView totalView;
    /**
     * Text to restore after a rejected entry; it starts as the field's text at construction and is
     * refreshed after every edit.
     */
    String lastText;

    QuantityTextWatcher(ProductSelectBaseActivity activity, EditText quantityInput, Object selectedProduct, TextView totalView) {
        this.activity = activity;
        this.quantityInput = quantityInput;
        this.selectedProduct = selectedProduct;
        this.totalView = totalView;
        this.lastText = quantityInput.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Read again on each edit; a missing extra gives -1, which reaches the default branch.
        int relationType = activity.getIntent().getIntExtra("relation_type", -1);
        double countValue;
        switch (relationType) {
            case 2:
            case 20: {
                countValue = 0.0d;
                try {
                    // Commas are stripped before parsing, so "1,200.5" becomes 1200.5; empty or
                    // unparsable text leaves 0.0.
                    countValue = Double.valueOf(s.toString().replaceAll(",", "")).doubleValue();
                } catch (Exception e) {
                }
                // Zero, or anything unparsable, only shows a toast: the count keeps its old value
                // and the text is not rolled back.
                if (countValue == 0.0d) {
                    ToastUtils.showToast("数量应大于零");
                } else if (countValue <= activity.getOriginCount((ProductSelectedBean) this.selectedProduct)) {
                    // A value within the origin count is also checked against stock for this
                    // product in the activity's storeId.
                    List<DBInventory> inventoryList = InventoryManager.getInstance().getInventoriesByProductAndStorage(((ProductSelectedBean) this.selectedProduct).getId(), Long.valueOf(activity.storeId));
                    double quantity = 0.0;
                    if (!ListUtils.isEmpty(inventoryList)) {
                        if (relationType == 20) {//类型为20时，加上原始数量
                            quantity = activity.getBaseCount((ProductSelectedBean) this.selectedProduct);
                        }
                        // Example: available sum 8 and base count 3 give a limit of 11 for type
                        // 20, so 12 is rejected; type 2 adds nothing, so its limit is 8.
                        if (countValue <= activity.sumAvailable(inventoryList) + quantity) {
                            ((ProductSelectedBean) this.selectedProduct).setCount(countValue);
                            this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
                        } else {
                            ToastUtils.showToast("进货退货数量应小于等于库存数量");
                            // Rolls back to the last accepted text and puts the cursor at its end.
                            this.quantityInput.setText(lastText);
                            this.quantityInput.setSelection(lastText.length());
                        }
                    } else {
                        ((ProductSelectedBean) this.selectedProduct).setCount(countValue);
                        // With no inventory rows, only the origin-count limit applies.
                        this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
                    }
                } else {
                    // This rejection toasts and restores the previous text.
                    ToastUtils.showToast("进货退货数量应小于等于进货数量");
                    this.quantityInput.setText(lastText);
                    this.quantityInput.setSelection(lastText.length());
                }
                break;
            }
            case 4:
            case 40:
                // These types check the origin count only, with no stock lookup.
                countValue = 0.0d;
                try {
                    countValue = Double.valueOf(s.toString().replaceAll(",", "")).doubleValue();
                } catch (Exception e) {
                }
                if (countValue == 0.0d) {
                    ToastUtils.showToast("数量应大于零");
                } else if (countValue <= activity.getOriginCount((ProductSelectedBean) this.selectedProduct)) {
                    ((ProductSelectedBean) this.selectedProduct).setCount(countValue);
                    this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
                } else {
                    ToastUtils.showToast("销售退货数量应小于等于销售数量");
                    this.quantityInput.setText(lastText);
                    this.quantityInput.setSelection(lastText.length());
                }
                break;
            case 3:
            case 30: {
                // Stock is fetched before parsing. With no inventory rows, nothing is checked or
                // stored for types 3 and 30, and the text stays as typed.
                List<DBInventory> inventoryList = InventoryManager.getInstance().getInventoriesByProductAndStorage(((ProductSelectedBean) this.selectedProduct).getId(), Long.valueOf(activity.storeId));
                if (!ListUtils.isEmpty(inventoryList)) {
                    countValue = 0.0d;
                    try {
                        countValue = Double.valueOf(s.toString().replaceAll(",", "")).doubleValue();
                    } catch (Exception e) {
                    }
                    if (countValue == 0.0d) {
                        ToastUtils.showToast("数量应大于零");
                    } else {
                        double quantity = 0.0;
                        if (relationType == 30) {//类型为30时，加上原始数量
                            quantity = activity.getBaseCount((ProductSelectedBean) this.selectedProduct);
                        }
                        // Same limit rule as the 2/20 branch: available stock, plus the base count
                        // for type 30.
                        if (countValue <= activity.sumAvailable(inventoryList) + quantity) {
                            ((ProductSelectedBean) this.selectedProduct).setCount(countValue);
                            this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
                        } else {
                            ToastUtils.showToast("销售数量应小于等于库存数量");
                            this.quantityInput.setText(lastText);
                            this.quantityInput.setSelection(lastText.length());
                        }
                    }
                }
                break;
            }
            case 5: {
                countValue = 0.0d;
                try {
                    countValue = Double.valueOf(s.toString().replaceAll(",", "")).doubleValue();
                } catch (Exception e) {
                }
                if (countValue == 0.0d) {
                    ToastUtils.showToast("数量应大于零");
                    break;
                }
                // Type 5 has no origin-count limit and adds no base count; it checks stock alone.
                List<DBInventory> inventoryList = InventoryManager.getInstance().getInventoriesByProductAndStorage(((ProductSelectedBean) this.selectedProduct).getId(), Long.valueOf(activity.storeId));
                if (countValue <= activity.sumAvailable(inventoryList)) {
                    ((ProductSelectedBean) this.selectedProduct).setCount(countValue);
                    this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
                    break;
                } else {
                    ToastUtils.showToast("调拨数量应小于等于库存数量");
                    this.quantityInput.setText(lastText);
                    this.quantityInput.setSelection(lastText.length());
                    break;
                }
            }
            // Any other type, including the -1 default, only rejects zero.
            default:
                countValue = 0.0d;
                try {
                    countValue = Double.valueOf(s.toString().replaceAll(",", "")).doubleValue();
                } catch (Exception e) {
                }
                if (countValue == 0.0d) {
                    ToastUtils.showToast("数量应大于零");
                    break;
                }
                ((ProductSelectedBean) this.selectedProduct).setCount(countValue);
                this.totalView.setText(StringUtils.decimal(((ProductSelectedBean) this.selectedProduct).getSalePrice() * ((ProductSelectedBean) this.selectedProduct).getCount()));
                break;
        }
        // Runs on every path, so after a rollback the snapshot equals the restored text, and after
        // a zero entry it holds that text.
        lastText = quantityInput.getText().toString();
        // Called even when the entry was rejected.
        activity.updateTotals();
    }

}
