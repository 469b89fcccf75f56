/*
 * A form field for picking either an order or a business chance of the form's current customer,
 * stored as a FeeRelateIdBean holding an id and a type (1 for a business chance, 2 for an order).
 * A click opens CusBizOrderSelectActivity for that customer and registers a result listener that
 * builds the bean and hands it to the completion interface. setupTxtView later renders the stored
 * value: it clears it if the customer changed, or else shows a cached label or looks the id up
 * through the matching data manager. stringMap is the id-to-label cache that both paths fill and
 * read.
 */
package com.dalrinor.crm2.sale.form.field;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CusBizOrderSelectActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.crm2.sale.form.itemview.FormOpportunityOrderView;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.FeeRelateIdBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormSelectField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FormBizOrderField extends FormSelectField {

    /**
     * Passed to startActivityForResult and also used as the key of the result listener, so both
     * calls must use the same value.
     */
    private static int REQUEST_CODE = 10001;
    /**
     * Labels keyed by id, filled when a pick returns or a lookup succeeds, so a redraw of a known
     * id needs no second lookup.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormBizOrderField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormOpportunityOrderView.class;
    }

    /**
     * Brings any stored shape of the value to a FeeRelateIdBean: a Map is copied entry by entry, a
     * bean is returned as it is, a String is parsed as JSON, and any other value, null included,
     * gives null.
     */
    public static Object formEffectiveValue(Object oldValue) {
        FeeRelateIdBean result = null;
        if (oldValue instanceof Map) {
            Map oldMap = (Map) oldValue;
            result = new FeeRelateIdBean();
            // id
            result.setId(FormUtils.typeObjectToLong(oldMap.get("id")));

            // A missing type leaves the bean's type at its default rather than unboxing null.
            Long type = FormUtils.typeObjectToLong(oldMap.get("type"));
            if (type != null) result.setType(type.intValue());
        } else if (oldValue instanceof FeeRelateIdBean) {
            result = (FeeRelateIdBean) oldValue;
        } else if (oldValue instanceof String) {
            result = JSONUtils.fromJson((String) oldValue, FeeRelateIdBean.class);

        }
        return result;

    }

    /**
     * Only the two known fragment types supply a customer id; any other controller gives null,
     * which blocks the picker and skips the customer-change check.
     */
    private Long getCustomerId(FormFragment controller) {
        Long customerId = null;
        if (controller instanceof CRMFormTypeFragment) {
            customerId = ((CRMFormTypeFragment) controller).getCustomerId();
        } else if (controller instanceof FormPreviewFragment) {
            customerId = ((FormPreviewFragment) controller).getCustomerId();
        }
        return customerId;
    }


    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, final FormBaseField.FormOnClickCompleteInterface completeInterface) {

        final FormFragment controller = viewHolder.fetchFormFragment();
        final FormOpportunityOrderView orderView = (FormOpportunityOrderView) viewHolder;
        Long customerId = getCustomerId(controller);
        // The picker is filtered by customer, so without one it is not opened and a toast is shown
        // instead.
        if (customerId == null) {
            ToastUtils.showToast("");
            return;
        }
        // Remembering the customer on the view lets setupTxtView notice later that the form's
        // customer has changed.
        orderView.setCustomerId(customerId);

        Activity activity = mFormFragment.mContent;
        // The result comes back through FormResultCallActivity; under any other host activity the
        // click does nothing more.
        if (activity instanceof FormResultCallActivity) {
            Intent intent = new Intent(viewHolder.getContext(), CusBizOrderSelectActivity.class);
            intent.putExtra(CusBizOrderSelectActivity.EXTRA_CUS_ID, customerId);
            activity.startActivityForResult(intent, REQUEST_CODE);

            FormResultCallActivity resultCallActivity = (FormResultCallActivity) activity;

            // The listener runs only for RESULT_OK on this request code.
            resultCallActivity.addResultForCode(REQUEST_CODE, Activity.RESULT_OK, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    OrderSingleBean orderSingleBean = (OrderSingleBean) data.getSerializableExtra(CusBizOrderSelectActivity.EXTRA_RESULT_ORDER);
                    DBBizChance bizChance = (DBBizChance) data.getSerializableExtra(CusBizOrderSelectActivity.EXTRA_RESULT_BIZCHANCE);
                    FeeRelateIdBean idBean = new FeeRelateIdBean();

                    if (orderSingleBean != null) {
                        idBean.setType(2);
                        idBean.setId(orderSingleBean.getId());
                        orderView.mText.setText(orderSingleBean.getOrder_no());
                        stringMap.put(orderSingleBean.getId(), orderSingleBean.getOrder_no());
                    }
                    // If both extras are present this branch runs second, so the business chance's
                    // type, id and label win.
                    if (bizChance != null) {
                        idBean.setType(1);
                        idBean.setId(bizChance.getId());
                        orderView.mText.setText(bizChance.getName());
                        stringMap.put(bizChance.getId(), bizChance.getName());
                    }

                    // A bean is passed on even when neither extra was set, with its type and id
                    // left unset.
                    completeInterface.formOnClickComplete(idBean);
                }
            });
        }
    }


    protected void setupTxtView(BaseFormFieldView viewHolder, FormFieldModel formFieldModel) {
        final FormOpportunityOrderView formOpportunityOrderView = (FormOpportunityOrderView) viewHolder;
        FormFragment controller = viewHolder.fetchFormFragment();
        Long customerId = getCustomerId(controller);
        // A view customer that differs from the form's customer means the stored value belongs to
        // the old customer, so it is cleared. Example: view customer 7, form customer 9 gives a
        // cleared field; if either id is null the check is skipped.
        if (customerId != null && formOpportunityOrderView.getCustomerId() != null && customerId.longValue() != formOpportunityOrderView.getCustomerId().longValue()) {
            saveValueForView(null, viewHolder);
            formOpportunityOrderView.mText.setText("");
            return;
        }
        Object value = controller.valueForIdentifier(formFieldModel.mFieldName);
        FeeRelateIdBean bean = (FeeRelateIdBean) formEffectiveValue(value);
        if (bean == null) return;
        // A cached label is shown at once; otherwise the bean's type picks which data manager
        // resolves the id.
        String str = stringMap.get(bean.getId());
        if (!TextUtils.isEmpty(str)) {
            formOpportunityOrderView.mText.setText(str);
        } else {
            // A business chance lookup shows a loading indicator, which either callback dismisses.
            if (bean.getType() == 1) {
                formOpportunityOrderView.showLoading();
                BizChanceDataManager.getInstance().getChance(bean.getId(), false, new ResultCallBack<DBBizChance>() {
                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                        formOpportunityOrderView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(DBBizChance bizChance) {
                        formOpportunityOrderView.dismissLoading();
                        if (bizChance != null) {
                            stringMap.put(bizChance.getId(), bizChance.getName());
                            formOpportunityOrderView.mText.setText(bizChance.getName());
                        }
                    }
                });
            } else if (bean.getType() == 2) {

                // An order is labelled by its order number; any type other than 1 or 2 leaves the
                // label as it is.
                OrderManager.getInstance().getOrder(bean.getId(), new ResultCallBack<DBOrder>() {
                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                        formOpportunityOrderView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(DBOrder dbOrder) {
                        formOpportunityOrderView.dismissLoading();
                        if (dbOrder != null) {
                            stringMap.put(dbOrder.getId(), dbOrder.getOrder_no());
                            formOpportunityOrderView.mText.setText(dbOrder.getOrder_no());
                        }
                    }
                });
            }
        }
    }
}
