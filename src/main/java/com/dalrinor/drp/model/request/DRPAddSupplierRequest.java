/*
 * Carries a new supplier's name, contact name, contact mobile and a map of custom fields, and
 * sends them to the fixed "/supplier" path, which carries no id.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

import java.util.Map;

public class DRPAddSupplierRequest extends BasicRequest {
    private String supplier_name;
    private String contact_name;
    private String contact_mobile;
    private Map<String,Object> custom_fields;

    /**
     * The parameter is named suppliers_name, but it is stored in the supplier_name field.
     */
    public void setSuppliers_name(String suppliers_name) {
        this.supplier_name = suppliers_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/supplier";
    }

    /**
     * Sets all four fields in one call; the map is kept by reference, not copied here.
     */
    public DRPAddSupplierRequest(String suppliers_name, String contact_name, String contact_mobile, Map<String, Object> custom_fields) {
        this.supplier_name = suppliers_name;
        this.contact_name = contact_name;
        this.contact_mobile = contact_mobile;
        this.custom_fields = custom_fields;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public DRPAddSupplierRequest() {
    }
}
