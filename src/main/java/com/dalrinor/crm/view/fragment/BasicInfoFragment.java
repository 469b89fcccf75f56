/*
 * Fills the first page of a new-customer form with five CRMRelativeLayout rows and gathers their
 * values into a parameter map. initView matches the field list from the constructor to rows by
 * exact Chinese title, and a row with no matching field gets no field. getMapParams reads each row
 * back and keys its value by that field's field_name. isCustomerNameNull and isIndustryNull let
 * the host check the two required rows before submitting. clearData resets both the map and the
 * screen.
 */
package com.dalrinor.crm.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.tools.CRMRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新建Fragment 第一页基本信息
 */

public class BasicInfoFragment extends Fragment {
    private CRMRelativeLayout rlName;
    private CRMRelativeLayout rlShortName;
    private CRMRelativeLayout rlIndustry;
    private CRMRelativeLayout rlAddress;
    private CRMRelativeLayout rlScale;
    /**
     * Defaults to an empty list, so the no-argument constructor gives a form whose rows receive no
     * field.
     */
    private List<Field> crmFields = new ArrayList<>();
    private HashMap<String, Object> mapParams = new HashMap<>();

    public BasicInfoFragment() {
    }

    /**
     * Android rebuilds fragments through the no-argument constructor, so a fragment recreated by
     * the framework starts with an empty field list. The lint check that warns about this is
     * suppressed here.
     */
    @SuppressLint("ValidFragment")
    public BasicInfoFragment(List<Field> _crmFields) {
        crmFields = _crmFields;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_basic_info, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rlName = (CRMRelativeLayout) view.findViewById(R.id.crm_rl_customer_name);
        rlShortName = (CRMRelativeLayout) view.findViewById(R.id.crm_rl_customer_short_name);
        rlIndustry = (CRMRelativeLayout) view.findViewById(R.id.crm_rl_industry);
        rlAddress = (CRMRelativeLayout) view.findViewById(R.id.crm_rl_address_name);
        rlScale = (CRMRelativeLayout) view.findViewById(R.id.crm_rl_customer_scale);
        // A field whose title matches none of the five is ignored. If two fields share a title,
        // the later one wins, because setField and initData run again for it.
        for (Field field : crmFields) {
            if (field.getTitle().equals("客户名称")) {
                rlName.setField(field);
                rlName.initData();
            }
            if (field.getTitle().equals("客户简称")) {
                rlShortName.setField(field);
                rlShortName.initData();
            }
            if (field.getTitle().equals("主营行业")) {
                rlIndustry.setField(field);
                rlIndustry.initData();
            }
            if (field.getTitle().equals("公司地区")) {
                rlAddress.setField(field);
                rlAddress.initData();
            }
            if (field.getTitle().equals("公司规模")) {
                rlScale.setField(field);
                rlScale.initData();
            }
        }
    }

    /**
     * Both checks read the views bound in initView, so they are valid only after onCreateView has
     * run.
     */
    public boolean isCustomerNameNull() {
        return rlName.getEditTextContent().isEmpty();
    }

    public boolean isIndustryNull() {
        return rlIndustry.getSelectText().isEmpty();
    }

    /**
     * Only non-empty values are put into the map. The map is kept between calls and entries are
     * removed only by clearData. A field emptied after an earlier call keeps its old value until then.
     */
    public HashMap<String, Object> getMapParams() {
        // Text rows are read from their edit text. The industry row is read from its selected text
        // instead.
        if (!rlName.getEditTextContent().equals("")
                && rlName.getEditText().length() > 0) {
            mapParams.put(rlName.getField().getField_name(), rlName.getEditTextContent());
        }
        if (!rlShortName.getEditTextContent().equals("")
                && rlShortName.getEditText().length() > 0) {
            mapParams.put(rlShortName.getField().getField_name(), rlShortName.getEditTextContent());
        }
        if (!rlIndustry.getSelectText().equals("")
                &&rlIndustry.getSelectText().length() > 0) {
            // When any industry text is selected, this stores a fixed code rather than the
            // displayed text.
            mapParams.put(rlIndustry.getField().getField_name(), "001001001");
        }
        if (!rlAddress.getEditTextContent().equals("")
                &&rlAddress.getEditText().length() > 0) {
            mapParams.put(rlAddress.getField().getField_name(), rlAddress.getEditTextContent());
        }
        if (!rlScale.getEditTextContent().equals("")
                &&rlScale.getEditText().length() > 0) {
            mapParams.put(rlScale.getField().getField_name(), rlScale.getEditTextContent());
        }
        return mapParams;
    }

    /**
     * This clears the on-screen text and the values already put into mapParams.
     */
    public void clearData() {
        mapParams.clear();
        rlName.getEditText().setText("");
        rlShortName.getEditText().setText("");
        rlIndustry.getTextView().setText("");
        rlAddress.getEditText().setText("");
        rlScale.getEditText().setText("");
    }
}
