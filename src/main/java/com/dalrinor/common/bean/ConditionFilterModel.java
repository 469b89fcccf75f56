/*
 * Turns search parameters into a flat list of filter conditions, each holding a field name, a
 * value and an integer operator code. The map-based overloads walk their keys and resolve each
 * key's FilterType through FilterConditionUtils. They then hand each key to the three-argument
 * overload, which reads the value, maps the key to a field name and emits zero, one or two
 * conditions depending on the type. The results for all keys are appended into one list.
 */
package com.dalrinor.common.bean;

import android.text.TextUtils;

import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.FilterConditionUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.FilterConditionUtils.FilterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 创建搜索条件列表
 */
public class ConditionFilterModel {
    public String field_name;  //字段名称
    public Object value;       //字段值
    /**
     * Boxed, so the no-argument constructor leaves it null until it is set.
     */
    public Integer type;        // 关系运算符

    public ConditionFilterModel() {
    }

    /**
     * Wraps a single ready-made condition in a new mutable list.
     */
    public static List<ConditionFilterModel> createConditionModels(ConditionFilterModel condition) {
        List<ConditionFilterModel> filterModels = new ArrayList<>();
        filterModels.add(condition);
        return filterModels;
    }

    public ConditionFilterModel(String field_name, Object value, int type) {
        this.field_name = field_name;
        this.value = value;
        this.type = type;
    }

    /**
     * Pairs the two lists by index, so typeList must hold at least as many entries as
     * fieldNameList or get throws; names absent from paramsMap add nothing.
     */
    public static List<ConditionFilterModel> createConditionModels(Map<String, Object> paramsMap, List<String> fieldNameList, List<String> typeList) {
        List<ConditionFilterModel> filterModels = new ArrayList<>();
        for (int i = 0; i < fieldNameList.size(); i++) {
            String field_type = typeList.get(i);
            FilterType type = FilterConditionUtils.getInstance().getFilterTypeByField(field_type);
            filterModels.addAll(createConditionModels(paramsMap, fieldNameList.get(i), type));
        }
        return filterModels;
    }

    public static List<ConditionFilterModel> createConditionModels(Map<String, Object> paramsMap, Long type_id) {
        List<ConditionFilterModel> filterModels = new ArrayList<>();
        // Conditions come out in the map's own key iteration order.
        Set<String> keyList = paramsMap.keySet();
        for (String key : keyList) {
            FilterType type = FilterConditionUtils.getInstance().getFilterType(key, type_id);
            filterModels.addAll(createConditionModels(paramsMap, key, type));
        }
        return filterModels;
    }

    public static List<ConditionFilterModel> createConditionModels(Map<String, Object> paramsMap, String key, FilterType type) {
        List<ConditionFilterModel> filterModels = new ArrayList<>();
        // A null value yields an empty list; keys missing from the name map are sent under their
        // own name.
        Map<String, String> fieldMap = FilterConditionUtils.getCustomerNameMap();
        Object value = paramsMap.get(key);
        if (value != null) {
            String fieldName = fieldMap.get(key) != null ? fieldMap.get(key) : key;
            if (type == FilterType.FILTER_TYPE_INTERVAL) {
                // Expects an Object array of at least two slots, start then end. Either bound may
                // be null and is then skipped, so [10, null] yields one condition with code 7.
                Object valueList[] = (Object[]) value;
                Object startValue = valueList[0];
                Object endValue = valueList[1];
                if (null != startValue) {
                    ConditionFilterModel startCondition = new ConditionFilterModel();
                    startCondition.field_name = fieldName;
                    startCondition.value = startValue;
                    startCondition.type = 7;
                    filterModels.add(startCondition);
                }
                if (null != endValue) {
                    ConditionFilterModel endCondition = new ConditionFilterModel();
                    endCondition.field_name = fieldName;
                    endCondition.value = endValue;
                    endCondition.type = 9;
                    filterModels.add(endCondition);
                }
            } else if (type == FilterType.FILTER_TYPE_INTERVAL_DATE) {
                // A null or zero timestamp adds nothing. Otherwise the same value goes out twice:
                // with code 9 on the field itself and with code 7 on the field name plus
                // _end_date.
                Long valueDate = (Long) value;
                if (valueDate != null && valueDate != 0) {
                    ConditionFilterModel startCondition = new ConditionFilterModel();
                    startCondition.field_name = fieldName;
                    startCondition.value = value;
                    startCondition.type = 9;
                    filterModels.add(startCondition);

                    ConditionFilterModel endCondition = new ConditionFilterModel();
                    endCondition.field_name = fieldName + "_end_date";
                    endCondition.value = value;
                    endCondition.type = 7;
                    filterModels.add(endCondition);
                }
            } else if (type == FilterType.FILTER_TYPE_SLUR_USER) {
                // Matches users by keyword and joins their ids with commas, so ids 5 and 8 give
                // "5,8"; with no match the condition is still sent, with an empty string.
                String keywords = (String) value;
                String uids = "";
                for (DBUserInfo dbUserInfo : UserDataManager.getInstance().searchKeyWithCount(keywords, 0)) {
                    if (TextUtils.isEmpty(uids)) {
                        uids = dbUserInfo.getId().toString();
                    } else {
                        uids = uids + "," + dbUserInfo.getId().toString();
                    }
                }
                filterModels.add(new ConditionFilterModel(fieldName, uids, 23));
            } else if (type == FilterType.FILTER_TYPE_IN_USER) {
                // The value must be a List; its joined string goes out with the same code 23 as
                // the keyword branch.
                String arrayString = CommonUtils.joinList((List) value);
                filterModels.add(new ConditionFilterModel(fieldName, arrayString, 23));
            } else {
                // Every other type sends the raw value, with code 3 for FILTER_TYPE_SLUR and code
                // 1 otherwise.
                filterModels.add(new ConditionFilterModel(fieldName, value, type == FilterType.FILTER_TYPE_SLUR ? 3 : 1));
            }
        }
        return filterModels;
    }
}
