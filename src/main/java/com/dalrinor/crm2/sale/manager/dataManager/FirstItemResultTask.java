/*
 * Runs on the open-sea manager's handler and reduces the rule list queried by LoadOpenSeaRuleTask
 * to one result: the first rule, or null when ListUtils reports the list empty.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.utils.ListUtils;

import java.util.List;

class FirstItemResultTask implements Runnable {
    final LoadOpenSeaRuleTask owner;
    final List list;

    FirstItemResultTask(LoadOpenSeaRuleTask loadOpenSeaRuleTask, List list) {
        this.owner = loadOpenSeaRuleTask;
        this.list = list;
    }

    @Override
    public void run() {
        if (!ListUtils.isEmpty(this.list)) {
            this.owner.callback.onSuccess(this.list.get(0));
        } else {
            this.owner.callback.onSuccess(null);
        }
    }
}
