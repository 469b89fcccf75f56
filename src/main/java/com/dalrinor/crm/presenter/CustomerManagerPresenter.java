/*
 * Extends ViewPresenter with field refresh, filtered sales and service customer queries, and
 * cloning or transferring customers. The filtered queries take a query condition, a sift filter, a
 * stage id and a tab index.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.model2.request.CustomerTransferRequest;

import java.util.List;

public interface CustomerManagerPresenter extends ViewPresenter {
    void loadFieldIdentity();
    void loadCustomerBySift(QueryCond queryCond, SiftCondition sift, int stageId, int tabIndex);
    void loadServiceCustomerBySift(QueryCond queryCond, SiftCondition sift, int stageId, int tabIndex);
    void customerClone(List<Long> cloneCustomerIds, List<Long> clonePipeLineIds);
    void customerTransfer(CustomerTransferRequest customerTransfer);
    void serviceCustomerClone(List<Long> cloneCustomerIds, List<Long> clonePipeLineIds);
}
