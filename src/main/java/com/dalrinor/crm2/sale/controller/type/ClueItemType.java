package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.ClueModel;

/**
 * Row of a sales clue in a customer's detail list. The whole row reports clicks through the
 * listener set on CustomerDetailBaseType.
 */
public class ClueItemType extends CustomerDetailBaseType {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_clue;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ClueModel;
    }
}
