/*
 * Shows one submitted cloud-form record. The intent carries either a FormDetailBean, which is
 * shown at once, or an id that fetchDetail loads through FormDetailCallback. refreshViews sets up
 * the title bar, fills the header and remark, then shows a preview fragment. The preview is built
 * from the record's form rules, sorted and limited to displayed fields, plus a flat map of the
 * record's values. submitStatusRemark sends a status and remark change for the same id.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.controller.fragment.CardFormPreviewFragment;
import com.dalrinor.workspace.card.model.bean.FormDetailBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.card.helper.FormViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 云表单详情
 */
public class CardFormDetailActivity extends BasicBarActivity {

    /**
     * Intent extra keys: a record id, or a serialized FormDetailBean.
     */
    public static String sIntentDetailIdKey = "detailIdKey";
    public static String sIntentDetailBeanKey = "detailBeanKey";

    ProgressBar formProgress;

    /**
     * Record id from the intent, 0 when the extra is missing; used for both fetching and status
     * updates.
     */
    private Long detailId;
    FormDetailBean detailBean;

    /**
     * Built once by prepareFormFields and reused on later refreshes.
     */
    private List<FormFieldModel> formFieldModels;
    private HashMap<String, Object> formData;

    private FormPreviewFragment formPreviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_form_detail);
        ButterKnife.bind(this);
        initIntent();
        // A record passed in the intent is shown without a request; otherwise it is loaded by id.
        if (detailBean != null) {
            refreshViews();
        } else {
            fetchDetail();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        detailBean = (FormDetailBean) intent.getSerializableExtra(sIntentDetailBeanKey);
        // Read even when a bean was passed, because submitStatusRemark uses detailId.
        detailId = intent.getLongExtra(sIntentDetailIdKey, 0);
    }

    /**
     * Order matters: the title bar and header come first, and showPreview hides the progress bar.
     */
    final void refreshViews() {
        initTitleBar();
        bindHeadView();
        showPreview();
    }

    /**
     * The progress bar is hidden before the null check, so it also disappears when there is no
     * record.
     */
    private void showPreview() {
        formProgress.setVisibility(View.GONE);
        if (detailBean == null) {
            return;
        }

        prepareFormFields();

        // The first call adds the fragment into ll_form_layout; later calls only reload it.
        // commitAllowingStateLoss lets the commit happen after the state has been saved.
        if (formPreviewFragment == null) {
            FormPreviewFragment previewFragment = CardFormPreviewFragment.instancePreviewFragment(formFieldModels, formData);
            FragmentManager fmng = getSupportFragmentManager();
            FragmentTransaction fts = fmng.beginTransaction();
            fts.replace(R.id.ll_form_layout, previewFragment);
            fts.commitAllowingStateLoss();
            formPreviewFragment = previewFragment;
        } else {
            formPreviewFragment.reloadData(formFieldModels, formData);
        }
    }

    private void prepareFormFields() {
        if (detailBean != null && detailBean.getForm_rule() != null) {
            // The rule list is sorted in place on every call, even when the field models are
            // already cached.
            Collections.sort(detailBean.getForm_rule(), new FormFieldOrderComparator(this));
            if (formFieldModels == null) {
                formFieldModels = buildFieldModels(detailBean.getForm_rule());
            }
            if (formData == null) {
                formData = buildFormData();
            }
        }
    }

    @NonNull
    private ArrayList<FormFieldModel> buildFieldModels(List<DBFormField> formField) {
        ArrayList<FormFieldModel> fieldModels = new ArrayList<>();
        if (formField != null) {
            for (DBFormField field : formField) {
                if (field.getIs_display() == 0) {
                    continue;
                }
                FormFieldModel formFieldModel = FormUtils.fieldModelForFormDetail(field);
                fieldModels.add(formFieldModel);
            }
        }
        return fieldModels;
    }

    /**
     * The bean becomes a map without its two nested entries. Custom fields are then merged in at
     * top level, and a custom key that matches a bean property replaces it.
     */
    private HashMap<String, Object> buildFormData() {
        Map<String, Object> values = ModelUtils.objectToMap(detailBean);
        values.remove("custom_fields");
        values.remove("form_rule");
        // value 转换
        values.putAll(detailBean.getCustom_fields());
        return new HashMap(values);
    }

    private void bindHeadView() {
        View headView = findViewById(R.id.layout_head);
        FormViewBinder.bind(headView, detailBean);

        View formRemark = findViewById(R.id.ll_remark);
        // The remark block is shown only for a non-empty remark and is hidden otherwise.
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getRemark())) {
            formRemark.setVisibility(View.VISIBLE);
            TextView tv_remark = formRemark.findViewById(R.id.tv_remark);
            tv_remark.setText(detailBean.getRemark());
        } else {
            formRemark.setVisibility(View.GONE);
        }

        TextView userName = headView.findViewById(R.id.tvUserName);
        UserIconImageView headIV = headView.findViewById(R.id.userIconImageView);

        // Tapping either the name or the icon opens the related-users list for the record's
        // wechat_relation_id.
        userName.setOnClickListener(v -> openPermissionUser());
        headIV.setOnClickListener(v -> openPermissionUser());

        TextView tv_owner_name = headView.findViewById(R.id.tv_owner_name);

        // The owner name is filled in later, when FormUserNameListener gets the user info for
        // owner_uid.
        UserDataManager.getInstance().getUserInfo(detailBean.getOwner_uid(), new FormUserNameListener(this, tv_owner_name));
    }

    private void openPermissionUser() {
        CardPermissionUserActivity.start(this, detailBean.getWechat_relation_id());
    }


    private void initTitleBar() {
        setTitle("服务详情");

        // The right item is added only when this permission check returns sPermissionAllow. Status
        // 1 or 2 gets "更多" with a status listener; any other status gets an empty item with no
        // listener.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7348L)
                == PermissionDataManager.sPermissionAllow) {
            if (detailBean.getStatus() == 1 || detailBean.getStatus() == 2) {
                addRightItemText("更多", new FormStatusClickListener(this));
            } else {
                addRightItemText("", null);
            }
        }
    }

    /**
     * Uses detailId, which is 0 if the intent had no id.
     */
    public void fetchDetail() {
        CardDataManager.getInstance().asyncFetchFormDetail(detailId, new FormDetailCallback(this));
    }

    /**
     * The callback receives the same status and remark that were sent.
     */
    final void submitStatusRemark(Integer status, String remark) {
        CardDataManager.getInstance().asyncPutFormStatusRemark(detailId, status, remark, new StatusRemarkCallback(this, status, remark));
    }
}
