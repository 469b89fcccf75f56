/*
 * A form field for choosing one business chance of the form's current customer, whose stored value
 * is just the chance id. A click opens BizChanceSelectListActivity in single-choice mode; the
 * chosen chance's name is shown, its id is saved through the completion interface and cached, and
 * a controller implementing FormFieldDataChangeNotifyListener is sent the chance's products.
 * setupTxtView clears the value when the customer has changed, and otherwise shows the cached name
 * or loads it from BizChanceDataManager.
 */
package com.dalrinor.crm2.sale.form.field;

import android.text.TextUtils;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceSelectListActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.crm2.sale.form.itemview.FormBusinessFieldView;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormSelectField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormBusinessField extends FormSelectField {

    /**
     * Chance names keyed by id, filled on selection and on successful lookups, so a redraw of a
     * known id skips the lookup.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormBusinessField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormBusinessFieldView.class;
    }

    /**
     * Only the two known fragment types supply a customer id; any other controller gives null.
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
        final FormBusinessFieldView orderView = (FormBusinessFieldView) viewHolder;
        Long customerId = getCustomerId(controller);
        // The chance list is filtered by customer, so without one only a toast is shown and no
        // list opens.
        if (customerId == null) {
            ToastUtils.showToast("");
            return;
        }
        // Remembering the customer on the view lets setupTxtView detect a later customer change.
        orderView.setCustomerId(customerId);

        BizChanceSelectListActivity.start(viewHolder.mContext, BizChanceSelectListActivity.ChooseType.SINGLE, customerId,
                new BizChanceSelectListActivity.BizChanceChooseListener() {
                    @Override
                    public void onChoose(List<DBBizChance> list) {
                        // An empty or null choice changes nothing; with single choice only the
                        // first entry is used.
                        if (!ListUtils.isEmpty(list)) {
                            DBBizChance bizChance = list.get(0);
                            orderView.mText.setText(bizChance.getName());
                            orderView.setBizId(bizChance.getId());
                            completeInterface.formOnClickComplete(bizChance.getId());
                            stringMap.put(bizChance.getId(), bizChance.getName());

                            // The check is made on the runtime class, so only controllers
                            // implementing the listener get the chance's products, for example to
                            // prefill a product field.
                            if (FormFieldDataChangeNotifyListener.class.isAssignableFrom(controller.getClass())) {

                                ((FormFieldDataChangeNotifyListener) controller).onFieldDataChange(bizChance.getProducts(), viewHolder.mIdentifier);
                            }
                        }
                    }
                });

    }

    protected void setupTxtView(BaseFormFieldView viewHolder, FormFieldModel formFieldModel) {
        final FormBusinessFieldView formOpportunityOrderView = (FormBusinessFieldView) viewHolder;
        FormFragment controller = viewHolder.fetchFormFragment();
        Long customerId = getCustomerId(controller);
        // A view customer that differs from the form's customer means the stored id is stale, so
        // it is cleared and the label emptied; a null on either side skips this.
        if (customerId != null && formOpportunityOrderView.getCustomerId() != null && customerId.longValue() != formOpportunityOrderView.getCustomerId().longValue()) {
            saveValueForView(null, viewHolder);
            formOpportunityOrderView.mText.setText("");
            return;
        }
        Object value = controller.valueForIdentifier(formFieldModel.mFieldName);
        // The stored value is taken as a plain id, and without one nothing is drawn.
        Long bizId = FormUtils.typeObjectToLong(value);
        if (bizId == null) return;
        String str = stringMap.get(bizId);
        if (!TextUtils.isEmpty(str)) {
            formOpportunityOrderView.mText.setText(str);
        } else {
            // On a cache miss the name is loaded, and success both fills the cache and sets the
            // label.
            BizChanceDataManager.getInstance().getChance(bizId, false, new ResultCallBack<DBBizChance>() {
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
        }
    }
}
