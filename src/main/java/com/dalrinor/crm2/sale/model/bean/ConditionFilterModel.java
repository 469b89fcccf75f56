/*
 * Builds the condition list for a filter request, where each model pairs a field name with a
 * search value and an integer type code. The map-based createConditionModels overloads resolve a
 * FilterConditionUtils.FilterType for each field, either from a parallel list of type values or
 * from the field name plus an element type. Each field then goes to the three-argument overload,
 * which reads the value from the map, renames the field through the customer name map, and turns
 * it into zero, one or two models depending on the filter type. The single-model overload only
 * wraps an existing model in a list.
 */
package com.dalrinor.crm2.sale.model.bean;

import android.text.TextUtils;

import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.FilterConditionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 筛选条件组装类
 */
public class ConditionFilterModel {

    // 类型
    public Integer type;
    // 自定义字段名称
    public String field_name;
    // 搜索值
    public Object value;

    public ConditionFilterModel() {
    }

    /**
     * type arrives as an int and is boxed into the Integer field, so models built here never have
     * a null type.
     */
    public ConditionFilterModel(String field_name, Object value, int type) {
        this.field_name = field_name;
        this.value = value;
        this.type = type;
    }

    /**
     * typeFields and typeValues are read in step by index, so typeValues must be at least as long
     * as typeFields or get throws IndexOutOfBoundsException; each type value, not the field name,
     * picks the filter type.
     */
    public static List<ConditionFilterModel> createConditionModels(Map<String, Object> map, List<String> typeFields, List<String> typeValues) {
        List<ConditionFilterModel> modelList = new ArrayList<>();
        for (int i = 0; i < typeFields.size(); i++) {
            String typeField = typeFields.get(i);
            String typeValue = typeValues.get(i);
            FilterConditionUtils.FilterType type = FilterConditionUtils.getInstance().getFilterTypeByField(typeValue);
            List<ConditionFilterModel> filterModels = createConditionModels(map, typeField, type);
            modelList.addAll(filterModels);
        }
        return modelList;
    }

    /**
     * Produces models for every key in the map, in the map's iteration order; keys whose value is
     * null yield nothing.
     */
    public static List<ConditionFilterModel> createConditionModels(Map<String, Object> map, Long elementType) {
        List<ConditionFilterModel> modelList = new ArrayList<>();
        for (String field_name : map.keySet()) {
            FilterConditionUtils.FilterType type = FilterConditionUtils.getInstance().getFilterType(field_name, elementType);
            List<ConditionFilterModel> filterModels = createConditionModels(map, field_name, type);
            modelList.addAll(filterModels);
        }
        return modelList;
    }

    public static List<ConditionFilterModel> createConditionModels(Map<String, Object> map, String field_name, FilterConditionUtils.FilterType type) {
        List<ConditionFilterModel> modelList = new ArrayList<>();
        // 部分字段名需替换为映射表中的字段名
        Map<String, String> customerNameMap = FilterConditionUtils.getCustomerNameMap();
        // The value is looked up under the original name before any renaming, so the map must use
        // the unmapped key.
        Object value = map.get(field_name);
        // A missing or null value gives an empty list, which the looping overloads add without
        // effect.
        if (value == null) {
            return modelList;
        }
        // Field names found in the customer name map are replaced by their mapped name; all others
        // pass through unchanged.
        if (customerNameMap.get(field_name) != null) {
            field_name = customerNameMap.get(field_name);
        }
        if (type == FilterConditionUtils.FilterType.FILTER_TYPE_INTERVAL) {
            // The value must be an Object array of at least two entries, min then max, or the cast
            // or index throws; for example [100, null] yields one model with value 100 and type 7,
            // and [null, null] yields none.
            Object[] valueArr = (Object[]) value;
            Object min = valueArr[0];
            Object max = valueArr[1];
            if (min != null) {
                ConditionFilterModel conditionFilterModel = new ConditionFilterModel();
                conditionFilterModel.field_name = field_name;
                conditionFilterModel.value = min;
                conditionFilterModel.type = 7;
                modelList.add(conditionFilterModel);
            }
            if (max != null) {
                ConditionFilterModel conditionFilterModel = new ConditionFilterModel();
                conditionFilterModel.field_name = field_name;
                conditionFilterModel.value = max;
                conditionFilterModel.type = 9;
                modelList.add(conditionFilterModel);
            }
        } else if (type == FilterConditionUtils.FilterType.FILTER_TYPE_INTERVAL_DATE) {
            // The value must be a Long here, or the cast throws ClassCastException; zero is
            // treated like no date and gives nothing.
            Long end = (Long) value;
            // A non-zero value yields two models sharing that value: the field itself with type 9,
            // and the field name plus _end_date with type 7.
            if (end != null && end != 0) {
                ConditionFilterModel conditionFilterModel = new ConditionFilterModel();
                conditionFilterModel.field_name = field_name;
                conditionFilterModel.value = value;
                conditionFilterModel.type = 9;
                modelList.add(conditionFilterModel);
                ConditionFilterModel conditionFilterModel2 = new ConditionFilterModel();
                conditionFilterModel2.field_name = field_name + "_end_date";
                conditionFilterModel2.value = value;
                conditionFilterModel2.type = 7;
                modelList.add(conditionFilterModel2);
            }
        } else if (type == FilterConditionUtils.FilterType.FILTER_TYPE_SLUR_USER) {
            String searchStr = (String) value;
            // The typed search text is replaced by the ids of the matching users; the 0 argument
            // is passed as is to searchKeyWithCount.
            List<DBUserInfo> allUser = UserDataManager.getInstance().searchKeyWithCount(searchStr, 0);
            searchStr = "";
            // Joins ids with commas, so users 5 and 8 give "5,8"; with no match the string stays
            // empty and a model is still added with type 23.
            for (DBUserInfo info : allUser) {
                if (TextUtils.isEmpty(searchStr)) {
                    searchStr = info.getId().toString();
                } else {
                    searchStr = searchStr + "," + info.getId().toString();
                }
            }
            modelList.add(new ConditionFilterModel(field_name, searchStr, 23));
        } else if (type == FilterConditionUtils.FilterType.FILTER_TYPE_IN_USER) {
            // Unchecked cast: the value must be a List of Long ids, which CommonUtils.joinList
            // turns into one string.
            List<Long> uids = (List<Long>) value;
            String searchStr = CommonUtils.joinList(uids);
            modelList.add(new ConditionFilterModel(field_name, searchStr, 23));
        } else {
            // Any other filter type sends the raw value with type 1, or with type 3 for
            // FILTER_TYPE_SLUR.
            int intType = 1;
            if (type == FilterConditionUtils.FilterType.FILTER_TYPE_SLUR) {
                intType = 3;
            }
            modelList.add(new ConditionFilterModel(field_name, value, intType));
        }
        return modelList;
    }

    /**
     * Wraps a single ready-made model, which may even be null, in a new one-element list.
     */
    public static List<ConditionFilterModel> createConditionModels(ConditionFilterModel index) {
        List<ConditionFilterModel> modelList = new ArrayList<>();
        modelList.add(index);
        return modelList;
    }
}
