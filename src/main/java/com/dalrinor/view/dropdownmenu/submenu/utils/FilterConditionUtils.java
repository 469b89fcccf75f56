/*
 * Decides how a form field is filtered by turning its field type string into a FilterType.
 * getFilterType fetches the field through SaleFilterManager, but first looks the field name up in
 * getStatusMap, so the approve_status and status fields use the status keys from FilterInputTypes
 * instead of the stored type. The chosen type then goes to getFilterTypeByField, which aliases
 * customer to text and tests the type against the type arrays in a fixed order. The class is used
 * through one lazily created instance, and each static map getter builds a new map on every call.
 */
package com.dalrinor.view.dropdownmenu.submenu.utils;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.manager.dataManager.SaleFilterManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterConditionUtils {
    /**
     * Types that get fuzzy matching; customer lands here too, after getCustomerTypeMap turns it
     * into text.
     */
    private String[] slurFieldTypes = {
            "textarea",
            "text",
            "mobile",
            "attachments",
            "location",
            "map",
            "email",
            "select",
            "serialnumber",
    };

    private String[] employeeFieldTypes={
            "employee",
    };

    /**
     * Tested after slurFieldTypes, so a type listed in both arrays would be treated as fuzzy, not
     * as a user match.
     */
    private String[] userFieldTypes = {
            "employee",
    };


    /**
     * Dates, money, numbers and datetime all give FILTER_TYPE_INTERVAL.
     */
    private String[] intervalFieldTypes =
            {
                    "futureDate",
                    "pastDate",
                    "money",
                    "number",
                    "datetime"
            };

    private String[] intervalDateFieldTypes =
            {
                    "daterange"
            };

    /**
     * Filled by the first getInstance call and reused after that.
     */
    static FilterConditionUtils instance = null;

    private FilterConditionUtils() {
    }

    public enum FilterType {
        FILTER_TYPE_EQUAL,              //等于
        FILTER_TYPE_SLUR,               //模糊匹配
        FILTER_TYPE_SLUR_USER,          //用户模糊匹配
        FILTER_TYPE_IN_USER,            //等于用户
        FILTER_TYPE_INTERVAL,           //区间
        FILTER_TYPE_INTERVAL_DATE,      //日期区间
    }

    /**
     * Aliases a field type before it is classified: customer is handled as text, so it ends up as
     * FILTER_TYPE_SLUR.
     */
    public static Map<String, String> getCustomerTypeMap() {
        return new HashMap<String, String>() {{
            put("customer", "text");
        }};
    }

    /**
     * Keyed by field name, not by field type. Its values are in none of the type arrays, so these
     * fields fall through to FILTER_TYPE_EQUAL.
     */
    public static Map<String, String> getStatusMap() {
        return new HashMap<String, String>() {{
            put("approve_status", FilterInputTypes.approveStatusKey);
            put("status", FilterInputTypes.bcProcessStatusKey);
        }};
    }

    public static FilterConditionUtils getInstance() {
        if(instance == null) {
            instance = new FilterConditionUtils();
        }
        return instance;
    }


    private List getIntervalKeys() {
        return Arrays.asList(intervalFieldTypes);
    }

    private List getIntervalDateKeys() {
        return Arrays.asList(intervalDateFieldTypes);
    }

    private List getSlurKeys() {
        return Arrays.asList(slurFieldTypes);
    }

    private List getUserKeys() {
        return Arrays.asList(userFieldTypes);
    }

    public FilterType getFilterType(String fieldName, Long formId) {
        String fieldType;

        DBFormField field = SaleFilterManager.getInstance().getDBField(formId, fieldName);
        // The status map wins over the stored type, so for the field name status the type is
        // bc_process_status whatever the form field says.
        fieldType = getStatusMap().get(fieldName);
        if (fieldType == null)
            fieldType = field.getField_type();
        return getFilterTypeByField(fieldType);
    }

    /**
     * The first matching array wins; an unknown type, and also null, stays FILTER_TYPE_EQUAL.
     * Example: customer becomes text and gives FILTER_TYPE_SLUR; number gives
     * FILTER_TYPE_INTERVAL.
     */
    public FilterType getFilterTypeByField(String fieldType) {
        FilterType filterType = FilterType.FILTER_TYPE_EQUAL;

        if (getCustomerTypeMap().get(fieldType) != null)
            fieldType = getCustomerTypeMap().get(fieldType);


        if (getSlurKeys().contains(fieldType)) {
            filterType = FilterType.FILTER_TYPE_SLUR;
        } else if (getUserKeys().contains(fieldType)) {
            filterType = FilterType.FILTER_TYPE_IN_USER;
        } else if (getIntervalKeys().contains(fieldType)) {
            filterType = FilterType.FILTER_TYPE_INTERVAL;
        } else if (getIntervalDateKeys().contains(fieldType)) {
            filterType = FilterType.FILTER_TYPE_INTERVAL_DATE;
        }

        return filterType;
    }

    /**
     * Pairs the id field customer_id with its name field customer_name.
     */
    public static Map<String, String> getCustomerNameMap() {
        return new HashMap<String, String>() {{
            put("customer_id", "customer_name");
        }};
    }
}
