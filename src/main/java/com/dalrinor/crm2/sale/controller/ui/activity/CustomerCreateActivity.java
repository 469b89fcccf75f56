/*
 * Screen for creating a customer through a form. It reads the mode, the source and the target ids
 * from the intent, configures a CustomerCreateFragment for the source's module, and fetches the
 * fields of form 1. It fetches them again whenever that form's fields are updated incrementally.
 * Every static starter goes through launch, which packs group id, open-sea id, mode and source
 * into the intent. buildCreateRequest and submitCreate supply the request type and the network
 * call, and CustomerCreateSuccessCallback receives the result. The activity registers with the
 * form data manager in onCreate and unregisters in onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.drp.model.request.DRPCustomerCreateRequest;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerCreateActivity extends FormTypeActivity implements FormFieldIncrementListener {
    public static String createModeKey = "createMode";
    public static String groupIdKey = "groupId";
    public static String openSeaIdKey = "openSeaId";
    public static String fromTypeKey = "from_type";

    public static String resultCustomerIdKey = "result_customer_id";

    /**
     * launch never puts this extra. When an intent does carry it, initFragment fetches the
     * matching work card user.
     */
    public static String wechatRelationIdKey = "wechat_relation_id";


    protected List<DBFormField> formFields = new ArrayList<>();
    protected HashMap<String, Object> formValues;
    protected CustomerCreateFragment createFragment;
    protected CreateMode createMode = CreateMode.NORMAL;
    protected FromType fromType = FromType.FROM_CRM;

    /**
     * -1 means no group or open sea; startDefault, startForSea and startForDrp pass -1 for each id
     * they don't use.
     */
    protected long groupId = -1L;                                   //分组id
    protected long openSeaId = -1L;
    protected long wechatRelationId = -1L;


    private DMListener<List<DBFormField>> fieldListener = new CustomerCreateFieldListener(this);    //字段的监听

    private View.OnClickListener saveClickListener = new CustomerCreateClickListener(this);         //保存按钮点击的监听


    /**
     * Normal CRM creation filed under the given group; startDefault reuses it with -1 for no
     * group.
     */
    public static void startForGroup(Context ctx, long groupId) {
        launch(ctx, groupId, -1L, CreateMode.NORMAL, FromType.FROM_CRM);
    }

    public static void startDefault(Context ctx) {
        startForGroup(ctx, -1L);
    }

    public static void startForSea(Context ctx, long openSeaId) {
        launch(ctx, -1L, openSeaId, CreateMode.SEA, FromType.FROM_CRM);
    }


    public static void startForDrp(Context ctx) {
        launch(ctx, -1L, -1L, CreateMode.DRP, FromType.FROM_DRP);
    }

    /**
     * Every starter funnels here. The enums travel as Serializable extras and initIntent casts
     * them back.
     */
    public static void launch(Context ctx, long groupId, long openSeaId, CreateMode mode, FromType fromType) {
        Intent intent = new Intent(ctx, CustomerCreateActivity.class);
        intent.putExtra(groupIdKey, groupId);
        intent.putExtra(openSeaIdKey, openSeaId);
        intent.putExtra(createModeKey, mode);
        intent.putExtra(fromTypeKey, fromType);
        ctx.startActivity(intent);
    }


    private void initData() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, fieldListener);
    }

    private void initIntent() {
        createMode = (CreateMode) getIntent().getSerializableExtra(createModeKey);
        fromType = (FromType) getIntent().getSerializableExtra(fromTypeKey);
        groupId = getIntent().getLongExtra(groupIdKey, -1);
        openSeaId = getIntent().getLongExtra(openSeaIdKey, -1);
        wechatRelationId = getIntent().getLongExtra(wechatRelationIdKey, -1);
    }

    private void initTitle() {
        setTitle("新建客户");
        addRightItemText("保存", saveClickListener);
    }

    private void register() {
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new CustomerCreateFragment();
    }

    protected int getModuleType() {
        // FROM_CRM maps to module 1 and every other source to 3; for example, startForDrp passes
        // FROM_DRP, which gives 3.
        return this.fromType == FromType.FROM_CRM ? 1 : 3;
    }

    protected void initFragment() {
        createFragment = (CustomerCreateFragment) getFormFragment();
        createFragment.setModule(getModuleType());
        // Only a real relation id, not the -1 default, triggers the work card lookup.
        if (wechatRelationId != -1) {
            CardDataManager.getInstance().getWCUser(wechatRelationId, new WorkCardCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // initIntent must run before initFragment, because the fragment's module comes from
        // fromType and the work card lookup depends on wechatRelationId.
        initIntent();
        initFragment();
        // Paired with unregister in onDestroy, so the form data manager stops calling back into
        // this activity once it is destroyed.
        register();
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        // formId is unboxed for the comparison, so it matches by value; only form 1, the form
        // fetched in initData, triggers a re-fetch.
        if (formId == 1L) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(1L, fieldListener);
        }
    }

    public enum FromType implements Serializable {
        FROM_CRM, FROM_DRP
    }

    public enum CreateMode implements Serializable {
        NORMAL, SEA, DRP
    }

    /**
     * The DRP source gets a DRPCustomerCreateRequest, which is assignable to
     * CustomerCreateRequest; both kinds receive the same customer and contact payloads.
     */
    protected CustomerCreateRequest buildCreateRequest(FromType fromType, CustomerDataModel customer_data, List<ContactDataModel> contact_data) {
        CustomerCreateRequest request;
        if (fromType == FromType.FROM_DRP) {
            request = new DRPCustomerCreateRequest();
        } else {
            request = new CustomerCreateRequest();
        }
        request.customer_data = customer_data;
        request.contact_data = contact_data;
        return request;
    }

    protected void submitCreate(CustomerCreateRequest request) {
        // Loading is shown before the request starts; CustomerCreateSuccessCallback receives the
        // outcome.
        showLoading();
        CustomerDataManager.getInstance().customerCreate(request, new CustomerCreateSuccessCallback(this));
    }

}
