/*
 * Shows a roster member as a form in an embedded fragment and lets the user edit and save it.
 * onCreate reads the member from the intent, attaches the fragment and requests field definitions;
 * when they arrive, the fields and the member's values fill the form. The right bar text doubles
 * as the mode flag: the first tap enables editing, the next one submits through HRDataManager, and
 * only a successful update returns the screen to view mode.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.controller.fragment.RosterMemberFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;
import com.dalrinor.im2.model.core.IMResultListener;
import com.telnozo.log.DebugLog;

import java.util.HashMap;
import java.util.List;

/**
 * 员工信息详情
 */

public class RosterSupplementActivity extends BasicBarActivity implements View.OnClickListener {

    /**
     * Read from the "member_data" extra and may be null, in which case no defaults are shown and
     * nothing is submitted.
     */
    private DBRosterEntity rosterEntity;
    private RosterMemberFragment memberFragment;

    private TextView rightActionText;

    public RosterSupplementActivity() {
        memberFragment = new RosterMemberFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 初始化页面视图
        setContentView(R.layout.activity_hr_wages_detail);

        // 标题设置
        setTitle("邀请补充资料");

        // 获取传入的Entity对象
        this.rosterEntity = (DBRosterEntity) getIntent().getSerializableExtra("member_data");

        DebugLog.d(" entity--> " + rosterEntity);

        // 添加右侧的编辑按钮
        this.rightActionText = this.addRightItemText("编辑", this);

        // 显示字段内容
        this.getSupportFragmentManager().beginTransaction().add(R.id.fl_wages_container, memberFragment).commit();

        // 设置参数，隐藏删除按钮
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete_view_show", false);
        memberFragment.setArguments(bundle);

        this.loadRosterFields();
    }

    @Override
    public void onClick(View v) {

        // The label text is the only edit-mode state, so these strings must match the ones set
        // here and in the success callback.
        if (rightActionText.getText().toString().equals("编辑")) {

            // 点击编辑的行为
            rightActionText.setText("保存");

            memberFragment.mEditable = true;

        } else {

            // 点击保存的行为
            this.submitChanges();
        }

        // 动作选择完成之后，刷新视图
        memberFragment.reloadFormView();

    }

    private void loadRosterFields() {

        // Field definitions load asynchronously, so the form stays empty until onFinish.
        HRDataManager.getInstance().fetchRosterField(34, new DMListener() {
            @Override
            public void onFinish(Object data) {
                // Assumes data is a List of FormFieldModel; the generic part of the cast is
                // unchecked.
                this.fillFormFields((List<FormFieldModel>) data);
            }

            @Override
            public void onError(String errorMessage) {
                DMListener.super.onError(errorMessage);
            }

            public void fillFormFields(List<FormFieldModel> data) {

                // 输出日志
                DebugLog.d(" data --> " + data);

                // 将字段列表数据添加到表单当中
                memberFragment.setFields(data);

                // 如果有默认值，添加
                if (rosterEntity != null) {
                    memberFragment.setupDefaultValues(rosterEntity.toFieldMap());
                }

                // 刷新视图
                memberFragment.reloadFormView();
            }
        });
    }

    private void submitChanges() {

        // The update is sent only when a member was passed in and verifyCurrentValue returns
        // false; otherwise the tap does nothing beyond the reload in onClick.
        if (rosterEntity != null && !memberFragment.verifyCurrentValue()) {

            // 获取容器内部的变量字典
            HashMap<String, Object> changedValues = (HashMap<String, Object>) memberFragment.fetchCurrentValues();

            // 向服务端发送更新请求
            HRDataManager.getInstance().updateRosterMember(rosterEntity.getId(), changedValues, new IMResultListener() {
                @Override
                public void onSuccess() {

                    dismissLoading();
                    ToastUtils.show("修改成功");

                    // 编辑完成，恢复正常模式
                    rightActionText.setText("编辑");

                    // 恢复编辑状态为false
                    memberFragment.mEditable = false;

                    // 重新刷新视图
                    memberFragment.reloadFormView();
                }

                @Override
                public void onError(String error) {

                    dismissLoading();
                    // Edit mode and the "保存" label are kept, so the user can correct the values
                    // and tap again.
                    ToastUtils.show(error);
                }
            });
        }
    }
}
