/*
 * Builds a dynamic CRM form inside a fragment for orders and their receipt, invoice, refund and
 * returned-goods records, in add, edit or read-only detail modes chosen by the integer type
 * argument. onCreateView reads the arguments and asks an OrderPresenterImpl for field definitions
 * or a stored record. The presenter answers through the OrderViewInterFace callbacks, which add
 * one custom layout row per field. The shared mapParams map holds the values: it is seeded from
 * the order or record, updated by each row through onDataChanged, and sent as the request payload.
 * Submitting checks required rows, packs the visible rows into an approval form and opens the
 * approval screen; the create or update request is sent only when an EventBus event for the same
 * type returns the approval data.
 */
package com.dalrinor.crm.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ApprovalData;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.presenter.OrderPresenter;
import com.dalrinor.crm.presenter.OrderPresenterImpl;
import com.dalrinor.crm.tools.CRMAttachmentLayout;
import com.dalrinor.crm.tools.CRMCityIndustryLayout;
import com.dalrinor.crm.tools.CRMDepartLayout;
import com.dalrinor.crm.tools.CRMInputLayout;
import com.dalrinor.crm.tools.CRMMoneyLayout;
import com.dalrinor.crm.tools.CRMMultiSelectLayout;
import com.dalrinor.crm.tools.CRMSelectLayout;
import com.dalrinor.crm.tools.CRMTimeRangeLayout;
import com.dalrinor.crm.tools.ContextCommunication;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.crm.tools.LayoutDataChangeListener;
import com.dalrinor.crm.tools.OrderHandle;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.activity.CRMOrderDetailActivity;
import com.dalrinor.crm.view.activity.CRMOrderDocumentDetailActivity;
import com.dalrinor.crm.view.viewimpl.AttachmentResultListener;
import com.dalrinor.crm.view.viewimpl.OrderViewInterFace;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view, as the change listener each field row reports to, as the handler
 * for detail-screen operations, and as the host that opens the file list for attachment rows and
 * routes the chosen files back.
 */
public class OrderOperateFragment extends Fragment implements OrderViewInterFace, View.OnClickListener,
        LayoutDataChangeListener, OrderHandle.OrderDetailOperate,CRMAttachmentLayout.CRMAttachmentLayoutListener {

    public static final String TAG = "OrderOperateFragment";

    /**
     * Container for rows whose field isNotNull() is true; rows for every other field go to
     * llyNotMust.
     */
    private LinearLayout llyMust;

    private LinearLayout llyNotMust;

    /**
     * Values keyed by field name. They are seeded from order.toMap() or a record's toMap(),
     * pre-filled by addView, updated through onDataChanged, and sent as the record payload;
     * upParams removes some keys from this map in place.
     */
    private HashMap<String, Object> mapParams = new HashMap<>();

    /**
     * Names of every field addView was given, each starting with an empty value; createForm uses
     * this key set to decide which rows enter the approval form.
     */
    private HashMap<String, Object> mapApprove = new HashMap<>();

    /**
     * Created in orderAddOrDetailFields, so it stays null until onCreateView reaches that call.
     */
    private OrderPresenter presenter;

    /**
     * 审批id
     */
    private int approveId;

    /**
     * One list per row kind; addView appends each row it builds, and checkIsMustNull and
     * createForm walk these lists to read and check what the user entered.
     */
    private List<CRMInputLayout> inputLayouts = new ArrayList<>();

    private List<CRMSelectLayout> selectLayouts = new ArrayList<>();

    private List<CRMTimeRangeLayout> timeRangeLayouts = new ArrayList<>();

    private List<CRMCityIndustryLayout> cityIndustryLayouts = new ArrayList<>();

    private List<CRMMultiSelectLayout> multiSelectLayouts = new ArrayList<>();

    private List<CRMMoneyLayout> moneyLayouts = new ArrayList<>();

    private List<CRMDepartLayout> departLayouts = new ArrayList<>();

    private List<CRMAttachmentLayout> attachmentLayouts = new ArrayList<>();

    /**
     * Read only for types 4, 5, 6 and 10; addView uses it to pre-fill the product_id row.
     */
    private PipeLine pipeline;

    /**
     * Only one of customer and serviceCustomer is read, chosen by isCRM, from the same CUSTOMER
     * argument; addView uses it to pre-fill the customer_id row.
     */
    private DBCRMCustomer customer;

    private DBCRMServiceCustomer serviceCustomer;

    /**
     * Order from the ORDER argument; it seeds mapParams, pre-fills the order_id row, and is the
     * target of the delete, revoke and returned-goods requests.
     */
    private Order order = null;

    /**
     * Receipt, invoice or refund record read for types 7 to 9 and 11 to 13; its getType() value 1,
     * 2 or 3 selects the presenter call that delete, revoke and update use.
     */
    private OrderDocument document = null;
    /**
     * 订单:  添加 type = 5 return
     * 编辑 type = 10 return
     * 退单:  添加 type =4 return
     * 回款： 添加 type = 1 Receive_Money
     * 开票:  添加 type = 2 Invoice
     * 退款： 添加 type = 3 Refund
     */
    private int type = -1;

    /**
     * Passed to the presenter constructor, and decides which customer class the CUSTOMER argument
     * is cast to.
     */
    private boolean isCRM;

    /**
     * Progress dialog helper used by showProgress and hideProgress; created in onCreateView.
     */
    private NativePlugin plugin;

    /**
     * Set by an attachment row through setAttachmentResultListener; onActivityResult hands the
     * chosen files to it.
     */
    private AttachmentResultListener mAttachmentResultListener;

    /**
     * Approval form sent to the approval screen: orderAddOrDetailFields sets its form id,
     * createForm fills uid and form data, and onActivityResult copies approver info and cc users
     * back into it.
     */
    private ApprovalDetailOrCreateBean createBean = new ApprovalDetailOrCreateBean();


    /**
     * Set only when the host is one of the two detail activities; every use checks it for null, so
     * on other hosts the status reports are skipped.
     */
    private ContextCommunication.OrdersApprovalStatusListener ordersApprovalStatusListener;

    /**
     * Reads the arguments and starts the load; the EventBus registration here is undone in
     * onDestroyView. Without arguments, type stays -1, no case in orderAddOrDetailFields matches
     * and no fields are requested.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_operate, null);
        EventBus.getDefault().register(this);
        plugin = new NativePlugin(getActivity());
        if (getArguments() != null) {
            isCRM = getArguments().getBoolean("isCRM");
            type = getArguments().getInt("TYPE");
            Log.e(TAG, "type = " + type);
            order = (Order) getArguments().getSerializable("ORDER");
            Log.e(TAG, "order = " + order);
            log.w(" 类型 " + type);
            log.w(" 订单 详情 ===> " + order);
            // Types 4, 6 and 10 replace the empty map with the order's own map, so rows show its
            // stored values and an edit payload starts from them; a null order leaves the map
            // empty.
            if (isOrderStatus()) { //订单详情、编辑订单、退单
                Log.e(TAG, "order = " + order);
                mapParams = order.toMap();
            }
            // The same CUSTOMER key holds a DBCRMCustomer in CRM mode and a DBCRMServiceCustomer
            // otherwise, so isCRM decides the cast.
            if (type == 4 || type == 5 || type == 6 || type == 10) {
                pipeline = (PipeLine) getArguments().getParcelable("PIPELINE");
                Log.e(TAG, "pipeline = " + pipeline);
                if (isCRM) {
                    customer = (DBCRMCustomer) getArguments().getSerializable("CUSTOMER");
                    Log.e(TAG, "customer = " + customer);
                    log.w(" customer ==> " + customer);
                } else {
                    serviceCustomer = (DBCRMServiceCustomer) getArguments().getSerializable("CUSTOMER");
                    log.w(" serviceCustomer ==> " + serviceCustomer);
                }
            }
            // Record types: the switch below labels 7 to 9 as details and 11 to 13 as edits; each
            // needs the record so orderAddOrDetailFields can load it by id.
            if (type == 7 || type == 8 || type == 9 || type == 13 || type == 11 || type == 12) {
                document = (OrderDocument) getArguments().getParcelable("DOCUMENT");
                Log.e(TAG, "document = " + document);
            }
        }
        // The containers are looked up before fields are requested, because the field callback
        // adds rows to them.
        initView(view);
        orderAddOrDetailFields(type);
        return view;
    }

    /**
     * Only the two detail activities are cast to the status listener here; any other host leaves
     * the field null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CRMOrderDocumentDetailActivity
                || activity instanceof CRMOrderDetailActivity) {
            ordersApprovalStatusListener = (ContextCommunication.OrdersApprovalStatusListener) activity;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        llyMust.removeAllViews();
        llyNotMust.removeAllViews();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        llyMust = (LinearLayout) view.findViewById(R.id.lly_add_order_must);
        llyNotMust = (LinearLayout) view.findViewById(R.id.lly_add_order_not_must);
        Button btnToApprove = (Button) view.findViewById(R.id.btn_add_to_approve);
        // Types 6 to 9 are read-only detail screens, so the submit-for-approval button is hidden;
        // every other type, including the edits and -1, shows it.
        if (type != 6 && type != 7 && type != 8 && type != 9) {
            btnToApprove.setVisibility(View.VISIBLE);
            btnToApprove.setOnClickListener(this);
        } else {  //详情页不显示提交审批按钮
            btnToApprove.setVisibility(View.GONE);
        }
    }


    private void orderAddOrDetailFields(int type) {
        // Every callback and event handler that uses the presenter depends on this line having
        // run. Each case picks a field set code and, for new records, the approval form id.
        presenter = new OrderPresenterImpl(isCRM, this);
        switch (type) {
            // Type 0 only loads the order detail fields and sets no form id.
            case 0:
                presenter.getOrderDetailFields(-3);
                break;
            case 1:  //添加回款 发起审批
                log.w(" 添加回款  ");
                presenter.getOrderFields(-5);
                createBean.setForm_id(126L);  // 功能ID = 126
                break;
            case 2:  //添加开票 信息
                log.w(" 添加开票  ");
                presenter.getOrderFields(-6);
                createBean.setForm_id(127L);  // 功能ID = 127
                break;
            case 3:  //添加退款 信息
                log.w(" 添加退款  ");
                presenter.getOrderFields(-4);
                createBean.setForm_id(128L);  // 功能ID = 128
                break;
            case 4:  //退单  添加 退货
                log.w(" 添加退单  ");
                presenter.getOrderDetailFields(-3);
                createBean.setForm_id(129L);  // 功能ID = 129
                break;
            case 5:  // 添加订单
            case 10: // 编辑订单
                log.w(" 添加||编辑 订单  ");
                presenter.getOrderFields(-3);
                createBean.setForm_id(125L);  // 功能ID = 125
                break;
            case 6:  //订单详情
                log.w(" 订单详情  ");
                presenter.getOrderDetailFields(-3);
                // For an order detail, an approve status other than 5 or 6 fetches the approval
                // status with the order's own approve id; status 5 or 6 first fetches the return
                // record, whose callback getOrderReturn stores its approve id and then fetches the
                // approval.
                if (order.getApproveStatus() != 6
                        && order.getApproveStatus() != 5)
                    presenter.getOrderTicketApprove(order.getApprove_id());
                else
                    presenter.getOrderReturn(order.getId());
                break;
            // Detail and edit types for a record load it by id; the matching init callback then
            // requests the field list, so rows are built only after the record's values are in
            // mapParams.
            case 7:  //回款详情 功能ID = 126
            case 11:
                log.w("  获取回款详情  ");
                createBean.setForm_id(126L);
                presenter.getReceiveMoneyData(document.getId());
                break;
            case 8:  //开票详情 功能ID = 127
            case 12:
                log.w("  获取开票详情  ");
                presenter.getInvoiceData(document.getId());
                createBean.setForm_id(127L);
                break;
            case 9:
            case 13:   //退款详情 功能ID = 128
                log.w("  获取退款详情  ");
                presenter.getRefundData(document.getId());
                createBean.setForm_id(128L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the approval button is wired to this listener.
        switch (v.getId()) {
            case R.id.btn_add_to_approve:
                log.w(" params ==> " + mapParams.toString());
                addToApprove();
                break;
        }
    }


    @Override
    public void getOrderList(List<Order> result, boolean isCoverData) {
    }

    /**
     * Called by the presenter with field definitions; an empty list adds nothing. Rows are added
     * in list order, each to llyMust or llyNotMust by the field's isNotNull().
     */
    @Override
    public void getOrderFields(List<Field> result) {
        log.w(" result ==> " + result);
        if (!result.isEmpty()) {
            for (Field field : result) {
                log.w(" field ==> " + field);
                if (field.isNotNull()) {
                    addView(field, llyMust);
                } else {
                    addView(field, llyNotMust);
                }
            }
        }
    }

    /**
     * The record's map is merged into mapParams before the detail fields are requested with -6,
     * the same code used to add an invoice, so rows built from that list receive a map that
     * already holds the stored values. The approve id is passed to the activity and also drives
     * the approval status lookup.
     */
    @Override
    public void initInvoiceData(Invoice data) {
        log.w(" result ==> " + data);
        if (ordersApprovalStatusListener != null) {
            ordersApprovalStatusListener.getOrderTicketInfo(data.getApproveId(), data.getApproveStatus());
        }
        mapParams.putAll(data.toMap());
        presenter.getOrderDetailFields(-6);
        presenter.getOrderTicketApprove(data.getApproveId());
    }

    /**
     * Same sequence as initInvoiceData, using code -5 for the detail fields.
     */
    @Override
    public void initReceiveMoneyData(ReceiveMoney data) {
        log.w(" result ==> " + data);
        if (ordersApprovalStatusListener != null) {
            ordersApprovalStatusListener.getOrderTicketInfo(data.getApproveId(), data.getApproveStatus());
        }
        mapParams.putAll(data.toMap());
        presenter.getOrderDetailFields(-5);

        /**
         * 更新订单单据的信息
         */
        presenter.getOrderTicketApprove(data.getApproveId());
    }

    /**
     * Same sequence as initInvoiceData, using code -4; the refund bean exposes its approve id as
     * getApprove_id.
     */
    @Override
    public void initRefundData(Refund data) {
        log.w(" result ==> " + data);
        if (ordersApprovalStatusListener != null) {
            ordersApprovalStatusListener.getOrderTicketInfo(data.getApprove_id(), data.getApproveStatus());
        }
        mapParams.putAll(data.toMap());
        presenter.getOrderDetailFields(-4);
        presenter.getOrderTicketApprove(data.getApprove_id());
    }

    /**
     * Null info is ignored. The approver's uid is parsed as a long, so a non-numeric uid throws
     * NumberFormatException before the lookup starts; the user record then arrives asynchronously.
     */
    @Override
    public void initApproveStatus(DBApprovalList.ApprovalDetailApprovalInfo info) {
        if (info != null) {
            log.w(" info ==> " + info);
            CrmUtils.getUserInFo(Long.parseLong(info.getUid()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    // A missing user or an empty user name sends nothing to the activity.
                    if (data == null || TextUtils.isEmpty(data.getUsername())) {
                        return;
                    }
                    String name = data.getUsername();
                    // On a record screen the approver name and the label for info.getStatus() from
                    // orderApprovalStatus() are reported unless the record's approve status is 1;
                    // the second check does the same for an order screen that has no record.
                    if (document != null
                            && document.getApprove_status() != 1
                            && ordersApprovalStatusListener != null) {
                        ordersApprovalStatusListener.getApprovalInfo(name, CRMConstant.orderApprovalStatus()[info.getStatus()]);
                    }
                    if (document == null
                            && order != null
                            && ordersApprovalStatusListener != null
                            && order.getApproveStatus() != 1) {
                        ordersApprovalStatusListener.getApprovalInfo(name, CRMConstant.orderApprovalStatus()[info.getStatus()]);
                    }
                }
            });

        }
    }

    @Override
    public void loadOrderBySift(List<DBCRMOrder> result) {
    }

    @Override
    public void getOrderListFail() {
    }


    /**
     * Reached from the type 6 path when the order's status is 5 or 6; the stored id is what
     * getApproveId returns, and it stays 0 until this runs.
     */
    @Override
    public void getOrderReturn(OrderReturn result) {
        approveId = result.getApprove_id();
        presenter.getOrderTicketApprove(approveId);
    }

    /**
     * 订单详情、订单编辑和退单模式
     */
    private boolean isOrderStatus() {
        // Used only in onCreateView, to decide whether mapParams starts from order.toMap().
        return (type == 6 || type == 4 || type == 10) && order != null;
    }

    /**
     * 编辑模式
     */
    private boolean isEditMode() {
        // Types 11 to 13 are record edits, and this test also requires an order, so for them the
        // edit branch in addView is taken only when an ORDER argument was passed too.
        return (type == 10  //订单编辑
                || type == 11 //编辑回款
                || type == 12  //编辑开票
                || type == 13)  //编辑退款
                && order != null;
    }

    /**
     * 详情模式
     *
     * @return true 详情模式
     */
    private boolean isDetailMode() {
        // Type 4 counts as detail here as well as in isAddMode; with an order it makes addView
        // take the detail branch, so the edit and default branches are never reached for it.
        return (type == 6
                || type == 8
                || type == 7
                || type == 9
                || type == 4) && order != null;
    }

    /**
     * 添加模式
     *
     * @return true 添加模式
     */
    private boolean isAddMode() {
        // Needs no order; used only for the belong_uid pre-fill in addView.
        return type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 5;
    }

    /**
     * Every field name goes into mapApprove with an empty value before the type switch, so a field
     * type with no case leaves a key but no row. Detail is tested before edit: the detail and edit
     * branches pass 546 or 819 plus this fragment as listener, the rest pass 273 without it.
     * Example: type 10 with an order fails isDetailMode, passes isEditMode and takes the 819
     * branch; type 5 fails both and takes 273.
     */
    private void addView(Field field, LinearLayout linearLayout) {
        mapApprove.put(field.getField_name(), "");
        String fieldType = field.getField_type();
        log.w(" mapParams ==> " + mapParams.size());
        log.w(" mapParams ==> " + mapParams);
        switch (fieldType) {
            case "money": // 金额
                CRMMoneyLayout moneyLayout;
                if (isDetailMode()) {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 546, this);
                } else if (isEditMode()) {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 819, this);
                } else {
                    moneyLayout = new CRMMoneyLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, moneyLayout);
                moneyLayouts.add(moneyLayout);
                break;
            case "number": // 数字
            case "mobile": // 手机
            case "text": // 文本框
            case "textarea": // 多行文本框
                CRMInputLayout inputLayout;
                if (isDetailMode()) {
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 546, this);
                } else if (isEditMode()) {
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 819, this);
                } else {
                    inputLayout = new CRMInputLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, inputLayout);
                inputLayouts.add(inputLayout);
                // The product_id row shows the pipeline name but stores the pipeline's product id
                // in mapParams, so the payload carries the id, not the text.
                if (field.getField_name().equals("product_id") && pipeline != null) {
                    inputLayout.getInputEdit().setText(pipeline.getName());
                    mapParams.put(field.getField_name(), pipeline.getProduct_id());
                }
                // In CRM mode the CRM customer is used; when isCRM is true but that customer is
                // null, the else-if still tries serviceCustomer.
                if (field.getField_name().equals("customer_id")) {
                    if (isCRM && customer != null) {
                        inputLayout.getInputEdit().setText(customer.getName());
                        mapParams.put(field.getField_name(), customer.getId());
                    } else if (serviceCustomer != null) {
                        inputLayout.getInputEdit().setText(serviceCustomer.getName());
                        mapParams.put(field.getField_name(), serviceCustomer.getId());
                    }
                }
                // The order_id row shows the order title while mapParams gets the order id.
                if (field.getField_name().equals("order_id") && order != null) {
                    inputLayout.getInputEdit().setText(order.getOrderTitle());
                    mapParams.put(field.getField_name(), order.getId());
                }
                break;
            case "droplist": // 下拉列表
            case "datetime": // 日期
            case "radio": // 单选框
            case "employees": // 多个成员
            case "employee": // 业务员
                CRMSelectLayout selectLayout;
                if (isDetailMode()) {
                    selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 546, this);
                } else if (isEditMode()) {
                    selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 819, this);
                } else {
                    selectLayout = new CRMSelectLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, selectLayout);
                // In add modes the owner row defaults to the signed-in user: the name is shown at
                // once, the id goes into mapParams, and the user record is loaded asynchronously
                // so createForm can submit the id for an employee field.
                if (field.getField_name().equals("belong_uid") && isAddMode()) {
                    selectLayout.getTextView().setText(CrmUtils.getMemberName(CrmUtils.getLoginUserId()));
                    // A final copy is needed for the anonymous listener to capture the row.
                    final CRMSelectLayout finalSelectLayout = selectLayout;
                    CrmUtils.getUserInFo(CrmUtils.getLoginUserId(), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            if (data != null) {
                                finalSelectLayout.setDBUserInfo(data);
                            }
                        }
                    });
                    mapParams.put("belong_uid", CrmUtils.getLoginUserId());
                }
                selectLayouts.add(selectLayout);
                break;
            case "daterange": // 时间区间
                CRMTimeRangeLayout timeRangeLayout;
                if (isDetailMode()) {
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 546, TimePickerView.Type.ALL, this);
                } else if (isEditMode()) {
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 819, TimePickerView.Type.ALL, this);
                } else {
                    // The short constructor takes no picker type, so it is set afterwards to match
                    // the other two branches.
                    timeRangeLayout = new CRMTimeRangeLayout(getActivity(), field, mapParams, 273);
                    timeRangeLayout.setTimePickerViewType(TimePickerView.Type.ALL);
                }
                addSubView(linearLayout, timeRangeLayout);
                timeRangeLayouts.add(timeRangeLayout);
                break;
            case "city": // 地区
                CRMCityIndustryLayout cityIndustryLayout;
                if (isDetailMode()) {
                    // The fragment is passed as the second argument in every branch; detail and
                    // edit also pass it as the change listener.
                    cityIndustryLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 546, this);
                } else if (isEditMode()) {
                    cityIndustryLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 819, this);
                } else {
                    cityIndustryLayout = new CRMCityIndustryLayout(getActivity(), this, field, mapParams, 273);
                }
                addSubView(linearLayout, cityIndustryLayout);
                cityIndustryLayouts.add(cityIndustryLayout);
                break;
            case "select": // 多选框
                CRMMultiSelectLayout multiSelectLayout;
                if (isDetailMode()) {
                    multiSelectLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 546, this);
                } else if (isEditMode()) {
                    multiSelectLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 819, this);
                } else {
                    multiSelectLayout = new CRMMultiSelectLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, multiSelectLayout);
                multiSelectLayouts.add(multiSelectLayout);
                break;
            case "select_department": // 多个部门
                CRMDepartLayout departLayout;
                if (isDetailMode()) {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 546, this);
                } else if (isEditMode()) {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 819, this);
                } else {
                    departLayout = new CRMDepartLayout(getActivity(), field, mapParams, 273);
                }
                addSubView(linearLayout, departLayout);
                departLayouts.add(departLayout);
                break;
            case "attachments": //附件
                Log.e(TAG, "field = " + field);
                CRMAttachmentLayout layout;
                if (isDetailMode()) {
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 546, this, this);
                } else if (isEditMode()) {
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 819, this, this);
                } else {
                    layout = new CRMAttachmentLayout(getActivity(), field, mapParams, 273, this);
                }
                addSubView(linearLayout, layout);
                attachmentLayouts.add(layout);
                break;
        }
    }


    /**
     * Each row spans the container's width and wraps its height.
     */
    private void addSubView(LinearLayout layout, LinearLayout subLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(subLayout, layoutParams);
    }


    /**
     * 发起审批
     */
    private void addToApprove() {
        // Nothing happens while a required row is empty; checkIsMustNull has already shown the
        // toast and focused that row.
        if (!checkIsMustNull()) {
            Intent intent = new Intent(getActivity(), ShenPiVerifyActivity.class);
            intent.putExtra("FROM_CRM_ORDER", type);
            log.w("createresultbean#createBean ==>  " + createBean);
            // The form is built before it is put into the intent, so the approval screen receives
            // the values present at this press; request code 200 brings the chosen approvers back
            // through onActivityResult.
            createForm(createBean);
            intent.putExtra("create_result_bean", createBean);
            startActivityForResult(intent, 200);
            log.w(" 参数 ==>  " + mapParams);
            log.w(" 参数 ==>  " + mapApprove);
            // The status-change events are posted right after the approval screen is launched, not
            // when it returns: record screens post one tag, an order detail (type 6) the other,
            // and other order screens post none.
            if (document != null) {
                Utils.postEvent("", "is.show.status.change.document");
            } else if (type == 6) {
                Utils.postEvent("", "is.show.status.change");
            }
        }
    }

    /**
     * 封装表单
     *
     * @param createBean 跳转
     */
    private void createForm(ApprovalDetailOrCreateBean createBean) {
        // The first loop copies mapParams values into mapApprove for names it already holds,
        // without adding keys. The second loop walks mapApprove's names and, for each, scans every
        // row list for rows with that field name whose is_display is not 0, taking the value from
        // the row's widget rather than from the map.
        List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> fromDataInfoList = new ArrayList<>();
        for (Map.Entry<String, Object> entry : mapParams.entrySet()) {
            log.w(" KEY :" + entry.getKey());
            log.w(" VAULE :" + entry.getValue());
            if (mapApprove.containsKey(entry.getKey())) {
                mapApprove.put(entry.getKey(), entry.getValue());
            }
        }
        // Entries follow the HashMap iteration order of the names, not screen order; each entry
        // keeps the field's own order value. Two rows with the same field name both add an entry.
        for (Map.Entry<String, Object> entry : mapApprove.entrySet()) {
            log.w(" KEY :" + entry.getKey());
            log.w(" VAULE :" + entry.getValue());
            for (CRMInputLayout inputLayout : inputLayouts) {
                if (inputLayout.getField().getField_name().equals(entry.getKey())) {
                    if (inputLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        fromDataInfo.setValue(inputLayout.getInputEdit().getText().toString());
                        fromDataInfo.setField_name(inputLayout.getField().getField_name());
                        fromDataInfo.setTitle(inputLayout.getField().getTitle());
                        fromDataInfo.setId(inputLayout.getField().getId());
                        fromDataInfo.setFieldType(inputLayout.getField().getField_type());
                        fromDataInfo.setOrder(inputLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }
            for (CRMSelectLayout selectLayout : selectLayouts) {
                if (selectLayout.getField().getField_name().equals(entry.getKey())) {
                    if (selectLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        // An employee row submits the selected user's id when a user record is
                        // attached, such as the signed-in user loaded for belong_uid; otherwise it
                        // submits the displayed text.
                        if (selectLayout.getField().getField_type().equals("employee") && selectLayout.getDBUserInfo() != null)
                            fromDataInfo.setValue(String.valueOf(selectLayout.getDBUserInfo().getId()));
                        else
                            fromDataInfo.setValue(selectLayout.getTextView().getText().toString());
                        fromDataInfo.setField_name(selectLayout.getField().getField_name());
                        fromDataInfo.setTitle(selectLayout.getField().getTitle());
                        fromDataInfo.setId(selectLayout.getField().getId());
                        fromDataInfo.setFieldType(selectLayout.getField().getField_type());
                        fromDataInfo.setOrder(selectLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }
            for (CRMMoneyLayout moneyLayout : moneyLayouts) {

                if (moneyLayout.getField().getField_name().equals(entry.getKey())) {
                    if (moneyLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        fromDataInfo.setValue(moneyLayout.getInputEdit().getText().toString());
                        fromDataInfo.setField_name(moneyLayout.getField().getField_name());
                        fromDataInfo.setTitle(moneyLayout.getField().getTitle());
                        fromDataInfo.setId(moneyLayout.getField().getId());
                        fromDataInfo.setFieldType(moneyLayout.getField().getField_type());
                        fromDataInfo.setOrder(moneyLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }
            for (CRMTimeRangeLayout timeRangeLayout : timeRangeLayouts) {

                if (timeRangeLayout.getField().getField_name().equals(entry.getKey())) {
                    if (timeRangeLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        // A range is sent as the start text, " - ", then the end text; with both
                        // pickers empty that gives " - ".
                        fromDataInfo.setValue(timeRangeLayout.getTvStartTime().getText().toString() + " - " +
                                timeRangeLayout.getTvEndTime().getText().toString());
                        fromDataInfo.setField_name(timeRangeLayout.getField().getField_name());
                        fromDataInfo.setTitle(timeRangeLayout.getField().getTitle());
                        fromDataInfo.setId(timeRangeLayout.getField().getId());
                        fromDataInfo.setFieldType(timeRangeLayout.getField().getField_type());
                        fromDataInfo.setOrder(timeRangeLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }
            for (CRMDepartLayout departmenLayout : departLayouts) {

                if (departmenLayout.getField().getField_name().equals(entry.getKey())) {
                    if (departmenLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        fromDataInfo.setValue(departmenLayout.getTextView().getText().toString());
                        fromDataInfo.setField_name(departmenLayout.getField().getField_name());
                        fromDataInfo.setTitle(departmenLayout.getField().getTitle());
                        fromDataInfo.setId(departmenLayout.getField().getId());
                        fromDataInfo.setFieldType(departmenLayout.getField().getField_type());
                        fromDataInfo.setOrder(departmenLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }

            for (CRMMultiSelectLayout multiSelectLayout : multiSelectLayouts) {

                if (multiSelectLayout.getField().getField_name().equals(entry.getKey())) {
                    if (multiSelectLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        // Multi-select rows submit the string returned by getTitles().
                        fromDataInfo.setValue(multiSelectLayout.getTitles());
                        fromDataInfo.setField_name(multiSelectLayout.getField().getField_name());
                        fromDataInfo.setTitle(multiSelectLayout.getField().getTitle());
                        fromDataInfo.setId(multiSelectLayout.getField().getId());
                        fromDataInfo.setFieldType(multiSelectLayout.getField().getField_type());
                        fromDataInfo.setOrder(multiSelectLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }

            for (CRMAttachmentLayout attachmentLayout : attachmentLayouts) {

                if (attachmentLayout.getField().getField_name().equals(entry.getKey())) {
                    if (attachmentLayout.getField().getIs_display() != 0) { //判断字段 是否被屏蔽
                        ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
                        // Attachments are sent as the JSON serialization of the row's file path
                        // list.
                        fromDataInfo.setValue(JsonUtils.serialize(attachmentLayout.getFilePaths()));
                        fromDataInfo.setField_name(attachmentLayout.getField().getField_name());
                        fromDataInfo.setTitle(attachmentLayout.getField().getTitle());
                        fromDataInfo.setId(attachmentLayout.getField().getId());
                        fromDataInfo.setFieldType(attachmentLayout.getField().getField_type());
                        fromDataInfo.setOrder(attachmentLayout.getField().getOrder());
                        fromDataInfoList.add(fromDataInfo);
                    }
                }
            }


        }
        // uid is the signed-in user's id as a decimal string.
        createBean.setUid(String.valueOf(CrmUtils.getLoginUserId()));
        // The approval request carries each field as its name and value.
        List<ApprovalCreateValueModel> formdata = new ArrayList<>();
        // Title, id, type and order stay behind in the intermediate list. Example: a displayed
        // text row named remark holding abc yields one model with field_name remark and value abc.
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo fromDataInfo : fromDataInfoList) {
            ApprovalCreateValueModel valueModel = new ApprovalCreateValueModel();
            valueModel.field_name = fromDataInfo.getField_name();
            valueModel.value = fromDataInfo.getValue();
            formdata.add(valueModel);
        }
        createBean.setFormdata(formdata);
    }


    /**
     * 获取审批信息
     *
     * @param dataEvent data
     */
    @Subscriber(tag = "approval_to_order_callback")
    public void getApprovalData(ServiceEvents<ApprovalData> dataEvent) {
        // The event's action must equal this fragment's type, so a fragment ignores approval
        // results raised for another type. Types 0 and 6 to 9 have no case and ignore the event.
        int _type = dataEvent.getAction();
        ApprovalData data = dataEvent.getContainer();
        if (type == _type) {
            // The add paths send mapParams as it is; the two update paths go through upParams,
            // which first strips approval and numbering keys.
            switch (type) {
                case 1: // 添加回款
                    createReceiveMoney(data);
                    break;

                case 2: // 添加开票信息
                    createInvoice(data);
                    break;

                case 3: // 添加退款信息
                    createRefund(data);
                    break;

                case 4: // 添加退货
                    createReturned(data);
                    break;
                case 5: //添加订单
                    createOrder(data);
                    break;
                case 10: // 编辑订单
                    log.w(" 更新订单");
                    upOrder(data);
                    break;
                case 11: // 编辑回款
                case 12: //编辑发票
                case 13:  //编辑退款
                    log.w(" 更新相关票据 ");
                    upDocument(data);
                    break;
            }
        }
    }

    /**
     * The record's type 1, 2 or 3 picks the delete call; with no record, or any other type,
     * nothing is sent.
     */
    @Subscriber(tag = "delete_for_order_document")
    public void deleteOrderDocument(String tag) {
        log.w(" 删除 document==> ");
        if (document != null) {
            switch (document.getType()) {
                case 1: // 回款
                    log.e(" 删除 回款 ");
                    presenter.delReceiveMoney(document.getId());
                    break;
                case 2: // 开票
                    log.e(" 删除 开票 ");
                    presenter.delInvoice(document.getId());
                    break;

                case 3: // 退款
                    log.e(" 删除 退款 ");
                    presenter.delRefund(document.getId());
                    break;
            }
        }
    }

    /**
     * Same effect as the OrderHandle deleteOrder method; both end in delOrder, which does nothing
     * without an order.
     */
    @Subscriber(tag = "delete_for_order")
    public void deleteOrder(String tag) {
        log.w(" 删除 ==>  ");
        delOrder();
    }

    /**
     * Approve status 2 cancels the order approval with code -3 and status 6 cancels the
     * returned-goods approval with -7; any other status sends nothing. revokeOrder below runs the
     * same logic.
     */
    @Subscriber(tag = "revoke.order.approve")
    public void revokeOrderApprove(String tag) {
        log.w(" 订单或退单撤销审批 ==>  ");
        if (order != null) {
            if (order.getApproveStatus() == 2) { //订单
                presenter.orderDataCancelApprove(order.getId(), -3);
            } else if (order.getApproveStatus() == 6) { //退单
                presenter.orderDataCancelApprove(order.getId(), -7);
            }
        }
    }

    /**
     * The cancel codes -5, -6 and -4 are the same codes used to load the receipt, invoice and
     * refund fields.
     */
    @Subscriber(tag = "revoke.document.approve")
    public void revokeDocumentApprove(String tag) {
        log.w(" 回款等撤销审批 ==>  ");
        if (document != null) {
            switch (document.getType()) {
                case 1: // 回款
                    log.e(" 撤销 回款 ");
                    presenter.orderDataCancelApprove(document.getId(), -5);
                    break;
                case 2: // 开票
                    log.e(" 撤销 开票 ");
                    presenter.orderDataCancelApprove(document.getId(), -6);
                    break;

                case 3: // 退款
                    log.e(" 撤销 退款 ");
                    presenter.orderDataCancelApprove(document.getId(), -4);
                    break;
            }
        }
    }

    /**
     * Closes the host activity when the update event arrives, whatever the Boolean carries.
     */
    @Subscriber(tag = "update.order.approve")
    public void receiveUpdateOrderDataResult(Boolean isSuccess) {
        getActivity().finish();
    }

    /**
     * Removes approve_id, approve_status, order_no and order_fields from mapParams itself, so the
     * shared map stays without them afterwards; a key present with a null value fails the null
     * check and is kept. Example for an order edit: approve_data maps to the approval data and
     * order_data to the trimmed mapParams.
     */
    private HashMap<String, Object> upParams(ApprovalData data, String key) {
        if (mapParams.get("approve_id") != null) {
            mapParams.remove("approve_id");
        }
        if (mapParams.get("approve_status") != null) {
            mapParams.remove("approve_status");
        }
        if (mapParams.get("order_no") != null) {
            mapParams.remove("order_no");
        }
        if (mapParams.get("order_fields") != null) {
            mapParams.remove("order_fields");
        }
        log.w("mapParams ==> " + mapParams);
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("approve_data", data);
        orderParams.put(key, mapParams);
        log.w(" 请求参数 ==> " + orderParams);
        return orderParams;
    }

    /**
     * 发起审批 创建订单
     * <p>
     *
     * @param data 审批 信息
     */
    private void createOrder(ApprovalData data) {
        // The map itself, not a copy, is put under order_data next to the approval data.
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("approve_data", data);
        orderParams.put("order_data", mapParams);
        log.w(" 请求参数 ==> " + orderParams);
        presenter.createOrder(orderParams);
    }

    /**
     * 发起审批 编辑 退款 回款 开票信息
     * <p>
     * * approve_data
     * * refund_data ||  recive_data  ||   invoice_data
     *
     * @param data 审批信息
     */
    private void upDocument(ApprovalData data) {
        // The record type picks both the update call and the payload key: 1 uses recive_data, 2
        // invoice_data, 3 refund_data; without a record nothing is sent.
        if (document != null) {
            switch (document.getType()) {
                case 1: // 回款
                    log.e(" 更新 回款 ");
                    presenter.updateReceiveMoney(upParams(data, "recive_data"));
                    break;
                case 2: // 开票
                    log.e(" 更新 开票 ");
                    presenter.updateInvoice(upParams(data, "invoice_data"));
                    break;

                case 3: // 退款
                    log.e(" 更新 退款");
                    presenter.updateRefund(upParams(data, "refund_data"));
                    break;
            }
        }
    }

    /**
     * 发起审批 更新 订单
     * <p>
     *
     * @param data 审批信息
     */
    private void upOrder(ApprovalData data) {
        // Uses the same trimming as the record updates, under the order_data key.
        presenter.updateOrder(upParams(data, "order_data"));
    }


    /**
     * 删除订单
     */
    private void delOrder() {
        // Without an order no request is made.
        if (order != null)
            presenter.delOrder(order.getId());
    }

    /**
     * 发起审批 创建 开票
     *
     * @param data 审批 信息
     */
    private void createInvoice(ApprovalData data) {
        // Same shape as createOrder, with mapParams under invoice_data.
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("approve_data", data);
        orderParams.put("invoice_data", mapParams);
        log.w(" 请求参数 ==> " + orderParams);
        presenter.createInvoice(orderParams);
    }

    /**
     * 发起审批 添加回款
     *
     * @param data 审批 信息
     */
    private void createReceiveMoney(ApprovalData data) {
        // Same shape as createOrder, with mapParams under recive_data, the key upDocument also
        // uses for receipt updates.
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("approve_data", data);
        orderParams.put("recive_data", mapParams);
        log.w(" 请求参数 ==> " + orderParams);
        presenter.createReceiveMoney(orderParams);
    }

    /**
     * 发起审批 添加退款
     *
     * @param data 审批 信息
     */
    private void createRefund(ApprovalData data) {
        // Same shape as createOrder, with mapParams under refund_data.
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("approve_data", data);
        orderParams.put("refund_data", mapParams);
        log.w(" 请求参数 ==> " + orderParams);
        presenter.createRefund(orderParams);
    }

    /**
     * 发起审批 添加退货
     *
     * @param data 审批 信息
     */
    private void createReturned(ApprovalData data) {
        // Unlike the other add paths, the returned-goods payload carries only the order id, not
        // mapParams, so it needs the ORDER argument to be present.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", order.getId());
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("approve_data", data);
        orderParams.put("returned_data", params);
        log.w(" 请求参数 ==> " + orderParams);
        presenter.createReturned(orderParams);
    }

    /**
     * 检查是否有必填项为空
     *
     * @return true 有不能为空的字段
     */
    private boolean checkIsMustNull() {
        // Type 4 skips every check. Otherwise rows are checked kind by kind (money, input, time
        // range, select, city, attachment, multi-select), and the first empty row that qualifies
        // shows a toast with its title, gets focus and ends the check with true.
        if (type != 4) {
            for (CRMMoneyLayout inputLayout : moneyLayouts) {
                if (inputLayout.getField().isNotNull() && inputLayout.isInputNull()) {
                    ToastView.toast(getActivity(), "必填项: " + inputLayout.getField().getTitle(), "s");
                    requestChildViewFucos(inputLayout);
                    return true;
                }
            }
            for (CRMInputLayout inputLayout : inputLayouts) {
                if (inputLayout.getField().isNotNull() && inputLayout.isInputNull()) {
                    ToastView.toast(getActivity(), "必填项: " + inputLayout.getField().getTitle(), "s");
                    requestChildViewFucos(inputLayout);
                    return true;
                }
            }
            for (CRMTimeRangeLayout inputLayout : timeRangeLayouts) {
                if (inputLayout.getField().isNotNull() && inputLayout.isTextNull()) {
                    ToastView.toast(getActivity(), "必填项: " + inputLayout.getField().getTitle(), "s");
                    requestChildViewFucos(inputLayout);
                    return true;
                }
            }
            for (CRMSelectLayout selectLayout : selectLayouts) {
                if (selectLayout.getField().isNotNull() && selectLayout.isTextNull()) {
                    ToastView.toast(getActivity(), "必填项: " + selectLayout.getField().getTitle(), "s");
                    requestChildViewFucos(selectLayout);
                    return true;
                }
            }
            for (CRMCityIndustryLayout cityIndustryLayout : cityIndustryLayouts) {
                if (cityIndustryLayout.getField().isNotNull() && cityIndustryLayout.isTextNull()) {
                    ToastView.toast(getActivity(), "必选项: " + cityIndustryLayout.getField().getTitle(), "s");
                    requestChildViewFucos(cityIndustryLayout);
                    return true;
                }
            }

            for (CRMAttachmentLayout attachmentLayout : attachmentLayouts) {
                if (attachmentLayout.isNull()) {
                    ToastView.toast(getActivity(), "必选项: " + attachmentLayout.getField().getTitle(), "s");
                    requestChildViewFucos(attachmentLayout);
                    return true;
                }
            }

            for (CRMMultiSelectLayout multiSelectLayout : multiSelectLayouts) {
                // In edit mode a multi-select row is judged from mapParams: a missing key, a null
                // value or an empty string all count as empty. Outside edit mode the row's own
                // isNotSelected decides.
                if (multiSelectLayout.getField().isNotNull() && multiSelectLayout.isEditMode()) {
                    log.w("params size-->" + mapParams.size());
                    log.w("params key-->" + multiSelectLayout.getField().getField_name());
                    log.w("params value -->" + mapParams.get(multiSelectLayout.getField().getField_name()));
                    if (mapParams.get(multiSelectLayout.getField().getField_name()) != null && mapParams.get(multiSelectLayout.getField().getField_name()).toString().equals("") || mapParams.get(multiSelectLayout.getField().getField_name()) == null) {
                        ToastView.toast(getActivity(), "必选项: " + multiSelectLayout.getField().getTitle(), "s");
                        requestChildViewFucos(multiSelectLayout);
                        return true;
                    }
                } else if (multiSelectLayout.getField().isNotNull() && multiSelectLayout.isNotSelected()) {
                    ToastView.toast(getActivity(), "必选项: " + multiSelectLayout.getField().getTitle(), "s");
                    requestChildViewFucos(multiSelectLayout);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Focuses the row's first child, so each row needs at least one child view.
     */
    private void requestChildViewFucos(LinearLayout layout) {
        View childView = layout.getChildAt(0);
        childView.requestFocus();
    }

    /**
     * The null check covers a presenter callback that arrives after the fragment has detached.
     */
    @Override
    public void viewFinish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showProgress() {
        if (plugin != null) {
            plugin.showDialog(getActivity(), "");
        }
    }

    /**
     * Dismisses only while the dialog is showing, so a repeated hide call does nothing.
     */
    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    /**
     * Rows report their values here; putAll overwrites existing keys, so the latest edit of a
     * field replaces the seeded value that the payloads and the multi-select check read.
     */
    @Override
    public void onDataChanged(HashMap<String, Object> params) {
        log.w(" params onDataChanged -->  " + params);
        mapParams.putAll(params);
        log.w("params size -->" + mapParams.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Request code 10 comes from jumpToAddAttachment; any
        // other code with data, including 200 from addToApprove, is read as the approval screen's
        // result.
        if (data != null) {
            if (requestCode == 10) {  //选择附件返回
                List<FilePath> files = new ArrayList<>();
                ArrayList<FilePath> resultFiles = (ArrayList) data.getSerializableExtra("filePaths");
                // The files go to whichever listener an attachment row registered last.
                mAttachmentResultListener.getFiles(resultFiles);
            } else {
                // The approval screen returns the bean as a JSON string under its own class name;
                // only approver info and cc users are copied into createBean, so the form data
                // built in createForm stays.
                String dataStringExtra = data.getStringExtra(ShenPiVerifyActivity.class.getName());
                log.w("dataStringExtra##-->" + dataStringExtra);
                ApprovalDetailOrCreateBean createResultBean = new Gson().fromJson(dataStringExtra, ApprovalDetailOrCreateBean.class);
                createBean.setApprove_info(createResultBean.getApprove_info());
                createBean.setCc_user(createResultBean.getCc_user());
            }
        }
    }

    /**
     * OrderHandle entry point with the same effect as the delete_for_order event.
     */
    @Override
    public void deleteOrder() {
        log.w("订单删除 ==> ");
        delOrder();
    }

    @Override
    public void revokeOrder() {
        log.w("订单撤回 ==> ");
        log.w(" 订单或退单撤销审批 ==>  ");

        if (order != null) {
            if (order.getApproveStatus() == 2) { //订单
                presenter.orderDataCancelApprove(order.getId(), -3);
            } else if (order.getApproveStatus() == 6) { //退单
                presenter.orderDataCancelApprove(order.getId(), -7);
            }
        }
    }

    /**
     * The return record's approve id, which stays 0 until getOrderReturn has run.
     */
    @Override
    public int getApproveId() {
        return approveId;
    }

    /**
     * Opens the file list with the current files; the chosen files come back under request code
     * 10.
     */
    @Override
    public void jumpToAddAttachment(ArrayList<FilePath> filePaths) {
        Intent intent = new Intent(getContext(), FileListActivity.class);
        intent.putExtra("files", filePaths);
        startActivityForResult(intent, 10);
    }

    /**
     * Each call replaces the earlier listener, so only the latest registered row receives the next
     * result.
     */
    @Override
    public void setAttachmentResultListener(AttachmentResultListener attachmentResultListener) {
        mAttachmentResultListener = attachmentResultListener;
    }

}
