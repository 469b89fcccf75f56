/*
 * Maps a type key to the input widget, as a SubMenuFilterInputType, that a filter submenu shows,
 * and supplies small keyword tests. getInputType scans the key arrays in a fixed order, returns on
 * the first array that holds the key and otherwise falls back to FILTER_INPUT_TYPE_EDIT_TEXT.
 * getFilterInputType chains both steps: a field name is first turned into a status key through
 * approveStatus, and only that key is classified.
 */
package com.dalrinor.view.dropdownmenu.submenu.utils;

import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils.SubMenuFilterInputType;

import java.util.HashMap;
import java.util.Map;

public class FilterInputTypes {

    /**
     * The arrays and the approveStatus map copy these values when the class initialises, so
     * assigning new values to these public fields later does not change them.
     */
    public static String approveStatusKey = "approve_status";
    public static String bcProcessStatusKey = "bc_process_status";

    private static String[] checkTypeKeys = {
            "",
            "",
            "",
            "",
            "",
            "",
            approveStatusKey,
            bcProcessStatusKey,
            ""
    };

    private static String[] dateTypeKeys = {
            "",
            "",
            "",
    };

    private static String[] provinceTypeKeys = {
            "",
    };

    private static String[] cityTypeKeys = {
            "",
    };

    private static String[] intervalDateTypeKeys = {
            "",
    };

    private static String[] intervalTextTypeKeys = {
            "",
            "",
    };

    private static String[] userCheckTypeKeys = {
            "",
    };

    /**
     * Calls equals on the array element, so a null str gives false rather than throwing.
     */
    private static boolean containsString(String[] array, String str) {
        boolean contains = false;
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(str)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Order matters: the first array holding the key decides, so a key in both checkTypeKeys and
     * dateTypeKeys gives FILTER_INPUT_TYPE_CHECK. cityTypeKeys is tested after the interval
     * arrays.
     */
    public static SubMenuFilterInputType getInputType(String fieldType) {
        if (containsString(checkTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK;
        } else if (containsString(dateTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_DATE;
        } else if (containsString(provinceTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_PROVINCE;
        } else if (containsString(intervalDateTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_INTERVAL_DATE;
        } else if (containsString(intervalTextTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_INTERVAL_TEXT;
        } else if (containsString(cityTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_CITY;
        } else if (containsString(userCheckTypeKeys, fieldType)) {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_USER_CHECK;
        } else {
            return SubMenuFilterInputType.FILTER_INPUT_TYPE_EDIT_TEXT;
        }
    }

    /**
     * Same pairs as FilterConditionUtils.getStatusMap, but built once and held in a static field;
     * the two maps need to stay in step.
     */
    private static Map<String, String> approveStatus = new HashMap<String, String>() {{
        put("approve_status", FilterInputTypes.approveStatusKey);
        put("status", FilterInputTypes.bcProcessStatusKey);
    }};

    /**
     * Gives null for any field name other than approve_status and status.
     */
    public static String getStatusKey(String fieldName) {
        return approveStatus.get(fieldName);
    }

    public static boolean isApproveStatus(String keyWord) {
        return approveStatusKey.equals(keyWord);
    }

    public static boolean isBcProcessStatus(String keyWord) {
        return bcProcessStatusKey.equals(keyWord);
    }

    public static boolean isStaring(String keyWord) {
        return "staring".equals(keyWord);
    }

    public static boolean isEmpty(String keyWord) {
        return "".equals(keyWord);
    }

    public static boolean isDepartment(String keyWord) {
        // Both department spellings count.
        return "department".equals(keyWord)||"select_department".equals(keyWord);
    }

    /**
     * Gives null, not a default input type, when the keyword is not a status field name. Example:
     * status becomes bc_process_status, which checkTypeKeys holds, so the result is
     * FILTER_INPUT_TYPE_CHECK.
     */
    public static SubMenuFilterInputType getFilterInputType(String keyWord){
        String tag = getStatusKey(keyWord);
        return tag!=null?getInputType(tag):null;
    }
}
