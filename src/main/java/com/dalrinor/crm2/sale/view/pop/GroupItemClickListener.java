/*
 * Click handler for the customer popup's edit-group row. It opens the group list activity for the
 * stored position using the popup's context, then dismisses the popup.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.view.View;

import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

class GroupItemClickListener implements View.OnClickListener {

    final CustomerPopView host;
    final int position;

    GroupItemClickListener(CustomerPopView host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CrmSaleUtils.openGroupListActivity(position, host.context);
        host.dismiss();
    }
}
