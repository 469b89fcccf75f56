/*
 * Sets out how user-defined customer fields are loaded for the list and detail views and kept in
 * sync incrementally.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.bean.Field;

import java.util.List;

public interface CRMFieldModel {


    void loadCustomerFiled(OnLoadLocalResultListener<List<Field>> listener);

    void loadCustomerDetailFiled(final OnLoadLocalResultListener<List<Field>> listener);

    void loadFieldIncrement();
}
