/*
 * Keeps the parent's claim restriction but checks operation 7201 instead of 7200 to decide whether
 * contacts are viewable; only a result equal to sPermissionAllow grants it.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;

import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.List;

public class SecondaryPermissionCustomerFilterAdapter extends PermissionCustomerFilterAdapter {

    public SecondaryPermissionCustomerFilterAdapter(Context context, String keyword, List<CommonFilterBean> list) {
        super(context, keyword, list);
    }

    @Override
    protected boolean canViewContact() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7201L))
                == PermissionDataManager.sPermissionAllow;
    }

}
