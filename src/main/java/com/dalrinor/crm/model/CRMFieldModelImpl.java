/*
 * Implements CRMFieldModel; each of its three methods returns at once and leaves any listener it
 * receives uncalled.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.bean.Field;

import java.util.List;

/**
 * 销售/客服 用户自定义字段
 */

public class CRMFieldModelImpl implements CRMFieldModel {


    @Override
    public void loadFieldIncrement() {

    }


    @Override
    public void loadCustomerFiled(OnLoadLocalResultListener<List<Field>> listener) {

    }

    @Override
    public void loadCustomerDetailFiled(OnLoadLocalResultListener<List<Field>> listener) {

    }
}
