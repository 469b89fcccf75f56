/*
 * Edits one salary slip. The slip, its ids and its form rules arrive as launch extras, and the
 * rules become form fields in an edit fragment filled with the slip's current values. The save
 * item sends the fragment's values to HRDataManager, and its label depends on the slip's status.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.hr.controller.fragment.UserSalaryEditFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.SalaryDetail;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserSalaryEditActivity extends FormResultCallActivity {

    private long salaryId;
    private long salaryDetailId;
    private SalaryDetail salaryDetail;
    /**
     * Created with the activity and added to the container in initFragment.
     */
    private UserSalaryEditFragment editFragment = new UserSalaryEditFragment();

    private void initRightItem() {
        setTitle("薪资条修改");
        String text = "保存";
        // Unconfirmed and confirmed slips get the "save and send" label; any other status, or no
        // slip, keeps plain save.
        if (salaryDetail != null &&
                (WagesItemEnum.getWagesEnum(salaryDetail.getStatus()) == WagesItemEnum.UNCONFIRMED
                        || WagesItemEnum.getWagesEnum(salaryDetail.getStatus()) == WagesItemEnum.CONFIRMED)) {
            text = "保存并发送";
        }
        addRightItemText(text, new UserSalaryEditSaveClickListener(this));
    }

    final void submitEdit() {
        // A true result from verifyCurrentValue ends the submit before anything is sent.
        if (editFragment.verifyCurrentValue()) {
            return;
        }
        HashMap<String, Object> values = (HashMap<String, Object>) editFragment.fetchCurrentValues();
        // Null values also stop the submit, before loading is shown, so no loading indicator is
        // left open.
        if (values == null) return;
        showLoading();
        // The detail id goes into the values map, while the salary id is a separate argument.
        values.put("id", salaryDetailId);
        HRDataManager.getInstance().editUserSalaryDetail(salaryId, values, new UserSalaryEditResultListener(this));
    }

    private void initFragment() {
        this.getSupportFragmentManager().beginTransaction().add(R.id.fl_wages_container, editFragment).commit();
        // Without a slip extra the fragment is added with no form data.
        if (salaryDetail != null) {
            List<FormFieldModel> fields = new ArrayList<>();
            List<Field> formRuleList = salaryDetail.getForm_rule();
            for (Field field : formRuleList) {
                // roster fields are only editable before the salary slip is sent
                boolean hidden = field.getField_type().equals("roster")
                        && WagesItemEnum.getWagesEnum(salaryDetail.getStatus()) != WagesItemEnum.UN_SEND;
                // Each remaining rule becomes a form field, in list order.
                if (!hidden) {
                    fields.add(field.fieldToFormFieldModel());
                }
            }
            editFragment.setFormData(fields, salaryDetail.toFieldValue());
        }
    }

    private void initIntent() {
        salaryId = getIntent().getLongExtra("SALARY_ID", 0L);
        salaryDetailId = getIntent().getLongExtra("SALARY_DETAIL_ID", 0L);
        // Null if the extra is absent, a case that initRightItem and initFragment both allow for.
        salaryDetail = (SalaryDetail) getIntent().getParcelableExtra("salary_detail_user_data");
        LogUtil2.logWarning(" salaryDetail --> " + salaryDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_wages_detail);
        // initIntent must come first, because both the save label and the form depend on the slip
        // read here.
        initIntent();
        initRightItem();
        initFragment();
    }

    public static void start(Context from, long salaryId, long salaryDetailId, SalaryDetail salaryDetail) {
        Intent intent = new Intent(from, UserSalaryEditActivity.class);
        intent.putExtra("SALARY_DETAIL_ID", salaryDetailId);
        intent.putExtra("SALARY_ID", salaryId);
        intent.putExtra("salary_detail_user_data", salaryDetail);
        from.startActivity(intent);
    }
}
