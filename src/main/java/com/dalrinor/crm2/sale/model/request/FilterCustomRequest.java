/*
 * Request that saves custom list views for a module at /custom/view. The constructor stores the
 * view list, module and form id, and sets view_module to 1. Getters expose all four fields, but
 * view_module has no setter.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.FilterCustomerModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class FilterCustomRequest extends BasicRequest {

    /**
     * Protected, so subclasses or code in this package can set these without going through the
     * setters.
     */
    protected List<FilterCustomerModel> list_view;

    protected Integer module;

    protected Integer view_module;

    /**
     * Boxed, so a null form id is allowed.
     */
    protected Long form_id;

    public FilterCustomRequest(List<FilterCustomerModel> list_view, Integer module,Integer integer,Long form_id) {
        this.list_view = list_view;
        this.module = module;
        this.view_module = 1;
        this.form_id = form_id;
    }

    public Long getForm_id() {
        return form_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost()+"/custom/view";
    }

    public List<FilterCustomerModel> getList_view() {
        return list_view;
    }

    public Integer getModule() {
        return module;
    }

    public Integer getView_module() {
        return view_module;
    }

    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public void setList_view(List<FilterCustomerModel> list_view) {
        this.list_view = list_view;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

}
