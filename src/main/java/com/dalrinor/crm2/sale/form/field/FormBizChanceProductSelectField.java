/*
 * A product-selection field whose stored value is a plain list, but which hands the parent
 * product-select logic an OrderProductListModel wrapper. formEffectiveValue wraps the list,
 * netEffectiveValue unwraps it for sending, and getFormValue wraps only values not already
 * wrapped.
 */
package com.dalrinor.crm2.sale.form.field;

import com.dalrinor.crm2.sale.model.request.dto.OrderProductListModel;
import com.dalrinor.form.controller.fragment.FormFragment;

import java.util.List;

public class FormBizChanceProductSelectField extends FormProductSelectField
{

    public FormBizChanceProductSelectField(FormFragment fragment) {
        super(fragment);
    }

    public static Object formEffectiveValue(Object oldValue)
    {
        OrderProductListModel orderProductListModel = new OrderProductListModel();
        // The cast is unchecked: a non-null value that is not a List throws ClassCastException,
        // and null gives a model with a null list.
        orderProductListModel.list = (List) oldValue;
        return orderProductListModel;
    }

    public static Object netEffectiveValue(Object oldValue)
    {
        if (oldValue instanceof OrderProductListModel) {
            OrderProductListModel orderProductListModel = (OrderProductListModel) oldValue;
            return orderProductListModel.list;
        }
        return oldValue;
    }

    /**
     * An already-wrapped value goes to the parent unchanged, so it is never wrapped twice.
     */
    protected Object getFormValue(Object oldValue) {
        if (oldValue instanceof OrderProductListModel)
            return super.getFormValue(oldValue);
        return formEffectiveValue(oldValue);
    }


    @Override
    protected boolean isShowFoot() {
        return false;
    }


}
