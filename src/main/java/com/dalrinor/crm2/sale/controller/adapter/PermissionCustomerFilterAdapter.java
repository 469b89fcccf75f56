/*
 * Customer filter list that turns on the base adapter's claim restriction and lets contacts be
 * viewed only when the permission manager reports allow for operation 7200.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;

import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.List;

public class PermissionCustomerFilterAdapter extends CustomerFilterListAdapter {

    public PermissionCustomerFilterAdapter(Context context, String keyword, List<CommonFilterBean> list) {
        super(context, keyword, list);
    }

    @Override
    protected boolean isClaimRestricted() {
        return true;
    }

    @Override
    protected boolean canViewContact() {
        // Any result other than sPermissionAllow hides contacts.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7200L))
                == PermissionDataManager.sPermissionAllow;
    }
}
