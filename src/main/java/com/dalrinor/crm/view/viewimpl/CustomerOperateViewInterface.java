/*
 * Common progress and finish callbacks, plus delivery of customer field definitions.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.common.bean.Field;

import java.util.List;

public interface CustomerOperateViewInterface extends ViewCommonInterface {
    void initCustomerFields(List<Field> fields);
}
