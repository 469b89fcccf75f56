/*
 * Edits an existing supplier. It carries the same name, contact and custom-field data as a new
 * supplier plus the supplier's id, which selects the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

import java.util.Map;

public class DRPEditSupplierRequest  extends BasicRequest {
    /**
     * A primitive long, so it is 0 unless it is set through the constructor or the setter.
     */
    private long supplier_id;
    private String supplier_name;
    private String contact_name;
    private String contact_mobile;
    private Map<String, Object> custom_fields;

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

    /**
     * Sets the id and all four data fields at once; the map is kept by reference.
     */
    public DRPEditSupplierRequest(long supplier_id, String suppliers_name, String contact_name, String contact_mobile, Map<String, Object> custom_fields) {
        this.supplier_id = supplier_id;
        this.supplier_name = suppliers_name;
        this.contact_name = contact_name;
        this.contact_mobile = contact_mobile;
        this.custom_fields = custom_fields;
    }

    /**
     * Leaves the id at 0 and the other fields null until the setters are called.
     */
    public DRPEditSupplierRequest() {
    }

    public long getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(long supplier_id) {
        this.supplier_id = supplier_id;
    }

    @Override
    public String getHttpRequestPath() {
        // The path suffix is whatever the inherited jointStr returns for the id.
        return DrpHost.getDrpHost()+"/supplier" + jointStr(supplier_id);
    }
}
