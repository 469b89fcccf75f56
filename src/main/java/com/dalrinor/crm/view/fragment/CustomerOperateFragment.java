/*
 * Builds a customer form whose rows come from field definitions, and uses one form for adding a
 * record and for viewing or editing an existing one. The host intent supplies the pipeline id, the
 * stages and the public-customer flag, and the fragment arguments may hold a customer record. If a
 * record is present, mapParams is seeded from it and the presenter loads the detail fields;
 * otherwise it loads blank fields. The presenter returns the field list to initCustomerFields,
 * which creates one layout per field, sorts it into a section and stores it in a per-type list.
 * Layouts report edits through onDataChanged into mapParams, and EventBus tags switch the form
 * between edit and detail mode or save it.
 */
package com.dalrinor.crm.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.presenter.CustomerPresenter;
import com.dalrinor.crm.presenter.CustomerPresenterImpl;
import com.dalrinor.crm.tools.CRMAttachmentLayout;
import com.dalrinor.crm.tools.CRMCityIndustryLayout;
import com.dalrinor.crm.tools.CRMDepartLayout;
import com.dalrinor.crm.tools.CRMInputLayout;
import com.dalrinor.crm.tools.CRMMoneyLayout;
import com.dalrinor.crm.tools.CRMMultiSelectLayout;
import com.dalrinor.crm.tools.CRMPipeLineSelectLayout;
import com.dalrinor.crm.tools.CRMSelectLayout;
import com.dalrinor.crm.tools.CRMTimeRangeLayout;
import com.dalrinor.crm.tools.ContextCommunication;
import com.dalrinor.crm.tools.LayoutDataChangeListener;
import com.dalrinor.crm.view.viewimpl.AttachmentResultListener;
import com.dalrinor.crm.view.viewimpl.CustomerOperateViewInterface;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view, the listener that layouts report value changes to, and the
 * attachment layouts' bridge to the file picker.
 */
public class CustomerOperateFragment extends Fragment implements CustomerOperateViewInterface,
        ContextCommunication.AddCustomerListener,
        LayoutDataChangeListener, CRMAttachmentLayout.CRMAttachmentLayoutListener {

    /**
     * Holds the required-field section, the optional-field section and the contact section that
     * initCustomerFields routes rows into.
     */
    private LinearLayout llyMust, llyNotMust, llyContact;

    private CustomerPresenter presenter;
    private NativePlugin plugin;
    private ArrayList<Stage> stages = new ArrayList<>();
    /**
     * This is -1 when the intent has no PIPE_ID extra. In detail or edit mode it is replaced by
     * the record's pipeline or serviceline id.
     */
    private int pipeId;
    private boolean isPubCM;

    /**
     * At most one of these two is set, depending on CRMConstant.isCRMModule(). Whether either is
     * non-null is what isDetailOrEditMode tests.
     */
    private DBCRMCustomer customer;
    private DBCRMServiceCustomer serviceCustomer;

    /**
     * Set in onAttach from the host activity and notified after a contact change.
     */
    private ContextCommunication.EditCustomerPassListener editCustomerPassListener;

    /**
     * Shared form state. It is seeded from the record's toMap(), merged into by onDataChanged,
     * pruned by changeToEditMode and upCustomer, and sent whole to the presenter on add or update.
     */
    private HashMap<String, Object> mapParams = new HashMap<>();

    /**
     * Each list keeps every layout of one kind in creation order. Validation and the mode switches
     * walk these lists, so a layout missing from its list is never checked or toggled.
     */
    private List<CRMInputLayout> inputLayouts = new ArrayList<>();
    private List<CRMMoneyLayout> moneyLayouts = new ArrayList<>();
    private List<CRMSelectLayout> selectLayouts = new ArrayList<>();
    private List<CRMTimeRangeLayout> timeRangeLayouts = new ArrayList<>();
    private List<CRMCityIndustryLayout> cityIndustryLayouts = new ArrayList<>();
    private List<CRMMultiSelectLayout> multiSelectLayouts = new ArrayList<>();
    private List<CRMDepartLayout> departLayouts = new ArrayList<>();
    private List<CRMPipeLineSelectLayout> pipeLineSelectLayouts = new ArrayList<>();
    private List<CRMAttachmentLayout> attachmentLayouts = new ArrayList<>();

    /**
     * Receives the picked files in onActivityResult. It must be set through
     * setAttachmentResultListener before a picker result arrives.
     */
    private AttachmentResultListener mAttachmentResultListener;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the subscriber methods below to
        // the view's lifetime.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.fragment_crm_customer_operate, null);
        // initIntent must run before initPresenter, because the presenter call chosen there
        // depends on the customer fields set by initIntent.
        initView(view);
        initIntent();
        initPresenter();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // EditCustomerPassListener.
        editCustomerPassListener = (ContextCommunication.EditCustomerPassListener) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so any non-null data returned for request 10 is
        // forwarded to the attachment listener.
        if (data != null) {
            switch (requestCode) {
                // The request code 10 matches the one used by startActivityForResult in
                // jumpToAddAttachment.
                case 10:
                    ArrayList<FilePath> resultFiles = new ArrayList<>();
                    resultFiles = (ArrayList<FilePath>) data.getSerializableExtra("filePaths");
                    mAttachmentResultListener.getFiles(resultFiles);
                    break;
            }
        }
    }

    private void initView(View view) {
        llyMust = (LinearLayout) view.findViewById(R.id.lly_customer_field_must);
        llyNotMust = (LinearLayout) view.findViewById(R.id.lly_customer_field_not_must);
        llyContact = (LinearLayout) view.findViewById(R.id.lly_contact_field);
    }

    private void initPresenter() {
        // plugin stays null until this runs, which is why showProgress and hideProgress check it.
        plugin = new NativePlugin(getActivity());

        presenter = new CustomerPresenterImpl(this);

        // In detail or edit mode the detail field set is loaded; otherwise the blank add-form
        // fields are loaded. Either way the result arrives in initCustomerFields.
        if (isDetailOrEditMode()) {
            presenter.loadCustomerDetailField();
        } else {
            presenter.loadCustomerField();
        }
    }

    private void initIntent() {
        // If the extra is missing, getParcelableArrayListExtra returns null, replacing the empty
        // list given at declaration, so stages may be null afterwards.
        pipeId = getActivity().getIntent().getIntExtra("PIPE_ID", -1);
        stages = getActivity().getIntent().getParcelableArrayListExtra("STAGES");
        isPubCM = getActivity().getIntent().getBooleanExtra("Public_Customer", false);

        if (stages != null) {
            // Removes every stage whose order is -3. The i-- keeps the index on the element that
            // shifts into the removed slot. For orders [1, -3, -3, 2], removing at i=1 moves i
            // back to 0, the loop returns to 1 and removes the second -3, leaving [1, 2].
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).getOrder() == -3) {
                    stages.remove(i);
                    i--;
                }
            }
            log.w("stages ＝＝＝>  " + stages);
            log.w("pipeId ＝＝＝>  " + pipeId);
        }

        // Without arguments the fragment stays in add mode, and pipeline_id is not put into
        // mapParams here.
        if (getArguments() != null) {
            if (CRMConstant.isCRMModule()) {
                customer = (DBCRMCustomer) getArguments().getSerializable("CUSTOMER");
                log.w(" detail   customer==>   " + customer);
                if (isDetailOrEditMode() && customer != null) {
                    pipeId = customer.getPipeline_id().intValue();
                    // This replaces the map object itself, so anything put in earlier is dropped
                    // and later edits merge into the record's own values.
                    mapParams = customer.toMap();
                    log.w("mapParams ==> customer " + mapParams);
                }
            } else {
                serviceCustomer = (DBCRMServiceCustomer) getArguments().getSerializable("CUSTOMER");
                log.w(" service   customer==>   " + serviceCustomer);
                if (isDetailOrEditMode() && serviceCustomer != null) {
                    pipeId = serviceCustomer.getServiceline_id().intValue();
                    mapParams = serviceCustomer.toMap();
                    log.w("mapParams ==> serviceCustomer " + mapParams);
                }
            }

            // This runs whenever arguments exist, even if no record was found. In that case it
            // stores the intent's PIPE_ID, or -1.
            mapParams.put("pipeline_id", pipeId);
        }
    }

    private boolean isDetailOrEditMode() {
        return customer != null || serviceCustomer != null;
    }

    /**
     * Chooses the layout class from field_type, passes mapParams for the layout to read and write,
     * appends the layout to the given section and records it in the matching list. Detail or edit
     * mode passes 546 and this fragment; add mode passes 273. A type not listed adds nothing.
     */
    private void addView(Field field, LinearLayout linearLayout) {
        String fieldType = field.getField_type();
        switch (fieldType) {
            case "number":
            case "text":
            case "mobile":
            case "textarea":
                CRMInputLayout inputLayout;
                if (isDetailOrEditMode()) {
                    // Only input layouts receive pipeId.
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 546, this, pipeId);
                } else {
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 273, pipeId);
                }
                addSubView(linearLayout, inputLayout);
                inputLayouts.add(inputLayout);
                break;
            case "money":
                CRMMoneyLayout moneyLayout;
                if (isDetailOrEditMode()) {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, moneyLayout);
                moneyLayouts.add(moneyLayout);
                break;
            case "province":
            case "city":
            case "industry_category":
                CRMCityIndustryLayout cityIndustryLayout;
                if (isDetailOrEditMode()) {
                    cityIndustryLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 546, this);
                } else {
                    cityIndustryLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 273);
                }
                addSubView(linearLayout, cityIndustryLayout);
                cityIndustryLayouts.add(cityIndustryLayout);
                break;
            case "radio":
            case "employee":
            case "droplist":
            case "employees":
            case "datetime":
            case "sale_stage":
                CRMSelectLayout selectLayout;
                if (isDetailOrEditMode()) {
                    // Only sale_stage selects receive the filtered stage list, which may be null
                    // if the intent carried no stages.
                    if (fieldType.equals("sale_stage")) {
                        selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, stages, 546, this);
                    } else {
                        selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 546, this);
                    }
                } else {
                    if (fieldType.equals("sale_stage")) {
                        selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, stages, 273);
                    } else {
                        selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 273);
                    }
                }
                addSubView(linearLayout, selectLayout);
                selectLayouts.add(selectLayout);
                break;
            case "daterange":
                CRMTimeRangeLayout timeRangeLayout;
                if (isDetailOrEditMode()) {
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, timeRangeLayout);
                timeRangeLayouts.add(timeRangeLayout);
                break;
            case "select":
                CRMMultiSelectLayout multiSelectLayout;
                if (isDetailOrEditMode()) {
                    multiSelectLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    multiSelectLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, multiSelectLayout);
                multiSelectLayouts.add(multiSelectLayout);
                break;
            case "select_department":
                CRMDepartLayout departLayout;
                if (isDetailOrEditMode()) {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, departLayout);
                departLayouts.add(departLayout);
                break;
            case "attachments":
                CRMAttachmentLayout layout;
                if (isDetailOrEditMode()) {
                    // In detail or edit mode this fragment is passed twice; the add branch passes
                    // it once.
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 546, this, this);
                } else {
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 273, this);
                }
                addSubView(linearLayout, layout);
                attachmentLayouts.add(layout);
                break;
            case "pipelines":
                // the pipeline selector is only shown when adding
                if(!isDetailOrEditMode()) {
                    CRMPipeLineSelectLayout pipeLineSelectLayout = new CRMPipeLineSelectLayout(getActivity(), field, mapParams, 273, this);
                    addSubView(linearLayout, pipeLineSelectLayout);
                    pipeLineSelectLayouts.add(pipeLineSelectLayout);
                }
                break;
        }
    }

    private void addSubView(LinearLayout layout, LinearLayout subLayout) {
        // Each row fills the section's width and wraps its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(subLayout, layoutParams);
    }

    /**
     * Returns true at the first failing layout, after showing a toast with the field title and
     * focusing that row. The order is: inputs, money, city and industry, attachments, time ranges,
     * selects, multi-selects, departments, then pipelines. Within each kind the order is creation
     * order.
     */
    private boolean checkIsMustNull() {
        //filter params is or not null
        for (CRMInputLayout crmInputLayout : inputLayouts) {
            log.w(" crmInputLayout ==> " + crmInputLayout.getField().getField_name());
            if (crmInputLayout.getField().isNotNull() && crmInputLayout.isInputNull()) {
                ToastView.toast(getActivity(), "必填项: " + crmInputLayout.getField().getTitle(), "s");
                requestChildViewFucus(crmInputLayout);
                return true;
            }
            // Input and money layouts also fail on isLegal() even when not required, and no toast
            // is shown here for that case.
            if (!crmInputLayout.isLegal()) {
                requestChildViewFucus(crmInputLayout);
                return true;
            }
        }

        for (CRMMoneyLayout moneyLayout : moneyLayouts) {
            log.w(" moneyLayout ==> " + moneyLayout.getField().getField_name());
            if (moneyLayout.getField().isNotNull() && moneyLayout.isInputNull()) {
                ToastView.toast(getActivity(), "必填项: " + moneyLayout.getField().getTitle(), "s");
                requestChildViewFucus(moneyLayout);
                return true;
            }
            if (!moneyLayout.isLegal()) {
                requestChildViewFucus(moneyLayout);
                return true;
            }
        }

        for (CRMCityIndustryLayout cityIndustryLayout : cityIndustryLayouts) {
            if (cityIndustryLayout.getField().isNotNull() && cityIndustryLayout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + cityIndustryLayout.getField().getTitle(), "s");
                requestChildViewFucus(cityIndustryLayout);
                return true;
            }
        }

        for (CRMAttachmentLayout attachmentLayout : attachmentLayouts) {
            // Attachment layouts are checked with isNull() alone, without consulting the field's
            // isNotNull().
            if (attachmentLayout.isNull()) {
                ToastView.toast(getActivity(), "必选项: " + attachmentLayout.getField().getTitle(), "s");
                requestChildViewFucus(attachmentLayout);
                return true;
            }
        }

        for (CRMTimeRangeLayout timeRangeLayout : timeRangeLayouts) {
            if (timeRangeLayout.getField().isNotNull() && timeRangeLayout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + timeRangeLayout.getField().getTitle(), "s");
                requestChildViewFucus(timeRangeLayout);
                return true;
            }
        }

        for (CRMSelectLayout selectLayout : selectLayouts) {
            if (selectLayout.getField().isNotNull() && selectLayout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + selectLayout.getField().getTitle(), "s");
                requestChildViewFucus(selectLayout);
                return true;
            }
        }

        for (CRMMultiSelectLayout multiSelectLayout : multiSelectLayouts) {
            if (multiSelectLayout.getField().isNotNull() && multiSelectLayout.isNotSelected()) {
                ToastView.toast(getActivity(), "必选项: " + multiSelectLayout.getField().getTitle(), "s");
                requestChildViewFucus(multiSelectLayout);
                return true;
            }
        }

        for (CRMDepartLayout departLayout : departLayouts) {
            if (departLayout.getField().isNotNull() && departLayout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + departLayout.getField().getTitle(), "s");
                requestChildViewFucus(departLayout);
                return true;
            }
        }

        for (CRMPipeLineSelectLayout pipeLineSelectLayout : pipeLineSelectLayouts) {
            if (pipeLineSelectLayout.getField().isNotNull() && pipeLineSelectLayout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + pipeLineSelectLayout.getField().getTitle(), "s");
                requestChildViewFucus(pipeLineSelectLayout);
                return true;
            }
        }

        return false;
    }

    private void requestChildViewFucus(LinearLayout layout) {
        // Focus goes to the row's first child, not to the row itself.
        View childView = layout.getChildAt(0);
        childView.requestFocus();
    }

    @Override
    public void initCustomerFields(List<Field> fields) {
        log.w("fields ==> " + fields);
        // Fields are added in list order, so the order within each section follows the presenter's
        // order.
        for (Field field : fields) {
            log.w("field ==> " + field);
            // In detail or edit mode contact fields are skipped entirely, so they get no layout
            // and no validation.
            if(isDetailOrEditMode() && field.isContact()) {
                continue;
            }
            // Outside the CRM module sale_stage fields are skipped, so only CRM forms get the
            // stage selector.
            if (!CRMConstant.isCRMModule() && field.getField_type().equals("sale_stage")) {
                continue;
            }
                if (field.isNotNull()) {
                    addView(field, llyMust);
                } else {
                    if (field.isContact()) {
                        if (field.getField_name().equals("primary_contact_name")||
                                field.getField_name().equals("primary_contact_mobile")) {
                            // setIs_must(1) is applied before isNotNull() is checked again below.
                            // If that check now passes, the primary contact name and mobile go
                            // into llyMust instead of llyContact.
                            field.setIs_must(1);
                        }
                        if (field.isNotNull()) {
                            addView(field, llyMust);
                        } else {
                            addView(field, llyContact);
                        }
                    } else {
                        addView(field, llyNotMust);
                    }
                }

        }
    }

    @Override
    public void showProgress() {
        // The guard covers calls that arrive before initPresenter has created the plugin.
        if (plugin != null) {
            plugin.showDialog(getActivity(), "s");
        }
    }

    @Override
    public void hideProgress() {
        // The dialog is dismissed only while it is showing, so calling this repeatedly or unpaired
        // does nothing.
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void viewFinish() {
        getActivity().finish();
    }

    @Override
    public void onConfirmClick() {
        // Validation runs first. Its toast and focus happen even when the presenter or the map is
        // null.
        boolean isMustNull = checkIsMustNull();

        if (presenter != null && mapParams != null) {
            if (!isMustNull) {
                // This tests whether keys are present, not their values. A mobile, email, QQ or
                // WeChat key without a primary_contact_name key blocks the add and asks for the
                // contact name.
                if (!mapParams.containsKey("primary_contact_name") &&
                        (mapParams.containsKey("primary_contact_mobile") || mapParams.containsKey("primary_contact_email") ||
                        mapParams.containsKey("primary_contact_qq") || mapParams.containsKey("primary_contact_weixin"))) {
                    ToastView.toast(getActivity(), "有联系人信息，请输入联系人名称", "s");
                } else {
                    if (isPubCM) {
                        // A public customer is sent with owner_uid -1. This overwrites any owner
                        // already in the map.
                        mapParams.put("owner_uid", -1);
                    }
                    log.w("可以添加客户 ==> " + mapParams);
                    presenter.addCustomer(mapParams);
                }
            }
        }
    }

    /**
     * Fired by the EventBus tag edit_for_customer. The string payload is ignored.
     */
    @Subscriber(tag = "edit_for_customer")
    public void editEvent(String event) {
        log.w("编辑状态 ＝＝");
        changeToEditMode();
    }

    /**
     * Fired by make_sure_for_customer. It saves through upCustomer, and detail mode returns only
     * when the update succeeds.
     */
    @Subscriber(tag = "make_sure_for_customer")
    public void confirmEvent(String event) {
        log.w("确认状态 ＝＝");
        upCustomer();
    }

    /**
     * Input, select and time-range rows become editable when displayed and not read-only. The
     * others are hidden and their keys removed, so the update does not send them. City and
     * industry rows test only is_display. Multi-select, department, money and attachment rows are
     * all made editable.
     */
    private void changeToEditMode() {
        for (CRMInputLayout inputLayout : inputLayouts) {
            if (inputLayout.getField().getIs_display() != 0 && inputLayout.getField().getIs_readonly() != 1) {
                inputLayout.reqFocusable();
            } else {
                inputLayout.setVisibility(View.GONE);
                mapParams.remove(inputLayout.getField().getField_name());
            }
        }

        for (CRMSelectLayout selectLayout : selectLayouts) {
            if (selectLayout.getField().getIs_display() != 0 && selectLayout.getField().getIs_readonly() != 1) {
                selectLayout.requestFocusable();
            } else {
                selectLayout.setVisibility(View.GONE);
                mapParams.remove(selectLayout.getField().getField_name());
            }
        }

        for (CRMTimeRangeLayout timeRangeLayout : timeRangeLayouts) {
            if (timeRangeLayout.getField().getIs_display() != 0 && timeRangeLayout.getField().getIs_readonly() != 1) {
                timeRangeLayout.requestFocusable();
            } else {
                timeRangeLayout.setVisibility(View.GONE);
                mapParams.remove(timeRangeLayout.getField().getField_name());
            }
        }

        for (CRMCityIndustryLayout cityIndustryLayout : cityIndustryLayouts) {
            if (cityIndustryLayout.getField().getIs_display() == 0) {
                cityIndustryLayout.setVisibility(View.GONE);
                mapParams.remove(cityIndustryLayout.getField().getField_name());
            } else {
                cityIndustryLayout.requestFocusable();
            }
        }

        for (CRMMultiSelectLayout multiSelectLayout : multiSelectLayouts) {
            multiSelectLayout.requestFocusable();
        }

        for (CRMDepartLayout departLayout : departLayouts) {
            departLayout.requestFocusable();
        }

        for (CRMMoneyLayout moneyLayout : moneyLayouts) {
            moneyLayout.reqFocusable();
        }

        for (CRMAttachmentLayout attachmentLayout : attachmentLayouts) {
            attachmentLayout.requestFocusable();
        }
    }

    /**
     * Reverses changeToEditMode for the same conditions. Editable rows lose focusability, and rows
     * hidden there are shown again.
     */
    private void changeToDetailMode() {
        for (CRMInputLayout inputLayout : inputLayouts) {
            if (inputLayout.getField().getIs_display() != 0 && inputLayout.getField().getIs_readonly() != 1) {
                inputLayout.loseFocusable();
            } else {
                inputLayout.setVisibility(View.VISIBLE);
            }
        }

        for (CRMSelectLayout selectLayout : selectLayouts) {
            if (selectLayout.getField().getIs_display() != 0 && selectLayout.getField().getIs_readonly() != 1) {
                selectLayout.loseFocusable();
            } else {
                selectLayout.setVisibility(View.VISIBLE);
            }
        }

        for (CRMTimeRangeLayout timeRangeLayout : timeRangeLayouts) {
            if (timeRangeLayout.getField().getIs_display() != 0 && timeRangeLayout.getField().getIs_readonly() != 1) {
                timeRangeLayout.loseFocusable();
            } else {
                timeRangeLayout.setVisibility(View.VISIBLE);
            }
        }

        for (CRMCityIndustryLayout cityIndustryLayout : cityIndustryLayouts) {
            if (cityIndustryLayout.getField().getIs_display() == 0) {
                cityIndustryLayout.setVisibility(View.VISIBLE);
            } else {
                cityIndustryLayout.loseFocusable();
            }
        }

        for (CRMMultiSelectLayout multiSelectLayout : multiSelectLayouts) {
            multiSelectLayout.loseFocusable();
        }

        for (CRMDepartLayout departLayout : departLayouts) {
            departLayout.loseFocusable();
        }

        for (CRMMoneyLayout moneyLayout : moneyLayouts) {
            moneyLayout.loseFocusable();
        }

        for (CRMAttachmentLayout attachmentLayout : attachmentLayouts) {
            attachmentLayout.loseFocusable();
        }

        // Moves focus to the required section so no field keeps the focus after leaving edit mode.
        llyMust.requestFocus();
    }

    private void upCustomer() {
        boolean isMustNull = checkIsMustNull();

        if (!isMustNull) {
            // custom_fields and last_active_time are removed from the map before every update, so
            // neither is ever sent back.
            mapParams.remove("custom_fields");
            mapParams.remove("last_active_time");

            // Each branch puts the record's id into the map and calls its own update. On success
            // the form returns to detail mode; on failure the error text is shown and the form
            // stays in edit mode.
            if (customer != null) {
                mapParams.put("id", customer.getId());
                presenter.updateCustomer(mapParams, new OnLoadDataStatusListener() {
                    @Override
                    public void onSuccess() {
                        changeToDetailMode();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastView.toast(getActivity(), error, "s");
                    }
                });
            }

            if (serviceCustomer != null) {
                mapParams.put("id", serviceCustomer.getId());
                presenter.updateServiceCustomer(mapParams, new OnLoadDataStatusListener() {
                    @Override
                    public void onSuccess() {
                        changeToDetailMode();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastView.toast(getActivity(), error, "s");
                    }
                });
            }
        }
    }

    /**
     * A contact change returns the form to detail mode and tells the host activity through
     * onEditPass.
     */
    @Subscriber(tag = "contact.change")
    public void refreshCustomerInfo(String s) {
        changeToDetailMode();
        if (editCustomerPassListener != null) {
            editCustomerPassListener.onEditPass();
        }
    }

    /**
     * Returns the live map, so changes made by a caller also change the state that is sent on
     * save.
     */
    public HashMap<String, Object> getMapParams() {
        return mapParams;
    }

    @Override
    public void onDataChanged(HashMap<String, Object> params) {
        log.w(" params onDataChanged -->  " + params);
        // putAll overwrites existing keys, so a layout's latest value for a field replaces the
        // record's value.
        mapParams.putAll(params);
    }

    @Override
    public void setAttachmentResultListener(AttachmentResultListener attachmentResultListener) {
        mAttachmentResultListener = attachmentResultListener;
    }

    /**
     * jump to activity for add attachment
     *
     * @param filePaths choose files list
     */
    @Override
    public void jumpToAddAttachment(ArrayList<FilePath> filePaths) {
        // The current selection is passed as "files", and the picker's answer is read back as
        // "filePaths" under request code 10 in onActivityResult.
        Intent intent = new Intent(getContext(), FileListActivity.class);
        intent.putExtra("files", filePaths);
        startActivityForResult(intent, 10);
    }
}
