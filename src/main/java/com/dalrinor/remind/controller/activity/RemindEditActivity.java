package com.dalrinor.remind.controller.activity;

import android.os.Bundle;

import java.util.HashMap;

public class RemindEditActivity extends RemindDetailActivity {

    @Override
    protected void initTopBar(){
        setTitle("编辑提醒");
        addRightItemText("保存", new RemindEditClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formFragment.mEditable = true;
        // the reminder's own values over the new reminder's defaults that super.onCreate set after initIntent
        formFragment.removeAllValues();
        formFragment.setupDefaultValues(valuesMap);
    }

    @Override
    protected void initIntent() {
        // Runs inside super.onCreate before the field models and their defaults are set; onCreate
        // puts the passed values over those defaults.
        super.initIntent();
        HashMap<String, Object> hashMap  = (HashMap<String, Object>) getIntent().getSerializableExtra("detailValueValue");
        if(hashMap != null){
            applyValues(hashMap);
        }
    }

    @Override
    protected void initData() {
        // An id of 0 means none was passed; the form then shows only the values from the intent.
        if(detailId != null && detailId != 0)
         super.initData();
    }

}
