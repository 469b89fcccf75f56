/*
 * Lets the user pick a print template from the listed forms, opens it for editing and hands the
 * chosen form and edited values to a static listener. The clicked form is kept in selectedForm.
 * Its id is saved with the instance state, so after a recreation onActivityResult can look the
 * form up again before calling the listener.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.form.manager.FormManager;

import java.util.HashMap;
import java.util.Map;

public class TransferPrintTemplateListSelectActivity extends TransferPrintTemplateListBaseActivity {
    /**
     * Static, so one listener is shared by every instance; when it is null the edited result is
     * dropped.
     */
    public static PrintTemplateSelectListener listener;
    private long formId;
    private HashMap<String, Object> defaultValues;
    private DBForm selectedForm;
    private Long restoredFormId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedForm != null) {
            outState.putLong("selected_form_id", selectedForm.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("selected_form_id")) {
            restoredFormId = savedInstanceState.getLong("selected_form_id");
        }
    }

    /**
     * Scans the loaded forms for the first one with a matching id and otherwise asks
     * FormDataManager by id.
     */
    private DBForm findForm(long id) {
        if (forms != null) {
            for (int i = 0; i < forms.size(); i++) {
                if (forms.get(i).getId() == id) {
                    return forms.get(i);
                }
            }
        }
        // The list loads asynchronously and may still be empty after a recreation.
        return FormManager.getInstance().getFormDataManager().getFormByFormId(id);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        formId = getIntent().getLongExtra("form_id", -1);
        defaultValues = (HashMap<String, Object>)getIntent().getSerializableExtra("default_value");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            HashMap<String, Object> result = (HashMap<String, Object>)data.getSerializableExtra("result");
            if (listener != null) {
                // The lookup happens only when the in-memory selection is gone but an id was
                // restored.
                if (selectedForm == null && restoredFormId != null) {
                    selectedForm = findForm(restoredFormId);
                }
                listener.onFinish(this, selectedForm, result);
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        selectedForm = forms.get(position);
        Intent intent = new Intent(this, DRPPrintTemplateActivity.class);
        intent.putExtra("form_id", selectedForm.getId());
        intent.putExtra("is_edit", true);
        // Defaults go only to the template whose id equals the form_id extra. With form_id 7,
        // clicking form 7 passes default_value, while clicking form 8 opens it without defaults.
        if (formId == selectedForm.getId() && defaultValues != null) {
            intent.putExtra("default_value", defaultValues);
        }
        // The result comes back through onActivityResult, which checks only resultCode.
        startActivityForResult(intent, 1001);
    }

    @Override
    String getTitleText() {
        return "选择打印模板";
    }

    public interface PrintTemplateSelectListener {
        void onFinish(Activity activity, DBForm form, Map<String, Object> result);
    }
}
