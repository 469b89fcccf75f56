/*
 * Callback that delivers a customer's cooperations and the list of reasons for returning customers
 * to the open sea.
 */
package com.dalrinor.crm.contract;

import com.dalrinor.crm.bean.Cooperation;
import com.dalrinor.crm.bean.ReturnOpenSeaReason;

import java.util.List;

public interface GetCooperAndReasonLister {
    void customerCoopers(List<Cooperation> cooperationList);
    void openSeaReason(List<ReturnOpenSeaReason> openSeaReasonList);
}
