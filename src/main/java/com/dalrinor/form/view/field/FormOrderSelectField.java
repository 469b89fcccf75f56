/*
 * Order selection field that stores an order id and shows the matching order number. The order
 * comes from one of two sources, chosen by data_type (1 or 2) in the field's JSON setting.
 * setupTxtView reads the stored id and the data type, then shows the cached number from stringMap
 * or fetches it asynchronously. In read-only forms it also turns the text into a link to the
 * detail screen. holderViewOnClickDidComplete checks an operation permission, registers a static
 * listener on OrderSelectActivity and starts a selection screen. The chosen order updates the view
 * and the cache, and saveValueForModel reports it to the form. A click relies on the data type
 * that setupTxtView placed on the view; for any type other than 1 or 2 it does nothing.
 */
package com.dalrinor.form.view.field;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderSelectActivity;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderSelectActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormOrderSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import app.log.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单选择Field
 */
public class FormOrderSelectField extends FormSelectField {
    /**
     * Cache from order id to order number, kept per field instance and filled both by user
     * selection and by fetch results, so a rebound view can show the number without another
     * lookup. Nothing here removes entries.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormOrderSelectField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormOrderSelectFieldView.class;
    }

    /**
     * Converts the form's current value for the identifier to Long through FormUtils; null when
     * the form holds nothing usable for this field.
     */
    protected Long fetchValueIdForIdentifier(String identiifer) {
        return FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(identiifer));
    }

    /**
     * Data type 1 opens OrderSelectActivity and requires operation permission 7043; data type 2
     * opens ServiceOrderSelectActivity and requires 7099. If the check does not return
     * sPermissionAllow, only a no-permission toast is shown and nothing is launched.
     */
    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, FormBaseField.FormOnClickCompleteInterface focci) {
        final FormOrderSelectFieldView fieldView = (FormOrderSelectFieldView) viewHolder;
        if (fieldView.getDataType() == 1) {
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7043L) == PermissionDataManager.sPermissionAllow) {
                Intent intent = new Intent(fieldView.mContext, OrderSelectActivity.class);
                // The current order id is passed as PRE_SELECT_ID only when one is set, so an
                // empty field opens the picker with nothing preselected.
                if (fieldView.getOrderId() != null) {
                    intent.putExtra("PRE_SELECT_ID", fieldView.getOrderId());
                }
                // The listener is registered statically before the activity starts, so it is in
                // place when the selection comes back. Only the first item of the result is used,
                // and a null or empty list leaves the field untouched.
                OrderSelectActivity.setSelectListener(new OrderSelectActivity.OrderSelectListener() {
                    @Override
                    public void onSelect(List<OrderSingleBean> items) {
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        OrderSingleBean orderSingleBean = items.get(0);
                        fieldView.setOrderId(orderSingleBean.getId());
                        fieldView.mText.setText(orderSingleBean.getOrder_no());
                        // Caching the pair here lets a later setupTxtView on this field show the
                        // number immediately instead of fetching it.
                        stringMap.put(orderSingleBean.getId(), orderSingleBean.getOrder_no());

                        // Calling through the outer instance routes the bean to saveValueForModel,
                        // so a subclass overriding it decides what the form stores.
                        FormOrderSelectField.this.saveValueForModel(orderSingleBean, focci);
                    }
                });
                fieldView.mContext.startActivity(intent);
            } else {
                ToastUtils.showToast("你没有权限");
            }
        } else if (fieldView.getDataType() == 2) {
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7099L) == PermissionDataManager.sPermissionAllow) {
                Intent intent = new Intent(fieldView.mContext, ServiceOrderSelectActivity.class);
                if (fieldView.getOrderId() != null) {
                    intent.putExtra("PRE_SELECT_ID", fieldView.getOrderId());
                }
                // The result for this branch also arrives through OrderSelectActivity's static
                // listener and is handled exactly like data type 1.
                OrderSelectActivity.setSelectListener(new OrderSelectActivity.OrderSelectListener() {
                    @Override
                    public void onSelect(List<OrderSingleBean> items) {
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        OrderSingleBean orderSingleBean = items.get(0);
                        fieldView.setOrderId(orderSingleBean.getId());
                        fieldView.mText.setText(orderSingleBean.getOrder_no());
                        stringMap.put(orderSingleBean.getId(), orderSingleBean.getOrder_no());

                        FormOrderSelectField.this.saveValueForModel(orderSingleBean, focci);
                    }
                });
                fieldView.mContext.startActivity(intent);
            } else {
                ToastUtils.showToast("你没有权限");
            }
        }
    }

    /**
     * By default only the order id reaches the completion callback; the order number lives only in
     * the view and stringMap.
     */
    protected void saveValueForModel(OrderSingleBean orderSingleBean, FormOnClickCompleteInterface focci) {
        focci.formOnClickComplete(orderSingleBean.getId());
    }

    /**
     * Binds a recycled view to this field's stored order. It sets the data type and order id on
     * the view, shows the number from cache or from a lookup, and in read-only mode makes the text
     * tappable.
     */
    @Override
    protected void setupTxtView(final BaseFormFieldView viewHolder, final FormFieldModel fieldModel) {
        super.setupTxtView(viewHolder, fieldModel);
        FormFragment formFragment = viewHolder.fetchFormFragment();
        final FormOrderSelectFieldView fieldView = (FormOrderSelectFieldView) viewHolder;
        final Long value = fetchValueIdForIdentifier(fieldModel.mFieldName);

        int dataType = 0;
        // The setting is parsed as a map of integers. A null setting leaves both the local
        // dataType at 0 and the view's data type unchanged; a missing data_type key sets both to
        // 0, which skips the lookup and the detail link.
        Map<String, Integer> setting = JSONUtils.fromJson(fieldModel.setting, new TypeToken<Map<String, Integer>>() {}.getType());
        if (setting != null) {
            dataType = setting.get("data_type") != null ? setting.get("data_type") : 0;
            fieldView.setDataType(dataType);
        }

        // The id is stored on the view before any lookup starts, so the callbacks can later check
        // whether the view still shows this order.
        fieldView.setOrderId(value);
        if (value != null) {
            // Cache hit example: after order 42 was chosen with number "SO-001", a rebind finds
            // "SO-001" here and sets it without calling any manager.
            String result = stringMap.get(value);
            if (!TextUtils.isEmpty(result)) {
                fieldView.mText.setText(result);
            } else {
                if (dataType == 1) {
                    fieldView.showLoading();
                    OrderManager.getInstance().getOrder(value, new ResultCallBack<DBOrder>() {
                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            LogUtil2.logError(msg);
                            fieldView.dismissLoading();
                        }

                        @Override
                        public void onSuccess(DBOrder data) {
                            fieldView.dismissLoading();
                            if (data != null) {
                                stringMap.put(data.getId(), data.getOrder_no());
                                // The holder may have been rebound to another order while the
                                // request ran. The cache is filled regardless, but the text is
                                // written only if the view still holds the requested id.
                                if (value.equals(fieldView.getOrderId())) {
                                    fieldView.mText.setText(data.getOrder_no());
                                }
                            }
                        }
                    });
                } else if (dataType == 2) {
                    // Service-order lookup for data type 2, with the same caching and stale-view
                    // check as the type 1 branch.
                    ServiceOrderDataManager.getInstance().getOrder(value, new ResultCallBack<DBOrder>() {
                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            LogUtil2.logError(msg);
                            fieldView.dismissLoading();
                        }

                        @Override
                        public void onSuccess(DBOrder data) {
                            fieldView.dismissLoading();
                            if (data != null) {
                                stringMap.put(data.getId(), data.getOrder_no());
                                if (value.equals(fieldView.getOrderId())) {
                                    fieldView.mText.setText(data.getOrder_no());
                                }
                            }
                        }
                    });
                }
            }
        }

        // In read-only forms the number is shown in the blue_light color and tapping opens the
        // matching detail screen. That screen is gated by the same permission ids used for
        // selection.
        if (!formFragment.mEditable) {
            fieldView.mText.setTextColor(viewHolder.mContext.getResources().getColor(R.color.blue_light));

            // Copied into a final local because dataType is reassigned above and so cannot be
            // captured by the lambda directly.
            final int finalDataType = dataType;
            fieldView.mText.setOnClickListener(view -> {
                if (finalDataType == 1) {
                    if (PermissionDataManager.getInstance().hasOperationPermissionForId(7043L) == PermissionDataManager.sPermissionAllow) {
                        OrderDetailActivity.start(viewHolder.mContext, value);
                    } else {
                        ToastUtils.showToast("你没有权限");
                    }
                } else if (finalDataType == 2) {
                    if (PermissionDataManager.getInstance().hasOperationPermissionForId(7099L) == PermissionDataManager.sPermissionAllow) {
                        ServiceOrderDetailActivity.start(viewHolder.mContext, value);
                    } else {
                        ToastUtils.showToast("你没有权限");
                    }
                }
            });
        }
    }
}
