/*
 * Callback that receives one OpenSeaRule object once the rule has been obtained.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.OpenSeaRule;

/**
 * 获得公海池回收规则
 */

public interface OpenSeaRuleListener {

    void getOpenSeaRule(OpenSeaRule rule);
}
