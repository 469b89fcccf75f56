/*
 * Builds a customer form at run time from field definitions that the presenter delivers to
 * initCustomerFields, placing each field's widget in one of three containers: required, optional
 * or contact. Every widget is given the shared mapParams, and onDataChanged merges widget updates
 * into it, so that map is what gets submitted. On creation the fragment registers with EventBus,
 * finds the containers and reads the intent and arguments; a customer argument switches it into
 * detail mode. In add mode, onConfirmClick validates the map and then creates the customer. In
 * detail mode, bus events toggle the form between read-only and editable, and the confirm event
 * validates and sends an update.
 */
package com.dalrinor.crmservice;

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
 * Hosts the dynamic customer form and serves as presenter view, data-change listener and
 * attachment-layout listener, so the widgets and the presenter report back to this instance.
 */
public class ServiceCustomerOperateFragment extends Fragment implements CustomerOperateViewInterface, ContextCommunication.AddCustomerListener, LayoutDataChangeListener, CRMAttachmentLayout.CRMAttachmentLayoutListener {

    /**
     * Container for fields that must be filled in; initCustomerFields also moves the forced
     * contact fields here.
     */
    private LinearLayout llyMust;
    /**
     * Container for optional fields that are not contact fields.
     */
    private LinearLayout llyNotMust;
    /**
     * Container for contact fields that stay optional after the forced-required check.
     */
    private LinearLayout llyContact;

    private CustomerPresenter presenter;
    private NativePlugin plugin;
    /**
     * Values sent to the presenter; it starts empty in add mode and is replaced by the customer's
     * own map in detail mode.
     */
    private HashMap<String, Object> mapParams = new HashMap<>();
    /**
     * Non-null only when a customer was passed in the arguments; isDetailOrEditMode relies on
     * this.
     */
    private DBCRMServiceCustomer serviceCustomer;
    /**
     * Pipeline id from the launching intent, or -1 when the extra is absent.
     */
    private int pipeId;
    /**
     * Set from the intent; when true, the customer is added with owner_uid -1.
     */
    private boolean isPubCM;

    /**
     * One list per widget kind, filled by addView, so the mode switches and validation can walk
     * every widget of a kind.
     */
    private List<CRMInputLayout> inputLayouts = new ArrayList<>();
    private List<CRMMoneyLayout> moneyLayouts = new ArrayList<>();
    private List<CRMSelectLayout> selectLayouts = new ArrayList<>();
    private List<CRMTimeRangeLayout> timeRangeLayouts = new ArrayList<>();
    private List<CRMCityIndustryLayout> cityIndustryLayouts = new ArrayList<>();
    private List<CRMMultiSelectLayout> multiSelectLayouts = new ArrayList<>();
    private List<CRMDepartLayout> departLayouts = new ArrayList<>();
    private List<CRMAttachmentLayout> attachmentLayouts = new ArrayList<>();
    private List<CRMPipeLineSelectLayout> pipeLineSelectLayouts = new ArrayList<>();

    /**
     * Host activity callback, told when a contact change brings the form back to detail mode.
     */
    private ContextCommunication.EditCustomerPassListener editCustomerPassListener;
    /**
     * Receiver for files picked in FileListActivity; only the last one set is kept.
     */
    private AttachmentResultListener mAttachmentResultListener;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so bus events only reach a
        // fragment whose view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_crm_customer_operate,null);
        // initIntent must run before initPresenter because the mode choice depends on
        // serviceCustomer. initView runs first so the containers exist for any field list the
        // presenter delivers.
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
        // The host activity must implement EditCustomerPassListener, otherwise this cast throws
        // ClassCastException.
        editCustomerPassListener = (ContextCommunication.EditCustomerPassListener) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 10 matches the one used by jumpToAddAttachment; results without data
            // are ignored.
            if (requestCode == 10) {
                ArrayList<FilePath> files = new ArrayList<>();
                files = (ArrayList<FilePath>) data.getSerializableExtra("filePaths");
                // Passes the picked list, read from the "filePaths" extra, to whichever listener
                // setAttachmentResultListener stored last.
                mAttachmentResultListener.getFiles(files);
            }
        }
    }

    private void initView(View view) {
        llyMust = (LinearLayout) view.findViewById(R.id.lly_customer_field_must);
        llyNotMust = (LinearLayout) view.findViewById(R.id.lly_customer_field_not_must);
        llyContact = (LinearLayout) view.findViewById(R.id.lly_contact_field);
    }

    private void initPresenter() {
        plugin = new NativePlugin(getActivity());
        presenter = new CustomerPresenterImpl(this);
        // Detail mode loads fields together with the customer's values; add mode loads only the
        // blank field definitions.
        if (isDetailOrEditMode()) {
            presenter.loadCustomerDetailField();
        } else {
            presenter.loadCustomerField();
        }
    }

    private void initIntent() {
        // Both extras come from the activity's intent, not the fragment arguments, so every
        // fragment in the same activity sees the same values.
        pipeId = getActivity().getIntent().getIntExtra("PIPE_ID", -1);
        isPubCM = getActivity().getIntent().getBooleanExtra("Public_Customer",false);
        log.w(" pipeId ==> " + pipeId);


        if (getArguments() != null) {
            serviceCustomer = (DBCRMServiceCustomer) getArguments().getSerializable("CUSTOMER");
            log.w(" detail   customer==>   " + serviceCustomer);
            if (isDetailOrEditMode()) {
                // In detail mode the customer's map replaces the empty one, so edits start from
                // the stored values.
                mapParams = serviceCustomer.toMap();
                log.w("mapParams ==> customer " + mapParams);
            }
        }
        // Written after toMap, so the intent's pipeline id overrides any stored value, and it is
        // written even when it is -1.
        mapParams.put("pipeline_id", pipeId);
    }

    private boolean isDetailOrEditMode() {
        return serviceCustomer != null;
    }

    @Override
    public void onConfirmClick() {
        // Runs the required-field check first; on failure that check has already shown a toast and
        // moved focus, so nothing is sent.
        boolean isMustNull = checkIsMustNull();
        if (presenter != null && mapParams != null && !isMustNull) {
            // Checks with containsKey, so a key that is present counts even if its value is empty.
            // For example, a map with primary_contact_mobile but no primary_contact_name only
            // shows the toast and is not submitted.
            if (!(mapParams.containsKey("primary_contact_name")) &&
                    (mapParams.containsKey("primary_contact_mobile") ||
                            mapParams.containsKey("primary_contact_email") ||
                            mapParams.containsKey("primary_contact_qq") ||
                            mapParams.containsKey("primary_contact_weixin"))) {
                ToastView.toast(getActivity(), "有联系人信息，请输入联系人名称", "s");
            } else {
                if (isPubCM){
                    // Public customers are submitted with owner -1, overwriting any owner the
                    // widgets put in the map.
                    mapParams.put("owner_uid",-1);
                }
                log.w("可以添加客户 ==> " + mapParams);
                presenter.addServiceCustomer(mapParams);
            }
        }
    }

    @Override
    public void initCustomerFields(List<Field> fields) {
        log.w("fields ==> " + fields);
        // Widgets are added in list order, so each container keeps the order in which the
        // presenter returned the fields.
        for (Field field : fields) {
            String type = field.getField_type();
            // Sale-stage fields are skipped entirely, so the sale_stage case in addView is never
            // reached from here.
            if (!type.equals("sale_stage")) {
                if (field.isNotNull()) {
                    addView(field, llyMust);
                    continue;
                } else {
                    // Optional contact fields take this branch. A non-contact optional field, such
                    // as a plain "text" field, skips it and falls through to the optional
                    // container.
                    if (field.isContact()) {
                        if (field.getField_name().equals("primary_contact_name") || field.getField_name().equals("primary_contact_mobile")) {
                            // Contact name and mobile get the must flag. The isNotNull check below
                            // then decides between the required container and the contact
                            // container.
                            field.setIs_must(1);
                        }
                        if (field.isNotNull()) {
                            addView(field, llyMust);
                        } else {
                            addView(field, llyContact);
                        }
                        continue;
                    }
                }
                addView(field, llyNotMust);
            }
        }
    }

    @Subscriber(tag = "edit_for_customer")
    public void editEvent(String event) {
        log.w("编辑状态 ＝＝");
        changeToEditMode();
    }

    @Subscriber(tag = "make_sure_for_customer")
    public void confirmEvent(String event) {
        log.w("确认状态 ＝＝");
        // Validates and sends the update for the detail-mode customer.
        upCustomer();
    }

    @Subscriber(tag = "contact.change")
    public void refreshCustomerInfo(String s) {
        // Returns the widgets to read-only and then tells the host activity through its callback.
        changeToDetailMode();
        if (editCustomerPassListener != null) {
            editCustomerPassListener.onEditPass();
        }
    }

    @Override
    public void onDataChanged(HashMap<String, Object> params) {
        log.w(" params onDataChanged -->  " + params);
        // Keys already in the map are overwritten by the widget's new values, and keys absent from
        // params are left as they were.
        mapParams.putAll(params);
    }

    @Override
    public void showProgress() {
        // plugin is created only in initPresenter, so the null checks cover calls that come before
        // it.
        if (plugin != null)
            plugin.showDialog(getActivity(), "s");
    }

    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing())
            plugin.dimissDialog();
    }

    @Override
    public void viewFinish() {
        getActivity().finish();
    }

    private void changeToEditMode() {
        // Input, select and time-range widgets are hidden in edit mode when the field is not
        // displayed or is read-only. Their keys are dropped from mapParams, so the update does not
        // resend those values.
        for (CRMInputLayout layout : inputLayouts) {
            if (layout.getField().getIs_display() == 0 || layout.getField().getIs_readonly() ==1) {
                layout.setVisibility(View.GONE);
                mapParams.remove(layout.getField().getField_name());
            } else {
                layout.reqFocusable();
            }
        }

        for (CRMSelectLayout layout : selectLayouts) {
            if (layout.getField().getIs_display() == 0 || layout.getField().getIs_readonly() ==1) {
                layout.setVisibility(View.GONE);
                mapParams.remove(layout.getField().getField_name());
            } else {
                layout.requestFocusable();
            }
        }

        for (CRMTimeRangeLayout layout : timeRangeLayouts) {
            if (layout.getField().getIs_display() == 0  || layout.getField().getIs_readonly() ==1) {
                layout.setVisibility(View.GONE);
                mapParams.remove(layout.getField().getField_name());
            } else {
                layout.requestFocusable();
            }
        }

        for (CRMCityIndustryLayout layout : cityIndustryLayouts) {
            // City and industry widgets check only the display flag, so read-only ones become
            // editable here.
            if (layout.getField().getIs_display() == 0 ) {
                layout.setVisibility(View.GONE);
                mapParams.remove(layout.getField().getField_name());
            } else {
                layout.requestFocusable();
            }
        }

        // Multi-select, department, money and attachment widgets are always made editable, and
        // their keys stay in the map.
        for (CRMMultiSelectLayout layout : multiSelectLayouts) {

            layout.requestFocusable();
        }

        for (CRMDepartLayout layout : departLayouts) {
            layout.requestFocusable();
        }

        for (CRMMoneyLayout layout : moneyLayouts) {
            layout.reqFocusable();
        }

        for (CRMAttachmentLayout layout : attachmentLayouts) {
            layout.requestFocusable();
        }
    }

    private void changeToDetailMode() {

        for (CRMInputLayout layout : inputLayouts) {
            if (layout.getField().getIs_display() == 0 || layout.getField().getIs_readonly() ==1) {
                // Widgets that edit mode hid come back into view; the others are made read-only
                // again.
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.loseFocusable();
            }
        }
        //监测单选控件
        for (CRMSelectLayout layout : selectLayouts) {
            if (layout.getField().getIs_display() == 0  || layout.getField().getIs_readonly() ==1) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.loseFocusable();
            }
        }

        //监测日期控件
        for (CRMTimeRangeLayout layout : timeRangeLayouts) {
            if (layout.getField().getIs_display() == 0  || layout.getField().getIs_readonly() ==1) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.loseFocusable();
            }
        }

        //监测省市区行业的控件
        for (CRMCityIndustryLayout layout : cityIndustryLayouts) {
            if (layout.getField().getIs_display() == 0) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.loseFocusable();
            }
        }

        //多选
        for (CRMMultiSelectLayout layout : multiSelectLayouts) {
            layout.loseFocusable();
         }

        //部门
        for (CRMDepartLayout layout : departLayouts) {
            layout.loseFocusable();
        }

        //--项目金额
        for (CRMMoneyLayout layout : moneyLayouts) {
            layout.loseFocusable();
        }

        //--附件
        for (CRMAttachmentLayout layout : attachmentLayouts) {
            layout.loseFocusable();
        }
    }

    private void addView(Field field, LinearLayout llyAdd) {
        String type = field.getField_type();
        // Each field type maps to one widget class, and unknown types add nothing. "datetime" uses
        // the select widget, while "daterange" uses the time-range widget.
        switch (type) {
            case "text":
            case "number":
            case "mobile":
            case "textarea":
                CRMInputLayout inputLayout;
                if (isDetailOrEditMode()) {
                    // In detail mode each widget gets 546 plus this fragment as an extra listener
                    // argument; in add mode it gets 273 and, for most kinds, no listener.
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 546, this, pipeId);
                } else {
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 273, pipeId);
                }
                addSubView(llyAdd, inputLayout);
                inputLayouts.add(inputLayout);
                break;
            case "datetime":
            case "radio":
            case "droplist":
            case "sale_stage":
            case "employee":
            case "employees":
                CRMSelectLayout selectLayout;
                if (isDetailOrEditMode()) {
                    selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(llyAdd, selectLayout);
                selectLayouts.add(selectLayout);
                break;
            case "daterange":
                CRMTimeRangeLayout timeRangeLayout;
                if (isDetailOrEditMode()) {
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(llyAdd, timeRangeLayout);
                timeRangeLayouts.add(timeRangeLayout);
                break;
            case "province":
            case "city":
            case "industry_category":
                CRMCityIndustryLayout cityLayout;
                if (isDetailOrEditMode()) {
                    // The fragment is passed twice here, once as the second argument and once more
                    // in detail mode.
                    cityLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 546, this);
                } else {
                    cityLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 273);
                }
                addSubView(llyAdd, cityLayout);
                cityIndustryLayouts.add(cityLayout);
                break;
            case "select":
                CRMMultiSelectLayout selectsLayout;
                if (isDetailOrEditMode()) {
                    selectsLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    selectsLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(llyAdd, selectsLayout);
                multiSelectLayouts.add(selectsLayout);
                break;
            case "select_department":
                CRMDepartLayout departLayout;
                if (isDetailOrEditMode()) {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(llyAdd, departLayout);
                departLayouts.add(departLayout);
                break;
            case "money":
                CRMMoneyLayout moneyLayout;
                if (isDetailOrEditMode()) {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 546, this);
                } else {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(llyAdd, moneyLayout);
                moneyLayouts.add(moneyLayout);
                break;
            case "attachments":
                CRMAttachmentLayout layout;
                if (isDetailOrEditMode()) {
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 546, this, this);
                } else {
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 273, this);
                }
                addSubView(llyAdd, layout);
                attachmentLayouts.add(layout);
                break;
            case "pipelines":                       //--- 只在新增时显示
                // Pipeline pickers exist only while adding, and they are never visited by the mode
                // switches or the required check.
                if (!isDetailOrEditMode()) {
                    CRMPipeLineSelectLayout pipeLineSelectLayout = new CRMPipeLineSelectLayout(getActivity(), field, mapParams, 273, this);
                    addSubView(llyAdd, pipeLineSelectLayout);
                    pipeLineSelectLayouts.add(pipeLineSelectLayout);
                }
                break;
            default:
                break;
        }
    }

    private void addSubView(LinearLayout llyPar, LinearLayout lly_sub) {
        // Each widget fills the container's width and wraps its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llyPar.addView(lly_sub, layoutParams);
    }

    /*
    * 检查必填项是否符合规格
    * */
    private boolean checkIsMustNull() {
        //输入的输入等样式的检测
        for (CRMInputLayout layout : inputLayouts) {
            // Returns true on the first problem, meaning the form is blocked. Checks run in this
            // order: input, money, city/industry, attachment, time range, select, multi-select,
            // department. The legality check here runs only when the required-and-empty test did
            // not fire.
            if (layout.getField().isNotNull() && layout.isInputNull()) {
                ToastView.toast(getActivity(), "必填项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            } else {
                if (!layout.isLegal()) {
                    requestChildViewFucus(layout);
                    return true;
                }
            }
        }

        //--项目金额
        for (CRMMoneyLayout layout : moneyLayouts) {
            // Money widgets run the legality check even after passing the required test, unlike
            // the input branch above.
            if (layout.getField().isNotNull()) {
                if (layout.isInputNull()) {
                    ToastView.toast(getActivity(), "必填项: " + layout.getField().getTitle(), "s");
                    requestChildViewFucus(layout);
                    return true;
                }
            }
            if (!layout.isLegal()) {
                requestChildViewFucus(layout);
                return true;
            }
        }

        //省市行业
        for (CRMCityIndustryLayout layout : cityIndustryLayouts) {
            if (layout.getField().isNotNull() && layout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            }
        }

        //--附件
        for (CRMAttachmentLayout layout : attachmentLayouts) {
            if (layout.getField().isNotNull() && layout.isNull()) {
                ToastView.toast(getActivity(), "必选项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            }
        }

        //监测时间区间控件
        for (CRMTimeRangeLayout layout : timeRangeLayouts) {
            if (layout.getField().isNotNull() && layout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            }
        }

        //监测单选控件
        for (CRMSelectLayout layout : selectLayouts) {
            if (layout.getField().isNotNull() && layout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            }
        }

        //多选
        for (CRMMultiSelectLayout layout : multiSelectLayouts) {
            if (layout.getField().isNotNull() && layout.isNotSelected()) {
                ToastView.toast(getActivity(), "必选项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            }
        }

        //部门
        for (CRMDepartLayout layout : departLayouts) {
            if (layout.getField().isNotNull() && layout.isTextNull()) {
                ToastView.toast(getActivity(), "必选项: " + layout.getField().getTitle(), "s");
                requestChildViewFucus(layout);
                return true;
            }
        }
        // Reached only when no widget failed, and only then may submission go ahead.
        return false;
    }

    //让第一个子控件获取焦点
    private void requestChildViewFucus(LinearLayout parentLayout) {
        // Focuses the widget's first child, so each form widget must hold at least one child view.
        View view = parentLayout.getChildAt(0);
        view.requestFocus();
    }

    //更新数据
    private void upCustomer(){
        boolean isMustInputNull = checkIsMustNull();

        if (!isMustInputNull) {
            // These two keys are removed before sending, so an update never carries them even if
            // toMap put them in.
            mapParams.remove("custom_fields");
            mapParams.remove("last_active_time");

            // Uses the passed-in customer's id, so this path needs detail mode, where
            // serviceCustomer is set.
            mapParams.put("id", serviceCustomer.getId());
            presenter.updateServiceCustomer(mapParams, new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    // After a successful save the form goes back to read-only; on failure it stays
                    // editable and shows the error text.
                    changeToDetailMode();
                }

                @Override
                public void onFailure(String err) {
                    ToastView.toast(getActivity(), err, "s");
                }
            });
        }

    }

    public HashMap<String,Object> getMapParams(){
        // Returns the live map rather than a copy, so callers see and can change the same values
        // that get submitted.
        return mapParams;
    }

    @Override
    public void jumpToAddAttachment(ArrayList<FilePath> filePaths) {
        Intent intent = new Intent(getContext(), FileListActivity.class);
        // Sends the current attachments under the "files" extra; the picked list returns through
        // onActivityResult with the same request code 10.
        intent.putExtra("files", filePaths);
        startActivityForResult(intent, 10);
    }

    @Override
    public void setAttachmentResultListener(AttachmentResultListener mAttachmentResultListener) {
        // Replaces any earlier listener, so only the most recent requester receives picked files.
        this.mAttachmentResultListener = mAttachmentResultListener;
    }
}
