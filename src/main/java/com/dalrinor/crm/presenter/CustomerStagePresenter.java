/*
 * Changes a customer's stage, given the customer id and the stage id.
 */
package com.dalrinor.crm.presenter;

public interface CustomerStagePresenter {
    void customerChangeStage(long customerId, int stageId);
}
