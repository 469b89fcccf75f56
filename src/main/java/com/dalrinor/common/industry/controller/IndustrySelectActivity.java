/*
 * Two-level industry picker built on DoubleRecyclerActivity. Top-level industries fill the main
 * list, IndustryMenuDataSource fills the sub-menu from the chosen parent, and the selection goes
 * back to the caller as an activity result.
 */
package com.dalrinor.common.industry.controller;

import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.activity.other.doubleListActivity.DoubleRecyclerActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.industry.sync.IndustryManager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IndustrySelectActivity extends DoubleRecyclerActivity {
    public static Integer RESULT_CODE = 100001;
    public static String SELECT_VALUE_KEY = "selectValueKey";
    public static String CATEGORY_ID_KEY = "category_id";
    /**
     * Only a non-empty selection sets RESULT_CODE with the map under SELECT_VALUE_KEY and finishes
     * the activity. A null or empty selection shows a toast and keeps the screen open. The map is
     * returned either way.
     */
    @Override
    protected Map<String, Object>  getSelectedValues() {
        Map<String, Object> selectValues = super.getSelectedValues();
        if(selectValues != null && !selectValues.isEmpty()) {
            Intent data = new Intent();
            data.putExtra(SELECT_VALUE_KEY, (Serializable) selectValues);
            setResult(RESULT_CODE, data);
            finish();
        }else{
            ToastUtils.showToast("请选择行业类别");
        }
        return selectValues;
    }

    @Override
    protected List getMainDataList() {
        return IndustryManager.getInstance().getTopLevelIndustries();
    }

    @Override
    protected String getSelectIdKey() {
        return CATEGORY_ID_KEY;
    }

    @Override
    protected void setupSubMenu() {
        // The data source is attached before the superclass setup runs, so that setup already sees
        // this source.
        subMenuView.setDataSourceListener(new IndustryMenuDataSource(this));
        super.setupSubMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("行业类别");
    }
}
