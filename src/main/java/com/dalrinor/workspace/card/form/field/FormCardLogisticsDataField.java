/*
 * Read-only text row for an order's logistics data. When clicked inside CardOrderDetailActivity,
 * it opens the logistics detail screen for the order that activity holds. The disclosure arrow is
 * shown only when the field's form value is non-empty, while the click itself checks the order's
 * logistics_data.
 */
package com.dalrinor.workspace.card.form.field;

import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.controller.activity.CardOrderDetailActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderLogisticsDetailActivity;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;

public class FormCardLogisticsDataField extends FormTxtField {

    public FormCardLogisticsDataField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormOnClickCompleteInterface failHandler) {

        // The order comes from the hosting activity. In any other activity the click does nothing.
        if (mFormFragment.getActivity() instanceof CardOrderDetailActivity) {
            CardOrderBean order = ((CardOrderDetailActivity) mFormFragment.getActivity()).getOrder();

            // TextUtils.isEmpty covers both null and "", so the click is also a no-op when the
            // order has no logistics data.
            if(!TextUtils.isEmpty(order.getLogistics_data())){

                Intent i = new Intent(mFormFragment.mContent, CardOrderLogisticsDetailActivity.class);
                i.putExtra("order_id", order.getId());
                i.putExtra("img_url", order.getAvatar());
                // getProduct_list() must be non-null here, or size() throws NullPointerException.
                i.putExtra("order_count", order.getProduct_list().size());
                i.putExtra("logistics_company", order.getLogistics_company());
                i.putExtra("logistics_number", order.getLogistics_number());
                mFormFragment.mContent.startActivity(i);
            }
        }
    }

    @Override
    protected boolean holderWillDidClick(BaseFormFieldView holderView) {
        // Always returns true whatever the value. The empty-data case is filtered in
        // holderViewOnClickDidComplete instead.
        return true;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        // The arrow follows the form value under the field name, not the order object used on
        // click.
        String logisticsData = this.getValueStringForName(fieldModel.mFieldName);
        if (TextUtils.isEmpty(logisticsData)) {
            viewHolder.setupDisclosureIndicatorHidden(true);
        } else {
            viewHolder.setupDisclosureIndicatorHidden(false);
        }
    }
}
