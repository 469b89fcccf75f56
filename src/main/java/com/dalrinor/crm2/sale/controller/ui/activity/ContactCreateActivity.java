/*
 * Shows a form for creating a contact and sends it through one of two request paths, picked by how
 * the screen was started. The static start methods put the create type, customer id,
 * business-opportunity id and default values into the Intent, and initIntent reads them back.
 * initData applies any defaults to the fragment, and onFinish turns the delivered field
 * definitions into field models. The protected builders and submitters can be driven by the save
 * listener and callbacks, which are all given this activity. notifyContactCreated hands the
 * created data to the static listener and closes the screen only when a listener is set.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.ContactCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddContactRequest;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactCreateActivity extends CRMBaseFormTypeActivity {

    /**
     * The start methods write extras under these keys and initIntent reads them back with the same
     * keys, so a key must stay the same on both sides.
     */
    public static String defaultValueKey = "key_default_value";
    public static String createTypeKey = "create_type";
    public static String customerIdKey = "customer_id";
    public static String bizIdKey = "BIZ_ID";

    /**
     * Both default to -1 when the extra is absent; startQuickCreate passes -1 explicitly and only
     * startBizChanceCreate sets bizId.
     */
    protected long customerId;
    protected long bizId;

    protected List<DBFormField> dbFormFields = new ArrayList<>();
    /**
     * initIntent replaces this with the Intent's map, which is null unless the screen came from
     * startCreateWithDefaults; initData then applies no defaults.
     */
    protected Map<String, Object> defaultValues = new HashMap<>();
    /**
     * startCreateWithDefaults assigns this static field and the other starts clear it, so it holds
     * whatever listener the last such call set, including null. It is shared by every instance of this screen.
     */
    protected static ContactCreateListener contactCreateListener;

    protected HashMap<String, Object> extraValues;

    protected ContactCreateFragment contactCreateFragment;
    protected CreateType createType;

    /**
     * Travels through the Intent as a Serializable extra; onFinish treats QUICK_CREATE specially,
     * submitContact treats NORMAL_CREATE specially, and startBizChanceCreate always sends
     * BIZ_CHANCE.
     */
    public enum CreateType implements Serializable {
        QUICK_CREATE ,
        NORMAL_CREATE,
        LOCAL_CREATE,
        BIZ_CHANCE
    }

    public interface ContactCreateListener {
        void contactCreateComplete(ContactDataModel contactDataModel);
    }

    @Override
    public FormFragment createFormFragment() {
        return new ContactCreateFragment();
    }

    /**
     * Fixed module value, the same one ContactDetailActivity and ContactEditActivity return;
     * initFragment passes it to the fragment.
     */
    protected int getModuleId() {
        return 1;
    }

    /**
     * 初始化Intent
     */
    @Override
    protected void initIntent() {
        // A missing type extra leaves createType null, which onFinish handles like any non-quick
        // type, so the customer field is dropped.
        createType = ( CreateType ) getIntent().getSerializableExtra(createTypeKey);
        customerId = getIntent().getLongExtra(customerIdKey, -1);
        bizId = getIntent().getLongExtra(bizIdKey, -1);
        defaultValues = (Map<String, Object>) getIntent().getSerializableExtra(defaultValueKey);
    }

    /**
     * 初始化界面Title
     */
    @Override
    protected void initTitle() {
        setTitle("新建联系人");
        addRightItemText("保存", saveClickListener);
    }

    /**
     * 初始化 fragment
     */
    @Override
    protected void initFragment() {
        contactCreateFragment = (ContactCreateFragment)getFormFragment();
        contactCreateFragment.setModule(getModuleId());
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        if (defaultValues != null) {
            contactCreateFragment.setupDefaultValues(defaultValues);
        }
    }


    /**
     * Built when the instance is constructed, before initTitle attaches it to the save button; the
     * listener receives this activity.
     */
    View.OnClickListener saveClickListener = new ContactCreateClickListener(this);

    /**
     * 添加 change notify 等 监听 和 注册
     */
    @Override
    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
    }

    /**
     * 销毁 etc
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 取消注册
     */
    @Override
    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    public static void startCreate(Context context, CreateType type, long customerId) {
        // Clears any listener left by an earlier startCreateWithDefaults, so this launch reports
        // to no one; no defaults are sent, so initData applies none.
        contactCreateListener = null;
        Intent intent = new Intent(context, ContactCreateActivity.class);
        intent.putExtra(createTypeKey, type);
        intent.putExtra(customerIdKey, customerId);
        context.startActivity(intent);
    }

    public static void startQuickCreate(Context context) {
        // Quick creation starts without a customer, so -1 is sent, and onFinish then shows the
        // customer field as editable and important.
        startCreate(context,
                CreateType.QUICK_CREATE,
                -1);
    }

    /**
     * Sends both ids so createBizChanceContact can put them on the request; this also clears the
     * static listener.
     */
    public static void startBizChanceCreate(Context context,long customerId, long bizId) {
        contactCreateListener = null;
        Intent intent = new Intent(context, ContactCreateActivity.class);
        intent.putExtra(createTypeKey, CreateType.BIZ_CHANCE);
        intent.putExtra(customerIdKey, customerId);
        intent.putExtra(bizIdKey, bizId);
        context.startActivity(intent);
    }

    public static void startCreateWithDefaults(Context context,
                                               CreateType type,
                                               Map<String, Object> defaults,
                                               ContactCreateListener createListener) {
        // The listener is kept in the static field rather than the Intent, where only serializable
        // or parcelable values fit; defaults must be Serializable at run time because of the cast
        // below.
        contactCreateListener = createListener;
        Intent intent = new Intent(context, ContactCreateActivity.class);
        intent.putExtra(defaultValueKey, (Serializable)defaults);
        intent.putExtra(createTypeKey, type);
        context.startActivity(intent);
    }

    @Override
    protected long getFormId() {
        return 2L;
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // A null or empty list leaves the fragment's current fields as they are.
        if (ListUtils.isEmpty(formFields)) {
            return;
        }
        dbFormFields = formFields;
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField formField: dbFormFields) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(formField);

            // Gives the mobile field a dedicated field type, as the detail and edit screens also
            // do.
            if (formField.getField_name().equals("mobile")) {
                formFieldModel.mFieldType = "crm_contact_system_mobile";
            }

            // quick use
            if (formField.getField_name().equals("customer_id")) {
               // Outside quick creation, including a null type, the customer field is left out of
               // the form. For example, NORMAL_CREATE shows no customer field, and submitContact
               // fills customer_id from the Intent.
               if (createType != CreateType.QUICK_CREATE) {
                   continue;
               }
                // 快建联系人， 可改 并且 设为重要
               formFieldModel.mIsReadOnly = false;
               formFieldModel.mIsImportant = true;
            }
        formFieldModels.add(formFieldModel);
        }

        contactCreateFragment.setFieldModels(formFieldModels);
    }
    

    /**
     * 跟进商机中新建联系人
     */

    protected void createBizChanceContact(HashMap<String, Object> mFormValues) {
        // Form keys are mapped onto request fields, then the Intent's two ids overwrite whatever
        // the form gave; both are -1 if the screen was not started by startBizChanceCreate.
        BizChanceAddContactRequest request = (BizChanceAddContactRequest) CrmSaleUtils.createFromMap(mFormValues, BizChanceAddContactRequest.class);
        request.customer_id = customerId;
        request.business_id = bizId;
        showLoading();

        BizChanceDataManager.getInstance().addContact(request, new ContactCreateRequestCallback(this, request));
    }

    protected void submitContact(ContactCreateRequest request) {
            showLoading();
            // Only the assignment is conditional, so contactCreate runs for every type. For
            // NORMAL_CREATE the Intent's customer id replaces the form value; other types keep
            // what createFromMap set.
            if (createType == CreateType.NORMAL_CREATE)
                request.customer_id = customerId;
        ContactManager.getInstance().contactCreate(request, new ContactCreateSuccessCallback(this, request));
    }

    protected ContactCreateRequest buildCreateRequest(HashMap<String, Object> mFormValues) {
        return (ContactCreateRequest) CrmSaleUtils.createFromMap(mFormValues, ContactCreateRequest.class);
    }

    protected void notifyContactCreated(HashMap<String, Object> mFormValues) {
        // The model is built from the form values, not from any server reply; with no listener
        // nothing is reported and the screen stays open.
        ContactDataModel contactDataModel = (ContactDataModel) CrmSaleUtils.createFromMap(mFormValues, ContactDataModel.class);
        if (contactCreateListener != null) {
            contactCreateListener.contactCreateComplete(contactDataModel);
            finish();
        }
    }



    public void promptSaveToLocal(final String name, final String mobile, final String email) {
        // The first button dismisses the dialog and closes the screen. The second asks for the
        // contacts permission and hands the name, mobile, email and dialog to the permission
        // listener. Handlers are listed in the same order as the labels.
        final NormalDialog dialog = DialogUtils.createDialog(this, "是否保存到本地通讯录");
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                () -> {
                    dialog.dismiss();
                    finish();
                },
                () -> checkHasSelfPermissions(new ContactCreatePermissionListener(this, name, mobile, email, dialog), PermissionEnum.CONTACTS.permission())
        });
        dialog.show();
    }

}
