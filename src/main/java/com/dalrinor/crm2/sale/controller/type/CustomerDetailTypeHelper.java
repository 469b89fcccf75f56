/*
 * Holds the adapter, view type and optional listeners that a customer-detail row type works with,
 * and answers permission questions about its view type through SalePermissionChecker. Listeners
 * start null and are set through the setters, so any code reading them must check for null first.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.crm2.sale.interfaces.CommonListener;
import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class CustomerDetailTypeHelper {

    protected int viewType;
    protected boolean enabled = false;
    protected CommonListener commonListener = null;
    protected CommonListener altListener = null;
    protected RecycleItemClickListener itemClickListener = null;
    protected MultiItemTypeAdapter adapter;

    public CustomerDetailTypeHelper(MultiItemTypeAdapter adapter, int viewType) {
        this.adapter = adapter;
        this.viewType = viewType;

    }

    public void setItemClickListener(RecycleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAltListener(CommonListener altListener) {
        this.altListener = altListener;
    }

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    /**
     * Matches only on service permission; isTypeSupported below also accepts order permission.
     */
    protected boolean isTypeMatched() {
        return SalePermissionChecker.hasServicePermission(viewType);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True when the view type passes either the service or the order permission check, so it
     * accepts more types than isTypeMatched.
     */
    protected boolean isTypeSupported() {
        return SalePermissionChecker.hasServicePermission(viewType) || SalePermissionChecker.hasOrderPermission(viewType);
    }
}
