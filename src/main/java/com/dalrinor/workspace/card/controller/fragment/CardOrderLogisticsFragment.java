/*
 * Collects shipment details for a card order: a required company radio and a required tracking
 * number. onCreateView starts an async fetch of logistics companies with a callback that holds
 * this fragment. bindCompanyRadios turns a company list into radio options and preloads defaults
 * for the company named in selectedLogisticsName. Saving a company also saves its shipper code.
 * The footer asks for confirmation before running footerClickListener.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.MessageDialogs;
import com.dalrinor.workspace.card.form.model.FormLogisticsCompanyBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.List;

public class CardOrderLogisticsFragment extends CommonFormTypeFragment {

    /**
     * Set these by name before bindCompanyRadios runs to preselect a company and fill in its
     * number. A null name preselects nothing.
     */
    public String logisticsNumber;
    public String selectedLogisticsName;
    /**
     * Stays null until bindCompanyRadios runs, and findShipperCode loops over it. A company must
     * therefore not be saved before the list is bound.
     */
    private List<FormLogisticsCompanyBean> logisticsCompanies;
    public View.OnClickListener footerClickListener;

    private void fetchLogisticsCompanies() {
        CardOrderLogisticsCallback cb = new CardOrderLogisticsCallback(this);
        CardDataManager.getInstance().asyncFetchFormLogisticsCompany(cb);
    }

    /**
     * Each call builds fresh models. The company field must stay at index 0, because
     * bindCompanyRadios reads it from there.
     */
    private List<FormFieldModel> buildLogisticsFields() {
        List<FormFieldModel> models = new ArrayList<>();
        FormFieldModel logisticsCompill = new FormFieldModel();
        logisticsCompill.mIsImportant = true;
        logisticsCompill.mTitle = "快递公司";
        logisticsCompill.mFieldName = "logistics_company";
        logisticsCompill.mFieldType = "radio";
        logisticsCompill.mPlaceholder = "请选择";
        models.add(logisticsCompill);

        FormFieldModel logisticsNumberModel = new FormFieldModel();
        logisticsNumberModel.mIsImportant = true;
        logisticsNumberModel.mTitle = "快递单编号";
        logisticsNumberModel.mFieldName = "logistics_number";
        logisticsNumberModel.mFieldType = "text";
        logisticsNumberModel.mPlaceholder = "请输入";
        models.add(logisticsNumberModel);

        return models;
    }

    @Override
    protected void addFieldClass() {
        // Only delegates, so no extra field types are registered.
        super.addFieldClass();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        fetchLogisticsCompanies();

        return view;
    }

    /**
     * The first parameter carries the saved value and key carries the field name.
     */
    @Override
    public void saveValueForIdentifier(Object identifier, String key) {
        super.saveValueForIdentifier(identifier, key);
        // A saved company also writes that company's shipper code under "shipper_code". For
        // example, saving company id 5 stores the code of the bean whose id is 5. With no match,
        // null is stored.
        if (key.equals("logistics_company")) {
            // The radio item ids are the company ids as strings, so the value is converted to a
            // Long before the lookup.
            Long companyId = FormUtils.typeObjectToLong(identifier);
            super.saveValueForIdentifier(findShipperCode(companyId), "shipper_code");
        }
    }

    @Override
    public boolean needCreateFooterLayout() {
        return true;
    }

    @Override
    public void setupFooterLayout(LinearLayout footerLayout) {
        // A detached fragment gets no footer.
        if (getActivity() == null) return;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // With attachToRoot set to true, inflate returns footerLayout itself, so the listener
        // covers the whole footer.
        View footerView = inflater.inflate(R.layout.footer_card_order_logistics, footerLayout, true);
        footerView.setOnClickListener(v -> {
            // Without a listener a tap does nothing. Otherwise the first button dismisses the
            // dialog, and the second dismisses it and then forwards the tapped view.
            if (footerClickListener != null) {
                com.flyco.dialog.widget.NormalDialog dialog = MessageDialogs.showMessageDialog(getActivity(), "确认直接发货？");
                dialog.setCanceledOnTouchOutside(false);
                dialog.btnText(new String[]{"取消", "确认"});
                dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{dialog::dismiss,
                        () -> {
                            dialog.dismiss();
                            footerClickListener.onClick(v);
                        }});
                dialog.show();
            }
        });
    }

    List<FormFieldModel> bindCompanyRadios(List<FormLogisticsCompanyBean> companies) {
        logisticsCompanies = companies;
        List<FormFieldModel> fieldModels = buildLogisticsFields();
        FormFieldModel companyFieldModel = fieldModels.get(0);

        List<FormRadioFieldModel> radios = new ArrayList<>();
        for (FormLogisticsCompanyBean company : companies) {
            FormRadioFieldModel radioModel = new FormRadioFieldModel();
            radioModel.mTitle = company.getLogistics_name();
            // The item id is the company id as a string, which saveValueForIdentifier converts
            // back to a Long.
            radioModel.mItemId = company.getId().toString();
            radios.add(radioModel);
            // 设置已经选中的物流公司信息
            if (selectedLogisticsName != null && selectedLogisticsName.equals(company.getLogistics_name())) {
                addDefaultValue("logistics_company", company.getId());
                addDefaultValue("shipper_code", company.getShipper_code());
                addDefaultValue("logistics_number", logisticsNumber);
            }
        }

        // Only the first model, the company field, gets the radio options.
        companyFieldModel.mRadios = radios;
        return fieldModels;
    }


    private String findShipperCode(Long id) {
        // Long.equals compares values, so a null id matches no bean and the method returns null.
        for (FormLogisticsCompanyBean bean : logisticsCompanies) {
            if (bean.getId().equals(id)) {
                return bean.getShipper_code();
            }
        }

        return null;
    }
}
