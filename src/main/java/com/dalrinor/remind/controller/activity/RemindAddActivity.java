/*
 * Builds the create-reminder form and sends it. onCreate first copies the intent's recipients,
 * relation and title into one shared request, then adds the save button, then describes three
 * required fields. The start time defaults to thirty minutes ahead and the rule defaults to type
 * 0. Saving copies the form's values into the same request, shows loading and passes it to the
 * data manager with an AddRemindCallback. RemindDetailActivity extends this class and overrides
 * the init steps while keeping this onCreate order.
 */
package com.dalrinor.remind.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.remind.controller.fragment.RemindAddFragment;
import com.dalrinor.remind.model.bean.RemindRule;
import com.dalrinor.remind.model.request.RemindAddRequest;
import com.dalrinor.remind.manager.RemindManager;

import java.util.ArrayList;
import java.util.HashMap;

public class RemindAddActivity extends FormTypeActivity {
    /**
     * titles, fieldNames and fieldTypes are parallel arrays: index i of each describes one field,
     * so all three must keep the same length and order.
     */
    private String[] titles = {"提醒内容", "提醒时间", "重复"};
    private String[] fieldNames = {"remind_content", "remind_start_time", "remind_rule"};
    private String[] fieldTypes = {"text", "datetime", "remind_rule"};
    private ArrayList<FormFieldModel> fieldModels = new ArrayList();

    protected RemindAddFragment formFragment;
    /**
     * Holds the last values read from the form; subclasses also merge values into it through
     * applyValues.
     */
    protected HashMap<String, Object> valuesMap = new HashMap<>();

    /**
     * One request lives for the whole screen, so the fields set in initIntent survive until save,
     * and a field left empty on a later save keeps the value from an earlier attempt.
     */
    private RemindAddRequest request = new RemindAddRequest();

    private void initFormFieldModel(){
        for(int i = 0; i < fieldNames.length; i++){
            FormFieldModel model = new FormFieldModel();
            model.mFieldName = fieldNames[i];
            model.mFieldType = fieldTypes[i];
            model.mTitle = titles[i];
            model.mIsImportant = true;
            fieldModels.add(model);
        }

        // 1000 * 60 * 30 = 1,800,000 ms, so the default start time is half an hour after the
        // current time.
        formFragment.addDefaultValue(
                "remind_start_time",
                System.currentTimeMillis() + (1000 * 60 * 30));
        RemindRule nonRule = new RemindRule();
        nonRule.setType(0);
        formFragment.addDefaultValue(
                "remind_rule",
                nonRule);

        formFragment.setFieldModels(fieldModels);
    }
    @Override
    protected FormFragment createFormFragment() {
        // The fragment is kept in a field so the init methods and subclasses work on the same
        // fragment that the base activity receives.
        formFragment = new RemindAddFragment();
        return formFragment;
    }

    protected void initTopBar(){
        setTitle("创建提醒");
        addRightItemText("保存", v -> {
            // When the form returns no map, save stops here and sends no request.
            valuesMap = formFragment.getValuesMap();
            if(valuesMap == null)
                return;

            for(String key : valuesMap.keySet()){
                Object object = valuesMap.get(key);
                // Empty fields are skipped, and the request keeps whatever it already held for
                // them.
                if(object == null)
                    continue;
                switch (key){
                    case "remind_content":
                        request.setRemind_content(object.toString());
                        break;
                    case "remind_start_time":
                        // The value is parsed from its string form, so a non-numeric value throws
                        // NumberFormatException.
                        request.setRemind_start_time(Long.parseLong(object.toString()));
                        break;
                    case "remind_rule":
                        // The rule field must hold a RemindRule, as the default set in
                        // initFormFieldModel does.
                        request.setRemind_rule((RemindRule) object);
                        break;
                }
            }
            showLoading();

            // The callback holds this activity so it can dismiss loading and finish the screen
            // when the call returns.
            RemindManager.getInstance().getDataManager().addRemind(request, new AddRemindCallback(this));
        });
    }

    protected void initIntent(){
        // Missing extras leave the recipients and title null and the relation id and module at 0.
        ArrayList<Long> sRemindUids = (ArrayList<Long>) getIntent().getSerializableExtra("sRemindUsers");
        Long relation_id = (Long) getIntent().getLongExtra("sRemindRelationId", 0L);
        int relation_module = getIntent().getIntExtra("sRemindRelationModule", 0);
        String remind_title = getIntent().getStringExtra("remind_title");
        request.setRemind_uids(sRemindUids);
        request.setRelation_id(relation_id);
        request.setRelation_module(relation_module);
        request.setRemind_title(remind_title);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Order matters: initIntent fills the request before the top bar is built, and the field
        // models come last; subclasses override each of these steps.
        initIntent();
        initTopBar();
        initFormFieldModel();
    }
}
