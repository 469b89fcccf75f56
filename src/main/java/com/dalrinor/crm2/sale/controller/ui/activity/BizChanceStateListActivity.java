/*
 * Collects the executions for a list of keys and passes their visible form fields to a
 * multiple-item detail screen, then finishes without a screen of its own. initIntent reads the
 * field titles and keys, and initData puts a placeholder execution into the map for each key. Keys
 * of zero or below count as finished at once, and each positive key is fetched with a callback
 * that shares finishedKeys. submitResult builds the output once every key is finished.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.form.controller.activity.FormMultipleDetailActivity;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BizChanceStateListActivity extends BasicActivity {
    List<Long> valueKeys;
    /**
     * Insertion order follows valueKeys, so the output lines up with fieldKeys. A duplicate key
     * overwrites its earlier entry.
     */
    final LinkedHashMap<Long, DBExecution> executions = new LinkedHashMap<>();

    private ArrayList<String> fieldKeys = new ArrayList<>();

    /**
     * For each execution, parses its form rule JSON into fields and skips customer_id and fields
     * with is_display 0. If parsing returns null, the execution gets an empty model list. Custom
     * fields are gathered in the same order and sent as one JSON array.
     */
    final void submitResult() {
        ArrayList list = new ArrayList<>();
        ArrayList customItemFields = new ArrayList<>();
        for (DBExecution execution : executions.values()) {
            ArrayList models = new ArrayList<>();
            FormFieldListTypeToken token = new FormFieldListTypeToken(this);
            List<DBFormField> fields = (List<DBFormField>) JSONUtils.fromJson(execution.getFormRule(), token.getType());
            if (fields != null) {
                for (DBFormField field : fields) {
                    if (field.getField_name().equals("customer_id") || field.getIs_display() == 0) {
                        continue;
                    }
                    models.add(FormUtils.fieldModelForFormDetail(field));
                }
            }
            list.add(models);
            customItemFields.add(execution.getCustom_fields());
        }
        FormMultipleDetailActivity.intentForMultipleItemDetail(this, "全部阶段条件", fieldKeys, list, JSONUtils.toJson(customItemFields));
        finish();

    }

    private void initData() {
        // With no keys, submits empty lists right away and closes.
        if (valueKeys == null || valueKeys.size() <= 0) {
            submitResult();
            return;
        }
        showLoading();
        List<Long> finishedKeys = new ArrayList<>();
        for (Long key : valueKeys) {
            executions.put(key, new DBBizChanceExecution());
            // Keys of zero or below are the placeholders for unfilled forms from the stage screen,
            // so nothing is fetched for them. The null check comes first, so unboxing a null key
            // cannot throw. For example, with keys [0,12,-1], two keys finish here and submission
            // waits until finishedKeys reaches 3.
            if (key == null || key <= 0) {
                finishedKeys.add(key);
                if (finishedKeys.size() == valueKeys.size()) {
                    dismissLoading();
                    submitResult();
                }

            } else {
                // The callback is given the shared finishedKeys list and its own key.
                BizChanceDataManager.getInstance().fetchExecution(key, new BizChanceExecutionCallback(this, finishedKeys, key));
            }
        }
    }


    private void initIntent() {
        fieldKeys = (ArrayList<String>) getIntent().getSerializableExtra("formFieldKeys");
        valueKeys = (ArrayList<Long>) getIntent().getSerializableExtra("formValuesKey");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initData();
    }

    public static void start(Context context,
                             ArrayList<String> fieldKeys,
                             ArrayList<Long> valueKeys
    ) {
        Intent intent = new Intent(context, BizChanceStateListActivity.class);
        intent.putExtra("formFieldKeys", fieldKeys);
        intent.putExtra("formValuesKey", valueKeys);
        context.startActivity(intent);
    }
}
