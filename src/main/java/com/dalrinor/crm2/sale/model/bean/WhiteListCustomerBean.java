/*
 * Carries one page of WhiteListBiz entries together with a total_count.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

import java.io.Serializable;
import java.util.List;

public class WhiteListCustomerBean implements Serializable {

    public List<WhiteListBiz> list;
    public int total_count;

}
