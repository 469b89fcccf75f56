/*
 * Center popup whose bottom section comes from the customer pop layout. When that section
 * inflates, its edit-group row gets a listener bound to the inflation position, which opens the
 * group list and dismisses the popup.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.content.Context;
import android.view.View;

import com.dalrinor.R;

public class CustomerPopView extends PopCenterView {

    public CustomerPopView(Context context) {
        super(context);
    }

    @Override
    protected void onBottomViewInflated(View view, int position) {
        View view1 = view.findViewById(R.id.ll_edit_customer_group);
        GroupItemClickListener listener = new GroupItemClickListener(this, position);
        view1.setOnClickListener(listener);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.view_customer_pop;
    }
}
