/*
 * Text row that shows a shipment as "company/number" by joining two form values. The company is
 * stored under the field's own name and the number under logistics_number. When the combined text
 * is non-empty, a secondary text view is made visible; clicking it opens the logistics detail
 * screen with extras taken from the order held by CardOrderDetailActivity. When the combined text
 * is empty, that view is hidden.
 */
package com.dalrinor.workspace.card.form.field;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.controller.activity.CardOrderDetailActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderLogisticsDetailActivity;
import com.dalrinor.workspace.card.form.view.FormCardLogisticsFieldView;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;

public class FormCardLogisticsField extends FormTxtField {


    public FormCardLogisticsField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    protected String getValueStringForName(String name) {
        String company = super.getValueStringForName(name);
        if (!TextUtils.isEmpty(company)) {
            String number = super.getValueStringForName(subIdentifier());
            return company + "/" + number;
        }
        return "";
    }

    /**
     * Fixed key of the value appended after the slash.
     */
    private String subIdentifier() {
        return "logistics_number";
    }

    public static Class fieldViewClass() {
        return FormCardLogisticsFieldView.class;
    }


    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        final FormCardLogisticsFieldView holderView = (FormCardLogisticsFieldView) viewHolder;
        // This calls the override above, so the sub text shows only when the company part is
        // non-empty.
        if (TextUtils.isEmpty(getValueStringForName(viewHolder.mIdentifier))) {
            holderView.mSubTextView.setVisibility(View.GONE);
        } else {
            holderView.mSubTextView.setVisibility(View.VISIBLE);
            // The order is fetched from the activity at click time. Outside
            // CardOrderDetailActivity the click does nothing.
            holderView.mSubTextView.setOnClickListener(v -> {
                if (mFormFragment.getActivity() instanceof CardOrderDetailActivity) {
                    CardOrderBean order = ((CardOrderDetailActivity) mFormFragment.getActivity()).getOrder();
                    Intent i = new Intent(mFormFragment.mContent, CardOrderLogisticsDetailActivity.class);
                    i.putExtra("order_id", order.getId());
                    i.putExtra("img_url", order.getAvatar());
                    // getProduct_list() must be non-null, or size() throws NullPointerException.
                    i.putExtra("order_count", order.getProduct_list().size());
                    i.putExtra("logistics_company", order.getLogistics_company());
                    i.putExtra("logistics_number", order.getLogistics_number());
                    // Besides the same extras the logistics data field sends, this also passes
                    // kuaidi_code.
                    i.putExtra("kuaidi_code", order.getKuaidi_code());
                    mFormFragment.mContent.startActivity(i);
                }
            });
        }
    }


}
