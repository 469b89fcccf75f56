package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.VisitorModel;

/**
 * Row of a visit plan in a customer's detail list. The whole row reports clicks through the
 * listener set on CustomerDetailBaseType.
 */
public class VisitorItemType extends CustomerDetailBaseType {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_visitor;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof VisitorModel;
    }
}
