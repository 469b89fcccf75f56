/*
 * Passes the chosen customer filter back as one CustomerFilterBean.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.CustomerFilterBean;

public interface CustomerFilterResultInterface {
    void customerFilterResult(CustomerFilterBean filterBean);
}
