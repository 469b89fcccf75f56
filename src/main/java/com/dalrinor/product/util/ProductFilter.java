/*
 * Filters product lists in memory against a list of conditions, keeping an item only if every
 * condition matches. Each condition names a field, which is read by reflection. If a product has
 * no such field, the value comes from its custom fields. If a DRP bean has no field with the
 * "product_" prefix, the check falls back to the local product with the same id. matchesValue
 * turns both sides into strings and compares them according to a numeric type code.
 * buildFilterConditions turns a saved common filter into this condition list.
 */
package com.dalrinor.product.util;

import android.text.TextUtils;

import com.dalrinor.crm2.sale.manager.dataManager.SaleFilterManager;
import com.dalrinor.crm2.sale.model.bean.CommonFilterConditions;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ProductFilter {

    /**
     * Conditions are ANDed and checking stops at the first one that fails. An empty condition list
     * keeps every bean.
     */
    public static List<DRPProductBean> filterDrpProducts(List<DRPProductBean> list, List<ConditionFilterModel> conditions) {
        List<DRPProductBean> newList = new ArrayList<>();
        for (DRPProductBean bean : list) {
            boolean in = true;
            for (ConditionFilterModel model : conditions) {
                in = matchesDrpProduct(bean, model);
                if (!in) break;
            }
            if (in) newList.add(bean);
        }
        return newList;
    }

    /**
     * A null product list gives an empty result instead of an error.
     */
    public static List<DBProduct> filterProducts(List<DBProduct> products, List<ConditionFilterModel> conditions) {
        List<DBProduct> newProductList = new ArrayList<>();
        if (null != products) {
            for (DBProduct product : products) {
                boolean in = true;
                for (ConditionFilterModel conditionFilterModel : conditions) {
                    in = matchesProduct(product, conditionFilterModel);
                    if (!in) break;
                }
                if (in) newProductList.add(product);
            }

        }
        return newProductList;
    }

    private static boolean matchesProduct(DBProduct product, ConditionFilterModel conditionFilterModel) {
        // A condition with a null value does not restrict anything and always matches. A field
        // that exists but holds null fails the condition.
        if (conditionFilterModel.value != null) {
            try {
                Field productField = DBProduct
                        .class.getDeclaredField(conditionFilterModel.field_name);
                productField.setAccessible(true);
                Object productFieldObj = productField.get(product);
                if (productFieldObj != null) {
                    return matchesValue(productFieldObj, conditionFilterModel.value, conditionFilterModel.type);
                }
            } catch (NoSuchFieldException nfe) {
                nfe.printStackTrace();
                // Names that are not declared fields of DBProduct are looked up in the product's
                // custom-field map under the same name.
                Object productFieldObj = product.getCustom_fields().get(conditionFilterModel.field_name);
                if (productFieldObj != null) {
                    return matchesValue(productFieldObj, conditionFilterModel.value, conditionFilterModel.type);
                }
            } catch (IllegalAccessException ife) {
                ife.printStackTrace();
            }
            return false;
        }

        return true;
    }

    private static boolean matchesDrpProduct(DRPProductBean bean, ConditionFilterModel conditionFilterModel) {
        if (conditionFilterModel.value != null) {
            try {
                String fieldName = conditionFilterModel.field_name;
                Field productField = DRPProductBean
                        .class.getDeclaredField("product_" + fieldName);
                productField.setAccessible(true);
                Object productFieldObj = productField.get(bean);
                if (productFieldObj != null) {
                    return matchesValue(productFieldObj, conditionFilterModel.value, conditionFilterModel.type);
                }
            } catch (NoSuchFieldException nfe) {
                nfe.printStackTrace();
                // If the bean has no such field, the condition is checked against the cached local
                // product with the same id. A product missing from the database fails the
                // condition.
                DBProduct dbProduct = ProductManager
                        .getInstance().getProduct(bean.getProduct_id());
                if (dbProduct != null) {
                    return matchesProduct(dbProduct, conditionFilterModel);
                }
            } catch (IllegalAccessException ife) {
                ife.printStackTrace();
            }
            return false;
        }
        return true;
    }

    private static boolean matchesValue(Object field, Object value, int type) {
        // String concatenation turns both sides into text, so numbers, text and timestamps all go
        // through the same string or parse paths below.
        String fieldKey = field + "";
        String fieldValue = value + "";
        // type：1~9 为值比较，10~21 为时间范围比较，22 为非空，23 为包含
        if (type == 1) {
            // Numeric fields are compared as doubles, so Long 5 matches the value "5.0", which a
            // plain string comparison would reject.
            if ((field instanceof Double) || (field instanceof Long) || (field instanceof Integer)) {
                return Double.valueOf(fieldKey).equals(Double.valueOf(fieldValue));
            } else {
                return fieldKey.equals(fieldValue);
            }
        } else if (type == 2) {
            return !fieldKey.equals(fieldValue);
        } else if (type == 3) {
            return fieldKey.contains(fieldValue);
        } else if (type == 4) {
            return !fieldKey.contains(fieldValue);
        } else if (type == 5) {
            return fieldKey.startsWith(fieldValue);
        } else if (type > 5 && type < 10) {
            // Comparisons 6 to 9 parse both sides as doubles and fail when either side is empty.
            // Text that is not a number makes Double.valueOf throw NumberFormatException, which
            // this method does not catch.
            if (!fieldKey.isEmpty() && !fieldValue.isEmpty())
                if (type == 6) {
                    return Double.valueOf(fieldKey) > Double
                            .valueOf(fieldValue);
                } else if (type == 7) {
                    return Double.valueOf(fieldKey) >= Double
                            .valueOf(fieldValue);
                } else if (type == 8) {
                    return Double.valueOf(fieldKey) < Double
                            .valueOf(fieldValue);
                } else if (type == 9) {
                    return Double.valueOf(fieldKey) <= Double
                            .valueOf(fieldValue);
                } else {
                    return false;
                }
            else return false;
        } else if (type == 10) {
            // Each time range below uses strict bounds, so a timestamp exactly at the start of the
            // range does not match.
            Long key = Long.valueOf(fieldKey);
            Long dayStart = TimeUtils2.getTodayStart();
            Long dayEnd = TimeUtils2.getTomorrowStart();
            return key > dayStart && key < dayEnd;
        } else if (type == 11) {
            Map<String, Long> map = TimeUtils2.getYesterdayToTodayRange();
            Long key = Long.valueOf(fieldKey);
            Long dayStart = map.get("START_TIME");
            Long dayEnd = map.get("END_TIME");
            return key > dayStart && key < dayEnd;
        } else if (type == 12) {
            Map<String, Long> map = TimeUtils2.getCurrentMonthRange();
            Long key = Long.valueOf(fieldKey);
            Long dayStart = map.get("START_TIME");
            Long dayEnd = map.get("END_TIME");
            return key > dayStart && key < dayEnd;
        } else if (type == 13) {
            Map<String, Long> map = TimeUtils2.getLastMonthRange();
            Long key = Long.valueOf(fieldKey);
            Long dayStart = map.get("START_TIME");
            Long dayEnd = map.get("END_TIME");
            return key > dayStart && key < dayEnd;
        } else if (type == 14) {
            Long key = Long.valueOf(fieldKey);
            int year = TimeUtils2.getYear(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            // clear resets every calendar field, so the bounds fall at local midnight on January
            // 1. The range covers the current year: key > Jan 1 of this year and key < Jan 1 of
            // next year.
            calendar.clear();
            calendar.set(year, Calendar.JANUARY, 1);
            Long yearStart = calendar.getTimeInMillis();
            calendar.set(year + 1, Calendar.JANUARY, 1);
            Long yearEnd = calendar.getTimeInMillis();
            return key > yearStart && key < yearEnd;
        } else if (type == 15) {
            Long key = Long.valueOf(fieldKey);
            int year = TimeUtils2.getYear(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // The previous calendar year: from Jan 1 of last year to Jan 1 of this year.
            calendar.set(year, Calendar.JANUARY, 1);
            Long yearEnd = calendar.getTimeInMillis();
            calendar.set(year - 1, Calendar.JANUARY, 1);
            Long yearStart = calendar.getTimeInMillis();
            return key > yearStart && key < yearEnd;
        } else if (type == 16) { // m天内
            Long key = Long.valueOf(fieldKey);
            Long time = Long.valueOf(fieldValue);
            Long currentTime = System.currentTimeMillis();
            // The value is a day count m, unboxed to long so the product cannot overflow an int.
            // For m = 7 the lower bound is today's start minus 604,800,000 ms, and the window runs
            // up to now.
            Long dayStart = TimeUtils2.getTodayStart() - (time * 24 * 60 * 60 * 1000);
            return key > dayStart && key < currentTime;
        } else if (type == 17) { // m天前
            Long key = Long.valueOf(fieldKey);
            Long time = Long.valueOf(fieldValue);
            Long dayStart = TimeUtils2.getTodayStart() - (time * 24 * 60 * 60 * 1000);
            // Matches anything earlier than midnight m days before today.
            return key < dayStart;
        } else if (type == 18) { // 接下来 m 天
            Long key = Long.valueOf(fieldKey);
            Long time = Long.valueOf(fieldValue);
            Long currentTime = System
                    .currentTimeMillis();
            // The window runs from now up to tomorrow's start plus m days.
            Long dayEnd = TimeUtils2.getTomorrowStart() + (time * 24 * 60 * 60 * 1000);
            return key > currentTime && key < dayEnd;
        } else if (type == 19) {
            Long key = Long.valueOf(fieldKey);
            Long time = Long.valueOf(fieldValue);
            Long dayEnd = TimeUtils2.getTomorrowStart() + (time * 24 * 60 * 60 * 1000);
            // Matches anything before tomorrow's start plus m days, past timestamps included.
            return key < dayEnd;
        } else if (type == 20) {
            Long key = Long.valueOf(fieldKey);
            Long time = Long.valueOf(fieldValue);
            Long dayEnd = TimeUtils2.getTomorrowStart() + (time * 24 * 60 * 60 * 1000);
            return key > dayEnd;
        } else if (type == 21) {
            Long key = Long.valueOf(fieldKey);
            Long time = Long.valueOf(fieldValue);
            Long currentTime = System.currentTimeMillis();
            Long dayEnd = TimeUtils2.getTomorrowStart() + (time * 24 * 60 * 60 * 1000);
            return key > currentTime && key < dayEnd;
        } else if (type == 22) {
            // The caller has already ruled out a null field, so only a field whose text is empty
            // fails here.
            return !TextUtils.isEmpty(fieldKey);
        } else if (type == 23) {
            return fieldKey.contains(fieldValue);
        }
        // Type codes not handled above never match.
        return false;
    }

    public static List<ConditionFilterModel> buildFilterConditions(Long filter_id) {
        List<ConditionFilterModel> filterModels = new ArrayList<>();
        SaleFilterManager manager = SaleFilterManager.getInstance();
        // Copies value, type and field name from each stored condition of the saved filter that
        // the id selects.
        for (CommonFilterConditions condition : manager.fetchCommonFilter(4L, filter_id).getConditions()) {
            ConditionFilterModel filterModel = new ConditionFilterModel();
            filterModel.value = condition.getValue();
            filterModel.type = condition.getType();
            filterModel.field_name = condition.getField_name();
            filterModels.add(filterModel);
        }
        return filterModels;
    }
}
