/*
 * Declares the customer actions a presenter offers: change stage, transfer to a new owner, move to
 * the pool, and add joint owners.
 */
package com.dalrinor.crm.presenter;

import java.util.List;

public interface CustomerOperatePresenter {

    // 改变客户阶段
    void customerChangeStage(int customerId, int stageId);

    // 转移客户
    void customerToOther(List<Integer> customerIds, int newOwnerId);

    // 客户转为公海
    void customerToPool();

    //　添加联合负责人
    void addJointMan(int contactId, List<Integer> userIds);

}
