/*
 * Asks for the salary password before salary details are shown. A reminder area appears only on
 * first use, tracked by an isHRFirstInput flag in app storage. On confirm, non-empty input is
 * hashed with MD5 and sent to HRDataManager.checkSalaryPassword, and InputPasswordVerifyListener
 * handles the result. The host must be a UserSalaryDetailActivity.
 */
package com.dalrinor.hr.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.controller.activity.UserSalaryDetailActivity;
import com.dalrinor.hr.model.HRDataManager;

import app.log.Md5Util;

public class InputPasswordFragment extends BaseFragment {

    private UserSalaryDetailActivity activity;

    EditText editInput;

    RelativeLayout rlRemind;

    /**
     * The key is absent only on first use. That first call shows the reminder and stores false, so
     * every later call finds a value and hides it; INVISIBLE still keeps its space in the layout.
     */
    private void updateRemindVisibility() {
        Boolean isHr = DalrinorApplication.appStorage.get("isHRFirstInput", Boolean.class);
        if (isHr == null) {
            rlRemind.setVisibility(View.VISIBLE);
            DalrinorApplication.appStorage.put("isHRFirstInput", Boolean.valueOf(false));
        } else {
            rlRemind.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hr_input_pwd, null);
        ButterKnife.bind(this, view);
        updateRemindVisibility();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Under any other host activity this cast throws a ClassCastException.
        this.activity = (UserSalaryDetailActivity) context;
    }

    /**
     * Triggered by the confirm button through the binding. Empty input shows a toast and returns
     * before any loading indicator or request.
     */
    void onClickConfirm() {
        String input = editInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast("请输入密码");
            return;
        }

        // The loading message is empty and is shown before the request starts.
        showLoadingMessage("");
        HRDataManager.getInstance().checkSalaryPassword(Md5Util.md5(input), new InputPasswordVerifyListener(this));
    }
}
