/*
 * A form field that picks one customer from one of three customer sources and stores that
 * customer's id. The source comes from the data_type entry in the model's JSON setting, which
 * setupTxtView copies onto the holder. A tap opens the matching selection screen, writes the pick
 * into the holder and the stringMap name cache, and reports the id through saveValueForModel.
 * Binding shows the name from the cache or fetches it from CustomerDataManager. When the form is
 * not editable, the name becomes a link to the customer's screen for that source.
 */
package com.dalrinor.form.view.field;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomerCommonInfo;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4ChooseActivity;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerDetailActivity;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerListSelectActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormCustomerSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormCustomerSelectField extends FormSelectField {

    /**
     * data_type values in the field setting that choose the customer source. With any other value
     * a tap does nothing and the read-only link opens nothing.
     */
    protected static final int type_sale = 1;
    protected static final int type_service = 2;
    protected static final int type_drp = 3;
    /**
     * Id-to-name cache owned by this field object and filled by picks and successful fetches, so
     * binding a known id again needs no request. Entries are never removed.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormCustomerSelectField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormCustomerSelectFieldView.class;
    }

    protected Long fetchValueIdForIdentifier(String identifier) {
        // The stored value converted to a Long; null means no customer has been chosen.
        Long value = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(identifier));
        return value;
    }


    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView viewHolder, final FormOnClickCompleteInterface formOnClickCompleteInterface) {
        final FormCustomerSelectFieldView actualHolder = (FormCustomerSelectFieldView) viewHolder;

        // The current pick, if any, is passed to the sales and service selection screens as
        // preselected; with no pick they receive null.
        List<BaseCustomerModel> hasChooseCustomers = null;
        if (actualHolder.getCustomerId() != null) {
            BaseCustomerModel model = new BaseCustomerModel();
            hasChooseCustomers = new ArrayList<>();
            model.id = actualHolder.getCustomerId();
            model.name = actualHolder.getCustomerName();
            hasChooseCustomers.add(model);
        }

        if (actualHolder.getDataType() == type_sale) {
            // Sales customers require operation permission 7023 to be allowed; otherwise a toast
            // is shown and no screen opens.
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7023L) != PermissionDataManager.sPermissionAllow.intValue()) {
                ToastUtils.showToast("你没有权限");
                return;
            }
            CRMCustomerList4SelectActivity.start(actualHolder.mContext, CRMCustomerList4SelectActivity.ChooseType.SINGLE, hasChooseCustomers, new CRMCustomerList4SelectActivity.CustomerChooseListener() {
                @Override
                public void onChoose(List<BaseCustomerModel> newSelectedCustomerModels) {
                    // A null or empty result leaves the previous value in place. Only the first
                    // customer is used, since the screen runs in SINGLE mode.
                    if (newSelectedCustomerModels != null && !newSelectedCustomerModels.isEmpty()) {
                        BaseCustomerModel model = newSelectedCustomerModels.get(0);
                        actualHolder.setCustomerId(model.id);
                        actualHolder.mText.setText(model.name);
                        stringMap.put(model.id,model.name);
                        saveValueForModel(model, formOnClickCompleteInterface);
                    }
                }
            });
        } else if (actualHolder.getDataType() == type_service) {
            // Service customers are checked the same way against permission 7081.
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7081L) != PermissionDataManager.sPermissionAllow.intValue()) {
                ToastUtils.showToast("你没有权限");
                return;
            }
            ServiceCustomerList4ChooseActivity.choose(actualHolder.mContext, CRMCustomerList4SelectActivity.ChooseType.SINGLE, hasChooseCustomers, new CRMCustomerList4SelectActivity.CustomerChooseListener() {
                @Override
                public void onChoose(List<BaseCustomerModel> newSelectedCustomerModels) {
                    if (newSelectedCustomerModels != null && !newSelectedCustomerModels.isEmpty()) {
                        BaseCustomerModel model = newSelectedCustomerModels.get(0);
                        actualHolder.setCustomerId(model.id);
                        actualHolder.mText.setText(model.name);
                        stringMap.put(model.id,model.name);
                        saveValueForModel(model, formOnClickCompleteInterface);
                    }
                }
            });
        } else if (actualHolder.getDataType() == type_drp) {
            // DRP selection has no permission check and returns a wrapper. A null wrapper or null
            // customer is ignored; otherwise the customer is converted to a BaseCustomerModel so
            // the same save path runs.
            DRPCustomerListSelectActivity.startForSelection(actualHolder.mContext, (c) -> {
                if (c == null || c.getCustomer() == null) {
                    return;
                }
                BaseCustomerModel model = new BaseCustomerModel();
                model.id = c.getCustomer().getId();
                model.name = c.getCustomer().getName();
                actualHolder.setCustomerId(model.id);
                actualHolder.mText.setText(model.name);
                stringMap.put(model.id,model.name);
                saveValueForModel(model, formOnClickCompleteInterface);
            });
        }
    }

    /**
     * Reports only the customer id; subclasses may override this to report something else.
     */
    protected void saveValueForModel(BaseCustomerModel user, FormOnClickCompleteInterface formOnClickCompleteInterface) {
        formOnClickCompleteInterface.formOnClickComplete(user.id);
    }

    @Override
    protected void setupTxtView(final BaseFormFieldView holderView, final FormFieldModel formFieldModel) {
        final FormCustomerSelectFieldView actualHolderView = (FormCustomerSelectFieldView) holderView;
        final FormFragment formFragment = holderView.fetchFormFragment();
        final Long customerId = fetchValueIdForIdentifier(formFieldModel.mFieldName);
        int type = 0;
        // The setting is parsed as a JSON object of integers, e.g. {"data_type":2} gives type 2.
        // Without that key, type stays 0 and the holder keeps whatever data type it already had.
        Map<String, Integer> map = (Map<String, Integer>) JSONUtils.fromJson(formFieldModel.setting, new TypeToken<Map<String, Integer>>() {}.getType());
        if (map != null && map.get("data_type") != null) {
            type = map.get("data_type");
            actualHolderView.setDataType(type);
        }
        if (customerId != null) {

            // A cached name is shown immediately; otherwise a loading state is shown until the
            // request returns.
            String string = stringMap.get(customerId);
            if(!TextUtils.isEmpty(string)) {
                actualHolderView.mText.setText(string);
                actualHolderView.setCustomerId(customerId);
                actualHolderView.setCustomerName(string);
            }else{
                actualHolderView.showLoading();
                CustomerDataManager.getInstance().getCustomerInfo(customerId, new ResultCallBack<CustomerCommonInfo>() {
                    @Override
                    public void onFail(String message) {
                        actualHolderView.dismissLoading();
                        super.onFail(message);
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(CustomerCommonInfo data) {
                        actualHolderView.dismissLoading();
                        if (data != null) {
                            // The name is cached under the id the server returned, while the
                            // holder keeps the requested id. On failure the loading state is
                            // dismissed and the message is shown as a toast.
                            stringMap.put(data.getId(),data.getName());
                            actualHolderView.mText.setText(data.getName());
                            actualHolderView.setCustomerId(customerId);
                            actualHolderView.setCustomerName(data.getName());
                        }
                    }
                });
            }

        }
        if (!formFragment.mEditable) {
            actualHolderView.mText.setTextColor(holderView.mContext.getResources().getColor(R.color.blue_light));
            // Copied into an effectively final local so the lambda can capture it.
            int finalType = type;
            // In read-only mode, tapping the name opens the customer. Sales and service open
            // CustomerPermissionActivity with kind 1 or 2, and DRP opens DRPCustomerDetailActivity
            // with the id under "customer_id".
            actualHolderView.mText.setOnClickListener(v -> {
                if (finalType == type_sale) {
                    CustomerPermissionActivity.startPermission(holderView.mContext, customerId, 1);
                } else if (finalType == type_service) {
                    CustomerPermissionActivity.startPermission(holderView.mContext, customerId, 2);
                } else if (finalType == type_drp) {
                    Intent i = new Intent(holderView.mContext, DRPCustomerDetailActivity.class);
                    i.putExtra("customer_id", customerId);
                    holderView.mContext.startActivity(i);
                }

            });
        }
    }
}
