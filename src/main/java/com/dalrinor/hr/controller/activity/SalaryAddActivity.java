/*
 * Opens a screen for adding a salary slip. It hosts SalaryAddFragment, requests the wage detail
 * fields through HRDataManager, and adds a "确认" action handled by SalarySaveClickListener.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.hr.controller.fragment.SalaryAddFragment;
import com.dalrinor.hr.model.HRDataManager;

/**
 * HR 薪资条新建
 */
public class SalaryAddActivity extends FormResultCallActivity {

    SalaryAddFragment fragment = new SalaryAddFragment();
    /**
     * Read from the "add_for_salary_id" extra; -1 when that extra is absent.
     */
    long salaryId;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, SalaryAddActivity.class);
        intent.putExtra("add_for_salary_id", id);
        context.startActivity(intent);
    }

    private void loadWagesFields() {
        HRDataManager.getInstance().getWagesDetailField(new SalaryFieldsListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_wages_detail);
        setTitle("添加薪资条");
        salaryId = getIntent().getLongExtra("add_for_salary_id", -1);
        getSupportFragmentManager().beginTransaction().add(
                R.id.fl_wages_container, fragment).commit();
        loadWagesFields();
        // The confirm action is added regardless of whether the fields have loaded yet.
        addRightItemText("确认", new SalarySaveClickListener(this));
    }
}
