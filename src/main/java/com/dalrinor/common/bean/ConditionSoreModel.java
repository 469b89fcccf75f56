/*
 * Pairs a field name with a sort direction string; createConditionModels wraps one such pair in a
 * new list for callers that take a list of sort conditions.
 */
package com.dalrinor.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建排序条件列表
 */
public class ConditionSoreModel {
    public String field_name;  //字段名称
    public String direction;

    public ConditionSoreModel(String field_name, String direction) {
        this.field_name = field_name;
        this.direction = direction;
    }

    public static List<ConditionSoreModel> createConditionModels(ConditionSoreModel condition) {
        List<ConditionSoreModel> conditionSoreModels = new ArrayList<>();
        conditionSoreModels.add(condition);
        return conditionSoreModels;
    }
}
