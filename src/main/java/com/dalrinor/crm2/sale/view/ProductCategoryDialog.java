/*
 * Shows a category picker as a dialog. onCreateView builds a CategorySelectView, starts its
 * category load, hides its manager button, and hands this dialog to a filter-finish listener and a
 * click listener. The OnCommitListener passed to setCommitListener is kept in a package-visible
 * field, where those listeners, holding this dialog, can reach it.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.view.View;

import com.dalrinor.view.dropdownmenu.submenu.view.CategorySelectView;

import java.util.Map;

public class ProductCategoryDialog extends com.flyco.dialog.widget.base.BaseDialog<ProductCategoryDialog> {
    private Context context;
    OnCommitListener commitListener;

    public ProductCategoryDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        CategorySelectView categorySelectView = new CategorySelectView(context);
        categorySelectView.loadCategories();
        categorySelectView.setCategoryManagerButtonGone();

        categorySelectView.setFilterFinishListener(new ProductCategoryFilterListener(this));
        categorySelectView.setCategoryViewClickListener(new ProductCategoryClickListener(this));
        return categorySelectView;

    }

    public void setCommitListener(OnCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public interface OnCommitListener{
        void onCommit(Map<String,Object> params);
    }
}
