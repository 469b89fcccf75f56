/*
 * Binds a two-button radio tab that switches between sale and service. saleSelected is remembered
 * across binds and restored on each one. On the first bind only, the initial tab is reported to
 * the listener, 1 for sale and 2 for service, and later user checks update saleSelected and report
 * the same codes.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.CustomerTab;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerTabType implements ItemViewDelegate<Object> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_tab;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof CustomerTab;
    }

    private OnCheckTabListener listener = null;

    /**
     * True shows the sale tab, false the service tab.
     */
    private  boolean saleSelected = false;

    public CustomerTabType(boolean saleSelected){
        this.saleSelected = saleSelected;
    }

    public void setListener(OnCheckTabListener listener) {
        this.listener = listener;
    }

    /**
     * Set true on the first bind even with no listener, so a listener set after that bind never
     * gets the initial report.
     */
    private boolean initialized = false;

    @Override
    public void convert(ViewHolder holder, Object fitem, int position) {
        RadioGroup rg = (RadioGroup) holder.getView(R.id.rg_module);
        rg.setVisibility(View.VISIBLE);
        final RadioButton btnSale = (RadioButton) holder.getView(R.id.module_sale);
        final RadioButton btnService = (RadioButton) holder.getView(R.id.module_service);
        // Detaching first keeps the restoring setChecked calls below from firing the tab callback.
        rg.setOnCheckedChangeListener(null);
        btnSale.setChecked(saleSelected);
        btnService.setChecked(!saleSelected);
        if(!initialized) {
            if(saleSelected){
                btnSale.setChecked(true);
                btnService.setChecked(false);
                if(listener != null) listener.onSaleChecked(1);
            }
            else{
                btnService.setChecked(true);
                btnSale.setChecked(false);
                if(listener != null) listener.onServiceChecked(2);
            }
            initialized = true;
        }

        // saleSelected changes even with no listener, so the next bind restores the user's choice.
        rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            if (checkedId == btnSale.getId()) saleSelected = true;
            else if (checkedId == btnService.getId()) saleSelected = false;
            if(listener != null) {
                if (checkedId == btnSale.getId()) {
                    // Sets both buttons explicitly, then reports the sale code.
                    btnSale.setChecked(true);
                    btnService.setChecked(false);
                    listener.onSaleChecked(1);
                }
                if (checkedId == btnService.getId()) {
                    btnService.setChecked(true);
                    btnSale.setChecked(false);
                    listener.onServiceChecked(2);
                }
            }
        });

    }

    public interface OnCheckTabListener {
        void onSaleChecked(int filterType);
        void onServiceChecked(int filterType);
    }
}
